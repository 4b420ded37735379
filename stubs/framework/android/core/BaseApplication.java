/* Stand-in for the app's UI runtime: the application base, whose onInit runs when the app starts. */
package framework.android.core;

import android.app.Application;

public class BaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        onInit();
    }

    public void onInit() {
    }
}
