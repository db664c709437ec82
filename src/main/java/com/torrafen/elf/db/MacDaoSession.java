/*
 * Gives each session its own MacDao: the registered config is cloned, given the requested identity
 * scope and handed to a new MacDao. That DAO is then registered for MacRecord so generic session
 * calls reach it.
 */
package com.torrafen.elf.db;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class MacDaoSession extends AbstractDaoSession {

    private final DaoConfig macDaoConfig;

    private final MacDao macDao;

    public MacDaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // Cloning keeps one session's identity scope apart from another's.
        macDaoConfig = daoConfigMap.get(MacDao.class).clone();
        macDaoConfig.initIdentityScope(type);

        macDao = new MacDao(macDaoConfig, this);

        registerDao(MacRecord.class, macDao);
    }

    public MacDao getMacDao() {
        return macDao;
    }
}
