package android.support.v7.recyclerview.extensions.ListAdapter.hv;

import java.util.ArrayList;

/**
 * A group of coin tasks: b = the tasks.
 */
public class e {
    public ArrayList<d> b = new ArrayList<>();
}
