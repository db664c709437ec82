package com.lorvono.util;

import java.util.List;

/**
 * An ICallback with empty bodies, for callers that want only some of the reports.
 */
public abstract class AbsCallback implements ICallback {
    @Override
    public void onInit(int code) {
    }

    @Override
    public void scan(String curFile, double curSize, float progress) {
    }

    @Override
    public void result(double totalSize) {
    }

    @Override
    public void result(List<AppJunkPackageSets> list) {
    }

    @Override
    public void result2(List<AppFileItem> list) {
    }
}
