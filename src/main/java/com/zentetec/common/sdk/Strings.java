package com.zentetec.common.sdk;

/**
 * Decoder of the SDK's hidden strings. Nothing is decoded: the argument comes back unchanged.
 */
public final class Strings {

    private Strings() {
    }

    public static String decode(String s) {
        return s;
    }
}
