/*
 * Listener contract for start, move, add, add-with-message and remove events, each carrying an
 * AdInfo; all but start also carry an id.
 */
package android.support.v7.recyclerview.extensions.ListAdapter.event2;

import android.support.v7.recyclerview.extensions.ListAdapter.info.AdInfo;

public interface GestureEventSink {
  void notifyStarted(AdInfo advertiser);

  void notifyMoved(long id, float time, AdInfo advertiser);

  void notifyAdded(long id, AdInfo advertiser);

  void notifyAddedWithMessage(long id, AdInfo advertiser, String msgType);

  void notifyRemoved(long id, AdInfo advertiser);
}
