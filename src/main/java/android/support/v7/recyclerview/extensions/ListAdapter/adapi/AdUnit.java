package android.support.v7.recyclerview.extensions.ListAdapter.adapi;

/**
 * One ad unit of an ad SDK: loads an ad by its unit id and reports to an {@link AdListener}.
 */
public interface AdUnit {
    String getSdkName();

    void setSubChannel(String subChannel);

    String getUnitId();

    void load(String unitId);
}
