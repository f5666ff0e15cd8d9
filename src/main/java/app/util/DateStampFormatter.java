/*
 * Formats today's date, in the default time zone, as an eight-digit yyyyMMdd stamp.
 */
package app.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateStampFormatter {

    public String currentDateStamp() {
        Date date = new Date();
        return new SimpleDateFormat("yyyyMMdd").format(date);
    }
}
