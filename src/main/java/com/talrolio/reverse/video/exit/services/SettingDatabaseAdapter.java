/*
 * Keeps a list of apps in a private SQLite file with a single table, CommonAllAppsMaster. Each
 * method opens the database, does one step and closes it in finally. createDatabase must run
 * before the others, otherwise the missing table makes deleteAllRecords fail and getAllData return
 * an empty list, with the exception printed in both cases. The context and database handle are
 * static, so every instance shares them.
 */
package com.talrolio.reverse.video.exit.services;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collection;

public class SettingDatabaseAdapter {

    public static String DATABASE_NAME = "Setting.db";
    static SQLiteDatabase database;
    private static Context context;
    public String TAG="SettingDatabaseAdapter";

    /**
     * The columns are in the same order as CommonAllApp's constructor arguments, which getAllData
     * relies on when it reads by index.
     */
    private static final String CREATE_CommonAllApps = "CREATE TABLE IF NOT EXISTS CommonAllAppsMaster" +
            "(Id INTEGER,AppName Text,PackageName Text,PromoBanner Text,Logo Text, " +
            "Icon Text, ShortDesc Text);";


    /**
     * The context is static, so each new instance replaces it for all existing instances.
     */
    public SettingDatabaseAdapter(Context context1) {
        context = context1;
    }

    public void deleteAllRecords() {
        try{
            database = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
            // Removes every row.
            database.execSQL("DELETE FROM CommonAllAppsMaster");
        }
        catch (Exception e){
            e.printStackTrace();
        }
        finally {
            database.close();
        }
    }

    public void createDatabase()
    {
        try{
            database = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
            Log.e(TAG, "Step 1");
            // IF NOT EXISTS makes repeated calls harmless and keeps any existing rows.
            database.execSQL(CREATE_CommonAllApps);
        }
        catch (Exception e){
            e.printStackTrace();
        }
        finally {
            database.close();
        }
    }

    /**
     * Reads rows by column index 0 to 6 into CommonAllApp objects. Id is an INTEGER column read
     * with getString, which returns its text form, for example 7 becomes "7". An empty table or a
     * failure returns an empty list, or the rows read before the failure.
     */
    public Collection<? extends CommonAllApp> getAllData() {
        ArrayList<CommonAllApp> apps = new ArrayList<>();
        try{
            database = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
            Cursor cursor = database.rawQuery("SELECT * FROM CommonAllAppsMaster", null);
            // The cursor starts before the first row, so moveToNext visits every row exactly once
            // and stops when the rows run out.
            while (cursor.moveToNext()){
                apps.add(new CommonAllApp(
                        cursor.getString(0),
                        cursor.getString(1),
                        cursor.getString(2),
                        cursor.getString(3),
                        cursor.getString(4),
                        cursor.getString(5),
                        cursor.getString(6)));

            }
            cursor.close();
        }
        catch (Exception e){
            e.printStackTrace();
        }
        finally {
            database.close();
        }
        return apps;
    }
}
