/*
 * Stores and reads simple values in the private SharedPreferences file named by SHARE_DATA_NAME,
 * opening it from the given context on each call. putValue chooses the typed setter from the
 * value's runtime class, and getValue chooses the getter from the default's class. A value must
 * therefore be read back with a default of the type it was written with. Every write goes through
 * EditorApplyCompat, which uses apply when it can and otherwise commits synchronously.
 */
package com.welrodor.xcommon.utils.logging;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

public class PreferenceUtils {
    public static final String SHARE_DATA_NAME = "share_data";

    public PreferenceUtils() {
        // Being public, the constructor compiles for callers but fails at runtime, leaving the
        // static methods as the only way in.
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    public static void putValue(Context context, String key, Object value) {
        SharedPreferences pref = context.getSharedPreferences(SHARE_DATA_NAME, Context.MODE_PRIVATE);
        Editor editor = pref.edit();
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // Any other type, such as Double, is stored as its toString() text; a null value
            // throws NullPointerException here before anything is written.
            editor.putString(key, value.toString());
        }

        EditorApplyCompat.applyEditor(editor);
    }

    public static Object getValue(Context context, String key, Object defaultValue) {
        SharedPreferences pref = context.getSharedPreferences(SHARE_DATA_NAME, Context.MODE_PRIVATE);
        // The default's type picks the getter: a default of 0 calls getInt and returns an Integer,
        // while a null default or any other type, such as Double, returns null without reading. A
        // key stored with a different type makes the SharedPreferences getter throw
        // ClassCastException.
        return defaultValue instanceof String ? pref.getString(key, (String) defaultValue) : (defaultValue instanceof Integer ? Integer.valueOf(pref.getInt(key, ((Integer) defaultValue).intValue())) : (defaultValue instanceof Boolean ? Boolean.valueOf(pref.getBoolean(key, ((Boolean) defaultValue).booleanValue())) : (defaultValue instanceof Float ? Float.valueOf(pref.getFloat(key, ((Float) defaultValue).floatValue())) : (defaultValue instanceof Long ? Long.valueOf(pref.getLong(key, ((Long) defaultValue).longValue())) : null))));
    }

    public static void removeValue(Context context, String key) {
        SharedPreferences pref = context.getSharedPreferences(SHARE_DATA_NAME, Context.MODE_PRIVATE);
        Editor editor = pref.edit();
        editor.remove(key);
        EditorApplyCompat.applyEditor(editor);
    }

    public static void clearValues(Context context) {
        SharedPreferences pref = context.getSharedPreferences(SHARE_DATA_NAME, Context.MODE_PRIVATE);
        Editor editor = pref.edit();
        editor.clear();
        EditorApplyCompat.applyEditor(editor);
    }

    public static boolean containsKey(Context context, String key) {
        SharedPreferences pref = context.getSharedPreferences(SHARE_DATA_NAME, Context.MODE_PRIVATE);
        return pref.contains(key);
    }

    public static Map<String, ?> getAllValues(Context context) {
        SharedPreferences pref = context.getSharedPreferences(SHARE_DATA_NAME, Context.MODE_PRIVATE);
        return pref.getAll();
    }

    // Uses Editor.apply() when it can be found, otherwise falls back to commit().
    private static class EditorApplyCompat {
        /**
         * Looked up once, when the nested class loads; null means apply was not found, and every
         * write then uses commit.
         */
        private static final Method APPLY_METHOD = findApplyMethod();

        private EditorApplyCompat() {
        }

        private static Method findApplyMethod() {
            Method method = null;
            try {
                method = Editor.class.getMethod("apply");
            } catch (NoSuchMethodException e) {
                ;
            }

            return method;
        }

        public static void applyEditor(Editor editor) {
            try {
                // If the reflective call throws, the exception is swallowed and control falls
                // through to a synchronous commit.
                if (APPLY_METHOD != null) {
                    APPLY_METHOD.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException e) {
                ;
            } catch (IllegalAccessException e) {
                ;
            } catch (InvocationTargetException e) {
                ;
            }

            // Reached when apply was not found or invoking it failed; commit's boolean result is
            // ignored.
            editor.commit();
        }
    }
}
