/*
 * Opens the phone dialer for a number: callPhone strips non-digits via callPhoneDigits, then
 * dialPhone adds a missing tel: prefix and starts an ACTION_DIAL intent; isValidPhone is a
 * separate whole-string format check.
 */
package com.calrovel.util;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;

import java.util.regex.Pattern;

public class PhoneUtils {

    public static void callPhone(FragmentActivity activity, String phone) {
        callPhoneDigits(activity, phone, true);
    }

    public static void dialPhone(FragmentActivity activity, String phone) {
        String str = phone;
        if (!phone.startsWith("tel:")) {
            str = "tel:" + phone;
        }
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(str)));
    }

    public static boolean isValidPhone(String phone) {
        return Pattern.matches("1\\d{10}", phone);
    }

    private static void callPhoneDigits(FragmentActivity activity, String phone, boolean digitsOnly) {
        if (digitsOnly) {
            // E.g. "tel:138-0000 0000" becomes "13800000000", since the letters and colon are
            // stripped too; dialPhone then adds the prefix back.
            phone = Pattern.compile("[^0-9]").matcher(phone).replaceAll("").trim();
        }
        dialPhone(activity, phone);
    }

}
