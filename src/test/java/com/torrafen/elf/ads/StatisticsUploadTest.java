package com.torrafen.elf.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.recyclerview.extensions.ListAdapter.api.ApiClient;
import android.support.v7.recyclerview.extensions.ListAdapter.deviceinfo.ServiceProxy;
import android.support.v7.recyclerview.extensions.ListAdapter.report.AdShowRecord;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.zentetec.common.sdk.SdkConfig2;
import com.zentetec.common.sdk.SdkManager;
import com.zentetec.common.service.EventReporter;

import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

/**
 * Job 32: ad show records go through the service proxy to ApiCallService, which POSTs them to the
 * statistics server; a server refusal comes back as an error for the uploader to cache.
 */
@RunWith(RobolectricTestRunner.class)
public class StatisticsUploadTest {
    static class Result implements EventReporter.ResultCallback {
        final CountDownLatch done = new CountDownLatch(1);
        volatile Object success;
        volatile String error;

        @Override
        public void onSuccess(Object result) {
            success = result;
            done.countDown();
        }

        @Override
        public void onError(String message) {
            error = message;
            done.countDown();
        }
    }

    private static AdShowRecord show() {
        AdShowRecord record = new AdShowRecord();
        record.adScene = "result_page";
        record.adSource = "csj";
        record.adId = "945000001";
        record.adShowNum = 1;
        return record;
    }

    @Test
    public void showRecordsArePostedAndAServerRefusalIsAnError() throws Exception {
        LocalServer server = LocalServer.get();
        // The statistics address is read once, when the client class first loads: point it here in
        // case another test of this run loaded it before the server's settings were made.
        ApiClient.baseUrl = server.url;
        Application app = RuntimeEnvironment.getApplication();
        SdkManager.init(app, new SdkConfig2().setBaseUrl(server.url).setAppKey(app.getPackageName()).setAppName("elf"));
        server.answer((exchange, request) -> LocalServer.send(exchange, 200, "{\"code\":\"200\",\"data\":\"ok\"}"));
        Result ok = new Result();
        ServiceProxy.getInstance().reportLogs(Collections.singletonList(show()), ok);
        assertTrue(ok.done.await(5, TimeUnit.SECONDS));
        assertEquals("ok", ok.success);
        LocalServer.Request post = server.await("stat/show", 1000);
        assertNotNull(post);
        assertEquals("POST", post.method);
        JSONObject record = new JSONObject(post.body).getJSONArray("data").getJSONObject(0);
        assertEquals("945000001", record.getString("ad_id"));
        assertEquals(1, record.getInt("ad_show_num"));

        server.answer((exchange, request) -> LocalServer.send(exchange, 200, "{\"code\":\"500\",\"msg\":\"busy\"}"));
        Result refused = new Result();
        ServiceProxy.getInstance().reportLogs(Collections.singletonList(show()), refused);
        assertTrue(refused.done.await(5, TimeUnit.SECONDS));
        assertNull(refused.success);
        assertNotNull(refused.error);
    }

    private static ShadowAlarmManager.ScheduledAlarm usageUploadAlarm() {
        AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            if ("com.zentetec.statistics.extrastatistics.EventUploadReceiver".equals(shadowOf(alarm.operation).getSavedIntent().getAction())) {
                return alarm;
            }
        }
        return null;
    }

    @Test
    public void dailyUsageUploadKeepsItsDayAcrossProcessStarts() throws Exception {
        new android.support.v7.recyclerview.extensions.ListAdapter.fz.d();
        // The alarm's broadcast runs the upload, which books the next one a day later.
        usageUploadAlarm().operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        long next = usageUploadAlarm().triggerAtTime;
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofHours(1));
        // A start of the process an hour later keeps that time rather than moving it a day past
        // the start.
        new android.support.v7.recyclerview.extensions.ListAdapter.fz.d();
        assertEquals(next, usageUploadAlarm().triggerAtTime);
    }
}
