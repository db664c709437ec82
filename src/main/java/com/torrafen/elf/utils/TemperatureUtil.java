package com.torrafen.elf.utils;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

/**
 * Phone temperature in whole degrees Celsius; UNKNOWN (-9999) when it can't be read.
 */
public class TemperatureUtil {

    public static final int UNKNOWN = -9999;

    private static final String[] ZONES = {
            "/sys/class/thermal/thermal_zone0/temp",
            "/sys/class/thermal/thermal_zone1/temp",
            "/sys/devices/virtual/thermal/thermal_zone0/temp",
            "/sys/class/power_supply/battery/temp"
    };

    /** Reads the first thermal zone that gives a plausible value (millidegrees or tenths). */
    public static int readTemperature() {
        for (String path : ZONES) {
            File file = new File(path);
            if (!file.canRead()) {
                continue;
            }
            try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
                String line = reader.readLine();
                if (line == null) {
                    continue;
                }
                long value = Long.parseLong(line.trim());
                while (value > 200) {
                    value /= 10;
                }
                if (value > 0) {
                    return (int) value;
                }
            } catch (Exception ignored) {
            }
        }
        return UNKNOWN;
    }

    /** Battery temperature from the sticky ACTION_BATTERY_CHANGED broadcast (tenths of a degree). */
    public static int readTemperature(Context context) {
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery == null) {
            return UNKNOWN;
        }
        int tenths = battery.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, Integer.MIN_VALUE);
        return tenths == Integer.MIN_VALUE ? UNKNOWN : tenths / 10;
    }
}
