/*
 * Mutable per-cell data read by the painters: centre, radius and state.
 */
package android.support.v7.recyclerview.extensions.ListAdapter.cell;

public class LockCell  {
    public int x;
    public int y;
    public int radius;
    public int state;
    public int mode;
}
