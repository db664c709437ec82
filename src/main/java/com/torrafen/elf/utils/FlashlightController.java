package com.torrafen.elf.utils;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;

/**
 * Turns the camera torch on and off (CameraManager.setTorchMode, API 23+).
 */
public class FlashlightController {

    private final CameraManager cameraManager;
    private String cameraId;
    private boolean enabled;

    public FlashlightController(Context context) {
        cameraManager = (CameraManager) context.getApplicationContext().getSystemService(Context.CAMERA_SERVICE);
        try {
            if (cameraManager != null) {
                for (String id : cameraManager.getCameraIdList()) {
                    Boolean flash = cameraManager.getCameraCharacteristics(id).get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
                    if (Boolean.TRUE.equals(flash)) {
                        cameraId = id;
                        break;
                    }
                }
                cameraManager.registerTorchCallback(new CameraManager.TorchCallback() {
                    @Override
                    public void onTorchModeChanged(String id, boolean on) {
                        if (id.equals(cameraId)) {
                            enabled = on;
                        }
                    }
                }, null);
            }
        } catch (Exception e) {
            cameraId = null;
        }
    }

    /** Switches the torch to the other state; returns the new state. */
    public boolean toggle() {
        if (cameraManager == null || cameraId == null) {
            return false;
        }
        try {
            // The torch callback may report the new state during setTorchMode itself.
            boolean on = !enabled;
            cameraManager.setTorchMode(cameraId, on);
            enabled = on;
        } catch (CameraAccessException | RuntimeException e) {
            e.printStackTrace();
        }
        return enabled;
    }
}
