package com.zentetec.common.sdk;

/**
 * Settings the application hands to {@link SdkManager#init}: server addresses, app ids and keys, and the
 * ids of the remote configs to fetch. Built with the chained setters.
 */
public class SdkConfig2 {

    private String baseUrl;
    private String appKey;
    private String userKey;
    private String timeSyncUrl;
    private String configQueryUrl;
    private String prefetchUrl;
    private String adAppId;
    private String adSdkAppId;
    private String otherAdSdkAppId;
    private String pushId;
    private String appName;
    private int appId;
    private int firstConfigId;
    private int secondConfigId;
    private int thirdConfigId;
    private int fourthConfigId;
    private int fifthConfigId;
    private int sixthConfigId;
    private int seventhConfigId;
    private int eighthConfigId;
    private int ninthConfigId;
    private int tenthConfigId;
    private int eleventhConfigId;
    private int twelfthConfigId;
    private int thirteenthConfigId;
    private int adConfigId;
    private int splashConfigKey;
    private Object adInitOption;
    private boolean flagEnabled;
    private boolean localConfigAllowed;

    public String getBaseUrl() {
        return baseUrl;
    }

    public SdkConfig2 setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    public String getAppKey() {
        return appKey;
    }

    public SdkConfig2 setAppKey(String appKey) {
        this.appKey = appKey;
        return this;
    }

    public String getUserKey() {
        return userKey;
    }

    public SdkConfig2 setUserKey(String userKey) {
        this.userKey = userKey;
        return this;
    }

    public String getTimeSyncUrl() {
        return timeSyncUrl;
    }

    public SdkConfig2 setTimeSyncUrl(String timeSyncUrl) {
        this.timeSyncUrl = timeSyncUrl;
        return this;
    }

    public String getConfigQueryUrl() {
        return configQueryUrl;
    }

    public SdkConfig2 setConfigQueryUrl(String configQueryUrl) {
        this.configQueryUrl = configQueryUrl;
        return this;
    }

    public String getPrefetchUrl() {
        return prefetchUrl;
    }

    public SdkConfig2 setPrefetchUrl(String prefetchUrl) {
        this.prefetchUrl = prefetchUrl;
        return this;
    }

    public String getAdAppId() {
        return adAppId;
    }

    public SdkConfig2 setAdAppId(String adAppId) {
        this.adAppId = adAppId;
        return this;
    }

    public String getAdSdkAppId() {
        return adSdkAppId;
    }

    public SdkConfig2 setAdSdkAppId(String adSdkAppId) {
        this.adSdkAppId = adSdkAppId;
        return this;
    }

    public String getOtherAdSdkAppId() {
        return otherAdSdkAppId;
    }

    public SdkConfig2 setOtherAdSdkAppId(String otherAdSdkAppId) {
        this.otherAdSdkAppId = otherAdSdkAppId;
        return this;
    }

    public String getPushId() {
        return pushId;
    }

    public SdkConfig2 setPushId(String pushId) {
        this.pushId = pushId;
        return this;
    }

    public String getAppName() {
        return appName;
    }

    public SdkConfig2 setAppName(String appName) {
        this.appName = appName;
        return this;
    }

    public int getAppId() {
        return appId;
    }

    public SdkConfig2 setAppId(int appId) {
        this.appId = appId;
        return this;
    }

    public int getFirstConfigId() {
        return firstConfigId;
    }

    public SdkConfig2 setFirstConfigId(int firstConfigId) {
        this.firstConfigId = firstConfigId;
        return this;
    }

    public int getSecondConfigId() {
        return secondConfigId;
    }

    public SdkConfig2 setSecondConfigId(int secondConfigId) {
        this.secondConfigId = secondConfigId;
        return this;
    }

    public int getThirdConfigId() {
        return thirdConfigId;
    }

    public SdkConfig2 setThirdConfigId(int thirdConfigId) {
        this.thirdConfigId = thirdConfigId;
        return this;
    }

    public int getFourthConfigId() {
        return fourthConfigId;
    }

    public SdkConfig2 setFourthConfigId(int fourthConfigId) {
        this.fourthConfigId = fourthConfigId;
        return this;
    }

    public int getFifthConfigId() {
        return fifthConfigId;
    }

    public SdkConfig2 setFifthConfigId(int fifthConfigId) {
        this.fifthConfigId = fifthConfigId;
        return this;
    }

    public int getSixthConfigId() {
        return sixthConfigId;
    }

    public SdkConfig2 setSixthConfigId(int sixthConfigId) {
        this.sixthConfigId = sixthConfigId;
        return this;
    }

    public int getSeventhConfigId() {
        return seventhConfigId;
    }

    public SdkConfig2 setSeventhConfigId(int seventhConfigId) {
        this.seventhConfigId = seventhConfigId;
        return this;
    }

    public int getEighthConfigId() {
        return eighthConfigId;
    }

    public SdkConfig2 setEighthConfigId(int eighthConfigId) {
        this.eighthConfigId = eighthConfigId;
        return this;
    }

    public int getNinthConfigId() {
        return ninthConfigId;
    }

    public SdkConfig2 setNinthConfigId(int ninthConfigId) {
        this.ninthConfigId = ninthConfigId;
        return this;
    }

    public int getTenthConfigId() {
        return tenthConfigId;
    }

    public SdkConfig2 setTenthConfigId(int tenthConfigId) {
        this.tenthConfigId = tenthConfigId;
        return this;
    }

    public int getEleventhConfigId() {
        return eleventhConfigId;
    }

    public SdkConfig2 setEleventhConfigId(int eleventhConfigId) {
        this.eleventhConfigId = eleventhConfigId;
        return this;
    }

    public int getTwelfthConfigId() {
        return twelfthConfigId;
    }

    public SdkConfig2 setTwelfthConfigId(int twelfthConfigId) {
        this.twelfthConfigId = twelfthConfigId;
        return this;
    }

    public int getThirteenthConfigId() {
        return thirteenthConfigId;
    }

    public SdkConfig2 setThirteenthConfigId(int thirteenthConfigId) {
        this.thirteenthConfigId = thirteenthConfigId;
        return this;
    }

    public int getAdConfigId() {
        return adConfigId;
    }

    public SdkConfig2 setAdConfigId(int adConfigId) {
        this.adConfigId = adConfigId;
        return this;
    }

    public int getSplashConfigKey() {
        return splashConfigKey;
    }

    public SdkConfig2 setSplashConfigKey(int splashConfigKey) {
        this.splashConfigKey = splashConfigKey;
        return this;
    }

    /** Option object handed on to each ad SDK's init. */
    public Object getAdInitOption() {
        return adInitOption;
    }

    public SdkConfig2 setAdInitOption(Object adInitOption) {
        this.adInitOption = adInitOption;
        return this;
    }

    public void setFlagEnabled(boolean flagEnabled) {
        this.flagEnabled = flagEnabled;
    }

    public boolean isFlagEnabled() {
        return flagEnabled;
    }

    /** Whether a debug config file on the storage may override the settings. */
    public boolean allowsLocalConfig() {
        return localConfigAllowed;
    }

    public SdkConfig2 setLocalConfigAllowed(boolean localConfigAllowed) {
        this.localConfigAllowed = localConfigAllowed;
        return this;
    }
}
