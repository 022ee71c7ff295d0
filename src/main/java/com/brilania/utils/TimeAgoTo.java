/*
 * Turns a UTC timestamp in "yyyy-MM-dd HH:mm:ss" form into a short age label. The label counts
 * seconds, minutes, hours, days or weeks, and switches to a day-month-year label beyond five
 * weeks. covertTimeToText first calls covertTimeToTextTwo to shift the text into the device time
 * zone. It then parses the result in the default zone and measures the gap to now. A string that
 * cannot be parsed gives an empty result.
 */
package com.brilania.utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class TimeAgoTo {
   /**
    * Shared by both methods; changing it changes both the expected input and the intermediate
    * format.
    */
   static String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    public TimeAgoTo() {
    }

    public String covertTimeToText(String dataDate) {
        String convTime = null;
        try {
            // If parsing as UTC fails, the input is used unchanged and the parse below usually
            // fails too, yielding "".
            dataDate = covertTimeToTextTwo(dataDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        try{

            SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT);

            Date pasTime = dateFormat.parse(dataDate);

            Date nowTime = new Date();

            long dateDiff = nowTime.getTime() - pasTime.getTime();

            // A timestamp in the future is clamped to 0 and so yields "0s ".
            if (dateDiff < 0) {
                dateDiff = 0;
            }

            long second = TimeUnit.MILLISECONDS.toSeconds(dateDiff);
            long minute = TimeUnit.MILLISECONDS.toMinutes(dateDiff);
            long hour = TimeUnit.MILLISECONDS.toHours(dateDiff);
            long day = TimeUnit.MILLISECONDS.toDays(dateDiff);

            // Buckets by the largest unit: 45 s gives "45s ", 90 min gives "1h " and 5 h gives
            // "5h". Results under 2 hours keep a trailing space.
            if (second < 60) {
                //if seconds are less than 60
                convTime = second+ "s " ;
            } else if (minute < 60) {
                //if minutes are less than 60
                convTime = minute+ "m ";
            } else if (hour < 24) {
                //if hours are less than 24
                if (hour < 2){   //if hour is less than 2
                    convTime = hour+ "h ";
                } else {
                    convTime = hour+ "h";
                }
            } else if (day >= 7) {
                //if days are at least 7
                // Whole weeks, truncated; for example, 20 days gives 2.
                int numberOfWeeks = (int) (day / 7);

                // Weeks above 5 means at least 42 days; 7 to 41 days show as "1w" to "5w".
                if (numberOfWeeks>5){ //show day, month and year
                    SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT, Locale.getDefault());
                    Date date = null;
                    date = sdf.parse(dataDate);
                    // Date.toString uses a fixed English layout of weekday, month, day, time, zone
                    // and year. Whitespace split puts month at 1, day at 2 and year at 5.
                    String dateOnly = date.toString();
                    String [] parts = dateOnly.split("\\s+");
                    String monthDate = parts[1]; // Jan
                    String dateNumber = parts[2]; // 30
                    String year = parts[5];

                    String timeOnly = dataDate.toString();
                    // The shifted string holds a date and a time separated by a space, so the
                    // second token is the time of day.
                    StringTokenizer st = new StringTokenizer(timeOnly);
                    String datePart = st.nextToken();
                    String timePart = st.nextToken();

                    SimpleDateFormat sdfTime = new SimpleDateFormat("hh:mm:ss");
                    SimpleDateFormat sdfTime12Hrs = new SimpleDateFormat("hh:mm a");

                    try
                    {
                        Date dateTime = sdfTime.parse(timePart);
                        String s = sdfTime12Hrs.format(dateTime);

                    }
                    catch (ParseException pe)
                    {
                        pe.printStackTrace();
                    }

                    // Gives the day number, month abbreviation and year, each followed by a space.
                    convTime = dateNumber +" "+monthDate+" "+year+" ";
                } else {
                    //up to 5 weeks is shown in weeks
                    convTime = numberOfWeeks+ "w";
                }
            } else if (day < 7) {
                //if days are less than 7
                convTime = day+ "d";

            }

        } catch (ParseException e) {
            e.printStackTrace();
            // Any parse failure returns an empty label rather than null.
            convTime = "";
        }

        return convTime;
    }

    /**
     * Reads the text as UTC and rewrites it in the device's default zone. 12:00:00 UTC becomes
     * 14:00:00 on a device at UTC+2, and the date part moves too when the shift crosses midnight.
     */
    public static String covertTimeToTextTwo(String dataDate) throws ParseException {
        String dateStr = dataDate;
        TimeZone tz = TimeZone.getDefault();

        DateFormat fmt =new SimpleDateFormat(DATE_FORMAT);
        fmt.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date date = fmt.parse(dateStr);

        SimpleDateFormat fmtOut =new SimpleDateFormat(DATE_FORMAT);
        fmtOut.setTimeZone(TimeZone.getTimeZone(tz.getID()));
        return fmtOut.format(date);
    }
}
