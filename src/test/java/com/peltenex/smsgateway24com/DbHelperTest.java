/*
 * Checks, under Robolectric, how DbHelper opens its SMS database. Rows go into one fixed database
 * file, whatever name and version the caller passes. A file left at an older version comes back
 * with an empty, rebuilt sms table.
 */
package com.peltenex.smsgateway24com;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DbHelperTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void storesRowsInFixedDatabase() {
        // The name and version given here differ from what the assertions expect, so the test
        // passes only if the helper ignores them.
        SQLiteDatabase db = new DbHelper(context, "other", 1).getWritableDatabase();
        for (String body : new String[]{"hello", "bye"}) {
            ContentValues values = new ContentValues();
            values.put(DbHelper.KEY_ADDRESS, "+15550001");
            values.put(DbHelper.KEY_BODY, body);
            db.insert(DbHelper.TABLE_SMS, null, values);
        }
        Cursor cursor = db.query(DbHelper.TABLE_SMS, null, null, null, null, null, DbHelper.KEY_ID);
        // Column order matters, because the reads below take the id from index 0 and the body from
        // index 2.
        assertArrayEquals(new String[]{"id", "address", "body", "date", "datesent", "sentstatus", "sim",
                "serverneednotice", "internalid"}, cursor.getColumnNames());
        cursor.moveToFirst();
        assertEquals(1, cursor.getInt(0));
        assertEquals("hello", cursor.getString(2));
        cursor.moveToNext();
        assertEquals(2, cursor.getInt(0));
        assertEquals("bye", cursor.getString(2));
        cursor.close();
        assertEquals(7, db.getVersion());
        db.close();
        assertTrue(context.getDatabasePath("smsgateway").exists());
    }

    @Test
    public void olderVersionIsWiped() {
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("smsgateway"), null);
        old.execSQL("create table sms(id integer primary key, body text)");
        old.execSQL("insert into sms(body) values('old')");
        // Version 6 is below the 7 asserted in the first test, so the helper treats this file as
        // one needing an upgrade when it opens it.
        old.setVersion(6);
        old.close();
        SQLiteDatabase db = new DbHelper(context, null, 0).getWritableDatabase();
        Cursor cursor = db.rawQuery("select * from sms", null);
        assertEquals(0, cursor.getCount());
        // Nine columns, as in the first test, against the two created above, show the table was
        // dropped and recreated rather than kept.
        assertEquals(9, cursor.getColumnCount());
        cursor.close();
        db.close();
    }
}
