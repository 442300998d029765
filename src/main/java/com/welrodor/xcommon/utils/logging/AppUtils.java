/*
 * Static helpers that query the package manager and the device for app and hardware details.
 * isChinaLocale, isAppInstalled and getAppVersionName read through the shared
 * GlobalConfig.appContext, so it must be set before they are called. launchApp uses it for lookups
 * and the passed Context to start the activity. getDeviceInfoJson calls hasPermission to decide
 * whether the telephony device id may be read. Package lookup failures are caught and turned into
 * a fallback return value rather than thrown.
 */
package com.welrodor.xcommon.utils.logging;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

import com.welrodor.xcommon.GlobalConfig;

public class AppUtils {
    public AppUtils() {
    }

    /**
     * Confirms the package exists, asks for its MAIN/LAUNCHER activities, and starts the first one
     * with an explicit component; a missing package or one without a launcher activity does
     * nothing.
     */
    public static void launchApp(Context context, String packageName) {
        PackageInfo pi = null;
        try {
            pi = GlobalConfig.appContext.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        if (pi != null) {
            Intent resolveIntent = new Intent("android.intent.action.MAIN", (Uri) null);
            resolveIntent.addCategory("android.intent.category.LAUNCHER");
            resolveIntent.setPackage(pi.packageName);
            List resolveInfoList = GlobalConfig.appContext.getPackageManager().queryIntentActivities(resolveIntent, 0);
            // When several activities match, only the first in the returned list is used.
            ResolveInfo ri = resolveInfoList.isEmpty() ? null : (ResolveInfo) resolveInfoList.iterator().next();
            if (ri != null) {
                // className holds the activity's package name and name its class name; together
                // they build the explicit component.
                String className = ri.activityInfo.packageName;
                String name = ri.activityInfo.name;
                Intent intent = new Intent("android.intent.action.MAIN");
                intent.addCategory("android.intent.category.LAUNCHER");
                ComponentName componentName = new ComponentName(className, name);
                intent.setComponent(componentName);
                context.startActivity(intent);
            }
        }

    }

    /**
     * True only when the configuration locale's country code, trimmed, is exactly "CN"; an empty
     * code or any other country gives false.
     */
    public static boolean isChinaLocale() {
        String country = GlobalConfig.appContext.getResources().getConfiguration().locale.getCountry();
        return country != null && country.trim().equals("CN");
    }

    /**
     * A NameNotFoundException is printed and leaves packageInfo null, which maps to false.
     */
    public static boolean isAppInstalled(String packageName) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = GlobalConfig.appContext.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo != null;
    }

    /**
     * From API 23 it calls Context.checkSelfPermission through reflection, and any reflection or
     * invocation failure counts as not granted; below 23 it asks the PackageManager whether this
     * app's package holds the permission.
     */
    public static boolean hasPermission(Context context, String permission) {
        boolean ret = false;
        if (Build.VERSION.SDK_INT >= 23) {
            try {
                Class<?> clazz = Class.forName("android.content.Context");
                Method method = clazz.getMethod("checkSelfPermission", String.class);
                int rest = (Integer) method.invoke(context, permission);
                if (rest == PackageManager.PERMISSION_GRANTED) {
                    ret = true;
                } else {
                    ret = false;
                }
            } catch (Exception e) {
                ret = false;
            }
        } else {
            PackageManager pm = context.getPackageManager();
            if (pm.checkPermission(permission, context.getPackageName()) == PackageManager.PERMISSION_GRANTED) {
                ret = true;
            }
        }
        return ret;
    }

    // JSON with the MAC address and a device id; the id falls back to the MAC, then to ANDROID_ID.
    public static String getDeviceInfoJson(Context context) {
        JSONObject jsonObject = null;
        String deviceId = null;
        String macAddr = null;

        BufferedReader br = null;
        try {
            jsonObject = new JSONObject();
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // The telephony id is read only when READ_PHONE_STATE is granted; a SecurityException
            // still leaves it null, so the fallbacks below apply.
            if (hasPermission(context, Manifest.permission.READ_PHONE_STATE)) {
                try {
                    deviceId = tm.getDeviceId();
                } catch (SecurityException e) {
                    deviceId = null;
                }
            }

            // The MAC is the first line of the wlan0 address file under /sys/class/net, or of eth0
            // when wlan0 has none; if neither exists or the read fails, macAddr stays null.
            FileReader fr = null;
            try {
                fr = new FileReader("/sys/class/net/wlan0/address");
            } catch (FileNotFoundException e) {
                try {
                    fr = new FileReader("/sys/class/net/eth0/address");
                } catch (FileNotFoundException e2) {
                    fr = null;
                }
            }
            if (fr != null) {
                try {
                    br = new BufferedReader(fr, 1024);
                    macAddr = br.readLine();
                } catch (IOException e) {
                } finally {
                    if (fr != null) {
                        try {
                            fr.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    if (br != null) {
                        try {
                            br.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            // org.json drops a key whose value is null, so "mac" is absent from the output when no
            // address was read.
            jsonObject.put("mac", macAddr);
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = macAddr;
            }

            // Example: without the permission and with no readable MAC, device_id becomes the
            // ANDROID_ID setting; with a MAC but no telephony id, device_id equals mac.
            jsonObject.put("device_id", TextUtils.isEmpty(deviceId) ? Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID) : deviceId);
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception while building makes the whole result null rather than a partial JSON
            // string.
            return null;
        }

        return jsonObject.toString();
    }

    /**
     * Returns "" only when the lookup fails; otherwise it returns whatever versionName the package
     * info holds.
     */
    public static String getAppVersionName() {
        PackageManager packageManager = GlobalConfig.appContext.getPackageManager();
        String versionName = "";

        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(GlobalConfig.appContext.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionName;
    }

    /**
     * Returns the versionCode of the given context's package, but -1 when the lookup throws or
     * versionName is null or empty; for example, versionCode 12 with versionName "" yields -1.
     */
    public static int getAppVersionCode(Context context) {
        int versionCode = -1;

        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo ping = pm.getPackageInfo(context.getPackageName(), 0);
            String version = ping.versionName;
            versionCode = ping.versionCode;
            if (version == null || version.length() <= 0) {
                versionCode = -1;
            }
        } catch (Exception e) {
            Log.e("VersionInfo", "Exception", e);
        }

        return versionCode;
    }
}
