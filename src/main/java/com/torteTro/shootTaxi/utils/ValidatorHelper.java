/*
 * Input checks for phone numbers and card expiry dates, each returning a boolean. One overload
 * also shows a short toast when the check fails.
 */
package com.torteTro.shootTaxi.utils;

import android.content.Context;
import android.widget.Toast;

import com.torteTro.shootTaxi.R;

import java.util.Calendar;

public class ValidatorHelper {

    public static boolean isValidMobile(String phone) {
        // Only 6 to 15 ASCII digits spanning the whole string match. A leading +, spaces or dashes
        // fail, and so does null.
        return phone != null && phone.matches("[0-9]{6,15}");
    }

    /**
     * As isValidMobile(String), and tells the user when the number is not valid.
     */
    public static boolean isValidMobile(Context context, String phone) {
        boolean valid = isValidMobile(phone);
        if (!valid) {
            Toast.makeText(context, R.string.phone_valid, Toast.LENGTH_SHORT).show();
        }
        return valid;
    }

    /**
     * "MM/YY" with a real month, not before the current month.
     */
    public static boolean isValidCardExpiry(String expiry) {
        if (expiry == null || !expiry.matches("(0[1-9]|1[0-2])/[0-9]{2}")) {
            return false;
        }
        int month = Integer.parseInt(expiry.substring(0, 2));
        // substring(3) skips the slash, and two-digit years map into 2000 to 2099.
        int year = 2000 + Integer.parseInt(expiry.substring(3));
        Calendar now = Calendar.getInstance();
        int thisYear = now.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, hence the +1. In month 3 of this year, "03" and "04" pass
        // and "02" fails, so a card expiring this month is still valid.
        return year > thisYear || (year == thisYear && month >= now.get(Calendar.MONTH) + 1);
    }
}
