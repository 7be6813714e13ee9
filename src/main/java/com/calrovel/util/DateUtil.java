/*
 * Compares two Dates by calendar day in the default time zone, ignoring the time of day.
 * compareDays formats each date as yyyy-MM-dd and parses it back, so 08:00 and 23:00 on the same
 * day give 0; a ParseException falls back to comparing full timestamps.
 */
package com.calrovel.util;

import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil
{

    public static int compareDays(Date date1, Date date2)
    {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date dt1 = null;
        Date dt2 = null;
        try
        {
            dt1 = sdf.parse(sdf.format(date1));
            dt2 = sdf.parse(sdf.format(date2));
            Log.w("dddd", dt1.toString()  + "___" + dt2.toString());
            return dt1.compareTo(dt2);
        } catch (ParseException e)
        {
            e.printStackTrace();
            return date1.compareTo(date2);
        }

    }

}
