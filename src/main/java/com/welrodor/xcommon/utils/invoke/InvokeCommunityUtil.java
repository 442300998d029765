package com.welrodor.xcommon.utils.invoke;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.widget.Toast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The community's logged-in user and VIP state, as the tool reads them. The community keeps them
 * in the preference file "tj.userinfo" (written at login, after a payment, cleared at logout);
 * this class only reads that file and, when asked to, opens the community's login screen.
 */
public class InvokeCommunityUtil {
    private static final String PREFS_NAME = "tj.userinfo";

    private static SharedPreferences getUserInfo(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private static String getStoredUserId(Context context) {
        return getUserInfo(context).getString("userID", null);
    }

    /**
     * True when no user is logged in, i.e. no user id is stored.
     */
    public static boolean isUserIdNull(Context context) {
        return TextUtils.isEmpty(getStoredUserId(context));
    }

    /**
     * The logged-in user's id. With no user it opens the login screen and returns null, so the
     * caller asks again after the login.
     */
    public static String requestUserId(Context context) {
        String userId = getStoredUserId(context);
        if (TextUtils.isEmpty(userId)) {
            startLogin(context);
            return null;
        }
        return userId;
    }

    /**
     * The gate of the VIP-only features: true only for a logged-in user whose stored "VIP" status
     * is paid (set and not "0") and whose "vipDedline" has not passed. Otherwise, with prompt,
     * a user who is not logged in is sent to the login screen and a logged-in one is told the
     * feature needs VIP; the result is false.
     */
    public static boolean requestVip(Context context, boolean prompt) {
        if (isUserIdNull(context)) {
            if (prompt) {
                Toast.makeText(context, "请先登录", Toast.LENGTH_SHORT).show();
                startLogin(context);
            }
            return false;
        }
        SharedPreferences userInfo = getUserInfo(context);
        String vip = userInfo.getString("VIP", null);
        boolean paid = !TextUtils.isEmpty(vip) && !"0".equals(vip.trim());
        if (paid && !isPast(userInfo.getString("vipDedline", null))) {
            return true;
        }
        if (prompt) {
            Toast.makeText(context, paid ? "VIP会员已过期，请续费后使用" : "此功能仅对VIP会员开放",
                    Toast.LENGTH_SHORT).show();
        }
        return false;
    }

    /**
     * Whether the deadline has passed. It may be epoch seconds or milliseconds, or a date
     * "yyyy-MM-dd" (valid through that day) with an optional time "HH:mm:ss". A missing or
     * unreadable deadline counts as passed.
     */
    private static boolean isPast(String deadline) {
        if (TextUtils.isEmpty(deadline)) {
            return true;
        }
        String value = deadline.trim();
        long now = System.currentTimeMillis();
        if (TextUtils.isDigitsOnly(value)) {
            long time = Long.parseLong(value);
            // Ten digits are seconds; millisecond stamps have thirteen.
            return (time < 100000000000L ? time * 1000 : time) < now;
        }
        try {
            if (value.length() > 10) {
                Date end = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(value);
                return end.getTime() < now;
            }
            Date day = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(value);
            return day.getTime() + 24L * 60 * 60 * 1000 <= now;
        } catch (ParseException e) {
            return true;
        }
    }

    private static void startLogin(Context context) {
        Class<?> loginActivity = ActivityClassUtil.getLoginActivity();
        if (loginActivity == null) {
            return;
        }
        Intent intent = new Intent(context, loginActivity);
        // A plain Context has no task to start the screen in.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
