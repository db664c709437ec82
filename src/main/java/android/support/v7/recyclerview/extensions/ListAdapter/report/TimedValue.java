/*
 * Holds one timestamp read through getTime; nothing here assigns it.
 */
package android.support.v7.recyclerview.extensions.ListAdapter.report;

public class TimedValue {
    private long time;

    public long getTime() {
        return time;
    }
}
