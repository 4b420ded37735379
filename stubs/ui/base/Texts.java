/* Stand-in for the app's UI runtime: its string helpers, written once; each package's StringUtils
 * is this. */
package ui.base;

import java.util.Objects;

public class Texts {

    public static boolean equals(String a, String b) { return Objects.equals(a, b); }
    public static boolean isEqual(String a, String b) { return equals(a, b); }
    public static boolean startsWith(String text, String prefix) { return text != null && text.startsWith(prefix); }
}
