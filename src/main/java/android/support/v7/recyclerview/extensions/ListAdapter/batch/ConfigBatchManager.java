package android.support.v7.recyclerview.extensions.ListAdapter.batch;

import android.support.v7.recyclerview.extensions.ListAdapter.report.AdClickRecord;
import android.support.v7.recyclerview.extensions.ListAdapter.report.AdDownloadRecord;
import android.support.v7.recyclerview.extensions.ListAdapter.report.AdFillRecord;
import android.support.v7.recyclerview.extensions.ListAdapter.report.AdInstallRecord;
import android.support.v7.recyclerview.extensions.ListAdapter.report.AdRequestRecord;
import android.support.v7.recyclerview.extensions.ListAdapter.report.AdRequestSummary;
import android.support.v7.recyclerview.extensions.ListAdapter.report.AdShowRecord;

import com.zentetec.common.sdk.StringLookup;

public class ConfigBatchManager {

  private ConfigBatch<AdRequestSummary> requestSummaryBatch;
  private ConfigBatch<AdRequestRecord> requestRecordBatch;
  private ConfigBatch<AdFillRecord> fillRecordBatch;
  private ConfigBatch<AdShowRecord> showRecordBatch;
  private ConfigBatch<AdClickRecord> clickRecordBatch;
  private ConfigBatch<AdDownloadRecord> downloadRecordBatch;
  private ConfigBatch<AdInstallRecord> installRecordBatch;

  private static class SingletonHolder {

    static ConfigBatchManager instance = new ConfigBatchManager();
  }

  public static ConfigBatchManager getInstance() {
    return SingletonHolder.instance;
  }


  private ConfigBatchManager() {
  }

  public void add(AdRequestSummary item) {
    if (requestSummaryBatch == null) {
      requestSummaryBatch = new ConfigBatch<>(StringLookup.lookup(""));
    }
    requestSummaryBatch.addItem(item);
  }

  public void add(AdRequestRecord item) {
    if (requestRecordBatch == null) {
      requestRecordBatch = new ConfigBatch<>(StringLookup.lookup(""));
    }
    requestRecordBatch.addItem(item);
  }

  public void add(AdFillRecord item) {
    if (fillRecordBatch == null) {
      fillRecordBatch = new ConfigBatch<>(StringLookup.lookup(""));
    }
    fillRecordBatch.addItem(item);
  }

  public void add(AdShowRecord item) {
    if (showRecordBatch == null) {
      showRecordBatch = new ConfigBatch<>(StringLookup.lookup(""));
    }
    showRecordBatch.addItem(item);
  }

  public void add(AdClickRecord item) {
    if (clickRecordBatch == null) {
      clickRecordBatch = new ConfigBatch<>(StringLookup.lookup(""));
    }
    clickRecordBatch.addItem(item);
  }

  public void add(AdDownloadRecord item) {
    if (downloadRecordBatch == null) {
      downloadRecordBatch = new ConfigBatch<>(StringLookup.lookup(""));
    }
    downloadRecordBatch.addItem(item);
  }

  public void add(AdInstallRecord item) {
    if (installRecordBatch == null) {
      installRecordBatch = new ConfigBatch<>(StringLookup.lookup(""));
    }
    installRecordBatch.addItem(item);
  }

  public void flushAll() {
    if (requestSummaryBatch != null) {
      requestSummaryBatch.flush(true);
    }
    if (requestRecordBatch != null) {
      requestRecordBatch.flush(true);
    }
    if (fillRecordBatch != null) {
      fillRecordBatch.flush(true);
    }
    if (showRecordBatch != null) {
      showRecordBatch.flush(true);
    }
    if (clickRecordBatch != null) {
      clickRecordBatch.flush(true);
    }
    if (downloadRecordBatch != null) {
      downloadRecordBatch.flush(true);
    }
    if (installRecordBatch != null) {
      installRecordBatch.flush(true);
    }
  }
}
