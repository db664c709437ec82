/*
 * Resolves device manufacturers from MAC prefixes stored in the mac table. lookupManufacturers
 * walks a device list on an io thread and cuts each address down to its first three bytes. It
 * queries that prefix through findByMac, maps the stored manufacturer text to a short brand label
 * with applyManufacturer, then hands the same, updated list to the caller's consumer on the main
 * thread. copyDatabaseFromAssets copies a packaged database into the app's database folder; it
 * needs to finish before the table is queried, since the database layer creates no tables itself.
 */
package com.torrafen.elf.db;

import android.annotation.SuppressLint;
import android.content.Context;
import io.reactivex.functions.Consumer;
import android.text.TextUtils;

import com.torrafen.elf.wifi.WifiDeviceInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class MacLookup {

    private Context context;
    private MacDatabase database;
    private MacDao macDao;


    public MacLookup(Context context) {
        this.context = context;
        this.database = MacDatabase.getInstance(context, "mac.db");
        // The shared session is opened at construction, so the first MacLookup opens mac.db for
        // writing on the calling thread.
        macDao = database.getDaoSession().getMacDao();
    }

    public MacRecord findByMac(String mac) {
        if (!TextUtils.isEmpty(mac)) {
            // The key is uppercased before the equality test, so input such as aa-bb-cc matches a
            // stored AA-BB-CC; unique yields null when no row matches.
            MacRecord record = macDao
                    .queryBuilder()
                    .where(MacDao.Properties.Mac.eq(mac.toUpperCase()))
                    .unique();
            return record;
        }

        // Empty or null input skips the query and returns null.
        return null;
    }

    /**
     * 查找厂商
     */
    @SuppressLint("CheckResult")
    public void lookupManufacturers(final List<WifiDeviceInfo> devices, Consumer<List<WifiDeviceInfo>> consumer) {

        // With a null list nothing is scheduled and the consumer is never called.
        if (devices != null) {
            Observable.create(new ObservableOnSubscribe<List<WifiDeviceInfo>>() {
                @Override
                public void subscribe(ObservableEmitter<List<WifiDeviceInfo>> emitter) throws Exception {
                    // Each device is updated in place, and the list emitted is the one passed in.
                    for (WifiDeviceInfo info : devices) {
                        // Missing addresses get UNKNOWN without a query.
                        if (TextUtils.isEmpty(info.mac)) {
                            info.setManufacture("UNKNOWN");
                            continue;
                        }

                        try {
                            // Separators become dashes and only the first eight characters are
                            // kept: aa:bb:cc:dd:ee:ff gives aa-bb-cc. An address shorter than
                            // eight characters throws here and lands in the catch.
                            String mac = info.mac.replace(":", "-").substring(0, 8);
                            MacRecord record = findByMac(mac);
                            if (record != null) {
                                applyManufacturer(info, record);
                            } else {
                                info.setManufacture("UNKNOWN");
                            }
                        } catch (Exception e) {
                            // Any failure for one device, from the substring, the query or
                            // applyManufacturer, marks that device UNKNOWN and the loop goes on
                            // with the next.
                            info.setManufacture("UNKNOWN");
                            e.printStackTrace();
                        }
                    }

                    // The list is emitted once after the loop, so the consumer sees all devices
                    // updated together.
                    emitter.onNext(devices);
                }
            }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(consumer);
        }
    }

    /**
     * 应用制造商
     */
    private void applyManufacturer(WifiDeviceInfo info, MacRecord record) {
        // Checks run in this order and the first case-sensitive substring match wins, so a
        // manufacturer text containing both HUAWEI and Honor gets HUAWEI. A null manufacturer
        // throws here, and the caller turns that into UNKNOWN.
        if (record.getManufacturer().contains("HUAWEI")) {
            info.setManufacture("HUAWEI");
        } else if (record.getManufacturer().contains("Apple")) {
            info.setManufacture("Apple");
        } else if (record.getManufacturer().contains("Xiaomi")) {
            info.setManufacture("Xiaomi");
        } else if (record.getManufacturer().contains("GUANGDONG_OPPO")) {
            info.setManufacture("GUANGDONG_OPPO");
        } else if (record.getManufacturer().contains("VIVO")) {
            info.setManufacture("VIVO");
        } else if (record.getManufacturer().contains("SAMSUNG")) {
            info.setManufacture("SAMSUNG");
        } else if (record.getManufacturer().contains("Honor")) {
            info.setManufacture("Honor");
        } else if (record.getManufacturer().contains("OnePlus")) {
            info.setManufacture("OnePlus");
        } else if (record.getManufacturer().contains("Realme")) {
            info.setManufacture("Realme");
        } else if (record.getManufacturer().contains("Nokia")) {
            info.setManufacture("Nokia");
        } else if (record.getManufacturer().contains("MEIZU")) {
            info.setManufacture("MEIZU");
        } else if (record.getManufacturer().contains("Lenovo")) {
            info.setManufacture("Lenovo");
        } else if (record.getManufacturer().contains("Phillips")) {
            info.setManufacture("Phillips");
        } else if (record.getManufacturer().contains("Nubia")) {
            info.setManufacture("Nubia");
        } else if (record.getManufacturer().contains("DOOV ")) {
            // The label keeps the trailing space of its search text.
            info.setManufacture("DOOV ");
        } else if (record.getManufacturer().contains("Sony")) {
            info.setManufacture("Sony");
        } else if (record.getManufacturer().contains("HISENSE")) {
            info.setManufacture("HISENSE");
        } else if (record.getManufacturer().contains("zte")) {
            info.setManufacture("zte");
        } else if (record.getManufacturer().contains("Dell")) {
            info.setManufacture("Dell");
        } else if (record.getManufacturer().contains("Hewlett Packard")) {
            info.setManufacture("Hewlett Packard");
        } else if (record.getManufacturer().contains("ASUSTek")) {
            info.setManufacture("ASUSTek");
        } else if (record.getManufacturer().contains("ACER")) {
            info.setManufacture("ACER");
        } else if (record.getManufacturer().contains("Microsoft")) {
            info.setManufacture("Microsoft");
        } else if (record.getManufacturer().contains("LG Electronics")) {
            info.setManufacture("LG Electronics");
        } else if (record.getManufacturer().contains("MSI Technology")) {
            info.setManufacture("MSI Technology");
        } else if (record.getManufacturer().contains("Haier")) {
            info.setManufacture("Haier");
        } else if (record.getManufacturer().contains("Tenda")) {
            info.setManufacture("Tenda");
        } else if (record.getManufacturer().contains("MERCURY")) {
            info.setManufacture("MERCURY");
        } else if (record.getManufacturer().contains("TP-LINK")) {
            info.setManufacture("TP-LINK");
        } else if (record.getManufacturer().contains("Intel")) {
            info.setManufacture("Intel");
        } else {
            // Text matching none of the listed names falls back to UNKNOWN, the same label used
            // for missing rows.
            info.setManufacture("UNKNOWN");
        }
    }

    /**
     * 从Assets中读取数据库文件
     */
    @SuppressLint("CheckResult")
    public static void copyDatabaseFromAssets(final Context context, final String dbName) {
        // The app's databases folder, where MacDatabase opens it. The directory is created first so
        // the output stream can open the file.
        final String strOutFileName = context.getDatabasePath(dbName).getParent() + "/";
        final File file = new File(strOutFileName + dbName);

        File dir = new File(strOutFileName);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        // An existing file is never overwritten, so a changed asset is not copied while the old
        // file is present.
        if (file.exists()) {
            return;
        }

        Observable.create(new ObservableOnSubscribe<String>() {

            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                InputStream inputStream = null;
                FileOutputStream outputStream = null;
                try {
                    // The asset is looked up under the same name as the target file.
                    inputStream = context.getAssets().open(dbName);
                    outputStream = new FileOutputStream(file);
                    // Copies in 1024-byte chunks until read returns -1.
                    byte[] bs = new byte[1024];
                    int len = 0;
                    while ((len = inputStream.read(bs)) != -1) {
                        outputStream.write(bs, 0, len);
                    }
                    outputStream.flush();
                } catch (Exception e) {
                    e.printStackTrace();
                    // Deleting the partial file lets a later call retry, since the exists check
                    // above would otherwise skip the copy.
                    file.delete();
                    emitter.onError(e);
                } finally {
                    // Both streams are closed whether or not the copy failed.
                    try {
                        if (inputStream != null) {
                            inputStream.close();
                        }
                        if (outputStream != null) {
                            outputStream.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                emitter.onNext("succ");
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                // The copy result is ignored.
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
            }
        });
    }
}
