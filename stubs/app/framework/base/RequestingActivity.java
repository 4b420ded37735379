/* Stand-in for the app's UI runtime: the activity base (ui.base.RuntimeActivity), under this package's name. */
package app.framework.base;

public class RequestingActivity extends ui.base.RuntimeActivity {
}
