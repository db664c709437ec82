/*
 * Produces a temperature string, a title and a colour name, and passes the final number to iw.c.a.
 * A new reading is taken when iw.c.s() returns 0 or a time more than 20 minutes before now; if the
 * reading fails, a random 35 to 40 is used instead. Otherwise the value from iw.c.t() is lowered
 * and always reported as normal.
 */
package com.torrafen.elf.mvp.presenter;

import android.content.Context;

import com.torrafen.elf.base.BasePresenter;
import com.torrafen.elf.mvp.contract.ErrorView;
import com.torrafen.elf.utils.TemperatureUtil;

import java.util.Random;

public class TemperaturePresenter extends BasePresenter<ErrorView> {

    private android.support.v7.recyclerview.extensions.ListAdapter.clean.ContextSingleton temperatureHelper;

    public TemperaturePresenter(Context context) {
        super(context);
        temperatureHelper = android.support.v7.recyclerview.extensions.ListAdapter.clean.ContextSingleton.getInstance(context.getApplicationContext());
    }

    public String[] loadTemperature() {
        String[] info;

        int tempInt;
        String str;
        String title;
        // info[0] holds the temperature digits, info[1] the normal or high title, and info[2]
        // "BLUE" or "RED".
        info = new String[3];

        long a = android.support.v7.recyclerview.extensions.ListAdapter.iw.c.s();
        if (a == 0) {
            // -9999 means no reading: the no-argument read is tried first, and the context read
            // only when it gives -9999.
            tempInt = TemperatureUtil.readTemperature();
            if (tempInt == -9999) {
                tempInt = TemperatureUtil.readTemperature(getContext());
            }
            if (tempInt != -9999) {
                str = String.valueOf(tempInt);
                info[0] = str;
                // Below 35 counts as normal and blue; 35 and up counts as high and red.
                if (tempInt < 35) {
                    title = "手机温度正常";
                    info[2] = "BLUE";
                } else {
                    title = "手机温度偏高";
                    info[2] = "RED";
                }
            } else {
                // With neither read working, the value is a random 35 to 40 and always reported
                // high.
                str = randomInRange(35, 40);
                info[0] = str;
                title = "手机温度偏高";
                info[2] = "RED";
            }
            info[1] = title;
        } else {
            // A stored reading older than 20 minutes is measured again
            if ((System.currentTimeMillis() - a) > 1200000L) {
                tempInt = TemperatureUtil.readTemperature();
                if (tempInt == -9999) {
                    tempInt = TemperatureUtil.readTemperature(getContext());
                }
                if (tempInt != -9999) {
                    str = String.valueOf(tempInt);
                    info[0] = str;
                    if (tempInt < 35) {
                        title = "手机温度正常";
                        info[2] = "BLUE";
                    } else {
                        title = "手机温度偏高";
                        info[2] = "RED";
                    }
                } else {
                    str = randomInRange(35, 40);
                    info[0] = str;
                    title = "手机温度偏高";
                    info[2] = "RED";
                }
                info[1] = title;
            } else {
                // Values of 28 or less become 28, 29 to 34 drop by 5 (34 gives 29, 30 gives 25),
                // and 35 or more are replaced by a random 30 to 34.
                tempInt = android.support.v7.recyclerview.extensions.ListAdapter.iw.c.t();
                if (tempInt < 35) {
                    if (tempInt <= 28) {
                        tempInt = 28;
                    } else {
                        tempInt = tempInt - 5;
                    }
                    str = String.valueOf(tempInt);
                } else {
                    str = randomInRange(30, 34);
                }
                info[0] = str;
                title = "手机温度正常";
                info[2] = "BLUE";
                info[1] = title;
            }
        }


        // Every branch fills info[0] from String.valueOf of an int, so parseInt cannot fail here.
        android.support.v7.recyclerview.extensions.ListAdapter.iw.c.a(Integer.parseInt(info[0]));
        return info;
    }

    public static String randomInRange(int min, int max) {
        Random random = new Random();
        // nextInt(max) gives 0 to max-1, the modulo folds it into 0 to max-min, and min shifts it
        // up. For (35, 40), a draw of 17 gives 17 % 6 = 5, so 40.
        int num = random.nextInt(max) % (max - min + 1) + min;
        return String.valueOf(num);
    }
}
