/* Stand-in for the app's UI runtime: the string helpers (ui.base.Texts), under this package's name. */
package framework.util.text;

public class StringUtils extends ui.base.Texts {
}
