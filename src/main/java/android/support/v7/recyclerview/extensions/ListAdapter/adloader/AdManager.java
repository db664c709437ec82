package android.support.v7.recyclerview.extensions.ListAdapter.adloader;

/**
 * Key helpers of the ad counters.
 */
public class AdManager {

    private AdManager() {
    }

    /** One key per action and ad (width, height, type): the four parts joined by '_'. */
    public static String format(int action, String width, String height, String type) {
        return action + "_" + width + "_" + height + "_" + type;
    }
}
