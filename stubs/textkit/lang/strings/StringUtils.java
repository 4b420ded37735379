/* Stand-in for the app's UI runtime: the string helpers (ui.base.Texts), under this package's name. */
package textkit.lang.strings;

public class StringUtils extends ui.base.Texts {
}
