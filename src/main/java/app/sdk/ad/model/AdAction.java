package app.sdk.ad.model;

/**
 * What a coin reward is paid for; its name is sent as the business type.
 */
public enum AdAction {
    VIDEO_INSTALL,
    APP_DOWNLOAD,
    APP_OPEN,
    APP_TRY_PLAY
}
