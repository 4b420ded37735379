/*
 * Initializes DialogX with the application context of whatever context the caller passes.
 */
package app.dialog;

import android.content.Context;

import com.kongzue.dialogx.DialogX;

public class DialogHelper {
    public static final void initDialogX(Context context){
        DialogX.init(context.getApplicationContext());
    }
}
