/*
 * Merges the states of the steps in one repair group and chooses the text and icon resources to
 * display for it. update feeds steps in and combines their states. The first step's getRetryCount
 * value is the type key for the static resource maps, while exchanging and codes 43 and 47
 * override that lookup. isDone and the choice between done and normal icons both depend on state
 * 3.
 */
package android.support.v7.recyclerview.extensions.ListAdapter.repair;

import android.support.v7.recyclerview.extensions.ListAdapter.bean.StepBean;

import com.test.rommatch.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RepairStatus {
    /**
     * 0 means no step has been merged yet; update relies on this.
     */
    private int state;

    private List<StepBean> items = new ArrayList<>();

    /**
     * Holds the code from the last update call.
     */
    public int code;
    public boolean sticky;
    public boolean exchanging;
    // all maps are keyed by the step type
    private static final Map<Integer, Integer> textResIds = new HashMap<>();
    private static final Map<Integer, Integer> doneIconResIds = new HashMap<>();
    private static final Map<Integer, Integer> iconResIds = new HashMap<>();
    private static final Map<Integer, Integer> typeIndexes = new HashMap<>();

    static {
        textResIds.put(1, R.string.repair_call_text);
        textResIds.put(3, R.string.repair_keep_text);
        textResIds.put(999, R.string.repair_exchange_text);
        textResIds.put(31, R.string.repair_ring_text);
        textResIds.put(2, R.string.repair_notice_text);
        textResIds.put(32, R.string.repair_lock_screen_text);
        textResIds.put(100, R.string.repair_start_bg_activity_text);
        textResIds.put(10, R.string.repair_allow_notification_text);

        doneIconResIds.put(1, R.drawable.repair_call_done);
        doneIconResIds.put(3, R.drawable.repair_keep_done);
        doneIconResIds.put(999, R.drawable.repair_exchange_done);
        doneIconResIds.put(31, R.drawable.repair_ring_done);
        doneIconResIds.put(2, R.drawable.repair_notice_done);
        doneIconResIds.put(32, R.drawable.repair_locking_done);
        doneIconResIds.put(100, R.drawable.repair_keep_done);
        doneIconResIds.put(10, R.drawable.repair_notice_done);

        iconResIds.put(1, R.drawable.repair_call);
        iconResIds.put(3, R.drawable.repair_keep);
        iconResIds.put(999, R.drawable.repair_exchange);
        iconResIds.put(31, R.drawable.repair_ring);
        iconResIds.put(2, R.drawable.repair_notice);
        iconResIds.put(32, R.drawable.repair_locking);
        iconResIds.put(100, R.drawable.repair_keep);
        iconResIds.put(10, R.drawable.repair_notice);

        typeIndexes.put(1, 2);
        typeIndexes.put(3, 5);
        typeIndexes.put(999, 1);
        typeIndexes.put(31, 3);
        typeIndexes.put(2, 4);
        typeIndexes.put(32, 6);
        typeIndexes.put(100, 7);
        typeIndexes.put(10, 8);
    }

    public void setState(int state) {
        this.state = state;
    }

    // state 3 marks a finished repair
    public boolean isDone() {
        return state == 3;
    }

    public int getTextRes() {
        // Precedence runs exchanging, then code 43, then code 47, then the type map. Example: with
        // no items the type is 0, which is not a key, so the result is 0.
        return exchanging ? textResIds.get(999)
                : code == 43 ? R.string.repair_read_notification_text
                : code == 47 ? R.string.repair_lock_screen_text
                : textResIds.containsKey(getCurrentType()) ? textResIds.get(getCurrentType()) : 0;
    }

    public int getIconRes() {
        // The done map is used only when state is exactly 3.
        return state == 3 ? resolveRes(doneIconResIds)
                : resolveRes(iconResIds);
    }

    private int resolveRes(Map<Integer, Integer> resIds) {
        // The identity check works because getIconRes always passes one of the two static maps.
        // Example: code 43 with the done map gives repair_notice_done.
        return exchanging ? resIds.get(999)
                : code == 43 ? resIds == doneIconResIds
                    ? R.drawable.repair_notice_done
                    : R.drawable.repair_notice
                : code == 47 ? resIds == doneIconResIds
                    ? R.drawable.repair_locking_done
                    : R.drawable.repair_locking
                : resIds.containsKey(getCurrentType()) ? resIds.get(getCurrentType()) : 0;
    }

    // the first state wins; later items can only move it to 2 unless they report 3
    public void update(int code, int state, StepBean item) {
        // Overwritten on every call, even when the step is then dropped.
        this.code = code;
        // Example: update with 3 sets state 3. A later update with 1 sets state 2 and adds the
        // step. A further update with 3 is dropped without adding its step.
        if (this.state == 0) {
            this.state = state;
            items.add(item);
        } else {
            if (state == 3) {
                return;
            }
            this.state = 2;
            items.add(item);
        }
    }

    /**
     * Returns 0 when there are no items, which matches no map key.
     */
    public int getCurrentType() {
        if(getFirstItem() !=null){
            return getFirstItem().getRetryCount();
        }

        return 0;
    }

    public StepBean getFirstItem() {
        if (items.size() > 0) {
            return items.get(0);
        }
        return null;
    }

    /**
     * Appends without changing state or code.
     */
    public void addItem(StepBean bean) {
        items.add(bean);
    }
}
