package com.zentetec.common.util;

import java.util.Random;

/**
 * Frequency gates of the ad positions.
 */
public final class AdFrequencyChecker {

    private static final Random RANDOM = new Random();

    private AdFrequencyChecker() {
    }

    /**
     * True when the position's configured show frequency is set (above zero), which lets the position hold an ad.
     */
    public static boolean isExceeded(int frequency) {
        return frequency > 0;
    }

    /** True with the given chance in percent: 0 never, 100 always. */
    public static boolean hitRate(int percent) {
        if (percent <= 0) {
            return false;
        }
        return percent >= 100 || RANDOM.nextInt(100) < percent;
    }
}
