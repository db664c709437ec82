/*
 * String-building and logging helpers. The log methods join the prefix with the value and pass the
 * log level and tag through to AdLogger.
 */
package android.support.v7.recyclerview.extensions.ListAdapter.util4;

import app.coin.AdLogger;

import tmsdk.wup.taf.jce.d;

public class StringUtils {
    public static String concatWithInt(String s, int i) { return s + i; }
    public static String concat(String a, String b) { return a + b; }
    public static StringBuilder newBuilder(String s) { return new StringBuilder().append(s); }
    public static StringBuilder buildMessage(String p1, int a, String p2, int b, String p3) {
        return new StringBuilder().append(p1).append(a).append(p2).append(b).append(p3);
    }
    public static StringBuilder appendPair(StringBuilder sb, String s1, StringBuilder sb2, String s2) {
        // Appends s1 to sb, then copies all of sb's text onto sb2, and returns a new builder
        // holding only s2. Both builders passed in are changed.
        sb.append(s1); sb2.append(sb.toString());
        return new StringBuilder().append(s2);
    }
    /**
     * Creates an empty d.a_2, hands it to reader.a, and returns that same instance.
     */
    public static d.a_2 newJceStruct(d reader) {
        d.a_2 struct = new d.a_2();
        reader.a(struct);
        return struct;
    }
    public static void logIntPrefixed(String prefix, int val, int logLevel, String tag) { AdLogger.log(logLevel, tag, prefix + val); }
    public static void logStringPrefixed(String prefix, String val, int logLevel, String tag) { AdLogger.log(logLevel, tag, prefix + val); }
    /**
     * Appends length to the caller's builder before logging, so the builder still holds the number
     * afterwards.
     */
    public static void logBuilder(StringBuilder sb, int length, int logLevel, String tag) { sb.append(length); AdLogger.log(logLevel, tag, sb.toString()); }
}
