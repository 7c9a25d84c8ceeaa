/*
 * Holds one greenDAO master and session for the app's database. initGreenDao must run first; until
 * then getDaoMaster and getDaoSession return null, and OrganDbUtil, which takes its DAO from the
 * session in its constructor, cannot be created.
 */
package com.braratra.captain.utils.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.braratra.captain.greendao.DbOpenHelper;
import com.braratra.captain.greendao.gen.DaoMaster;
import com.braratra.captain.greendao.gen.DaoSession;

/**
 * GreenDao管理类
 */
public class DaoManager {
    private DaoMaster mDaoMaster;
    private DaoSession mDaoSession;
    private String db_Name = "hns_captain_db";

    private static DaoManager instance;

    public static DaoManager getInstance() {
        if (instance == null) {
            synchronized (DaoManager.class) {
                if (instance == null) {
                    instance = new DaoManager();
                }
            }
        }
        return instance;
    }

    //初始化数据库
    public void initGreenDao(Context context) {
        // Opens or creates the file named by db_Name; calling this again replaces the stored
        // master and session.
        DbOpenHelper helper = new DbOpenHelper(context, db_Name, null);
        SQLiteDatabase db = helper.getWritableDatabase();
        mDaoMaster = new DaoMaster(db);
        mDaoSession = mDaoMaster.newSession();
    }

    public DaoMaster getDaoMaster() {
        return mDaoMaster;
    }

    public DaoSession getDaoSession() {
        return mDaoSession;
    }

}
