/*
 * Parses text with a fresh SimpleDateFormat per call in the default locale; text that does not fit
 * the pattern throws ParseException.
 */
package me.lanvedor.pueer.assets;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {
    public static Date parse(String text, String pattern) throws ParseException {
        return new SimpleDateFormat(pattern).parse(text);
    }
}
