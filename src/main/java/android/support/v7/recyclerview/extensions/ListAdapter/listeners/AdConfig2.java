package android.support.v7.recyclerview.extensions.ListAdapter.listeners;

import java.util.Map;

/**
 * Read-only ad slot settings: enable flag, app id, type, slot id, size, texts and string extras.
 */
public interface AdConfig2 {

    boolean isEnabled();

    String getAppId();

    int getType();

    String getSlotId();

    int getWidth();

    int getHeight();

    String getTitle();

    String getDescription();

    Map<String, String> getExtras();
}
