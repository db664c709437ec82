package com.zentetec.common.sdk;

/**
 * Lookup of the SDK's hidden strings. The table is not part of this project: the argument comes back unchanged.
 */
public final class StringLookup {

    private StringLookup() {
    }

    public static String lookup(String s) {
        return s;
    }
}
