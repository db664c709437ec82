/*
 * Maps MacRecord objects to rows of the mac table for greenDAO. Properties gives the ordered
 * column list, bindValues writes an entity's fields into a prepared statement, and readEntity
 * builds or refills an entity from a cursor row. The key type is Void, so the DAO tracks no
 * primary key: key lookups return null and hasKey reports false. Column order must match in all
 * three places, since binding uses positions 1 to 3 and reading uses offset plus 0 to 2.
 */
package com.torrafen.elf.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class MacDao extends AbstractDao<MacRecord, Void> {

    public static final String TABLENAME = "mac";

    /**
     * Properties of entity MacRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 2 fix the column order used by bindValues and readEntity, and none of the
         * columns is marked as primary key.
         */
        public final static Property Id = new Property(0, int.class, "id", false, "ID");
        public final static Property Mac = new Property(1, String.class, "mac", false, "MAC");
        public final static Property Manufacturer = new Property(2, String.class, "manufacturer", false, "MANUFACTURER");
    }


    public MacDao(DaoConfig config, MacDaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MacRecord entity) {
        // Clearing first leaves a null mac or manufacturer as SQL NULL instead of a value bound
        // for a previous row.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());

        String mac = entity.getMac();
        if (mac != null) {
            stmt.bindString(2, mac);
        }

        String manufacturer = entity.getManufacturer();
        if (manufacturer != null) {
            stmt.bindString(3, manufacturer);
        }
    }

    /**
     * This does the same binding as the DatabaseStatement overload, so the two must stay in step
     * if a column is added.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MacRecord entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());

        String mac = entity.getMac();
        if (mac != null) {
            stmt.bindString(2, mac);
        }

        String manufacturer = entity.getManufacturer();
        if (manufacturer != null) {
            stmt.bindString(3, manufacturer);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

    /**
     * @inheritdoc
     */
    @Override
    public MacRecord readEntity(Cursor cursor, int offset) {
        // Each text column is checked with isNull first, so a NULL cell yields a null field.
        MacRecord entity = new MacRecord( //
                cursor.getInt(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // mac
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // manufacturer
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, MacRecord entity, int offset) {
        entity.setId(cursor.getInt(offset + 0));
        entity.setMac(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setManufacturer(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Void updateKeyAfterInsert(MacRecord entity, long rowId) {
        return null;
    }

    @Override
    public Void getKey(MacRecord entity) {
        return null;
    }

    @Override
    public boolean hasKey(MacRecord entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
