package android.support.v7.recyclerview.extensions.ListAdapter.api;

import android.support.v7.recyclerview.extensions.ListAdapter.download2.EventListener;
import android.support.v7.recyclerview.extensions.ListAdapter.request.ResultCallback;
import android.support.v7.recyclerview.extensions.ListAdapter.request.RetryPolicy;

import org.json.JSONObject;

import java.util.List;
import java.util.Map;

/**
 * One download request (download library API).
 */
public interface RequestInfo {
    long getTimestamp();

    String getScene();

    long getExpire();

    long getDuration();

    String getUrl();

    List<String> getHosts();

    String getHost();

    String getPath();

    String getQuery();

    Map<String, String> getParams();

    boolean isSecure();

    boolean isCacheable();

    boolean isRetry();

    String getTitle();

    String getBody();

    JSONObject getExtras();

    boolean isVerbose();

    int getCode();

    String getMessage();

    boolean isEnabled();

    String getName();

    String getLabel();

    String getTag();

    RetryPolicy getPolicy();

    List<String> getKeys();

    JSONObject getPayload();

    int getPriority();

    ResultCallback getCallback();

    boolean isReady();

    EventListener getListener();

    boolean isAllowed();

    int getLevel();
}
