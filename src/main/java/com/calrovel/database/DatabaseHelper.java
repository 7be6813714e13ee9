/*
 * Lazily created singleton that holds an SQLiteDatabase field and closes it on request.
 */
package com.calrovel.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public class DatabaseHelper {

    private SQLiteDatabase database;

    private Context context;

    public DatabaseHelper(Context context) {
        this.context = context;
    }

    public void close(){
        // Does nothing unless a database is held and open; the second isOpen check only logs
        // whether close took effect.
        if (database != null && database.isOpen()) {
            Log.d("debug", "database.isOpen()");
            database.close();
            if (!database.isOpen())
                Log.d("debug", "openhelper.close()");
        }
    }

    private static DatabaseHelper instance = null;
    /**
     * The first caller's Context is kept for the life of the process, and contexts passed later
     * are ignored.
     */
    public static DatabaseHelper getInstance(Context context) {
        if (null == instance){
            instance = new DatabaseHelper(context);
        }

        return instance;
    }
}
