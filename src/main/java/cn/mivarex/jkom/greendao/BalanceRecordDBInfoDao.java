/*
 * Maps BalanceRecordDBInfo to its own greenDAO table BALANCE_RECORD_DBINFO, which is separate from
 * the balance_test_record table that DBManager uses. Columns are addressed by position throughout:
 * Properties ordinals 0, 1 and 2 are the cursor offsets in readKey and readEntity, and each
 * ordinal plus one is the bind index in bindValues. The CREATE TABLE column order, Properties and
 * these methods must therefore change together. DaoSession creates the instance, and AbstractDao
 * drives these callbacks.
 */
package cn.mivarex.jkom.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.mivarex.jkom.database.BalanceRecordDBInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class BalanceRecordDBInfoDao extends AbstractDao<BalanceRecordDBInfo, Long> {

    public static final String TABLENAME = "BALANCE_RECORD_DBINFO";

    public static class Properties {
        /**
         * The arguments are ordinal, Java type, field name, primary-key flag and column name; _id
         * keeps its lower-case column name while the others are upper-cased.
         */
        public final static Property _id = new Property(0, long.class, "_id", true, "_id");
        public final static Property TesterId = new Property(1, int.class, "testerId", false, "TESTER_ID");
        public final static Property BalanceTime = new Property(2, String.class, "balanceTime", false, "BALANCE_TIME");
    }


    public BalanceRecordDBInfoDao(DaoConfig config) {
        super(config);
    }
    
    public BalanceRecordDBInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Passing true gives CREATE TABLE IF NOT EXISTS, which does nothing on an existing table;
        // passing false makes a second call fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"BALANCE_RECORD_DBINFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: _id
                "\"TESTER_ID\" INTEGER NOT NULL ," + // 1: testerId
                "\"BALANCE_TIME\" TEXT);"); // 2: balanceTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BALANCE_RECORD_DBINFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BalanceRecordDBInfo entity) {
        // Clearing first matters because bindString is skipped for a null balanceTime: parameter 3
        // then binds as NULL rather than keeping the value left from the previous entity.
        stmt.clearBindings();
        stmt.bindLong(1, entity.get_id());
        stmt.bindLong(2, entity.getTesterId());
 
        String balanceTime = entity.getBalanceTime();
        if (balanceTime != null) {
            stmt.bindString(3, balanceTime);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BalanceRecordDBInfo entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.get_id());
        stmt.bindLong(2, entity.getTesterId());
 
        String balanceTime = entity.getBalanceTime();
        if (balanceTime != null) {
            stmt.bindString(3, balanceTime);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, so the _id at offset 0 is
        // read as the key.
        return cursor.getLong(offset + 0);
    }    

    @Override
    public BalanceRecordDBInfo readEntity(Cursor cursor, int offset) {
        BalanceRecordDBInfo entity = new BalanceRecordDBInfo( //
            cursor.getLong(offset + 0), // _id
            cursor.getInt(offset + 1), // testerId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // balanceTime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, BalanceRecordDBInfo entity, int offset) {
        entity.set_id(cursor.getLong(offset + 0));
        entity.setTesterId(cursor.getInt(offset + 1));
        entity.setBalanceTime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(BalanceRecordDBInfo entity, long rowId) {
        // Writes the rowid that SQLite assigned back into the entity, so the entity carries its
        // key after the insert.
        entity.set_id(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(BalanceRecordDBInfo entity) {
        // _id is a primitive long, so any non-null entity yields a key, including 0.
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BalanceRecordDBInfo entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
