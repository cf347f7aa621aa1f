/*
 * Wraps the local SQLite database from DatabaseHelper for three kinds of test records: body fat,
 * ECG and balance. Each public method opens a writable database through the helper, runs one
 * insert, select or delete, and closes the helper before returning. No connection stays open
 * between calls, and sqLiteDatabase is only meaningful inside a single call. Queries copy every
 * row into a new list of record objects first, so the results stay usable after the close.
 */
package cn.mivarex.jkom.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据库管理类
 */
public class DBManager {
    private Context context;
    private DatabaseHelper dbHelper;
    /**
     * Reassigned at the start of every operation; closeDB closes the handle it holds at the end of
     * that same operation.
     */
    private SQLiteDatabase sqLiteDatabase;

    public DBManager(Context context) {
        this.context = context;
        dbHelper = new DatabaseHelper(context);
    }

    /**
     * description 初始化数据库，确保数据库初始化成功
     */
    public void initDataBase(){
        // Opening in write mode makes the helper create the file and run onCreate on first use,
        // which creates the three tables; the handle is then closed right away.
        dbHelper.getWritableDatabase();
        this.closeDB();
    }

    /**
     * description 删除所有记录
     */
    public void delAllTestRecord(){
        sqLiteDatabase = dbHelper.getWritableDatabase();
        // Deletes the rows but keeps the tables. With an INTEGER primary key and no AUTOINCREMENT,
        // the next inserted row gets _id 1 again.
        sqLiteDatabase.execSQL("delete from body_test_record");
        sqLiteDatabase.execSQL("delete from ecg_test_record");
        sqLiteDatabase.execSQL("delete from balance_test_record");
        closeDB();
    }

    /**
     * description 添加体脂测试记录
     * @param testerId 用户id
     * @param type 测试类型
     * @param jsonStr json数据
     */
    public void addBodyRecord(int testerId , int type , String jsonStr){
        sqLiteDatabase = dbHelper.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("testerId" , testerId);
        contentValues.put("type" , type);
        contentValues.put("jsonStr" , jsonStr);
        // The second argument only matters when the values are empty, which cannot happen here
        // since three columns are always put. _id is left out so SQLite assigns the next rowid.
        // The returned row id, or -1 on failure, is discarded, so callers get no sign of a failed
        // insert.
        sqLiteDatabase.insert("body_test_record" , "testerId" , contentValues);
        closeDB();
    }

    /**
     * description 添加心电测试记录
     * @param testerId 用户id
     * @param originalData 原始心电数据
     * @param jsonStr 测试数据记录和json数据
     */
    public void addEcgRecord(int testerId , String originalData , String jsonStr){
        sqLiteDatabase = dbHelper.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("testerId" , testerId);
        contentValues.put("originalData" , originalData);
        contentValues.put("jsonStr" , jsonStr);
        sqLiteDatabase.insert("ecg_test_record" , "testerId" , contentValues);
        closeDB();
    }

    /**
     * description 添加平衡测试记录
     * @param testerId 用户id
     * @param balanceTime 测试时间
     */
    public void addBalanceRecord(int testerId, String balanceTime) {
        sqLiteDatabase = dbHelper.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("testerId", testerId);
        contentValues.put("balanceTime", balanceTime);
        // Same pattern as addBodyRecord: SQLite assigns the rowid and the insert result is
        // dropped.
        sqLiteDatabase.insert("balance_test_record", "testerId", contentValues);
        closeDB();
    }

    /**
     * description 查询体脂测试记录
     * @return 体脂测试记录
     */
    public List<BodyRecordDBInfo> queryBodyRecord(){
        sqLiteDatabase = dbHelper.getWritableDatabase();
        // No ORDER BY is given, so row order is unspecified; an empty table yields an empty list,
        // never null.
        Cursor cursor = sqLiteDatabase.rawQuery("select * from body_test_record" , null);
        List<BodyRecordDBInfo> list = new ArrayList<>();
        while (cursor.moveToNext()){
            list.add(new BodyRecordDBInfo(
                    cursor.getInt(cursor.getColumnIndex("_id")),
                    cursor.getInt(cursor.getColumnIndex("testerId")),
                    cursor.getInt(cursor.getColumnIndex("type")),
                    cursor.getString(cursor.getColumnIndex("jsonStr"))));
        }
        // The cursor is closed before the helper so that no cursor outlives its database.
        cursor.close();
        closeDB();
        return list;
    }

    /**
     * description 查询心电测试记录
     * @return 心电测试记录
     */
    public List<EcgRecordDBInfo> queryEcgRecord(){
        sqLiteDatabase = dbHelper.getWritableDatabase();
        Cursor cursor = sqLiteDatabase.rawQuery("select * from ecg_test_record" , null);
        List<EcgRecordDBInfo> list = new ArrayList<>();
        while (cursor.moveToNext()){
            list.add(new EcgRecordDBInfo(
                    cursor.getInt(cursor.getColumnIndex("_id")),
                    cursor.getInt(cursor.getColumnIndex("testerId")),
                    cursor.getString(cursor.getColumnIndex("originalData")),
                    cursor.getString(cursor.getColumnIndex("jsonStr"))));
        }
        cursor.close();
        closeDB();
        return list;
    }

    /**
     * description 查询平衡测试记录
     * @return 平衡测试记录
     */
    public List<BalanceRecordDBInfo> queryBalanceRecord() {

        sqLiteDatabase = dbHelper.getWritableDatabase();
        Cursor cursor = sqLiteDatabase.rawQuery("select * from balance_test_record", null);
        List<BalanceRecordDBInfo> list = new ArrayList<>();

        while (cursor.moveToNext()) {
            // getInt reads the rowid, which then widens to the long the constructor takes.
            list.add(new BalanceRecordDBInfo(cursor.getInt(cursor.getColumnIndex("_id")),
                    cursor.getInt(cursor.getColumnIndex("testerId")),
                    cursor.getString(cursor.getColumnIndex("balanceTime"))));
        }
        cursor.close();
        closeDB();
        return list;
    }

    /**
     * description 删除超出条数限制的记录
     */
    private void delOutData(SQLiteDatabase db , String table ){
        delOutData(db, table, 10);
    }

    /**
     * description 删除超出条数限制的记录
     * @param db 数据库
     * @param tableName 相关表名
     */
    private void delOutData(SQLiteDatabase db , String tableName , int reserverNumber){
        db.execSQL("delete from "+tableName
                +" where (select count(_id) from "+tableName+" \n)> 2 " +
                "and _id in (select _id from "+tableName+" order by create_time desc " +
                "limit (select count(_id) from "+tableName+") offset "+2+" )");
    }

    /**
     * description 关闭数据库
     */
    public void closeDB(){
        // SQLiteOpenHelper.close closes the database it has open; every method here relies on the
        // next getWritableDatabase call reopening it.
        dbHelper.close();
    }

}
