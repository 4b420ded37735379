/* Stand-in for the app's UI runtime: the timer (ui.base.Timer), under this package's name. */
package toolkit.data.collection;

public class Delayer extends ui.base.Timer {

    public interface Callback extends Tick {
    }
}
