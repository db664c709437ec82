/*
 * Initializes crash monitoring through static flags that all methods share. The four- and
 * five-argument overloads fill in bDebug=false and bAnr=bCrash, then call the six-argument
 * version. That version validates its arguments and switches to the application context. It then
 * hands context and params to h, registers a handler on the manager when bCrash is set, records
 * the flags and posts the remaining setup as a Runnable. The last two methods forward data or
 * custom parameters to h.b().
 */
package com.bytedance.tea.crash;

import android.app.Application;
import android.content.Context;
import android.support.annotation.NonNull;

import java.util.Map;

public final class g {

    // 是否调用初始化方法成功
    private static boolean a = false;

    private static boolean b = false;

    private static boolean c = false;

    // 调试模式
    private static boolean d_3 = false;

    /**
     * 初始化稳定性监控 SDK
     *
     * @param context  context
     * @param params   基础参数
     * @param bCrash   是否监控崩溃
     * @param useUpload 是否启用上报功能
     */
    public static synchronized void a(
            @NonNull Context context, 
            @NonNull d params, 
            boolean bCrash, 
            boolean useUpload) {
        a(context, params, bCrash, false, useUpload);
    }

    /**
     * 初始化稳定性监控 SDK
     *
     * @param context  context
     * @param params   基础参数
     * @param bCrash   是否监控崩溃
     * @param bDebug   调试模式
     * @param useUpload 是否启用上报功能
     */
    public static synchronized void a(
            @NonNull Context context, 
            @NonNull d params, 
            boolean bCrash, 
            boolean bDebug,
            boolean useUpload) {
        a(context, params, bCrash, bCrash, bDebug, useUpload);
    }

    /**
     * 初始化稳定性监控 SDK
     *
     * @param context  context
     * @param params   基础参数
     * @param bCrash   是否监控崩溃
     * @param bAnr     是否监控 ANR
     * @param bDebug   调试模式
     * @param useUpload 是否启用上报功能
     */
    public static synchronized void a(
            @NonNull Context context, 
            @NonNull d params, 
            boolean bCrash,
            boolean bAnr,
            boolean bDebug,
            boolean useUpload) {
        // a is set only after the checks below, so a call that threw or stopped at the context
        // check can be repeated. Calls made after a successful setup return here.
        if (a) {
            return;
        }

        if (context == null) {
            throw new IllegalArgumentException("context must be not null.");
        }
        if (params == null) {
            throw new IllegalArgumentException("params must be not null.");
        }
        if (!(context instanceof Application)) {
            // 使用 Application Context
            context = context.getApplicationContext();
        }
        // When this check on the context is true, setup stops without setting any flag.
        if (android.support.v7.recyclerview.extensions.ListAdapter.cu.a_2.c(context)) {
            return;
        }

        h.a(context, params);
        android.support.v7.recyclerview.extensions.ListAdapter.cs.e.a(context);

        // With bAnr alone the manager is fetched but nothing is registered, yet b still becomes
        // true.
        if (bCrash || bAnr) {
            android.support.v7.recyclerview.extensions.ListAdapter.cq.a_2 manager = android.support.v7.recyclerview.extensions.ListAdapter.cq.a_2.a();
            if (bCrash) {
                manager.a(new android.support.v7.recyclerview.extensions.ListAdapter.cq.c(context));
            }
            b = true;
        }
        // debug 模式
        d_3 = bDebug;
        // API 初始化成功
        a = true;
        c = useUpload;

        // 其余初始化投递到 handler 中执行
        Context appContext = context;
        // appContext is an effectively final copy because context was reassigned above, and an
        // anonymous class can capture only effectively final locals. The upload step inside runs
        // only when useUpload was true.
        android.support.v7.recyclerview.extensions.ListAdapter.cr.h.b().post(new Runnable() {
            @Override
            public void run() {
                android.support.v7.recyclerview.extensions.ListAdapter.cm.a_2.a().a(appContext);
                com.bytedance.tea.crash.upload.d.a(appContext);
                if (useUpload) {
                    android.support.v7.recyclerview.extensions.ListAdapter.cl.f.a(appContext).a();
                }
            }
        });
    }

    public static void a(f data) {
        h.b().a(data);
    }

    /**
     * 添加自定义参数
     */
    public static void a(Map<? extends String, ? extends String> map) {
        if (map == null || map.isEmpty()) {
            return;
        }
        h.b().a(map);
    }
}
