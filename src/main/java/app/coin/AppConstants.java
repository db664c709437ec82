package app.coin;

/**
 * Constants of the coin module.
 */
public final class AppConstants {
    /** Tag of the coin module, also the owner tag of its registered requests. */
    public static final String TAG = "ToSdk";

    private AppConstants() {
    }
}
