/*
 * Opens one app-wide SQLite database and exposes its search-history table through an inner
 * manager. getInstance builds the helper on its first call, and each manager method opens the
 * readable or writable database on demand. The first such call makes onCreate build the table.
 * loadAll returns rows ordered by _id, insert writes the new row id back into the entity, and
 * delete matches rows by that id.
 */
package com.zenlavel.yunjiwan.greendb;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zenlavel.yunjiwan.AppApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用的本地数据库（SQLite）：目前只有搜索历史表 search_name，按插入顺序保存。
 */
public final class DbHelper extends SQLiteOpenHelper {

    private static DbHelper instance;

    private final SearchNameManager searchNameManager = new SearchNameManager();

    private DbHelper(Context context) {
        // The database file is yunjiwan.db at version 1; raising the version sends an existing
        // database through onUpgrade.
        super(context, "yunjiwan.db", null, 1);
    }

    public static synchronized DbHelper getInstance() {
        if (instance == null) {
            // Built from AppApplication.appContext, so that context must already be set before the
            // first call.
            instance = new DbHelper(AppApplication.appContext);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT never reuses an id after a delete, so ordering by _id matches insertion
        // order.
        db.execSQL("CREATE TABLE search_name (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public SearchNameManager getSearchNameManager() {
        return searchNameManager;
    }

    /**
     * 搜索历史的读写
     */
    public final class SearchNameManager {

        /** 全部记录，先搜的在前 */
        public List<SearchNameEntity> loadAll() {
            List<SearchNameEntity> list = new ArrayList<>();
            // Columns are requested as _id then name, so index 0 and index 1 below line up with
            // them. Try-with-resources closes the cursor even when reading throws.
            try (Cursor cursor = getReadableDatabase().query("search_name", new String[]{"_id", "name"},
                    null, null, null, null, "_id")) {
                while (cursor.moveToNext()) {
                    SearchNameEntity entity = new SearchNameEntity();
                    entity.id = cursor.getLong(0);
                    entity.name = cursor.getString(1);
                    list.add(entity);
                }
            }
            return list;
        }

        public void insert(SearchNameEntity entity) {
            ContentValues values = new ContentValues();
            values.put("name", entity.name);
            // SQLiteDatabase.insert returns the new row id, or -1 when the insert fails, and that
            // value is stored in entity.id either way.
            entity.id = getWritableDatabase().insert("search_name", null, values);
        }

        public void delete(SearchNameEntity entity) {
            // An entity that was never inserted has a null id, which String.valueOf turns into the
            // text null. That matches no row, so nothing is deleted.
            getWritableDatabase().delete("search_name", "_id = ?", new String[]{String.valueOf(entity.id)});
        }

        public void deleteAll() {
            // A null where clause removes every row; AUTOINCREMENT keeps counting, so later
            // inserts still get higher ids.
            getWritableDatabase().delete("search_name", null, null);
        }
    }
}
