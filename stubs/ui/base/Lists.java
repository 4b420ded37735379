/* Stand-in for the app's UI runtime: its list and array helpers, written once; each package's
 * ListUtils and ArrayUtils is this. */
package ui.base;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class Lists {

    public static ArrayList<String> asList(String... items) { return new ArrayList<>(Arrays.asList(items)); }
    public static ArrayList<String> fromArray(String... items) { return asList(items); }
    public static ArrayList<String> toList(String[] items) { return asList(items); }
    public static ArrayList<String> copyOf(List<String> items) { return new ArrayList<>(items); }
    public static ArrayList<String> toItemList(List<String> items) { return copyOf(items); }
    public static String[] toStrings(List<String> items) { return items.toArray(new String[0]); }
    public static String[] toArray(List<String> items) { return toStrings(items); }
    public static int length(List<?> items) { return items.size(); }
    public static String getItem(List<String> items, int index) { return items.get(index); }
    public static String getItemPath(List<String> items, int index) { return getItem(items, index); }
    public static String getString(List<String> items, int index) { return getItem(items, index); }
    public static String getValue(List<String> items, int index) { return getItem(items, index); }

    public static ArrayList<String> sorted(String[] items) {
        ArrayList<String> list = asList(items);
        Collections.sort(list);
        return list;
    }
}
