/*
 * Reformats a server timestamp for display without its time part, and falls back to the raw text
 * when it can't be parsed.
 */
package com.torteTro.shootTaxi.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class DateHelper {

    /**
     * "2024-03-05 14:30:00" becomes "05-03-2024"; text in another shape is returned as it is.
     */
    public static String parseDateToddMMyyyyWithoutTime(String serverDateTime) {
        // Both formats use Locale.US, so parsing and the printed digits don't change with the
        // device language.
        try {
            return new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(
                    new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(serverDateTime));
        } catch (ParseException e) {
            return serverDateTime;
        }
    }
}
