/*
 * Holds the greenDAO session for BookRecordBean: the constructor builds its one DAO from a shared
 * config map and registers it, and clear() empties that DAO's identity scope.
 */
package com.home.myapplication.mode.gen;

import com.home.myapplication.ui.read.BookRecordBean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {
    private final DaoConfig bookRecordBeanDaoConfig;
    private final BookRecordBeanDao bookRecordBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // The config is cloned before initIdentityScope so the identity scope set up here belongs
        // to this session and not to the entry in the shared map.
        bookRecordBeanDaoConfig = daoConfigMap.get(BookRecordBeanDao.class).clone();
        bookRecordBeanDaoConfig.initIdentityScope(type);
        bookRecordBeanDao = new BookRecordBeanDao(bookRecordBeanDaoConfig, this);
        registerDao(BookRecordBean.class, bookRecordBeanDao);
    }

    public void clear() {
        bookRecordBeanDaoConfig.clearIdentityScope();
    }

    public BookRecordBeanDao getBookRecordBeanDao() {
        return bookRecordBeanDao;
    }


}
