/*
 * Room database over one entity table, WallpaperItem, at schema version 1 with schema export off;
 * Room generates the subclass that implements getDao.
 */
package com.miletix.base.wallpaper.data;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import dao.AppDao;

import entity.WallpaperItem;

import kotlin.jvm.internal.DefaultConstructorMarker;

@Database(entities = {WallpaperItem.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    static {
        new Companion(null);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public abstract AppDao getDao();
}
