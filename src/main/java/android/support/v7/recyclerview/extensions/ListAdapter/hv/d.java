package android.support.v7.recyclerview.extensions.ListAdapter.hv;

/**
 * One coin task: b = its type id, c = its state (1 = open to do).
 */
public class d {
    public int b;
    public int c;

    @Override
    public String toString() {
        return "CoinTask{type=" + b + ", state=" + c + "}";
    }
}
