/*
 * Carries one ad event's fields, set only through the nested Builder: its fluent setters each
 * return the same builder so calls chain, and build copies the field values into a new AdEvent
 * that exposes them through getters and has no setters. The params map is the one field not
 * copied, since it passes by reference.
 */
package android.support.v7.recyclerview.extensions.ListAdapter.event;

import com.bytedance.uroi.sdk.stats.sdk.ad.enums.UROIAdEnum;

import java.util.HashMap;
import java.util.Map;

/**
 * 广告事件对象.
 */
public final class AdEvent {

    /**
     * 广告位id
     */
    private String placement;

    /**
     * 事件名
     */
    private String eventName;

    /**
     * 事件所属操作类型
     */
    private UROIAdEnum.Operate operate;

    /**
     * 广告单元id
     */
    private String adUnitId;

    /**
     * 广告网络
     */
    private UROIAdEnum.ADN adNetwork;

    /**
     * 广告类型
     */
    private String adType;

    /**
     * 联运类型
     */
    private UROIAdEnum.UnionType unionType;

    /**
     * 渠道
     */
    private UROIAdEnum.Channel channel;

    /**
     * 扩展字段
     */
    private String extra;

    /**
     * 上报参数
     */
    private Map<String, Object> params;

    /**
     * Copies the builder's fields one by one; strings and enums are shared references, and the
     * params line hands over the builder's own map rather than a new one.
     */
    private AdEvent(Builder builder) {
        this.placement = builder.placement;
        this.eventName = builder.eventName;
        this.operate = builder.operate;
        this.adUnitId = builder.adUnitId;
        this.adNetwork = builder.adNetwork;
        this.adType = builder.adType;
        this.unionType = builder.unionType;
        this.channel = builder.channel;
        this.extra = builder.extra;
        this.params = builder.params;
    }

    public String getPlacement() {
        return placement;
    }

    /**
     * Returns the live map, not a copy, so entries put here change this event and any other event
     * built from the same builder.
     */
    public Map<String, Object> getParams() {
        return params;
    }

    public String getEventName() {
        return eventName;
    }

    public UROIAdEnum.Operate getOperate() {
        return operate;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public UROIAdEnum.ADN getAdNetwork() {
        return adNetwork;
    }

    public String getAdType() {
        return adType;
    }

    public UROIAdEnum.UnionType getUnionType() {
        return unionType;
    }

    public UROIAdEnum.Channel getChannel() {
        return channel;
    }

    public String getExtra() {
        return extra;
    }

    /**
     * Builder
     */
    public static final class Builder {

        /**
         * Placement and the four enum fields default to null, while the other string fields
         * default to empty, so an unset placement reads as null but an unset ad type reads as "".
         */
        private String placement = null;

        private String eventName = "";

        private UROIAdEnum.Operate operate = null;

        private String adUnitId = "";

        private UROIAdEnum.ADN adNetwork = null;

        private String adType = "";

        private UROIAdEnum.UnionType unionType = null;

        private UROIAdEnum.Channel channel = null;

        private String extra = "";

        /**
         * Created once per builder and never replaced; with no setter for it, it can only be
         * filled through getParams on a built event.
         */
        private Map<String, Object> params = new HashMap();

        public Builder() {

        }

        public Builder setAdNetwork(UROIAdEnum.ADN adNetwork) {
            this.adNetwork = adNetwork;
            return this;
        }

        public Builder setChannel(UROIAdEnum.Channel channel) {
            this.channel = channel;
            return this;
        }

        public Builder setOperate(UROIAdEnum.Operate operate) {
            this.operate = operate;
            return this;
        }

        public Builder setUnionType(UROIAdEnum.UnionType unionType) {
            this.unionType = unionType;
            return this;
        }

        public Builder setPlacement(String placement) {
            this.placement = placement;
            return this;
        }

        /**
         * Can be called more than once; each call yields a new event, but all of them share this
         * builder's params map.
         */
        public AdEvent build() {
            return new AdEvent(this);
        }

        public Builder setEventName(String eventName) {
            this.eventName = eventName;
            return this;
        }

        public Builder setAdUnitId(String adUnitId) {
            this.adUnitId = adUnitId;
            return this;
        }

        public Builder setAdType(String adType) {
            this.adType = adType;
            return this;
        }

        public Builder setExtra(String extra) {
            this.extra = extra;
            return this;
        }
    }
}
