/*
 * Device info keyed by packet plus imei that never merges, since merge always returns false.
 */
package android.support.v7.recyclerview.extensions.ListAdapter.report;

public class PacketInfo extends DeviceInfo implements Mergeable {


    @Override
    public String key() {
        return packet + imei;
    }

    @Override
    public boolean merge(Mergeable oldInfo) {
        return false;
    }
}
