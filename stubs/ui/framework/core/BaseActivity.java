/* Stand-in for the app's UI runtime: the activity base (ui.base.RuntimeActivity), under this package's name. */
package ui.framework.core;

public class BaseActivity extends ui.base.RuntimeActivity {
}
