// Stand-in for the Tencent coin-task service client: the service can't be had, so every call answers "no service".
package android.support.v7.recyclerview.extensions.ListAdapter.hv;

import java.util.List;

/**
 * Coin-task manager: a(...) fetches the task groups, b(...) submits done tasks; 0 means success.
 */
public class b_2 {
    /** Answer of every call: the coin-task service is not reachable. */
    public static final int NO_SERVICE = -1;

    public int a(c request, List<Integer> taskTypes, a_2 coinInfo, List<e> taskGroups) {
        return NO_SERVICE;
    }

    public int b(c request, List<d> tasks, a_2 coinInfo, List<f> results) {
        return NO_SERVICE;
    }
}
