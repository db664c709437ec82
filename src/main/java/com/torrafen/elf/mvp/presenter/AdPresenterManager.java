/*
 * Caches ad presenters by scene value, placement and page, so each combination is built once and
 * reused for the life of the process. Static entry points turn a scene string into a numeric scene
 * value and a page name. They then go through the singleton in SingletonHolder to one of three
 * getOrCreate methods. Each of those backs a lazily created HashMap for one presenter kind, so the
 * same key string in two maps yields two distinct presenters. No method here removes an entry.
 */
package com.torrafen.elf.mvp.presenter;

import com.zentetec.common.AppContext;

import java.util.HashMap;
import java.util.Map;

public class AdPresenterManager {
    private Map<String, CleanResultAdPresenter> cleanResultPresenters;
    private Map<String, AdProviderPresenter> adProviderPresenters;
    private Map<String, FullscreenAdProviderPresenter> fullscreenPresenters;

    private AdPresenterManager() {
    }

    public static AdPresenterManager getInstance() {
        return AdPresenterManager.SingletonHolder.INSTANCE;
    }

    /**
     * Uses the same "inappresultad" placement as getInAppCleanResultPresenter, so both calls
     * return one cached presenter when their scene value and page match.
     */
    public static CleanResultAdPresenter getCleanResultPresenter(String scene) {
        return getCleanResultPresenterForScene(scene, "inappresultad");
    }

    public static CleanResultAdPresenter getCleanResultPresenterForScene(String scene, String placement) {
        String pageName = "";
        long sceneName = 0;
        // A null scene makes this switch throw NullPointerException. An unknown scene falls to
        // default with sceneName 0 and pageName "". Every unknown scene therefore shares the key
        // "0inappresultad" and gets one presenter.
        switch (scene) {
            case "garbageClean":
                sceneName = 16L;
                pageName = "cleaningResultPage";
                break;
            case "speedup":
                sceneName = 32L;
                pageName = "speedingResultPage";
                break;
            case "coolDown":
                sceneName = 128L;
                pageName = "coolDownResultPage";
                break;
            case "wxClean":
                sceneName = 64L;
                pageName = "wechatCleaningResultPage";
                break;
            case "deep_clean":
                sceneName = 33554432L;
                pageName = "deepCleanResultPage";
                break;
            case "videoClean":
                sceneName = 4096L;
                pageName = "videoCleanResultPage";
                break;
            default:
                break;
        }

        return AdPresenterManager.getInstance().getOrCreateCleanResultPresenter(sceneName, placement, pageName);
    }

    public CleanResultAdPresenter getInAppCleanResultPresenter(long sceneName, String pageName) {
        return getOrCreateCleanResultPresenter(sceneName, "inappresultad", pageName);
    }

    /**
     * The map is created on the first call. A hit returns the cached presenter, and only a miss
     * constructs a new one with the application context.
     */
    public CleanResultAdPresenter getOrCreateCleanResultPresenter(long sceneName, String placement, String pageName) {
        if (cleanResultPresenters == null) {
            cleanResultPresenters = new HashMap<>();
        }

        // The key is sceneName plus placement plus pageName, e.g. 32, "inappresultad" and
        // "speedingResultPage" give "32inappresultadspeedingResultPage". Each placement gets its
        // own presenter for that scene and page.
        String key = sceneName + placement + pageName;

        if (cleanResultPresenters.containsKey(key)) {
            return cleanResultPresenters.get(key);
        }

        CleanResultAdPresenter presenter = new CleanResultAdPresenter(AppContext.getContext(), sceneName, placement, pageName);
        cleanResultPresenters.put(key, presenter);
        return presenter;
    }


    public AdProviderPresenter getInstallResultPresenter() {
        // Install and uninstall share sceneType 127 and placement but differ in scene value and
        // page. That gives them separate keys, "4outappresultadinstallCleaningResultPage" and
        // "8outappresultaduninstallCleaningResultPage".
        return getOrCreateAdProvider(127, 4L, "outappresultad", "installCleaningResultPage");
    }

    public AdProviderPresenter getUninstallResultPresenter() {
        return getOrCreateAdProvider(127, 8L, "outappresultad", "uninstallCleaningResultPage");
    }

    public AdProviderPresenter getHomeBottomPresenter() {
        // A null pageName is concatenated as the text "null", so the key is "2homebottomadnull".
        return getOrCreateAdProvider(120, 2L, "homebottomad", null);
    }

    public AdProviderPresenter getOrCreateAdProvider(int sceneType, long sceneName, String placement, String pageName) {
        if (adProviderPresenters == null) {
            adProviderPresenters = new HashMap<>();
        }

        // sceneType is not part of the key. Two calls that differ only in sceneType return the
        // first presenter built, which keeps its original sceneType.
        String key = sceneName + placement + pageName;

        if (adProviderPresenters.containsKey(key)) {
            return adProviderPresenters.get(key);
        }

        AdProviderPresenter presenter = new AdProviderPresenter(AppContext.getContext(), sceneType, sceneName, placement, pageName, null);
        adProviderPresenters.put(key, presenter);
        return presenter;
    }

    /**
     * Takes the same scene strings as getCleanResultPresenterForScene but maps them to different
     * scene values and always uses "resultpageinterstitial". An unknown scene maps to the key
     * "0resultpageinterstitial".
     */
    public static FullscreenAdProviderPresenter getFullscreenPresenter(String scene) {
        String pageName = "";
        long sceneName = 0;
        switch (scene) {
            case "garbageClean":
                sceneName = 524288L;
                pageName = "cleaningResultPage";
                break;
            case "speedup":
                sceneName = 1048576L;
                pageName = "speedingResultPage";
                break;
            case "coolDown":
                sceneName = 2097152L;
                pageName = "coolDownResultPage";
                break;
            case "wxClean":
                sceneName = 262144L;
                pageName = "wechatCleaningResultPage";
                break;
            case "deep_clean":
                sceneName = 67108864L;
                pageName = "deepCleanResultPage";
                break;
            case "videoClean":
                sceneName = 4194304L;
                pageName = "videoCleanResultPage";
                break;
            default:
                break;
        }

        return AdPresenterManager.getInstance().getOrCreateFullscreenPresenter(sceneName, "resultpageinterstitial", pageName);
    }

    public static FullscreenAdProviderPresenter getAppHomeFullscreenPresenter(String pageName) {
        // Scene value 2 is also used by getHomeBottomPresenter, but that presenter lives in the
        // adProviderPresenters map, so the two never collide.
        return AdPresenterManager.getInstance().getOrCreateFullscreenPresenter(2L, "appHomeIns", pageName);
    }

    public FullscreenAdProviderPresenter getFrontSwitchFullscreenPresenter(String pageName) {
        // A null pageName gives the key "-2147483648frontSwitchadnull". getFrontSwitchAdProvider
        // uses the same scene value and placement, but its presenter is kept in the other map.
        return getOrCreateFullscreenPresenter(-2147483648L, "frontSwitchad", pageName);
    }

    public AdProviderPresenter getFrontSwitchAdProvider(String pageName) {
        // Goes through getInstance() rather than this. The private constructor allows only the one
        // instance, so both resolve to the same maps.
        return AdPresenterManager.getInstance().getOrCreateAdProvider(125, -2147483648L, "frontSwitchad", pageName);
    }

    public FullscreenAdProviderPresenter getOrCreateFullscreenPresenter(long sceneName, String placement, String pageName) {
        if (fullscreenPresenters == null) {
            fullscreenPresenters = new HashMap<>();
        }

        String key = sceneName + placement + pageName;

        if (fullscreenPresenters.containsKey(key)) {
            return fullscreenPresenters.get(key);
        }

        // The LifecycleOwner passed here is null, so the FullscreenAdProviderPresenter constructor
        // skips registering itself as a lifecycle observer.
        FullscreenAdProviderPresenter presenter = new FullscreenAdProviderPresenter(null, sceneName, placement, pageName);
        fullscreenPresenters.put(key, presenter);
        return presenter;
    }

    /**
     * The JVM initializes this holder on the first getInstance call, so INSTANCE is created lazily
     * and exactly once.
     */
    static class SingletonHolder {
        static AdPresenterManager INSTANCE = new AdPresenterManager();
    }
}
