/*
 * Reads and writes one private SharedPreferences file named by FILE_NAME, exposing the key
 * constants used with it. setParam and getParam pick the setter or getter from the value's runtime
 * class name, covering String, Integer, Boolean, Float and Long. deleteParam removes one key. The
 * token helpers read and write KEY_TOKEN directly. Every write uses commit.
 */
package com.syvanex.environment.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class SpUtil {
    private static final String FILE_NAME = "environment";

    public static final String KEY_TOKEN = "token";
    public static final String KEY_AGREE_RULE = "agree_rule";

    public static final String KEY_REMEMBER_ACCOUNT = "remember_account";
    public static final String KEY_PHONE = "phone";
    public static final String KEY_PSW = "psw";

    public static final String KEY_USERINFO = "user_info";

    public static void setParam(Context ctx, String key, Object object){
        // A null context, empty key or null value returns without writing anything.
        if(ctx==null||TextUtils.isEmpty(key)||object==null)return ;
        String type = object.getClass().getSimpleName();

        SharedPreferences sp = ctx.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        if(sp==null)return;
        SharedPreferences.Editor editor = sp.edit();

        // The value's runtime class picks the setter; any other type reaches commit with nothing
        // put, so the file is unchanged.
        if ("String".equals(type)) {
            editor.putString(key, (String) object);
        }
        else if ("Integer".equals(type)) {
            editor.putInt(key, (Integer) object);
        }
        else if ("Boolean".equals(type)) {
            editor.putBoolean(key, (Boolean) object);
        }
        else if ("Float".equals(type)) {
            editor.putFloat(key, (Float) object);
        }
        else if ("Long".equals(type)) {
            editor.putLong(key, (Long) object);
        }
        // commit writes synchronously on the calling thread before returning.
        editor.commit();
    }

    public static void deleteParam(Context ctx, String key){
        // A null context or empty key returns without touching the file.
        if(ctx==null||TextUtils.isEmpty(key))return;
        SharedPreferences sp = ctx.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(key);
        editor.commit();
    }

    public static Object getParam(Context ctx, String key, Object object){
        // The default's type picks the getter and the return type, so passing false returns a
        // Boolean. Bad arguments or an unsupported type return an empty string instead, and
        // callers cast the result.
        if(ctx==null||TextUtils.isEmpty(key)||object==null)return "";
        String type = object.getClass().getSimpleName();
        SharedPreferences sp = ctx.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        if ("String".equals(type)) {
            return sp.getString(key, (String) object);
        }
        else if ("Integer".equals(type)) {
            return sp.getInt(key, (Integer) object);
        }
        else if ("Boolean".equals(type)) {
            return sp.getBoolean(key, (Boolean) object);
        }
        else if ("Float".equals(type)) {
            return sp.getFloat(key, (Float) object);
        }
        else if ("Long".equals(type)) {
            return sp.getLong(key, (Long) object);
        }
        else {
            return "";
        }
    }


    public static void saveToken(Context context,String token){
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sp.edit();

        // A null token removes the key, as SharedPreferences.Editor treats a null string value as
        // removal.
        editor.putString(KEY_TOKEN, token);

        editor.commit();
    }

    public static String getToken(Context context){
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);

        // Returns an empty string when no token has been saved.
        return sp.getString(KEY_TOKEN, "");
    }
}
