/*
 * Keeps one row per DownloadInfo in an SQLite table. DownloadManagerImpl reads the whole table
 * when it starts and writes records back as they change. Rows are keyed by the info's id, so
 * saving the same id again replaces the old row.
 */
package com.normeto.app.downloader.core;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.normeto.app.downloader.domain.DownloadInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 下载记录的数据库
 */
class DownloadDBController extends SQLiteOpenHelper {
    private static final String TABLE = "download_info";

    DownloadDBController(Context context) {
        // Database file download.db at schema version 1; SQLiteOpenHelper calls onCreate the first
        // time the file is opened.
        super(context, "download.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // INTEGER PRIMARY KEY makes _id the row key itself, so negative hashCode ids are stored as
        // they are.
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY, uri TEXT, name TEXT, path TEXT,"
                + " status INTEGER, progress INTEGER, size INTEGER, create_at INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    List<DownloadInfo> findAll() {
        List<DownloadInfo> list = new ArrayList<>();
        // Ordered by create_at, oldest first, the same order the manager's lists use.
        Cursor cursor = getReadableDatabase().query(TABLE, null, null, null, null, null, "create_at");
        try {
            while (cursor.moveToNext()) {
                DownloadInfo info = new DownloadInfo();
                // getColumnIndexOrThrow throws IllegalArgumentException if a column is missing;
                // the finally still closes the cursor.
                info.setId(cursor.getInt(cursor.getColumnIndexOrThrow("_id")));
                info.setUri(cursor.getString(cursor.getColumnIndexOrThrow("uri")));
                info.setName(cursor.getString(cursor.getColumnIndexOrThrow("name")));
                info.setPath(cursor.getString(cursor.getColumnIndexOrThrow("path")));
                info.setStatus(cursor.getInt(cursor.getColumnIndexOrThrow("status")));
                info.setProgress(cursor.getLong(cursor.getColumnIndexOrThrow("progress")));
                info.setSize(cursor.getLong(cursor.getColumnIndexOrThrow("size")));
                info.setCreateAt(cursor.getLong(cursor.getColumnIndexOrThrow("create_at")));
                list.add(info);
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    void save(DownloadInfo info) {
        ContentValues values = new ContentValues();
        values.put("_id", info.getId());
        values.put("uri", info.getUri());
        values.put("name", info.getName());
        values.put("path", info.getPath());
        values.put("status", info.getStatus());
        values.put("progress", info.getProgress());
        values.put("size", info.getSize());
        values.put("create_at", info.getCreateAt());
        // CONFLICT_REPLACE makes this an insert-or-update: a row with the same _id is replaced, so
        // save serves new and known records alike.
        getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    void delete(DownloadInfo info) {
        // Deletes by _id only; an id with no row is not an error.
        getWritableDatabase().delete(TABLE, "_id = ?", new String[]{String.valueOf(info.getId())});
    }
}
