package android.support.v7.recyclerview.extensions.ListAdapter.batch;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zentetec.common.sdk.StringLookup;
import com.zentetec.common.service.EventParams;

import android.support.v7.recyclerview.extensions.ListAdapter.report.CacheBatch;
import android.support.v7.recyclerview.extensions.ListAdapter.report.Mergeable;

import java.lang.reflect.Type;

public class ConfigStore {

  private static class SingletonHolder {

    static ConfigStore instance = new ConfigStore();
  }

  public static ConfigStore getInstance() {
    return SingletonHolder.instance;
  }

  private com.zentetec.common.util.LocalStorage storage;
  private Gson gson;

  private ConfigStore() {
    storage = com.zentetec.common.util.LocalStorage.getInstance(EventParams.getInstance());
    gson = new GsonBuilder().create();
  }

  public <T extends Mergeable> void save(@NonNull String key, CacheBatch<T> batch) {
    if (batch == null) return;
    storage.put(key, gson.toJson(batch));
  }

  public CacheBatch load(@NonNull String key) {
    String json = storage.get(key);
    if (!TextUtils.isEmpty(json)) {
      Type type = null;
      //----------------【按不同key，创建不同类型对象】----------------
      if (key.contains(StringLookup.lookup(""))) {
        type = new PacketInfoBatchType(this).getType();
      } else if (key.contains(StringLookup.lookup(""))) {
        type = new AdRequestSummaryBatchType(this).getType();
      } else if (key.contains(StringLookup.lookup(""))) {
        type = new AdRequestRecordBatchType(this).getType();
      } else if (key.contains(StringLookup.lookup(""))) {
        type = new AdFillRecordBatchType(this).getType();
      } else if (key.contains(StringLookup.lookup(""))) {
        type = new AdShowRecordBatchType(this).getType();
      } else if (key.contains(StringLookup.lookup(""))) {
        type = new AdClickRecordBatchType(this).getType();
      } else if (key.contains(StringLookup.lookup(""))) {
        type = new AdDownloadRecordBatchType(this).getType();
      } else if (key.contains(StringLookup.lookup(""))) {
        type = new AdInstallRecordBatchType(this).getType();
      }

      return (CacheBatch) gson.fromJson(json, type);
    } else {
      return null;
    }
  }

  public Object loadRaw(@NonNull String key) {
    return storage.getRaw(key);
  }
}
