/*
 * Creates and upgrades the app's SQLite file, which is named after the package, with two all-TEXT
 * tables. One holds sensor log rows (type, name, timestamp) and the other holds data rows (points,
 * date, time, type). The column constants are package-private so that DatabaseManager builds its
 * queries from them.
 */
package app.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import welvazo.axptech.com.utilPackage.CommonMethods;

public class DatabaseHelper extends SQLiteOpenHelper {

    private String tag = DatabaseHelper.class.getSimpleName();

    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade the next time it opens an older file.
     */
    private static int version = 5;

    //############## LOGS TABLE ##############
    static final String LOGS_TABLE_NAME = "logs_table";
    static final String SENSOR_TYPE = "sensor_type";
    static final String SENSOR_NAME = "sensor_name";
    static final String TIME_STAMP = "timestamp";

    //############## DATA TABLE ##############
    static final String DATA_TABLE_NAME = "data_table";
    static final String POINTS = "points";
    static final String DATE = "date";
    static final String TIME = "time";
    static final String TYPE = "type";

    public DatabaseHelper(Context context) {
        super(context, context.getPackageName(), null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        try {
            db.execSQL("CREATE TABLE IF NOT EXISTS " + LOGS_TABLE_NAME + " ( "
                    + SENSOR_TYPE + " TEXT, " + SENSOR_NAME + " TEXT, " + TIME_STAMP + " TEXT" + ")");

            db.execSQL("CREATE TABLE IF NOT EXISTS " + DATA_TABLE_NAME + " ( "
                    + POINTS + " TEXT, " + DATE + " TEXT, " + TIME + " TEXT, " + TYPE+" TEXT"+ ")");
        } catch (Exception e) {
            CommonMethods.logDebug(tag, "onCreate Exception " + e.getMessage());
        }
    }

    /**
     * Upgrade just reruns onCreate. Because of IF NOT EXISTS, existing tables and rows are kept
     * and only missing tables are created, so a column added to an existing table's definition
     * does not reach an old file.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        try {
            onCreate(db);
        } catch (Exception e) {
            CommonMethods.logDebug(tag, "onUpgrade Exception " + e.getMessage());
        }
    }

}
