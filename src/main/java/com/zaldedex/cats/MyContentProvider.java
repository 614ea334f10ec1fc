package com.zaldedex.cats;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

public class MyContentProvider extends ContentProvider {
    /**
     * Tag shared by every Log call in this class.
     */
    final String LOG_TAG = "MyContentProvider";

    // authority
    static final String AUTHORITY = "com.zaldedex.cats.providers.CATS";

    // path
    static final String DATA_PATH = "data";

    // Общий Uri
    public static final Uri DATA_CONTENT_URI = Uri.parse("content://"
            + AUTHORITY + "/" + DATA_PATH);

    // Тип данных
 // набор строк
    static final String DATA_CONTENT_TYPE = "vnd.android.cursor.dir/vnd."
            + AUTHORITY + "." + DATA_PATH;

    // тип данных
 // одна строка
    static final String DATA_CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd."
            + AUTHORITY + "." + DATA_PATH;



    // Название столбцов
    static final String DATA_ID = "id";

    // Uri
    // общий Uri
    static final int URI_DATA = 1;
    // Uri с указанным ID
    static final int URI_DATA_ID = 2;

    // Описание и создание UriMatcher
    private static final UriMatcher uriMatcher;
    static {
        // With NO_MATCH as the root code, match() returns -1 for any unregistered URI, and each
        // switch below sends that to its default branch.
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        uriMatcher.addURI(AUTHORITY, DATA_PATH, URI_DATA);
        // "#" matches only a numeric segment, so data/5 yields URI_DATA_ID while data/abc matches
        // nothing.
        uriMatcher.addURI(AUTHORITY, DATA_PATH  + "/#", URI_DATA_ID);
    }

    /**
     * Name and version handed to SQLiteOpenHelper; raising the version makes the helper call
     * onUpgrade on an existing file instead of onCreate.
     */
    static final String DB_NAME = "bluetractor";
    static final int DB_VERSION = 1;
  
    // Таблица data
    private static final String DB_TABLE_DATA = "data";
    /**
     * DATA_ID must stay equal to the key column's name, because query, update and delete build
     * their id conditions from it.
     */
    private static final String DB_CREATE_DATA =
            "create table " + DB_TABLE_DATA + "( "
                    + DATA_ID + " integer primary key autoincrement, "
                    + " title text, "
                    + " link text, "
                    + "youtube text" + ");";
    /**
     * A single multi-row INSERT with explicit ids 1 to 68; with autoincrement, rows later added
     * through insert() continue after the largest id used, starting at 69.
     */
    private static final String FILL_TABLE_DATA =
            "\tINSERT INTO 'data' (id, title, link, youtube ) " +
           "VALUES\t('1','Кто виноват?','https://www.youtube.com/watch?v=Ry3e3jbr1fI','Ry3e3jbr1fI')," +
           "('2','Хоккей','https://www.youtube.com/watch?v=he2nQq2q0d8','he2nQq2q0d8')," +
           "('3','Тихий час','https://www.youtube.com/watch?v=HzqpuCPfb3s','HzqpuCPfb3s')," +
           "('4','У папы на работе','https://www.youtube.com/watch?v=oxGnTb5RWx0','oxGnTb5RWx0')," +
           "('5','Прятки','https://www.youtube.com/watch?v=Tr_umxjLlp8','Tr_umxjLlp8')," +
           "('6','Прогулка с папой','https://www.youtube.com/watch?v=gvHCroC3cY4','gvHCroC3cY4')," +
           "('7','Ресторан','https://www.youtube.com/watch?v=z64ksKIWeGg','z64ksKIWeGg')," +
           "('8','Спасатели','https://www.youtube.com/watch?v=isl7GjVqwF0','isl7GjVqwF0')," +
           "('9','Аттракционы','https://www.youtube.com/watch?v=1WnqrGPAyWo','1WnqrGPAyWo')," +
           "('10','Привидения','https://www.youtube.com/watch?v=-sDmqjRtbSY','-sDmqjRtbSY')," +
           "('11','Маленькие гонки','https://www.youtube.com/watch?v=bHV4s0kOEUE','bHV4s0kOEUE')," +
           "('12','Теннис с папой','https://www.youtube.com/watch?v=x1ov2EjCBjI','x1ov2EjCBjI')," +
           "('13','Талант Нудика','https://www.youtube.com/watch?v=8Xp9Cz0FW9c','8Xp9Cz0FW9c')," +
           "('14','Хорошие манеры','https://www.youtube.com/watch?v=RfGJgcF3FFs','RfGJgcF3FFs')," +
           "('15','Игры в темноте','https://www.youtube.com/watch?v=_XVnmy6RScI','_XVnmy6RScI')," +
           "('16','Чемпионат','https://www.youtube.com/watch?v=cq5afQGDGW4','cq5afQGDGW4')," +
           "('17','Пожарная станция','https://www.youtube.com/watch?v=rirzQTJ-U38','rirzQTJ-U38')," +
           "('18','Рации','https://www.youtube.com/watch?v=tBiIlbtQMoU','tBiIlbtQMoU')," +
           "('19','Сокровища Египта','https://www.youtube.com/watch?v=5VZYKmDSYpU','5VZYKmDSYpU')," +
           "('20','Археологи','https://www.youtube.com/watch?v=6wLYdbZKV_w','6wLYdbZKV_w')," +
           "('21','Пришельцы','https://www.youtube.com/watch?v=6ax5qqD482A','6ax5qqD482A')," +
           "('22','Игра в молчанку','https://www.youtube.com/watch?v=m__da7HpRJQ','m__da7HpRJQ')," +
           "('23','Дикие приключения','https://www.youtube.com/watch?v=s0ALOLRoNDE','s0ALOLRoNDE')," +
           "('24','Цирковое представление','https://www.youtube.com/watch?v=C00BJFco7qQ','C00BJFco7qQ')," +
           "('25','Домашнее телевидение','https://www.youtube.com/watch?v=rO7wyTWWcWc','rO7wyTWWcWc')," +
           "('26','Железная дорога','https://www.youtube.com/watch?v=VSVj0pHdxQQ','VSVj0pHdxQQ')," +
           "('27','Шахматы','https://www.youtube.com/watch?v=8XRhtEenMUE','8XRhtEenMUE')," +
           "('28','В поисках кита','https://www.youtube.com/watch?v=eI-FihZVn2o','eI-FihZVn2o')," +
           "('29','День черного кота','https://www.youtube.com/watch?v=DNf6Z13MpSE','DNf6Z13MpSE')," +
           "('30','Таинственный вор','https://www.youtube.com/watch?v=AFPZPRjaF24','AFPZPRjaF24')," +
           "('31','Воздушные змеи','https://www.youtube.com/watch?v=poTR1cxkLx4','poTR1cxkLx4')," +
           "('32','Дед Мороз и Снегурочка','https://www.youtube.com/watch?v=Ed5w4GlPf3o','Ed5w4GlPf3o')," +
           "('33','Снежные горки','https://www.youtube.com/watch?v=91taJSgtCnM','91taJSgtCnM')," +
           "('34','Супергерои','https://www.youtube.com/watch?v=cCRt2V_YWhs','cCRt2V_YWhs')," +
           "('35','Бабочка','https://www.youtube.com/watch?v=dcEx39aeil0','dcEx39aeil0')," +
           "('36','Фантазия','https://www.youtube.com/watch?v=jK0wRQgmrx8','jK0wRQgmrx8')," +
           "('37','Сны на заказ','https://www.youtube.com/watch?v=v9XsSFZQPXw','v9XsSFZQPXw')," +
           "('38','Дайвинг','https://www.youtube.com/watch?v=01qXvPRv1So','01qXvPRv1So')," +
           "('39','Молочный зуб','https://www.youtube.com/watch?v=sF51nHV-kew','sF51nHV-kew')," +
           "('40','Командировка','https://www.youtube.com/watch?v=fLyA-qqTsxc','fLyA-qqTsxc')," +
           "('41','Папин брат','https://www.youtube.com/watch?v=1sjtlmUI_aA','1sjtlmUI_aA')," +
           "('42','Волшебная палочка','https://www.youtube.com/watch?v=BrZLWRMe6Tk','BrZLWRMe6Tk')," +
           "('43','Писатели','https://www.youtube.com/watch?v=RCzH9SCpDTQ','RCzH9SCpDTQ')," +
           "('44','Самолет','https://www.youtube.com/watch?v=ZPadarnhDc0','ZPadarnhDc0')," +
           "('45','Папа за маму','https://www.youtube.com/watch?v=GQg8fR9BuxI','GQg8fR9BuxI')," +
           "('46','Новый год','https://www.youtube.com/watch?v=lEpca6gJnPk','lEpca6gJnPk')," +
           "('47','Кулинарное шоу','https://www.youtube.com/watch?v=DNlgPBCg2TE','DNlgPBCg2TE')," +
           "('48','Телефон','https://www.youtube.com/watch?v=TdHVFz95Isg','TdHVFz95Isg')," +
           "('49','День рождения мамы','https://www.youtube.com/watch?v=AsmvOqKRXlY','AsmvOqKRXlY')," +
           "('50','Урожай','https://www.youtube.com/watch?v=EnK1S6k2t_k','EnK1S6k2t_k')," +
           "('51','Картинная галерея','https://www.youtube.com/watch?v=XcfamD6z-t4','XcfamD6z-t4')," +
           "('52','Домик на дереве','https://www.youtube.com/watch?v=bt-dTQgMNs8','bt-dTQgMNs8')," +
           "('53','Почта','https://www.youtube.com/watch?v=XGNyAeMdLMg','XGNyAeMdLMg')," +
           "('54','Весна пришла','https://www.youtube.com/watch?v=Ev6biX8fXbQ','Ev6biX8fXbQ')," +
           "('55','Говорящая птица','https://www.youtube.com/watch?v=lz8jhOuyEGs','lz8jhOuyEGs')," +
           "('56','Воскресенье','https://www.youtube.com/watch?v=MGwuhbMZrLg','MGwuhbMZrLg')," +
           "('57','Космическое путешествие','https://www.youtube.com/watch?v=12zqUv5Ew94','12zqUv5Ew94')," +
           "('58','Снежные скульптуры','https://www.youtube.com/watch?v=UPTax5RmA20','UPTax5RmA20')," +
           "('59','Поход в магазин','https://www.youtube.com/watch?v=EW1e0Gx9tx','EW1e0Gx9tx')," +
           "('60','Детектив','https://www.youtube.com/watch?v=ukp9uXQZFxk','ukp9uXQZFxk')," +
           "('61','Игра в доктора','https://www.youtube.com/watch?v=Tvx_Z_toKqc','Tvx_Z_toKqc')," +
           "('62','Клад','https://www.youtube.com/watch?v=HY_dzr-XTb4','HY_dzr-XTb4')," +
           "('63','Велосипед','https://www.youtube.com/watch?v=xw8KQ2dDlkk','xw8KQ2dDlkk')," +
           "('64','Варенье в подвале','https://www.youtube.com/watch?v=ozxR-PFQR2U','ozxR-PFQR2U')," +
           "('65','День страшилок','https://www.youtube.com/watch?v=fD7Wtq3Oxj4','fD7Wtq3Oxj4')," +
           "('66','Пикник','https://www.youtube.com/watch?v=hKA4Zn9-NC4','hKA4Zn9-NC4')," +
           "('67','Киношедевр','https://www.youtube.com/watch?v=q9fI_9AyPQE','q9fI_9AyPQE')," +
           "('68','Музыкальная открытка','https://www.youtube.com/watch?v=b9ixx23CHNQ','b9ixx23CHNQ');";

    /**
     * Built in onCreate and used by every data method to open the database.
     */
    DBHelper dbHelper;
    /**
     * Holds whatever handle the last call obtained; each data method reassigns it before use.
     */
    SQLiteDatabase db;

    public MyContentProvider() {
    }

    @Override
    public boolean onCreate() {
        Log.d(LOG_TAG, "onCreate");
        // Only constructs the helper, so no disk work happens here; returning true reports the
        // provider as loaded.
        dbHelper = new DBHelper(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        Log.d(LOG_TAG, "query, " + uri.toString());
        // проверяем Uri
        db = dbHelper.getWritableDatabase();
        Cursor cursor;
        // Unlike delete, an unmatched URI here does not throw; the default branch logs it and the
        // method returns a null cursor.
        switch (uriMatcher.match(uri)) {
            case URI_DATA: // общий Uri
                Log.d(LOG_TAG, "URI_DATA");
                // если сортировка не указана, ставим свою - по id
                if (TextUtils.isEmpty(sortOrder)) {
                    // For example, a caller passing null or "" gets rows ordered "id ASC", so the
                    // seeded rows come back as 1, 2, 3 and on.
                    sortOrder = DATA_ID + " ASC";
                }
                cursor = db.query(DB_TABLE_DATA, projection, selection,
                        selectionArgs, null, null, sortOrder);
                // просим ContentResolver уведомлять этот курсор
                // об изменениях данных в DATA_CONTENT_URI
                cursor.setNotificationUri(getContext().getContentResolver(),
                        DATA_CONTENT_URI);
                break;
            case URI_DATA_ID: // Uri с ID
                // The "#" pattern guarantees this segment is digits, e.g. "7" for data/7.
                String id = uri.getLastPathSegment();
                Log.d(LOG_TAG, "URI_DATA_ID, " + id);
               
                // добавляем ID к условию выборки
                if (TextUtils.isEmpty(selection)) {
                    // With data/7 and selection "title = ?", the result is "title = ? AND id = 7";
                    // selectionArgs pass through unchanged, so the caller's placeholders still
                    // line up.
                    selection = DATA_ID + " = " + id;
                } else {
                    selection = selection + " AND " + DATA_ID + " = " + id;
                }
                cursor = db.query(DB_TABLE_DATA, projection, selection,
                        selectionArgs, null, null, sortOrder);
                // Item cursors also watch the collection URI, so a change notified for the
                // collection or for any item URI under it reaches them.
                cursor.setNotificationUri(getContext().getContentResolver(),
                        DATA_CONTENT_URI);
                break;
            default:
                Log.e(LOG_TAG, "Wrong URI:" + uri);
                // A null cursor is how an unknown URI is reported to the caller.
                cursor = null;
                break;
        }
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        Log.d(LOG_TAG, "insert, " + uri.toString());
        db = dbHelper.getWritableDatabase();
        Uri resultUri = null;

        // Only the collection URI accepts inserts; an item URI falls to the default branch and
        // returns null without writing.
        switch (uriMatcher.match(uri)) {
            case URI_DATA:
                // db.insert returns the new row id, or -1 if the insert fails, in which case the
                // URI built next ends in -1.
                long rowID = db.insert(DB_TABLE_DATA, null, values);
                resultUri = ContentUris.withAppendedId(DATA_CONTENT_URI,rowID);
               
                // Notifying the new item URI also reaches observers registered on the collection
                // URI with descendants, such as the cursors from query.
                getContext().getContentResolver().notifyChange(resultUri, null);
                break;
            default:
                resultUri = null;
                break;
        }



       
        return resultUri;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        Log.d(LOG_TAG, "delete, " + uri.toString());
        db = dbHelper.getWritableDatabase();
        // Only item URIs are accepted; the collection URI or any other one throws
        // IllegalArgumentException, so no bulk delete is reachable here.
        switch(uriMatcher.match(uri)){
            case URI_DATA_ID:
                String id = uri.getLastPathSegment();
                Log.d(LOG_TAG, "URI_DATA_ID, " + id);
                if (TextUtils.isEmpty(selection)) {
                    selection = DATA_ID + " = " + id;
                } else {
                    selection = selection + " AND " + DATA_ID + " = " + id;
                }
                break;
            default:
                throw new IllegalArgumentException("Wrong URI: " + uri);
        }
        // Returns the number of rows removed, which is 0 when the id does not exist or the
        // caller's extra selection excludes that row.
        int cnt = db.delete(DB_TABLE_DATA, selection, selectionArgs);
        // The change is announced even when nothing was deleted.
        getContext().getContentResolver().notifyChange(uri, null);
        return cnt;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {
        Log.d(LOG_TAG, "update, " + uri.toString());
        db = dbHelper.getWritableDatabase();
        // проверяем Uri
        int cnt = 0;
        // Only item URIs are updated; any other URI is logged and 0 is returned without touching
        // the table.
        switch(uriMatcher.match(uri)){
            case URI_DATA_ID:
                String id = uri.getLastPathSegment();
                Log.d(LOG_TAG, "LAST URI_DATA_ID, " + id);
                if (TextUtils.isEmpty(selection)) {
                    selection = DATA_ID + " = " + id;
                } else {
                    selection = selection + " AND " + DATA_ID + " = " + id;
                }
                // The keys in values must be column names of the data table; cnt is the number of
                // rows changed, at most one given the id condition.
                cnt = db.update(DB_TABLE_DATA, values, selection,
                        selectionArgs);
                // Observers of the collection URI with descendants, including the cursors from
                // query, receive this item notification.
                getContext().getContentResolver().notifyChange(uri, null);
                break;
            default:
                Log.e(LOG_TAG, "Wrong URI:" + uri);
                break;
        }
        return cnt;
    }

    @Override
    public String getType(Uri uri) {
        Log.d(LOG_TAG, "getType, " + uri.toString());
        // The collection maps to a dir type and an item to an item type, e.g. data/3 gives
        // vnd.android.cursor.item/vnd.com.zaldedex.cats.providers.CATS.data.
        switch (uriMatcher.match(uri)) {
            case URI_DATA:
                return DATA_CONTENT_TYPE;
            case URI_DATA_ID:
                return DATA_CONTENT_ITEM_TYPE;
        }
        // Unregistered URIs have no MIME type.
        return null;
    }

    /**
     * An inner class, so each helper keeps a reference to the provider that created it.
     */
    private class DBHelper extends SQLiteOpenHelper {
        Context context;
        public DBHelper(Context context) {
            // конструктор суперкласса
            super(context, DB_NAME, null, DB_VERSION);
            this.context = context;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // SQLiteOpenHelper calls this only when the database file does not exist yet, so the
            // seed rows are inserted once; the table must be created before the INSERT runs.
            db.execSQL(DB_CREATE_DATA);
            db.execSQL(FILL_TABLE_DATA);

        }

        /**
         * Left empty, so raising DB_VERSION would keep the existing table and rows unchanged.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int
                newVersion) {
        }
    }
}
