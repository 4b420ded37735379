/*
 * On application init, this sets up the CrashHandler singleton first and then starts
 * TDRLogcatReader for this context with a fixed package name.
 */
package com.dorvito.FileManager;

import framework.android.core.BaseApplication;

import tdr.util.CrashHandler;
import tdr.util.TDRLogcatReader;

public class TiecodeDebugApplication extends BaseApplication {


    @Override
    public void onInit() {
        CrashHandler.getInstance().init();
        TDRLogcatReader.onContext(this, "com.tiecode.develop");
    }


}
