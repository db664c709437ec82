package android.support.v7.recyclerview.extensions.ListAdapter.batch;

import android.support.v7.recyclerview.extensions.ListAdapter.report.Mergeable;
import android.support.v7.recyclerview.extensions.ListAdapter.upload.BatchUploader;
import android.text.TextUtils;

import com.zentetec.common.sdk.StringLookup;
import com.zentetec.common.service.EventReporter;
import com.zentetec.common.service.UploadNotifier;

import java.util.ArrayList;
import java.util.List;

public class ConfigBatch<T extends Mergeable> {

  private String batchName;
  private final List<T> items;
  private int pendingCount = 0;

  public ConfigBatch(String batchName) {
    this.batchName = batchName;
    this.items = new ArrayList<>();
  }

  public void addItem(T item) {
    if (item == null) return;

    pendingCount++;
    EventReporter.getInstance().log(StringLookup.lookup("") + pendingCount);

    for (T i : items) {
      if (i.merge(item)) {
        flush(false); //合并的也 尝试直接上传
        return;
      }
    }

    //----------------【保存到列表中】----------------
    items.add(item);
    flush(false);
  }

  public void flush(boolean force) {
    if ((force || shouldFlush()) && !items.isEmpty()) {
      new BatchUploader<>(batchName, items).upload();
      EventReporter.getInstance().log(StringLookup.lookup(""));

      clear();
      if (TextUtils.equals(batchName, StringLookup.lookup(""))
          || TextUtils.equals(batchName, StringLookup.lookup(""))
          || TextUtils.equals(batchName, StringLookup.lookup(""))
          || TextUtils.equals(batchName, StringLookup.lookup(""))
          ) {
        UploadNotifier.getInstance().notifyUploaded();
      }
    }
  }

  private boolean shouldFlush() {
    final String customACBatchName = StringLookup.lookup("");
    if (customACBatchName.equals(batchName)
        || StringLookup.lookup("").equals(batchName)
        || StringLookup.lookup("").equals(batchName)) {
      return pendingCount >= 5;
    } else {
      return pendingCount >= 1;
    }
  }

  public void clear() {
    items.clear();
    pendingCount = 0;
  }
}
