/*
 * Static helpers that turn server timestamps and epoch values into display strings, normalise a
 * month abbreviation and list card-number patterns.
 */
package com.torteTro.shootTaxi.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class Utils {

    public static String timeInMillis_into_DateTime(String millis, SimpleDateFormat format) {
        // Throws NumberFormatException for text that isn't a whole number; nothing here catches
        // it.
        return format.format(new Date(Long.parseLong(millis)));
    }

    public static String timeInSec_into_DateTime(String seconds, SimpleDateFormat format) {
        // The 1000L literal keeps the product in long arithmetic: "1700" seconds becomes 1,700,000
        // ms.
        return format.format(new Date(Long.parseLong(seconds) * 1000L));
    }

    /**
     * "2024-03-05 14:30:00" from the server becomes "05-03-2024 02:30 PM": date, time, AM/PM.
     */
    public static String formatDateTime(String serverDateTime) {
        try {
            // Locale.US keeps parsing and the AM/PM marker independent of the device language.
            // Text that can't be parsed comes back unchanged.
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(serverDateTime);
            return new SimpleDateFormat("dd-MM-yyyy hh:mm a", Locale.US).format(date);
        } catch (ParseException e) {
            return serverDateTime;
        }
    }

    /**
     * Some locales abbreviate September as "Sept"; the labels use three letters for every month.
     */
    public static String replaceMonthString(String date) {
        // String.replace swaps every occurrence, not only the first.
        return date.replace("Sept", "Sep");
    }

    /**
     * Patterns of the card numbers the app knows: Visa, MasterCard, American Express.
     */
    public static List<String> cardType() {
        // Arrays.asList gives a fixed-size list. Each pattern is anchored at both ends: 13 or 16
        // digits after a leading 4, 16 digits starting 51 to 55, or 15 digits starting 34 or 37.
        return Arrays.asList(
                "^4[0-9]{12}(?:[0-9]{3})?$",
                "^5[1-5][0-9]{14}$",
                "^3[47][0-9]{13}$");
    }
}
