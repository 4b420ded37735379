/* Stand-in for the app's UI runtime: the activity and window helpers (ui.base.Screens), under this package's name. */
package app.framework.base;

public class PermissionHelper extends ui.base.Screens {
}
