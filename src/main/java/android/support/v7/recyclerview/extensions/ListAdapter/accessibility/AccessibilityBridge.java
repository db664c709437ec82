package android.support.v7.recyclerview.extensions.ListAdapter.accessibility;

/**
 * Hands a repair's config to the one-key repair controller and carries its result callback.
 */
public class AccessibilityBridge {

    public interface Callback {
        void onResult(int status);
    }

    private PermissionConfig config;
    private Callback listener;

    public AccessibilityBridge(PermissionConfig config) {
        this.config = config;
    }

    public PermissionConfig getConfig() {
        return config;
    }

    public Callback getListener() {
        return listener;
    }

    public void setListener(Callback listener) {
        this.listener = listener;
    }

    public void release() {
        config = null;
        listener = null;
    }
}
