package com.braratra.captain.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * SharedPreferences工具基类
 */
public abstract  class BaseSharedPreferences {
    private SharedPreferences spf=null;
    private static final String FILE_NAME = "cloudCaptain";

    protected abstract String getName();
    protected abstract String  getVersion();

    /**
     * 更新版本号
     */
    public BaseSharedPreferences(){
        // getName() and getVersion() are called from the constructor, before subclass fields are
        // set, so they must not read instance fields.
        String name = this.getName();
        // The stored marker is name plus version. For example, name "user" and version "2" give
        // "user2".
        String value = this.getName()+this.getVersion();
        // All subclasses share one file and store their markers under getName().
        spf = CloudCaptainApplication.getAppContext().getSharedPreferences(FILE_NAME,Context.MODE_PRIVATE);

        String prev = getCache(name);
        //缓存版本发生改变，清空原数据
        if(TextUtils.isEmpty(prev) || !prev.equals(value)){
            // Clears the shared file, which holds the subclass's data under the old marker.
            clearCache(FILE_NAME);
        }
        updateCache(name,value);
    }

    /**
     * 更新缓存
     * @param key
     * @param value
     */
    protected void updateCache(String key,String value){
        SharedPreferences.Editor editor = spf.edit();
        editor.putString(key,value);
        editor.commit();
    }

    /**
     * 获取参数
     * @param key
     * @return
     */
    protected  String  getCache(String key){
        return spf.getString(key,"");
    }

    /**
     * 清空参数
     * @param key
     */
    protected   void clearCache (String key){
        Context context = CloudCaptainApplication.getAppContext();
        SharedPreferences prev = context.getSharedPreferences(key,Context.MODE_PRIVATE);
        prev.edit().clear().commit();
    }

}
