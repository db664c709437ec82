/*
 * Submits the coin-reward tasks that match one ad entity and then reloads the task list. It reads
 * the task groups shared in AdDownloader.sharedTaskTypes and picks at most one task from each
 * group. The picks go to the downloader's task manager, and the result code is reported as a task
 * stat. On code 0 the ad position's submit counter goes up, and download_loadCoinTasks runs
 * whatever the code was. If no task groups are loaded, it logs and returns before submitting or
 * reloading anything.
 */
package app.ad.download;

import android.support.v7.recyclerview.extensions.ListAdapter.base.Logger;

import app.sdk.ad.model.AdTypeIds;

import com.tmsdk.module.ad.AdConfig;
import com.tmsdk.module.ad.StyleAdEntity;

import java.util.ArrayList;
import java.util.List;

public class TaskSubmitter implements Runnable {
    public final AdDownloader task;
    public final StyleAdEntity entity;

    public TaskSubmitter(AdDownloader task, StyleAdEntity entity) {
        this.task = task;
        this.entity = entity;
    }

    @Override
    public void run() {
        // 1.构建积分广告上报task数据
        List<android.support.v7.recyclerview.extensions.ListAdapter.hv.d> buffer = new ArrayList<>();
        List<android.support.v7.recyclerview.extensions.ListAdapter.hv.e> taskTypes = AdDownloader.sharedTaskTypes;
        if (taskTypes == null || taskTypes.size() <= 0) {
            Logger.log("ToSdk", new Object[]{"没有拉到积分任务:"});
            return;
        }
        // Inside the inner loop, `task` is the hv.d entry and shadows the AdDownloader field.
        // After the loops, `task` means the downloader again.
        for (android.support.v7.recyclerview.extensions.ListAdapter.hv.e coinBoBean : taskTypes) { // 2层积分组
            for (android.support.v7.recyclerview.extensions.ListAdapter.hv.d task : coinBoBean.b) { // 积分
                String business = "";
                // Only COIN_VIDEO_EXIT and COIN_DOWNLOAD_APP_AD are given a business name to
                // compare with the entity's business.
                if (task.b == AdTypeIds.COIN_VIDEO_EXIT) {
                    business = AdConfig.BUSINESS.COIN_VIDEO_EXIT.name();
                } else if (task.b == AdTypeIds.COIN_DOWNLOAD_APP_AD) {
                    business = AdConfig.BUSINESS.COIN_DOWNLOAD_APP_AD.name();
                }
                if (task.c == 1 && business.equals(this.entity.c.name())) {
                    Logger.log("ToSdk", new Object[]{"添加 1条"});
                    buffer.add(task);
                    // This break leaves only the inner loop. Each group adds at most its first
                    // task with c == 1 and a matching business, so two groups can add two tasks.
                    break;
                }
            }
        }

        // 2.汇报积分广告
        android.support.v7.recyclerview.extensions.ListAdapter.hv.a_2 result =
                new android.support.v7.recyclerview.extensions.ListAdapter.hv.a_2();
        List<android.support.v7.recyclerview.extensions.ListAdapter.hv.f> resultList = new ArrayList<>();
        // The submit call runs even when buffer is empty. result and resultList are passed in new
        // and empty, and result.a is logged afterwards as the total.
        int code = task.taskManager.b(task.buildRequestParams(), buffer, result, resultList);
        Logger.log("ToSdk", "上报任务 结果码:", code, "总分:", result.a);
        android.support.v7.recyclerview.extensions.ListAdapter.upload2.StatUploader.reportTaskStat(String.valueOf(task.adPosition), "SUBMIT_TASKS",
                code, "", null);
        // The stats counter changes only on code 0, and only if the position has a stats entry.
        if (code == 0) {
            android.support.v7.recyclerview.extensions.ListAdapter.stats.AdStats item = task.statsManager.statsFor(task.adPosition);
            if (item != null) {
                item.submitTaskTimes++;
            }
        }
        // 3.上报积分任务后重新拉取积分任务
        task.download_loadCoinTasks();
    }
}
