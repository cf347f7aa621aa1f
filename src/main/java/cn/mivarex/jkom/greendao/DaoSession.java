/*
 * Builds the session that hands out BalanceRecordDBInfoDao. The constructor clones the shared
 * DaoConfig for this DAO, so the identity scope it initialises belongs to this session alone. It
 * then creates the DAO with that config and registers it under the entity class, which lets the
 * base session's generic entity methods find it. clear empties that identity cache.
 */
package cn.mivarex.jkom.greendao;

import cn.mivarex.jkom.database.BalanceRecordDBInfo;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig balanceRecordDBInfoDaoConfig;

    private final BalanceRecordDBInfoDao balanceRecordDBInfoDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        balanceRecordDBInfoDaoConfig = daoConfigMap.get(BalanceRecordDBInfoDao.class).clone();
        balanceRecordDBInfoDaoConfig.initIdentityScope(type);

        balanceRecordDBInfoDao = new BalanceRecordDBInfoDao(balanceRecordDBInfoDaoConfig, this);

        registerDao(BalanceRecordDBInfo.class, balanceRecordDBInfoDao);
    }
    
    public void clear() {
        balanceRecordDBInfoDaoConfig.clearIdentityScope();
    }

    public BalanceRecordDBInfoDao getBalanceRecordDBInfoDao() {
        return balanceRecordDBInfoDao;
    }

}
