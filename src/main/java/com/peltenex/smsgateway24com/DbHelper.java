/*
 * SQLite helper for a single "sms" table whose rows hold a message's address, body, dates, send
 * status, SIM, server-notice flag and internal id. Creating the database builds that table, and
 * any version change drops it and builds it again, so all stored rows are lost on upgrade.
 */
package com.peltenex.smsgateway24com;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DbHelper extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "smsgateway";
    /**
     * Raising this number makes existing installs run onUpgrade, which erases every stored
     * message.
     */
    public static final int DATABASE_VERSION = 7;

    public static final String TABLE_SMS = "sms";

    public static final String KEY_ID = "id";
    public static final String KEY_ADDRESS = "address";
    public static final String KEY_BODY = "body";
    public static final String KEY_DATE = "date";
    public static final String KEY_DATESENT = "datesent";
    public static final String KEY_SENT = "sentstatus";
    public static final String KEY_SIM = "sim";
    public static final String KEY_SERVER_NEED_NOTICE = "serverneednotice";
    public static final String KEY_INTERNALID = "internalid";


    // The name and version arguments are ignored; the fixed database name and version are always used.
    public DbHelper(Context context, String name, int version) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Dates are kept as text and the status, SIM and flag columns as integers, so readers must
        // parse or compare them accordingly.
        db.execSQL("create table " + TABLE_SMS + "(" + KEY_ID
                + " integer primary key, "
                + " " + KEY_ADDRESS + " text, "
                + KEY_BODY + " text, "
                + KEY_DATE + " text, "
                + KEY_DATESENT + " text, "
                + KEY_SENT + " integer, "
                + " " + KEY_SIM + " integer, "
                + KEY_SERVER_NEED_NOTICE + " integer, "
                + " " + KEY_INTERNALID + " integer" + ")"
        );
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The table is dropped, not migrated, before onCreate rebuilds it with the current schema.
        db.execSQL("drop table if exists sms");
        onCreate(db);
    }
}
