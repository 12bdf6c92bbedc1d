/*
 * Reads and writes DatabaseHelper's two tables through one writable SQLiteDatabase opened in the
 * constructor. Data rows go in as DataPoint objects and come back through readDataPoint, while log
 * rows go in and out as SensorLog objects. Lookups by date or type report only whether a matching
 * row exists, and rows are deleted by date. On the normal path each opened cursor is closed before
 * the method returns.
 */
package app.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.model.DataPoint;
import app.model.SensorLog;

import welvazo.axptech.com.utilPackage.CommonMethods;

import java.util.ArrayList;
import java.util.List;

public class DatabaseManager {

    private String tag = DatabaseManager.class.getSimpleName();

    private SQLiteDatabase database;

    /**
     * If opening throws, the exception is only logged and database stays null, which the insert,
     * query and delete methods all dereference.
     */
    public DatabaseManager(Context context) {
        try {
            database = new DatabaseHelper(context).getWritableDatabase();
        } catch (Exception e) {
            CommonMethods.logDebug(tag, "DatabaseMethods Exception " + e.getMessage());
        }
    }

    /**
     * Reads the log row at the cursor's current position. The timestamp sits in a TEXT column and
     * getLong converts its text to a number, so "12345" becomes 12345. The name is passed before
     * the type.
     */
    private SensorLog readLogEntry(Cursor cursor) {
        String sensorType = cursor.getString(cursor.getColumnIndex(DatabaseHelper.SENSOR_TYPE));
        String sensorName = cursor.getString(cursor.getColumnIndex(DatabaseHelper.SENSOR_NAME));
        long timestamp = cursor.getLong(cursor.getColumnIndex(DatabaseHelper.TIME_STAMP));

        return new SensorLog(sensorName, sensorType, timestamp);
    }

    /**
     * points goes into a TEXT column, so SQLite stores 42 as the text "42" and readDataPoint
     * parses it back. Returns the new row id, or -1 when the insert fails.
     */
    public long insertDataPoint(DataPoint dataPoint) {
        ContentValues newValues = new ContentValues();
        newValues.put(DatabaseHelper.POINTS, dataPoint.getPoints());
        newValues.put(DatabaseHelper.DATE, dataPoint.getDate());
        newValues.put(DatabaseHelper.TIME, dataPoint.getTime());
        newValues.put(DatabaseHelper.TYPE,dataPoint.getType());

        long insertId = database.insert(DatabaseHelper.DATA_TABLE_NAME, null, newValues);

        CommonMethods.logDebug(tag, "insertDataPoints " + insertId);
        return insertId;
    }

    public long insertLogEntry(SensorLog sensorLog) {
        ContentValues newValues = new ContentValues();
        newValues.put(DatabaseHelper.SENSOR_TYPE, sensorLog.getSensorType());
        newValues.put(DatabaseHelper.SENSOR_NAME, sensorLog.getSensorName());
        newValues.put(DatabaseHelper.TIME_STAMP, sensorLog.getTimestamp());

        long insertId = database.insert(DatabaseHelper.LOGS_TABLE_NAME, null, newValues);

        CommonMethods.logDebug(tag, "insertNewEntry " + insertId);
        return insertId;
    }

    /**
     * Integer.parseInt turns the stored text back into points, so "42" becomes 42, and it throws
     * NumberFormatException for null or non-integer text.
     */
    public DataPoint readDataPoint(Cursor cursor) {
        String points = cursor.getString(cursor.getColumnIndex(DatabaseHelper.POINTS));
        String date = cursor.getString(cursor.getColumnIndex(DatabaseHelper.DATE));
        String time = cursor.getString(cursor.getColumnIndex(DatabaseHelper.TIME));
        String type = cursor.getString(cursor.getColumnIndex(DatabaseHelper.TYPE));

        return new DataPoint(Integer.parseInt(points), date, time,type);
    }

    /**
     * Loads every data row, in no specified order, into a new list. An empty table gives an empty
     * list because moveToFirst returns false and the loop never runs.
     */
    public List<DataPoint> getAllDataPoints() {
        List<DataPoint> pointList = new ArrayList<>();

        Cursor cursor = database.query(DatabaseHelper.DATA_TABLE_NAME, null, null,
                null, null, null, null);

        if (cursor.moveToFirst()) {
            do {
                pointList.add(readDataPoint(cursor));
            } while (cursor.moveToNext());
        }

        cursor.close();

        CommonMethods.logDebug(tag, "List Size : " + pointList.size());
        return pointList;
    }

    /**
     * The date is bound to the ? placeholder and must equal the stored text exactly. moveToFirst
     * is true only when at least one row matches.
     */
    public boolean hasDataForDate(String date) {
        CommonMethods.logDebug(tag, "Query : " + "SELECT * FROM " + DatabaseHelper.DATA_TABLE_NAME + " WHERE "
                + DatabaseHelper.DATE + "= ?");

        Cursor cursor = database.rawQuery("SELECT * FROM " + DatabaseHelper.DATA_TABLE_NAME + " WHERE "
                + DatabaseHelper.DATE + "= ?", new String[]{date});

        boolean exists = cursor.moveToFirst();

        cursor.close();

        CommonMethods.logDebug(tag, "Exists : " + exists);

        return exists;
    }

    /**
     * Removes every data row whose date equals the argument and returns the number of rows
     * removed, which is 0 when none matched.
     */
    public long deleteDataByDate(String date) {
        long deleteId = database.delete(DatabaseHelper.DATA_TABLE_NAME, DatabaseHelper.DATE + "=?", new String[]{date});

        CommonMethods.logDebug(tag, "deleteParticularEntry " + deleteId);
        return deleteId;
    }

    /**
     * Same loop as getAllDataPoints, run over the log table and converting rows with readLogEntry.
     */
    public List<SensorLog> getAllLogEntries()
    {
        List<SensorLog> entryList = new ArrayList<>();

        Cursor cursor = database.query(DatabaseHelper.LOGS_TABLE_NAME, null, null,
                null, null, null, null);

        if (cursor.moveToFirst()) {
            do {
                entryList.add(readLogEntry(cursor));
            } while (cursor.moveToNext());
        }

        cursor.close();

        return entryList;
    }

    /**
     * Counts data rows by fetching all of them and taking the cursor's row count.
     */
    public int getDataCount() {
        Cursor cursor = database.query(DatabaseHelper.DATA_TABLE_NAME, null, null,null, null,
                null, null);

        int count = cursor.getCount();

        cursor.close();

        return count;
    }

    /**
     * Like hasDataForDate but matches the type column, returning true once any row has that exact
     * type.
     */
    public boolean hasDataForType(String typeStr)
    {
        CommonMethods.logDebug(tag, "Query : " + "SELECT * FROM " + DatabaseHelper.DATA_TABLE_NAME + " WHERE "
                + DatabaseHelper.TYPE + "= ?");

        Cursor cursor = database.rawQuery("SELECT * FROM " + DatabaseHelper.DATA_TABLE_NAME + " WHERE "
                + DatabaseHelper.TYPE + "= ?", new String[]{typeStr});

        boolean exists = cursor.moveToFirst();

        cursor.close();

        CommonMethods.logDebug(tag, "Exists : " + exists);

        return exists;

    }
}
