/*
 * Sets up greenDAO for the mac database at schema version 1: the constructor registers MacDao,
 * newSession builds MacDaoSession objects from that registration, and MacDevOpenHelper opens the
 * file. Both table methods are empty, so opening a new file creates no mac table and an upgrade
 * changes nothing. The table has to exist in the file already, for example one placed by
 * MacLookup.copyDatabaseFromAssets.
 */
package com.torrafen.elf.db;

import android.content.Context;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class MacDaoMaster extends AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 1;

    public static void createAllTables(Database db, boolean ifNotExists) {
        // No-op: no tables are created here.
    }

    public static void dropAllTables(Database db, boolean ifExists) {
        // No-op: no tables are dropped here.
    }

    public static abstract class MacOpenHelper extends DatabaseOpenHelper {
        public MacOpenHelper(Context context, String name) {
            // Passing SCHEMA_VERSION makes the helper call onUpgrade when the file carries a lower
            // version.
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }

    public static class MacDevOpenHelper extends MacOpenHelper {
        public MacDevOpenHelper(Context context, String name) {
            super(context, name);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public MacDaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Registering here fills daoConfigMap, which MacDaoSession reads; without it the session
        // would find no config for MacDao.
        registerDaoClass(MacDao.class);
    }

    @Override
    public MacDaoSession newSession() {
        return new MacDaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public MacDaoSession newSession(IdentityScopeType type) {
        return new MacDaoSession(db, type, daoConfigMap);
    }

}
