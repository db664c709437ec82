/*
 * Holds the display and link data of one ad as a value object that callers read through the AdInfo
 * getters. An instance comes either from the public no-argument constructor, which leaves every
 * field at its Java default, or from AdInfoImplBuilder, whose setters gather values that build()
 * hands to the private constructor. The built object has no setters of its own, so after
 * construction its fields change only through shared mutable objects such as the extras
 * JSONObject.
 */
package android.support.v7.recyclerview.extensions.ListAdapter.model;

import android.support.v7.recyclerview.extensions.ListAdapter.api.AdInfo;

import org.json.JSONObject;

/**
 * Ad info entity.
 */
public class AdInfoImpl implements AdInfo {

    private String channel;
    private String title;
    private String description;
    private String subtitle;
    private String category;
    private String iconUrl;
    private String imageUrl;
    private String downloadUrl;
    private String landingUrl;
    /**
     * Marked transient, so field-based serialization that honours the modifier skips this
     * reference and a restored copy holds null here.
     */
    private transient Object tag;
    private int level;
    private boolean enabled;
    private boolean hidden;
    private JSONObject extras;

    /**
     * Gives Java defaults for every field: enabled is false, hidden is false, level is 0 and every
     * reference is null. The builder starts enabled at true, so the two ways of creating an
     * instance disagree on that flag.
     */
    public AdInfoImpl() {
    }

    /**
     * Copies every builder field one by one; references such as extras and tag are shared, not
     * cloned, so later changes made through those objects show up in the built ad.
     */
    private AdInfoImpl(AdInfoImplBuilder builder) {
        this.title = builder.title;
        this.description = builder.description;
        this.subtitle = builder.subtitle;
        this.category = builder.category;
        this.iconUrl = builder.iconUrl;
        this.imageUrl = builder.imageUrl;
        this.downloadUrl = builder.downloadUrl;
        this.landingUrl = builder.landingUrl;
        this.tag = builder.tag;
        this.level = builder.level;
        this.enabled = builder.enabled;
        this.hidden = builder.hidden;
        this.channel = builder.channel;
        this.extras = builder.extras;
    }

    @Override
    public String getChannel() {
        return channel;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public String getSubtitle() {
        return subtitle;
    }

    @Override
    public String getCategory() {
        return category;
    }

    @Override
    public String getIconUrl() {
        return iconUrl;
    }

    @Override
    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public String getDownloadUrl() {
        return downloadUrl;
    }

    @Override
    public String getLandingUrl() {
        return landingUrl;
    }

    @Override
    public Object getTag() {
        return tag;
    }

    @Override
    public int getLevel() {
        return level;
    }

    @Override
    public boolean isEnabled() {
      return enabled;
    }

    @Override
    public boolean isHidden() {
      return hidden;
    }

    @Override
    public JSONObject getExtras() {
      return extras;
    }

    /**
     * Starts with enabled true, hidden false and level 0. No setter exists for subtitle, tag or
     * extras, so instances built from it carry null for those three.
     */
    public static final class AdInfoImplBuilder {
        private String title;
        private String description;
        private String subtitle;
        private String category;
        private String iconUrl;
        private String imageUrl;
        private String downloadUrl;
        private String landingUrl;
        private Object tag;
        private int level;
        private boolean enabled = true;
        private boolean hidden = false;
        private String channel;
        private JSONObject extras;

        public AdInfoImplBuilder() {
        }

        public AdInfoImplBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public AdInfoImplBuilder setDescription(String description) {
            this.description = description;
            return this;
        }

        public AdInfoImplBuilder setCategory(String category) {
            this.category = category;
            return this;
        }

        public AdInfoImplBuilder setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
            return this;
        }

        public AdInfoImplBuilder setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public AdInfoImplBuilder setDownloadUrl(String downloadUrl) {
            this.downloadUrl = downloadUrl;
            return this;
        }

        public AdInfoImplBuilder setLandingUrl(String landingUrl) {
            this.landingUrl = landingUrl;
            return this;
        }

        public AdInfoImplBuilder setLevel(int level) {
            this.level = level;
            return this;
        }

        public AdInfoImplBuilder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public AdInfoImplBuilder setHidden(boolean hidden) {
          this.hidden = hidden;
          return this;
        }

        public AdInfoImplBuilder setChannel(String channel) {
          this.channel = channel;
          return this;
        }

        /**
         * Each call creates a fresh instance from the builder's current values, so a builder can
         * be reused; setter calls made afterwards do not reach ads already built.
         */
        public AdInfoImpl build() {
            return new AdInfoImpl(this);
        }

        /**
         * Changes no field and returns the same builder, so existing call chains keep compiling
         * and running.
         */
        @Deprecated
        public AdInfoImplBuilder ignoreFlag(boolean ignoreFlag) {
            return this;
        }

        /**
         * Like ignoreFlag, it discards the argument and returns the builder unchanged.
         */
        @Deprecated
        public AdInfoImplBuilder ignoreText(String s) {
            return this;
        }
    }
}
