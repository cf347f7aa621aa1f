/*
 * Defines the local SQLite file and creates its three record tables. DBManager uses the short
 * constructor, which fixes the file name and schema version 1. The first writable open runs
 * onCreate, and after that the file and tables persist across launches.
 */
package cn.mivarex.jkom.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 本地数据库
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    public static final String DB_NAME = "hdjkom_db";
    private static final int VERSION = 1;
    /**
     * Declaring _id as an INTEGER primary key makes it an alias for SQLite's rowid, so inserts
     * that omit _id get the next number automatically.
     */
    private final String TABLE_BODY_RECORD_SQL = "CREATE TABLE IF NOT EXISTS body_test_record   \n" +
            "(_id INTEGER primary key,\n" +
            "testerId INTEGER,\n" +
            "type INTEGER,\n" +
            "jsonStr TEXT)";
    private final String TABLE_ECG_RECORD_SQL = "CREATE TABLE IF NOT EXISTS ecg_test_record \n" +
            "(_id INTEGER primary key,\n" +
            "testerId INTEGER,\n" +
            "originalData TEXT,\n" +
            "jsonStr TEXT)";
    private final String TABLE_BALANCE_RECORD_SQL = "CREATE TABLE IF NOT EXISTS balance_test_record \n" +
            "(_id INTEGER primary key,\n" +
            "testerId INTEGER,\n" +
            "balanceTime TEXT)";

    /**
     * Lets a caller pick the file name, cursor factory and version instead of the fixed DB_NAME
     * and VERSION.
     */
    public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    public DatabaseHelper(Context context) {
        super(context, DB_NAME, null, VERSION);
    }

    /**
     * description 创建数据库时调用
     * @param db 数据库
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Because each statement uses IF NOT EXISTS, running them again on an existing file leaves
        // the tables and their rows untouched.
        db.execSQL(TABLE_BODY_RECORD_SQL);
        db.execSQL(TABLE_ECG_RECORD_SQL);
        db.execSQL(TABLE_BALANCE_RECORD_SQL);
    }

    /**
     * description 提升数据库时调用
     * @param db 数据库
     * @param oldVersion 原数据库版本
     * @param newVersion 现数据库版本
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
