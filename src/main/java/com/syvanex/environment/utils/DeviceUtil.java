/*
 * Builds a device fingerprint. The telephony device ID (only when READ_PHONE_STATE is granted),
 * the Android ID and the serial read by reflection are joined into one string. That string is
 * hashed to a 32-character lowercase hex MD5 string. getDeviceId relies on App.get() returning the
 * running application.
 */
package com.syvanex.environment.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;

import com.syvanex.environment.App;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DeviceUtil {
    public static String md5 (String text) {
        //加密后的字符串
        String encodeStr = "";
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            // text must not be null, since getBytes would throw on it.
            messageDigest.update(text.getBytes("UTF-8"));
            byte[] byteArray = messageDigest.digest();
            StringBuffer md5StrBuff = new StringBuffer();
            for (byte aByteArray : byteArray) {
                // toHexString drops leading zeros, so byte 0x0a becomes "a" and is padded to "0a",
                // keeping two hex digits per byte.
                if (Integer.toHexString(0xFF & aByteArray).length() == 1) {
                    md5StrBuff.append("0").append(Integer.toHexString(0xFF & aByteArray));
                } else {
                    md5StrBuff.append(Integer.toHexString(0xFF & aByteArray));
                }
            }
            return md5StrBuff.toString();
        } catch (NoSuchAlgorithmException e) {
            // On either exception the result is an empty string.
            encodeStr = "";
        } catch (UnsupportedEncodingException e) {
            encodeStr = "";
        }
        return encodeStr;
    }

    /**
     * 获取设备厂商提供的序列号（SN）,不能保证运行时设备不变
     * */
    private static String getDeviceSerial() {
        String serial ="";
        try
        {
            // SystemProperties is reached by reflection; any failure leaves serial as an empty
            // string.
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method get = clazz.getMethod("get", String.class);
            serial = (String) get.invoke(clazz, "ro.serialno");
        } catch (Exception e) {}
        return serial;
    }


    /**
     * 获取设备标识（MD5）
     * 某些设备中，这个值可能由于硬件原因或者Root权限等原因不可用。
     */
    public static String getDeviceId() {
        Context context = App.get().getApplicationContext();
        String telephonyId = "";
        int result = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE);
        // Without the grant the telephony part stays empty and the hash covers only the Android ID
        // and serial.
        if (result != PackageManager.PERMISSION_DENIED && result == PackageManager.PERMISSION_GRANTED) {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            //需要权限<android.permission.READ_PHONE_STATE>
            telephonyId = tm.getDeviceId();
        }
        String androidId = Settings.System.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        String serial = getDeviceSerial();
        // A null part is joined as the text null, so a hash is still produced.
        return md5(telephonyId + androidId + serial);
    }
}
