package com.zaldedex.cats;

import android.database.Cursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The calling app's part: lists the episodes through ContentResolver, with Robolectric standing in
 * for Android. Run it by name: mvn -q test -Dtest=ListEpisodes
 */
@RunWith(RobolectricTestRunner.class)
public class ListEpisodes {
    @Test
    public void printEpisodes() {
        Uri uri = Uri.parse("content://com.zaldedex.cats.providers.CATS/data");
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver()
                .query(uri, null, null, null, null)) {
            while (cursor.moveToNext()) {
                System.out.println(cursor.getLong(cursor.getColumnIndexOrThrow("id")) + "\t"
                        + cursor.getString(cursor.getColumnIndexOrThrow("title")) + "\t"
                        + cursor.getString(cursor.getColumnIndexOrThrow("link")));
            }
        }
    }
}
