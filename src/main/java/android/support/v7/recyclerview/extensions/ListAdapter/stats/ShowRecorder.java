package android.support.v7.recyclerview.extensions.ListAdapter.stats;

import com.zentetec.common.util.SceneStatistics.AdStatisticBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * The statistic builders of the ads on screen now: added when an ad shows, removed when it is released.
 */
public class ShowRecorder {
    private static final ShowRecorder INSTANCE = new ShowRecorder();
    private final List<AdStatisticBuilder> shown = new ArrayList<>();

    public static ShowRecorder getInstance() {
        return INSTANCE;
    }

    public synchronized void add(AdStatisticBuilder builder) {
        if (builder != null && !shown.contains(builder)) {
            shown.add(builder);
        }
    }

    public synchronized void remove(AdStatisticBuilder builder) {
        shown.remove(builder);
    }
}
