/* Stand-in for the app's UI runtime: the activity base (ui.base.RuntimeActivity), under this package's name. */
package lib.android.core;

public class RequestingActivity extends ui.base.RuntimeActivity {
}
