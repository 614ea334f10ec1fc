/*
 * Exercises the episode provider through the app's ContentResolver: queries, insert, update,
 * delete, MIME types and change notifications on the collection URI and on numeric-id item URIs.
 * Small helpers build item URIs, count rows and read one title, so each test is a few assertions.
 * Several tests expect the table to start with the 68 seeded rows, so an insert yields id 69; they
 * rely on each test getting a fresh database, not on test order.
 */
package com.zaldedex.cats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Each job through ContentResolver, with the provider registered from the manifest. */
@RunWith(RobolectricTestRunner.class)
public class MyContentProviderTest {
    private static final Uri DATA = Uri.parse("content://com.zaldedex.cats.providers.CATS/data");
    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

    /**
     * Appends the id as the last path segment, so item("5") gives the data URI plus "/5";
     * non-numeric ids like "abc" are built too, so the provider's rejection can be tested.
     */
    private static Uri item(String id) {
        return Uri.withAppendedPath(DATA, id);
    }

    /**
     * The varargs become the selection args, so count(DATA, null) passes an empty array;
     * try-with-resources closes the cursor.
     */
    private int count(Uri uri, String selection, String... args) {
        try (Cursor c = resolver.query(uri, null, selection, args, null)) {
            return c.getCount();
        }
    }

    /**
     * Projects only title, so column 0 is the title; a missing row gives null, which
     * deleteOneEpisode uses to confirm a removal.
     */
    private String title(String id) {
        try (Cursor c = resolver.query(item(id), new String[] {"title"}, null, null, null)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    private static ContentValues values(String title, String youtube) {
        ContentValues values = new ContentValues();
        values.put("title", title);
        values.put("youtube", youtube);
        return values;
    }

    @Test
    public void startCreatesAndSeedsDatabase() {
        // Columns come back as id, title, link, youtube, and the first row's link ends with its
        // youtube value.
        try (Cursor c = resolver.query(DATA, null, null, null, null)) {
            assertEquals(68, c.getCount());
            assertEquals(List.of("id", "title", "link", "youtube"), List.of(c.getColumnNames()));
            c.moveToFirst();
            assertEquals("Кто виноват?", c.getString(1));
            assertEquals("https://www.youtube.com/watch?v=Ry3e3jbr1fI", c.getString(2));
            assertEquals("Ry3e3jbr1fI", c.getString(3));
            c.moveToLast();
            assertEquals(68, c.getInt(0));
            assertEquals("Музыкальная открытка", c.getString(1));
        }
        // The query must also have created the database file under that name in the app's database
        // directory.
        assertTrue(RuntimeEnvironment.getApplication().getDatabasePath("bluetractor").exists());
    }

    @Test
    public void listHonoursCallerArgumentsAndWatchesCollection() {
        try (Cursor c = resolver.query(DATA, null, null, null, null)) {
            // Ids must rise by exactly one starting from 1, so the seeded rows have no gaps.
            int previous = 0;
            while (c.moveToNext()) {
                assertEquals(previous + 1, c.getInt(0));
                previous = c.getInt(0);
            }
            assertEquals(DATA, c.getNotificationUri());
        }
        // Projection, selection, args and sort order all reach the query: "id <= ?" with 3 keeps
        // ids 1 to 3, and DESC puts id 3 first.
        try (Cursor c = resolver.query(DATA, new String[] {"id", "title"}, "id <= ?",
                new String[] {"3"}, "id DESC")) {
            assertEquals(2, c.getColumnCount());
            assertEquals(3, c.getCount());
            c.moveToFirst();
            assertEquals(3, c.getInt(0));
            assertEquals("Тихий час", c.getString(1));
        }
    }

    @Test
    public void oneEpisodeByIdNarrowedBySelection() {
        assertEquals("Прятки", title("5"));
        try (Cursor c = resolver.query(item("5"), null, null, null, null)) {
            assertEquals(DATA, c.getNotificationUri());
        }
        // On an item URI the caller's selection narrows the id match: a title that isn't episode
        // 5's yields zero rows rather than episode 5.
        assertEquals(1, count(item("5"), "title = ?", "Прятки"));
        assertEquals(0, count(item("5"), "title = ?", "Хоккей"));
        // A non-numeric id matches no URI shape, and the query returns null rather than an empty
        // cursor.
        assertNull(resolver.query(item("abc"), null, null, null, null));
    }

    @Test
    public void insertOnCollectionOnly() {
        // Insert works only on the collection URI and returns the new row's item URI; on an item
        // URI it returns null and adds nothing, leaving 69 rows.
        assertEquals(item("69"), resolver.insert(DATA, values("Новая серия", "abc")));
        assertEquals("Новая серия", title("69"));
        assertNull(resolver.insert(item("5"), values("Лишняя", "x")));
        assertEquals(69, count(DATA, null));
    }

    @Test
    public void updateOneEpisode() {
        assertEquals(1, resolver.update(item("5"), values("Прятки 2", "y"), null, null));
        assertEquals("Прятки 2", title("5"));
        // Update changes only item URIs: a missing id, a non-matching selection or the collection
        // URI each give 0 rows changed and leave episode 6's title intact.
        assertEquals(0, resolver.update(item("999"), values("Нет", "n"), null, null));
        assertEquals(0, resolver.update(item("6"), values("Нет", "n"), "title = ?",
                new String[] {"Хоккей"}));
        assertEquals(0, resolver.update(DATA, values("Все", "all"), null, null));
        assertEquals(0, count(DATA, "title = ?", "Все"));
        assertEquals("Прогулка с папой", title("6"));
    }

    @Test
    public void deleteOneEpisode() {
        assertEquals(1, resolver.delete(item("5"), null, null));
        assertNull(title("5"));
        assertEquals(0, resolver.delete(item("5"), null, null));
        assertEquals(0, resolver.delete(item("6"), "title = ?", new String[] {"Хоккей"}));
        // Unlike update, delete on the collection URI throws with a "Wrong URI" message instead of
        // returning 0.
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class,
                () -> resolver.delete(DATA, null, null));
        assertTrue(e.getMessage().startsWith("Wrong URI"));
        assertEquals(67, count(DATA, null));
    }

    @Test
    public void types() {
        String name = "vnd.com.zaldedex.cats.providers.CATS.data";
        assertEquals("vnd.android.cursor.dir/" + name, resolver.getType(DATA));
        assertEquals("vnd.android.cursor.item/" + name, resolver.getType(item("5")));
        assertNull(resolver.getType(item("abc")));
    }

    @Test
    public void observerOfCollectionHearsChanges() {
        List<Uri> heard = new ArrayList<>();
        // Registered with descendants enabled, so changes reported on item URIs reach this
        // observer of the collection URI.
        resolver.registerContentObserver(DATA, true, new ContentObserver(null) {
            @Override
            public void onChange(boolean selfChange, Uri uri) {
                heard.add(uri);
            }
        });
        resolver.insert(DATA, values("Новая серия", "abc"));
        resolver.update(item("69"), values("Другая", "abc"), null, null);
        resolver.delete(item("69"), null, null);
        resolver.delete(item("999"), null, null);
        // Each of the four calls notifies with the item URI, including the delete of missing id
        // 999, which changed no row.
        assertEquals(List.of(item("69"), item("69"), item("69"), item("999")), heard);
    }
}
