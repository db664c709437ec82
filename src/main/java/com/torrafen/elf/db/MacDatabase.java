/*
 * Holds the one shared entry point to the mac database: getInstance creates it once, getDaoMaster
 * opens the file writable on first use, and getDaoSession builds a single session on top. The
 * master and session are static, so they are shared even by instances made with the public
 * constructor.
 */
package com.torrafen.elf.db;

import android.content.Context;

public class MacDatabase {

    private static volatile MacDatabase instance = null;

    private static MacDaoSession daoSession;

    private static MacDaoMaster daoMaster;

    private Context context;

    private String databaseName;


    private MacDaoMaster.MacDevOpenHelper devOpenHelper;

    /**
     * Uses double-checked locking on a volatile field, and arguments passed after the first call
     * are ignored.
     */
    public static MacDatabase getInstance(Context context, String databaseName) {
        if (instance == null) {
            synchronized (MacDatabase.class) {
                if (instance == null) {
                    instance = new MacDatabase(context, databaseName);
                }
            }
        }

        return instance;
    }

    public MacDatabase(Context context, String databaseName) {
        this.context = context;
        this.databaseName = databaseName;

        this.devOpenHelper = new MacDaoMaster.MacDevOpenHelper(context, this.databaseName);
    }

    public MacDaoMaster getDaoMaster() {
        if (daoMaster == null) {
            daoMaster = new MacDaoMaster(devOpenHelper.getWritableDb());
        }

        return daoMaster;
    }

    public MacDaoSession getDaoSession() {
        if (daoSession == null) {
            if (daoMaster == null) {
                daoMaster = getDaoMaster();
            }
            daoSession = daoMaster.newSession();
        }

        return daoSession;
    }


}
