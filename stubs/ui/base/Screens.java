/* Stand-in for the app's UI runtime: its activity, permission and window helpers, written once;
 * each package's PermissionHelper and ActivityUtils is this. */
package ui.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.WindowManager;

public class Screens {

    public static void newActivity(Context context, Class<?> activity) {
        context.startActivity(new Intent(context, activity));
    }

    public static void openUrl(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void requestPermissions(Activity activity, int requestCode, String[] permissions) {
        activity.requestPermissions(permissions, requestCode);
    }

    public static void request(Activity activity, int requestCode, String[] permissions) {
        requestPermissions(activity, requestCode, permissions);
    }

    public static void setStatusBarColor(Activity activity, int color) {
        activity.getWindow().setStatusBarColor(color);
    }

    private static void uiFlag(Activity activity, int flag, boolean on) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(on ? flags | flag : flags & ~flag);
    }

    private static void windowFlag(Activity activity, int flag, boolean on) {
        if (on) {
            activity.getWindow().addFlags(flag);
        } else {
            activity.getWindow().clearFlags(flag);
        }
    }

    public static void setLightStatusBar(Activity activity, boolean light) {
        uiFlag(activity, View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, light);
    }

    public static void setHideNavigation(Activity activity, boolean hide) {
        uiFlag(activity, View.SYSTEM_UI_FLAG_HIDE_NAVIGATION, hide);
    }

    public static void setNavVisible(Activity activity, boolean visible) { setHideNavigation(activity, !visible); }

    public static void setFullScreen(Activity activity, boolean full) {
        windowFlag(activity, WindowManager.LayoutParams.FLAG_FULLSCREEN, full);
    }

    public static void setFullscreen(Activity activity, boolean full) { setFullScreen(activity, full); }

    public static void setKeepScreenOn(Activity activity, boolean on) {
        windowFlag(activity, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, on);
    }

    public static void hideActionBar(Activity activity) {
        activity.getActionBar().hide();
    }
}
