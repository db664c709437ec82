package com.zentetec.common.ad.scene.install;

/**
 * State of the install scene while a full-screen or reward ad runs: shown, installing, ad on screen.
 */
public final class InstallScene {

    private static final InstallScene INSTANCE = new InstallScene();

    private volatile boolean showing;
    private volatile boolean installing;
    private volatile boolean adShowing;

    private InstallScene() {
    }

    public static InstallScene getInstance() {
        return INSTANCE;
    }

    public void setShowing(boolean showing) {
        this.showing = showing;
    }

    public boolean isShowing() {
        return showing;
    }

    public void setInstalling(boolean installing) {
        this.installing = installing;
    }

    public boolean isInstalling() {
        return installing;
    }

    public void setAdShowing(boolean adShowing) {
        this.adShowing = adShowing;
    }

    public boolean isAdShowing() {
        return adShowing;
    }
}
