/*
 * Computes a whole-year age from a date string, subtracting a year until the birthday has come
 * this year.
 */
package com.syvanex.environment.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class StringUtil {

    /**
     * Age in whole years from a "yyyy-MM-dd" birthday; 0 when it is empty or unreadable.
     */
    public static int getAgeByBirth(String birthday) {
        Calendar birth = Calendar.getInstance();
        try {
            birth.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(birthday));
        } catch (Exception e) {
            return 0;
        }
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        // Month*100+day packs the month and day into one comparable number. For birthday
        // 2000-06-15 on 2024-06-14, 514 < 515, so the age drops from 24 to 23.
        if (now.get(Calendar.MONTH) * 100 + now.get(Calendar.DAY_OF_MONTH)
                < birth.get(Calendar.MONTH) * 100 + birth.get(Calendar.DAY_OF_MONTH)) {
            age--;
        }
        // A birthday in the future gives a negative difference, which is clamped to 0.
        return Math.max(age, 0);
    }
}
