/*
 * Carries the settings for one download, with progress as the only value that can change after
 * construction. The public no-argument constructor leaves everything at zero, false or null, while
 * DownloadOptionsImplBuilder gathers values that build() passes to the private constructor.
 * Callers read the retry count, progress, silent and resumable flags through the DownloadOptions
 * getters.
 */
package android.support.v7.recyclerview.extensions.ListAdapter.model;

import android.support.v7.recyclerview.extensions.ListAdapter.api.DownloadOptions;

import org.json.JSONObject;

/**
 * Download options.
 */
public class DownloadOptionsImpl implements DownloadOptions {

  private int maxRetries;

  private int progress;

  private boolean silent;

  private boolean resumable;

  private Object tag;

  private boolean autoOpen;

  private int notifyId;

  private JSONObject extras;
  private Object payload;

  public DownloadOptionsImpl() {
  }

  /**
   * Copies each builder field; tag, extras and payload are copied by reference, so the builder and
   * the options share those objects.
   */
  private DownloadOptionsImpl(DownloadOptionsImplBuilder builder) {
    this.maxRetries = builder.maxRetries;
    this.progress = builder.progress;
    this.silent = builder.silent;
    this.resumable = builder.resumable;
    this.tag = builder.tag;
    this.autoOpen = builder.autoOpen;
    this.notifyId = builder.notifyId;
    this.extras = builder.extras;
    this.payload = builder.payload;
  }

  @Override
  public int getMaxRetries() {
    return maxRetries;
  }

  @Override
  public int getProgress() {
    return progress;
  }

  @Override
  public boolean isSilent() {
    return silent;
  }

  @Override
  public boolean isResumable() {
    return resumable;
  }

  /**
   * Overwrites progress with no range check, so values below 0 or above 100 are stored as given.
   */
  @Override
  public void setProgress(int progress) {
    this.progress = progress;
  }

  /**
   * Every field starts at zero, false or null. No setter exists for notifyId, extras or payload,
   * so built options always hold 0 or null for them.
   */
  public static final class DownloadOptionsImplBuilder {
    private int maxRetries;
    private int progress;
    private boolean silent;
    private boolean resumable;
    private Object tag;
    private boolean autoOpen;
    private int notifyId;
    private JSONObject extras;
    private Object payload;

    public DownloadOptionsImplBuilder() {
    }

    public DownloadOptionsImplBuilder setMaxRetries(int maxRetries) {
      this.maxRetries = maxRetries;
      return this;
    }

    public DownloadOptionsImplBuilder setProgress(int progress) {
      this.progress = progress;
      return this;
    }

    public DownloadOptionsImplBuilder setSilent(boolean silent) {
      this.silent = silent;
      return this;
    }

    public DownloadOptionsImplBuilder setResumable(boolean resumable) {
      this.resumable = resumable;
      return this;
    }

    public DownloadOptionsImplBuilder setTag(Object tag) {
      this.tag = tag;
      return this;
    }

    public DownloadOptionsImplBuilder setAutoOpen(boolean autoOpen) {
      this.autoOpen = autoOpen;
      return this;
    }

    /**
     * Returns a new instance on each call, so later setter calls on the builder do not change
     * options already built.
     */
    public DownloadOptionsImpl build() {
      return new DownloadOptionsImpl(this);
    }

    /**
     * Ignores its argument and returns the builder unchanged.
     */
    @Deprecated
    public DownloadOptionsImplBuilder ignoreFlag(boolean ignoreFlag) {
      return this;
    }
  }
}
