/*
 * An SQLiteOpenHelper at schema version 1 that creates two tables on first open. Each DAO request
 * builds a new DAO, but all of them share one DbEngine over the writable database, created on
 * first use.
 */
package com.single.mod.core.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import rock.paper.scissors.DbEngine;
import rock.paper.scissors.ItemDao;
import rock.paper.scissors.PackageEntryDao;

/**
 * The plug-in's database: synced mod items and the packages linked to them. A null name keeps it in
 * memory.
 */
public final class AppDatabase extends SQLiteOpenHelper {
    /**
     * The engine is created lazily by engine() and reused by every DAO after that.
     */
    private DbEngine engine;

    public AppDatabase(Context context, String name) {
        super(context, name, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The composite key allows one row per package and item pair, so storing the same pair
        // twice conflicts.
        db.execSQL("CREATE TABLE package_entries (packageName TEXT NOT NULL, itemId INTEGER NOT NULL, PRIMARY KEY (packageName, itemId))");
        db.execSQL("CREATE TABLE items (id INTEGER PRIMARY KEY NOT NULL, name TEXT NOT NULL, categoryId INTEGER NOT NULL, categoryName TEXT, gameVersion TEXT, url TEXT, md5 TEXT, synced INTEGER NOT NULL, status INTEGER NOT NULL, syncTime INTEGER NOT NULL, size INTEGER NOT NULL, modifiedTime INTEGER NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only version 1 exists.
    }

    /**
     * Each call returns a new DAO over the shared engine.
     */
    public PackageEntryDao packageEntryDao() {
        return new PackageEntryDao(engine());
    }

    public ItemDao itemDao() {
        return new ItemDao(engine());
    }

    /**
     * Synchronized so that two threads making their first call create only one engine. The first
     * getWritableDatabase may create the file and run onCreate.
     */
    private synchronized DbEngine engine() {
        if (engine == null) {
            engine = new DbEngine(getWritableDatabase());
        }
        return engine;
    }
}
