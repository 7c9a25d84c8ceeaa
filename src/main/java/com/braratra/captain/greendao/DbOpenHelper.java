/*
 * Opens the greenDAO database through DaoMaster.OpenHelper and replaces the upgrade path. On any
 * version change it logs both versions, drops every table and recreates the schema.
 */
package com.braratra.captain.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.braratra.captain.greendao.gen.DaoMaster;

import org.greenrobot.greendao.database.Database;

/**
 * Opens the greenDAO database. The organisation table only caches what the server sends, so an
 * upgrade drops and recreates the tables instead of migrating them; the tree is loaded again from
 * the server.
 */
public class DbOpenHelper extends DaoMaster.OpenHelper {

    public DbOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
        // The true flag lets each drop skip a table that does not exist, so a partly built schema
        // still upgrades.
        DaoMaster.dropAllTables(db, true);
        // Recreates the schema right after the drop; every stored row is lost.
        onCreate(db);
    }
}
