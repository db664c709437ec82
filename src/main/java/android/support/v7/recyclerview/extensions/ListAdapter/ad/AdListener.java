package android.support.v7.recyclerview.extensions.ListAdapter.ad;

/**
 * Events of an ad entry requested through a cached request list.
 */
public interface AdListener {
    void onAdReady(AdItem ad);

    void onAdShown(AdItem ad);

    void onAdError(AdItem ad, String error);

    void onAdClick(AdItem ad);

    void onAdClose(AdItem ad);

    void onAdReward(AdItem ad);

    void onStart();

    void onLoading();

    void onFinish();

    void onTimeout();

    void onPause();

    void onResume();

    void onDestroy();
}
