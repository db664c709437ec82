/*
 * Records a request state for each task under two keys in a shared static map. The request id is a
 * 31-multiplier hash of position and mode, plus a sum over the characters of any extra values.
 */
package app.coin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RequestRegistry {
    public static final String tag = AppConstants.TAG;

    /**
     * Shared static map; ConcurrentHashMap allows puts from several threads, and a later put under
     * an equal key replaces the earlier state.
     */
    public static final Map<RequestKey, RequestState> requests = new ConcurrentHashMap<>();

    public static void registerTasks(List<TaskInfo> tasks) {
        for (TaskInfo task : tasks) {
            int appType = task.appType;
            ArrayList<Integer> itemType = task.itemTypes;
            RequestState requestState = new RequestState();
            requestState.positionId = appType;
            requestState.mode = 1;
            requestState.itemTypes = itemType;
            // Example with appType 5, mode 1 and no extras: 17*31+5 = 532, then 532*31+1 = 16493.
            int hashCode = 17;
            hashCode = (hashCode * 31) + requestState.positionId;
            hashCode = (hashCode * 31) + requestState.mode;
            // every character of the extra values adds to the request id
            try {
                if (requestState.extras.size() > 0) {
                    for (Map.Entry<Integer, String> entry : requestState.extras.entrySet()) {
                        char[] chars = entry.getValue().toCharArray();
                        for (char ch : chars) {
                            hashCode += ch * 31;
                        }
                    }
                }
            } catch (Throwable th) {
            }
            new StringBuilder("positionId : ").append(requestState.positionId)
                    .append(" requestId : ").append(hashCode).append(" updateRequestId...").toString();
            requestState.requestId = hashCode;
            // Both keys point to the same RequestState object, so a change made through one key
            // shows through the other.
            requests.put(new RequestKey(tag, task.primaryKey, null), requestState);
            requests.put(new RequestKey(tag, task.secondaryKey, null), requestState);
        }
    }
}
