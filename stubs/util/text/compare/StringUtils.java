/* Stand-in for the app's UI runtime: the string helpers (ui.base.Texts), under this package's name. */
package util.text.compare;

public class StringUtils extends ui.base.Texts {
}
