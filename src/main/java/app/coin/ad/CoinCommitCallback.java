/*
 * Handles the server reply to a coin-reward commit for CoinDownloadFragment. A reply code of -1
 * means the daily limit is reached: the record is removed, the step-1 labels change and overLimit
 * is set. Any other code shows the reward and updates coinManager. On failure, it resends the same
 * commit through startCoinRequest while step1Retries is above zero.
 */
package app.coin.ad;

import app.coin.ToastUtil;

import app.sdk.ad.model.AdAction;

import org.json.JSONException;
import org.json.JSONObject;

public class CoinCommitCallback implements android.support.v7.recyclerview.extensions.ListAdapter.upload2.StatCallback {
    public final CoinDownloadFragment.CommitHolder holder;

    public CoinCommitCallback(CoinDownloadFragment.CommitHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // optInt gives 0 when "code" is missing, so a reply without a code takes the success
            // branch.
            int code = jsonObject.optInt("code");
            if (code == -1) { // 上限
                holder.fragment.coinManager.removeRecord(holder.fragment.adItem);
                ToastUtil.show("今天现金豆已领取完，请明天再来");
                holder.fragment.step1ActionText.setText("领取超额");
                holder.fragment.coinStep1Text.setText("领取超额");
                holder.fragment.overLimit = true;// 超上限不能继续领取
            } else {
                // 成功领取
                ToastUtil.show(String.format("成功领取%d现金豆", holder.fragment.coinRewards.get(0)));
                holder.fragment.coinManager.onAdChanged(holder.fragment.adItem, 0, holder.fragment.coinRewards.get(0));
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
        // Each failure uses up one retry and passes this same callback again. With step1Retries at
        // 2, the request is tried at most three times in all.
        if (holder.fragment.step1Retries > 0) {
            holder.fragment.step1Retries--;
            holder.fragment.startCoinRequest(holder.fragment.coinRewards.get(0), AdAction.APP_DOWNLOAD, this);
            android.support.v7.recyclerview.extensions.ListAdapter.base.Logger.log("test_config", "下载安装重试");
        } else {
            android.support.v7.recyclerview.extensions.ListAdapter.base.Logger.log("test_config", "下载安装重试次数用完");
            ToastUtil.show("领取失败，请检查网络");
        }
    }
}
