/* Stand-in for the app's UI runtime: refreshState asks the runtime's own state engine to refresh,
 * which this stand-in does not have; the views here update themselves. */
package uikit.base.widget;

public class RuntimeUtils {

    public static void refreshState() {
    }
}
