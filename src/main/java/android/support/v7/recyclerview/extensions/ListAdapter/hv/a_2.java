package android.support.v7.recyclerview.extensions.ListAdapter.hv;

/**
 * Coin account state that a coin-task call fills in: a = the coins in total.
 */
public class a_2 {
    public int a;
}
