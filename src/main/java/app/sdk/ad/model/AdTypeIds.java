package app.sdk.ad.model;

/**
 * Ids of the coin-task types and the app key of the coin ads.
 */
public final class AdTypeIds {

    /** Task type of the coin tasks asked for. */
    public static int coinTask = 1;
    /** Task type paid for a watched reward video. */
    public static final int COIN_VIDEO_EXIT = 103;
    /** Task type paid for a downloaded app. */
    public static final int COIN_DOWNLOAD_APP_AD = 104;
    /** App key of the coin-ad account. */
    public static String appKey = "";

    private AdTypeIds() {
    }
}
