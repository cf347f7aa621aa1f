/*
 * Checks local record storage under Robolectric. The first test exercises DBManager's add, query
 * and delete for body, ECG and balance records. The second inserts and loads through
 * BalanceRecordDBInfoDao using a DaoSession built by hand.
 */
package cn.mivarex.jkom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.mivarex.jkom.database.BalanceRecordDBInfo;
import cn.mivarex.jkom.database.DBManager;
import cn.mivarex.jkom.greendao.BalanceRecordDBInfoDao;
import cn.mivarex.jkom.greendao.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class LocalStoreTest {

    @Test
    public void dbManagerAddsQueriesAndDeletesEachKindOfRecord() {
        DBManager db = new DBManager(RuntimeEnvironment.getApplication());
        // initDataBase is called before any add or query.
        db.initDataBase();
        db.addBodyRecord(7, 3, "60.5,22.1");
        db.addEcgRecord(7, "1,2,3", "0.9,30");
        db.addBalanceRecord(8, "12.34");

        // Only one record of each kind is added, so index 0 is that record.
        assertEquals("60.5,22.1", db.queryBodyRecord().get(0).getJsonStr());
        assertEquals(3, db.queryBodyRecord().get(0).getType());
        assertEquals("1,2,3", db.queryEcgRecord().get(0).getOriginalData());
        BalanceRecordDBInfo balance = db.queryBalanceRecord().get(0);
        assertEquals(8, balance.getTesterId());
        assertEquals("12.34", balance.getBalanceTime());

        // A single call empties all three kinds.
        db.delAllTestRecord();
        assertTrue(db.queryBodyRecord().isEmpty());
        assertTrue(db.queryEcgRecord().isEmpty());
        assertTrue(db.queryBalanceRecord().isEmpty());
    }

    @Test
    public void balanceDaoInsertsAndLoadsThroughItsSession() {
        // Uses a separate database file, greendao-test, opened through the application.
        Database database = new StandardDatabase(RuntimeEnvironment.getApplication()
                .openOrCreateDatabase("greendao-test", 0, null));
        // true means the table is created only if missing, so a file left by an earlier run does
        // not fail the test.
        BalanceRecordDBInfoDao.createTable(database, true);
        Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> configs = new HashMap<>();
        configs.put(BalanceRecordDBInfoDao.class, new DaoConfig(database, BalanceRecordDBInfoDao.class));
        // Only the balance DAO is configured. IdentityScopeType.None keeps no cache of loaded
        // entities, so load reads the row from the database.
        DaoSession session = new DaoSession(database, IdentityScopeType.None, configs);

        // insert returns the new row id, which load then uses.
        long id = session.getBalanceRecordDBInfoDao().insert(new BalanceRecordDBInfo(5, 9, "8.76"));
        BalanceRecordDBInfo loaded = session.getBalanceRecordDBInfoDao().load(id);
        assertEquals(9, loaded.getTesterId());
        assertEquals("8.76", loaded.getBalanceTime());
    }
}
