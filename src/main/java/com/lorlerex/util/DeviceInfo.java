/*
 * Device and app facts cached in static fields on first use: SDK level, model name, screen and
 * status bar size, telephony device id, app signature and a persistent unique id. Every lookup
 * goes through BaseEngine's context, so that must be ready before any getter runs. The unique id
 * is read back through FileUtils when possible; otherwise it is generated from device identifiers
 * plus a random UUID and saved.
 */
package com.lorlerex.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Resources;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.lorlerex.app.BaseEngine;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;
import java.util.UUID;

public class DeviceInfo {
    /**
     * The value -1 marks the SDK level as not yet read.
     */
    private static int sdkVersion = -1;
    public static int notSet = -1;
    public static boolean belowIceCreamSandwich = (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH);
    public static boolean belowHoneycomb = (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.HONEYCOMB);
    public static boolean belowGingerbread = (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.GINGERBREAD);
    //屏幕信息参数
    private static int screenWidth = 0;
    private static int screenHeight = 0;
    private static int statusBarHeight = -1;
    private static int cachedFlag = -1;

    public static int getSdkVersion() {
        if (-1 == sdkVersion) {
            sdkVersion = android.os.Build.VERSION.SDK_INT;
        }
        return sdkVersion;
    }

    public static String getDeviceModel() {
        // Strips spaces and the characters |, /, _ and &; for example, a model "AB 12/C" becomes
        // "AB12C".
        return android.os.Build.MODEL.replaceAll("[ |\\/|\\_|\\&|\\|]", "");
    }

    public static int getScreenWidth() {
        // 0 means unread; the width from the first call is kept, so a later rotation is not
        // reflected.
        if (screenWidth == 0) {
            DisplayMetrics dm = new DisplayMetrics();
            WindowManager wm = (WindowManager) BaseEngine.getInstance().getContext().getSystemService(Context.WINDOW_SERVICE);
            wm.getDefaultDisplay().getMetrics(dm);
            screenWidth = dm.widthPixels;
        }
        return screenWidth;
    }

    public static int getScreenHeight() {
        if (screenHeight == 0) {
            DisplayMetrics dm = new DisplayMetrics();
            WindowManager wm = (WindowManager) BaseEngine.getInstance().getContext().getSystemService(Context.WINDOW_SERVICE);
            wm.getDefaultDisplay().getMetrics(dm);
            screenHeight = dm.heightPixels;
        }

        return screenHeight;
    }

    public static int getStatusBarHeight() {
        // Reads the platform's internal status_bar_height resource id through FieldReader and
        // converts it to pixels. On any failure the value stays -1, so the lookup is retried on
        // the next call and -1 is returned.
        if (statusBarHeight == -1) {
            try {
                Object object = FieldReader.getFieldValue(null, "com.android.internal.R$dimen", "status_bar_height");
                if (object != null) {
                    int resID = Integer.parseInt(object.toString());
                    Resources resources = BaseEngine.getInstance().getContext().getResources();
                    statusBarHeight = resources.getDimensionPixelSize(resID);
                }
            } catch (Exception e) {

            }
        }

        return statusBarHeight;
    }

    private static String deviceId;

    public static String getDeviceId() {
        if (deviceId == null) {
            TelephonyManager telephonyManager = (TelephonyManager)
                    BaseEngine.getInstance().getContext().getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null) {
                deviceId = telephonyManager.getDeviceId();
            }
            // With no telephony service or no id, fifteen zeros are cached and returned instead.
            if (deviceId == null) {
                deviceId = "000000000000000";
            }
        }
        return deviceId;
    }

    /**
     * Returns the first signing certificate, or null when it can't be read.
     */
    public static Signature getAppSignature() {
        Signature result = null;
        try {
            Context context = BaseEngine.getInstance().getContext();
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_SIGNATURES);
            if (packageInfo.signatures != null && packageInfo.signatures.length > 0) {
                //所有证书数组，取第一个
                result = packageInfo.signatures[0];
            }
        } catch (Exception e) {
        }
        return result;
    }

    private static String uniqueId = null;

    /**
     * 根据deviceid,android_device_id,macaddress 和 UUID 来确定唯一的uuid
     */
    public static String getUniqueId() {
        // Lookup order is the memory cache, then the stored file, then a freshly generated id that
        // is saved through FileUtils.
        if (TextUtils.isEmpty(uniqueId)) {//第一次获取
            String realFileUniqueID = FileUtils.readUniqueIdFile();
            if (!TextUtils.isEmpty(realFileUniqueID)) {
                uniqueId = realFileUniqueID;
            } else {//通过读取失败
                uniqueId = generateUniqueId();
                //保存
                FileUtils.createHiddenFileWithContent("L_UNIQUE", uniqueId);
            }
        }
        return uniqueId;
    }

    /**
     * 生成唯一ID
     */
    private static String generateUniqueId() {
        // The id includes a random UUID, so each call gives a different value, and only the saved
        // copy keeps it stable. Null identifiers are appended as the text "null".
        String android_device_id =
                Settings.Secure.getString(BaseEngine.getInstance().getContext().getContentResolver(),
                        android.provider.Settings.Secure.ANDROID_ID);
        WifiManager wifiManager = (WifiManager) BaseEngine.getInstance().getContext().getSystemService(Context.WIFI_SERVICE);
        String macaddress = wifiManager.getConnectionInfo().getMacAddress();

        String deviceid = getDeviceId();
        UUID uuid = UUID.randomUUID();
        String temp = deviceid + android_device_id + macaddress + uuid.toString();
        MessageDigest messageDigest = null;
        try {
            messageDigest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException exception) {
            // Without MD5 the raw concatenation is returned, so the id lacks the usual
            // 32-hex-character form.
            return temp;
        }
        messageDigest.update(temp.getBytes(), 0, temp.length());
        byte[] md5bytes = messageDigest.digest();
        StringBuilder hexString = new StringBuilder();
        for (int i = 0; i < md5bytes.length; i++) {
            int intValue = md5bytes[i] & 0xff;
            // Pads each byte to two hex digits; the result is then uppercased, giving 32
            // characters for MD5's 16 bytes.
            if (intValue <= 0xf) {
                hexString.append("0");
            }

            hexString.append(Integer.toHexString(intValue));
        }
        return hexString.toString().toUpperCase(Locale.US);
    }
}
