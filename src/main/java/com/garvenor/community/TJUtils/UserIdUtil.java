package com.garvenor.community.TJUtils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * This install's id, sent as UUID with the usage records: made once and kept in prefs "tj".
 */
public class UserIdUtil {

    public static String getUuid(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("tj", Context.MODE_PRIVATE);
        String uuid = prefs.getString("uuid", null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            prefs.edit().putString("uuid", uuid).apply();
        }
        return uuid;
    }
}
