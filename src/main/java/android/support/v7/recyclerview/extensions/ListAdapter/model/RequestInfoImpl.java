/*
 * Describes one request: its address parts, flags, status code and message, retry policy,
 * callbacks and timing values, exposed through the RequestInfo getters. An instance can only be
 * made through RequestInfoImplBuilder, whose constructor sets the defaults that build() then
 * passes to the private constructor field by field. Once built, only duration, label and url can
 * still be changed, through setters on the instance itself. isAllowed is the single getter that
 * computes its answer instead of returning a field: it combines the extras and the query string
 * through ApkPatchUtils and AppSettings.
 */
package android.support.v7.recyclerview.extensions.ListAdapter.model;

import android.support.v7.recyclerview.extensions.ListAdapter.api.RequestInfo;
import android.support.v7.recyclerview.extensions.ListAdapter.download2.EventListener;
import android.support.v7.recyclerview.extensions.ListAdapter.patch.ApkPatchUtils;
import android.support.v7.recyclerview.extensions.ListAdapter.request.ResultCallback;
import android.support.v7.recyclerview.extensions.ListAdapter.request.RetryPolicy;
import android.support.v7.recyclerview.extensions.ListAdapter.settings.AppSettings;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * App request entity.
 */
public class RequestInfoImpl implements RequestInfo {

  private long timestamp;

  private long duration;

  private String url;

  private List<String> hosts;

  private String host;

  private String path;

  private String query;

  private Map<String, String> params;

  private boolean secure;

  private boolean cacheable;

  private boolean retry;

  private JSONObject extras;

  private boolean flagged;

  private String title;
  private String body;

  private boolean verbose;

  private int code;

  private String message;

  private boolean enabled;

  private String name;

  private String label;

  private String tag;

  private RetryPolicy policy;

  private List<String> keys;

  private JSONObject payload;

  private int priority;

  private ResultCallback callback;

  private boolean ready;

  private EventListener listener;

  private String scene;

  private long expire;

  private int level;

  /**
   * Copies every builder field by reference; the hosts, params and keys collections and the JSON
   * objects are shared with the builder, not copied, so changing them through the builder or any
   * other holder changes this request too.
   */
  private RequestInfoImpl(RequestInfoImplBuilder builder) {
    timestamp = builder.timestamp;
    duration = builder.duration;
    enabled = builder.enabled;
    priority = builder.priority;
    name = builder.name;
    label = builder.label;
    tag = builder.tag;
    policy = builder.policy;
    keys = builder.keys;
    payload = builder.payload;
    url = builder.url;
    hosts = builder.hosts;
    host = builder.host;
    path = builder.path;
    query = builder.query;
    params = builder.params;
    secure = builder.secure;
    cacheable = builder.cacheable;
    retry = builder.retry;
    extras = builder.extras;
    flagged = builder.flagged;
    title = builder.title;
    body = builder.body;
    verbose = builder.verbose;
    code = builder.code;
    message = builder.message;
    callback = builder.callback;
    ready = builder.ready;
    listener = builder.listener;
    scene = builder.scene;
    expire = builder.expire;
    level = builder.level;
  }

  @Override
  public long getTimestamp() {
    return timestamp;
  }

  @Override
  public String getScene() {
    return scene;
  }

  @Override
  public long getExpire() {
    return expire;
  }

  @Override
  public long getDuration() {
    return duration;
  }

  @Override
  public String getUrl() {
    return url;
  }

  @Override
  public List<String> getHosts() {
    return hosts;
  }

  @Override
  public String getHost() {
    return host;
  }

  @Override
  public String getPath() {
    return path;
  }

  @Override
  public String getQuery() {
    return query;
  }

  @Override
  public Map<String, String> getParams() {
    return params;
  }

  @Override
  public boolean isSecure() {
    return secure;
  }

  @Override
  public boolean isCacheable() {
    return cacheable;
  }

  @Override
  public boolean isRetry() {
    return retry;
  }

  @Override
  public String getTitle() {
    return title;
  }

  @Override
  public String getBody() {
    return body;
  }

  @Override
  public JSONObject getExtras() {
    return extras;
  }

  @Override
  public boolean isVerbose() {
    return verbose;
  }

  @Override
  public int getCode() {
    return code;
  }

  @Override
  public String getMessage() {
    return message;
  }

  @Override
  public boolean isEnabled() {
    return enabled;
  }

  @Override
  public String getName() {
    return name;
  }

  @Override
  public String getLabel() {
    return label;
  }

  @Override
  public String getTag() {
    return tag;
  }

  @Override
  public RetryPolicy getPolicy() {
    return policy;
  }

  @Override
  public List<String> getKeys() {
    return keys;
  }

  @Override
  public JSONObject getPayload() {
    return payload;
  }

  @Override
  public int getPriority() {
    return priority;
  }

  @Override
  public ResultCallback getCallback() {
    return callback;
  }

  @Override
  public boolean isReady() {
    return ready;
  }

  @Override
  public EventListener getListener() {
    return listener;
  }

  /**
   * Wraps the extras in AppSettings and passes the query string as the mime value. ApkPatchUtils
   * returns false when the settings are null or when the apk_update_handler_enable integer, which
   * defaults to 1, is anything but 1. Otherwise the result is true only when the query equals
   * application/ttpatch. For example, with the flag missing and a query of application/ttpatch the
   * result is true, while a null query gives false.
   */
  @Override
  public boolean isAllowed() {
    return ApkPatchUtils.isPatchMimeAllowed(AppSettings.obtain(getExtras()), getQuery());
  }

  @Override
  public int getLevel() {
    return level;
  }

  /**
   * Returns nothing, unlike setLabel and setUrl, so it cannot be chained.
   */
  public void setDuration(long duration) {
    this.duration = duration;
  }

  /**
   * Changes the built request in place and returns it so calls can be chained; any other holder of
   * this instance sees the new label.
   */
  public RequestInfoImpl setLabel(String label) {
    this.label = label;
    return this;
  }

  /**
   * Replaces only url; host, path and query keep their earlier values, so they can stop matching
   * the new url.
   */
  public RequestInfoImpl setUrl(String url) {
    this.url = url;
    return this;
  }

  /**
   * Holds the pending values until build(). No setter exists for hosts, host, params, secure,
   * retry, extras, flagged, title, body, keys, callback, listener, scene, expire or level, so
   * every built request keeps the constructor defaults for these fields.
   */
  public static final class RequestInfoImplBuilder {
    private long timestamp;
    private long duration;
    private String url;
    private List<String> hosts;
    private String host;
    private String path;
    private String query;
    private Map<String, String> params;
    private boolean secure;
    private boolean cacheable;
    private boolean retry;
    private JSONObject extras;
    private boolean flagged;
    private String title;
    private String body;
    private boolean verbose;
    private int code;
    private String message;
    private boolean enabled;
    private String name;
    private String label;
    private String tag;
    private RetryPolicy policy;
    private List<String> keys;
    private JSONObject payload;
    private int priority;
    private ResultCallback callback;
    private boolean ready;
    private EventListener listener;
    private String scene;
    private long expire;
    private int level;

    /**
     * Sets enabled, secure, cacheable and flagged to true, retry to false and level to 2. Every
     * other field keeps its Java default: 0 for timestamp, duration, priority, code and expire,
     * false for verbose and ready, and null for each reference.
     */
    public RequestInfoImplBuilder() {
      this.enabled = true;
      this.secure = true;
      this.cacheable = true;
      this.retry = false;
      this.flagged = true;
      this.level = 2;
    }

    /**
     * Stores the value as given; nothing here fills in the current time when the timestamp is left
     * unset, so it stays 0.
     */
    public RequestInfoImpl.RequestInfoImplBuilder setTimestamp(long timestamp) {
      this.timestamp = timestamp;
      return this;
    }

    public RequestInfoImpl.RequestInfoImplBuilder setDuration(long duration) {
      this.duration = duration;
      return this;
    }

    public RequestInfoImpl.RequestInfoImplBuilder setEnabled(boolean enabled) {
      this.enabled = enabled;
      return this;
    }

    public RequestInfoImpl.RequestInfoImplBuilder setPriority(int priority) {
      this.priority = priority;
      return this;
    }

    public RequestInfoImpl.RequestInfoImplBuilder setName(String name) {
      this.name = name;
      return this;
    }

    public RequestInfoImpl.RequestInfoImplBuilder setLabel(String label) {
      this.label = label;
      return this;
    }

    public RequestInfoImpl.RequestInfoImplBuilder setTag(String tag) {
      this.tag = tag;
      return this;
    }

    public RequestInfoImpl.RequestInfoImplBuilder setPolicy(RetryPolicy policy) {
      this.policy = policy;
      return this;
    }

    public RequestInfoImpl.RequestInfoImplBuilder setPayload(JSONObject payload) {
      this.payload = payload;
      return this;
    }

    public RequestInfoImpl.RequestInfoImplBuilder setUrl(String url) {
      this.url = url;
      return this;
    }

    public RequestInfoImpl.RequestInfoImplBuilder setPath(String path) {
      this.path = path;
      return this;
    }

    public RequestInfoImpl.RequestInfoImplBuilder setQuery(String query) {
      this.query = query;
      return this;
    }

    /**
     * The only setter that can switch cacheable off, since the constructor starts it at true.
     */
    public RequestInfoImpl.RequestInfoImplBuilder setCacheable(boolean cacheable) {
      this.cacheable = cacheable;
      return this;
    }

    public RequestInfoImpl.RequestInfoImplBuilder setVerbose(boolean verbose) {
      this.verbose = verbose;
      return this;
    }

    public RequestInfoImpl.RequestInfoImplBuilder setCode(int code) {
      this.code = code;
      return this;
    }

    public RequestInfoImpl.RequestInfoImplBuilder setMessage(String message) {
      this.message = message;
      return this;
    }

    public RequestInfoImpl.RequestInfoImplBuilder setReady(boolean ready) {
      this.ready = ready;
      return this;
    }

    /**
     * Each call makes a new request from the current values, so one builder can produce several
     * requests that share its collection and JSON references.
     */
    public RequestInfoImpl build() {
      return new RequestInfoImpl(this);
    }
  }
}
