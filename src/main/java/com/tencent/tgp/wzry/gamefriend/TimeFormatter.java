/*
 * Formats a count of seconds as short relative-time or duration text.
 */
package com.tencent.tgp.wzry.gamefriend;

import com.tencent.common.log.Logger;

public class TimeFormatter
{
    public static String formatTimeAgo(int time)
    {
        String result = "刚刚";

        // Thresholds are strict: 3600 gives 60 minutes and 86400 gives 24 hours; 60 or less keeps
        // the default text.
        if (time > 24*3600)
        {
            result = time/(24*3600) + "天前";
        }
        else if (time > 3600)
        {
            result = time/3600 +"小时前";
        }
        else if (time > 60)
        {
            result = time/60 +"分钟前";
        }
        Logger.debug("XXX2Str" , "time2Str time:"+ time + ">"+ result);
        return  result;
    }

    public static String formatDuration(int duration)
    {
        String timeStr = "";

        // 125 seconds gives 2'5"; under a minute only the seconds part appears, for example 45".
        int min = duration / 60;
        int seconds = duration % 60;
        if ( min > 0)
        {
            timeStr += min + "'";
        }

        if (seconds >= 0)
        {
            timeStr += seconds + "\"";
        }
        return timeStr;
    }
}
