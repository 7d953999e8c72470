/*
 * Loads SMS rows from the sms system property into the helper's database, prints them in id order,
 * then prints what Tools.getHttp returns for the url and params properties.
 */
package com.peltenex.smsgateway24com;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The library's example, a caller's part: mvn -B test -Dtest=Example with -Dsms, -Durl, -Dparams (README).
@RunWith(RobolectricTestRunner.class)
public class Example {
    @Test
    public void run() {
        SQLiteDatabase db = new DbHelper(RuntimeEnvironment.getApplication(), DbHelper.DATABASE_NAME,
                DbHelper.DATABASE_VERSION).getWritableDatabase();
        for (String item : System.getProperty("sms", "").split(";")) {
            // A limit of 2 keeps any further colons inside the body, so "+1:a:b" stores body
            // "a:b". An item without a colon is skipped, and that includes the single empty string
            // produced by an unset property.
            String[] sms = item.split(":", 2);
            if (sms.length < 2) {
                continue;
            }
            ContentValues values = new ContentValues();
            values.put(DbHelper.KEY_ADDRESS, sms[0]);
            values.put(DbHelper.KEY_BODY, sms[1]);
            db.insert(DbHelper.TABLE_SMS, null, values);
        }
        Cursor cursor = db.query(DbHelper.TABLE_SMS, new String[]{DbHelper.KEY_ID, DbHelper.KEY_ADDRESS,
                DbHelper.KEY_BODY}, null, null, null, null, DbHelper.KEY_ID);
        while (cursor.moveToNext()) {
            System.out.println(cursor.getLong(0) + " " + cursor.getString(1) + " " + cursor.getString(2));
        }
        cursor.close();
        db.close();
        String params = System.getProperty("params", "");
        System.out.println(Tools.getHttp(System.getProperty("url", "http://127.0.0.1:8000/"),
                params.isEmpty() ? new String[0] : params.split(",")));
    }
}
