package app.coin.ad;

import app.coin.ToastUtil;

import app.sdk.ad.model.AdAction;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the coin commit reply and retries on failure while step-1 retries remain.
 */
public class CoinCommitCallback implements android.support.v7.recyclerview.extensions.ListAdapter.upload2.StatCallback {
    public final CoinDownloadFragment.CommitHolder holder;

    public CoinCommitCallback(CoinDownloadFragment.CommitHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // optInt gives 0 for a missing or non-numeric code, which takes the success branch.
            int code = jsonObject.optInt("code");
            if (code == -1) { // 上限
                CoinDownloadFragment.getCoinManager(holder.fragment).onOverLimit(CoinDownloadFragment.getAdItem(holder.fragment));
                ToastUtil.show("今天现金豆已领取完，请明天再来");
                CoinDownloadFragment.getStep1ActionText(holder.fragment).setText("领取超额");
                CoinDownloadFragment.getCoinStep1Text(holder.fragment).setText("领取超额");
                CoinDownloadFragment.setOverLimit(holder.fragment, true);// 超上限不能继续领取
            } else {
                // 成功领取
                ToastUtil.show(String.format("成功领取%d现金豆", CoinDownloadFragment.getCoinRewards(holder.fragment).get(0)));
                CoinDownloadFragment.getCoinManager(holder.fragment).onReceived(CoinDownloadFragment.getAdItem(holder.fragment), 0, CoinDownloadFragment.getCoinRewards(holder.fragment).get(0));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        android.support.v7.recyclerview.extensions.ListAdapter.base.Logger.log("test_config",
                android.support.v7.recyclerview.extensions.ListAdapter.util4.StringUtils.concat("commit coin onSuccess:", response));
    }

    @Override
    public void onFailure(String message) {
        android.support.v7.recyclerview.extensions.ListAdapter.base.Logger.log("test_config",
                android.support.v7.recyclerview.extensions.ListAdapter.util4.StringUtils.concat("commit coin failed:", message));
        // Each failure uses one retry and resubmits with this same callback, so retries chain
        // until the count reaches zero.
        if (CoinDownloadFragment.getStep1Retries(holder.fragment) > 0) {
            CoinDownloadFragment.decrementStep1Retries(holder.fragment);
            CoinDownloadFragment.requestCoinAction(holder.fragment, CoinDownloadFragment.getCoinRewards(holder.fragment).get(0), AdAction.APP_DOWNLOAD, this);
            android.support.v7.recyclerview.extensions.ListAdapter.base.Logger.log("test_config", "下载安装重试");
        } else {
            android.support.v7.recyclerview.extensions.ListAdapter.base.Logger.log("test_config", "下载安装重试次数用完");
            ToastUtil.show("领取失败，请检查网络");
        }
    }
}
