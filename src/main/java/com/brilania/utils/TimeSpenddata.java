/*
 * Divides a limit by a number of hours converted to seconds, returning 0 when the hours are not
 * positive.
 */
package com.brilania.utils;

public class TimeSpenddata {

    public static int dataForSession(int spendTime,int limit) {
        int endcounterVal = 0;
        if (spendTime > 0) {
            spendTime =3600 * spendTime ;
            try {
                // Integer division truncates: 2 hours and a limit of 10000 give 10000 / 7200 = 1.
                endcounterVal = limit / spendTime;
            }catch (Exception e){

            }
        }
        return endcounterVal;
    }
}
