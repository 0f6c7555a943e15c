package com.player.android.x.app.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Parses the server's date (UTC, yyyy-MM-dd'T'HH:mm:ss.SSS'Z') and the Date.toString() form that
 * TimeResponse falls back to.
 */
public class DateConversion {
    private static final String SERVER_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
    private static final String DATE_TO_STRING_FORMAT = "EEE MMM dd HH:mm:ss zzz yyyy";

    /**
     * Never returns null: text in neither form gives the current device time.
     */
    public static Date convertStringToDate(String dateString) {
        if (dateString != null) {
            SimpleDateFormat server = new SimpleDateFormat(SERVER_FORMAT, Locale.US);
            server.setTimeZone(TimeZone.getTimeZone("UTC"));
            try {
                return server.parse(dateString);
            } catch (ParseException ignored) {
            }
            try {
                return new SimpleDateFormat(DATE_TO_STRING_FORMAT, Locale.US).parse(dateString);
            } catch (ParseException ignored) {
            }
        }
        return new Date();
    }
}
