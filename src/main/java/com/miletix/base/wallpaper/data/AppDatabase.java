package com.miletix.base.wallpaper.data;

import androidx.room.i0_2;

import dao.AppDao;

import n7.g_2;

/**
 * Subclasses supply the DAO through getDao, the only accessor declared here.
 */
public abstract class AppDatabase extends i0_2 {
    static {
        new Companion(null);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(g_2 marker) {
            this();
        }
    }

    public abstract AppDao getDao();
}
