/* Stand-in for the app's UI runtime: the activity and window helpers (ui.base.Screens), under this package's name. */
package ui.framework.core;

public class ActivityUtils extends ui.base.Screens {
}
