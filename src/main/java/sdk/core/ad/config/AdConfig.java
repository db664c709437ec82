package sdk.core.ad.config;

/**
 * Switches of the coin ads.
 */
public final class AdConfig {

    private AdConfig() {
    }

    /** The download guide of the coin video. */
    public static final class Guide {
        /** Whether the guide overlay opens when the download starts. */
        public static boolean showOnDownload = true;

        private Guide() {
        }
    }
}
