package android.support.v7.recyclerview.extensions.ListAdapter.config;

/**
 * Debug switches of the coin / download ad statistics: testServer sends them to the test server.
 */
public class DebugConfig {
    public static boolean testServer = false;
}
