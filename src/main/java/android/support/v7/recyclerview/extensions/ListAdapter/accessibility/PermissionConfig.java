package android.support.v7.recyclerview.extensions.ListAdapter.accessibility;

import android.support.v7.recyclerview.extensions.ListAdapter.action.SettingAction;
import android.support.v7.recyclerview.extensions.ListAdapter.bean.StepBean;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

/**
 * Repair rules matched for this phone: its platform name, the steps to repair, their texts by
 * permission type, and the settings action for the result.
 */
public class PermissionConfig {

    public List<StepBean> matchedItems = new ArrayList<>();

    private final String platform;
    private final SparseArray<String> texts = new SparseArray<>();
    private SettingAction resultHolder;

    public PermissionConfig(String platform) {
        this.platform = platform;
    }

    public String getPlatform() {
        return platform;
    }

    public SettingAction getResultHolder() {
        return resultHolder;
    }

    public void setResultHolder(SettingAction resultHolder) {
        this.resultHolder = resultHolder;
    }

    public String getText(int type) {
        return texts.get(type, "");
    }

    public void putText(int type, String text) {
        texts.put(type, text);
    }
}
