/*
 * Writes a reminder event into the device calendar through the Android calendar content provider.
 * addEvent copies the caller's title, description and times into a fresh AlertEvent and takes the
 * first calendar row it finds. It then inserts the event and a 10-minute alert reminder for it,
 * and reports the outcome through eventId, succces and errorMsg on that returned copy. The input
 * object is only read.
 */
package com.tencent.tgp.wzry.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import cn.dalderel.nuwa.Hack;

import com.tencent.common.log.Logger;

import java.io.Serializable;

public class CalendarAlertUtil {

    /**
     * Content URI of the calendar table; only the first row the query returns is used as the
     * target calendar.
     */
    private static String calendarUrl = "content://com.android.calendar/calendars";

    public static AlertEvent addEvent(Context ctx, AlertEvent addEvent) {

        AlertEvent retInfo = new AlertEvent();
        retInfo.title = addEvent.title;
        retInfo.descrption = addEvent.descrption;
        retInfo.endTime = addEvent.endTime;
        retInfo.startTime = addEvent.startTime;
        // -1 means no event was inserted; it stays -1 when no calendar row exists, when the insert
        // returns null, or when any step throws.
        retInfo.eventId = -1;

        ContentResolver contentResolver = ctx.getContentResolver();

        Cursor cursor = null;

        try {
            // If the query returns null, moveToNext throws; the catch below logs it and the result
            // keeps eventId -1 with no errorMsg.
            cursor = contentResolver.query(Uri.parse(calendarUrl), null,
                    null, null, null);
            if (cursor.moveToNext()) {
                String calId = cursor.getString(cursor
                        .getColumnIndex(CalendarContract.Calendars._ID));
                ContentValues event = new ContentValues();
                event.put("title", addEvent.title);
                event.put("description", addEvent.descrption);
                // 插入账户
                event.put(CalendarContract.Events.CALENDAR_ID, calId);

                // The times go to the provider unchanged, so they must be epoch milliseconds as
                // DTSTART and DTEND expect.
                long start = addEvent.startTime;
                long end = addEvent.endTime;
                event.put(CalendarContract.Events.DTSTART, start);
                event.put(CalendarContract.Events.DTEND, end);
                event.put(CalendarContract.Events.HAS_ALARM, 1);
                // Status 1 is the provider's confirmed status, and the time zone is fixed to
                // Asia/Shanghai for every event regardless of device settings.
                event.put(CalendarContract.Events.STATUS, 1);// 0
                // 为暂定
                event.put(CalendarContract.Events.EVENT_TIMEZONE,
                        "Asia/Shanghai");// 这个是时区，必须有，
                Uri newEvent = contentResolver.insert(
                        CalendarContract.Events.CONTENT_URI, event);
                if (newEvent != null) {
                    // The new row id is the last path segment of the returned URI, e.g.
                    // .../events/42 gives 42; the reminder below is linked to that id.
                    long id = Long.parseLong(newEvent.getLastPathSegment());
                    retInfo.eventId = id;

                    ContentValues values = new ContentValues();
                    // The alert fires 10 minutes before DTSTART; the result of this reminder
                    // insert is not checked, so success is reported as soon as the event row
                    // exists.
                    values.put(CalendarContract.Reminders.MINUTES, 10);
                    values.put(CalendarContract.Reminders.EVENT_ID, id);
                    values.put(CalendarContract.Reminders.METHOD,
                            CalendarContract.Reminders.METHOD_ALERT);
                    contentResolver.insert(
                            CalendarContract.Reminders.CONTENT_URI, values);
                    // succces and errorMsg are transient, so they are dropped if the returned
                    // object is serialized; only id, times, title and description survive.
                    retInfo.succces = true;
                }
            } else {
                // Only this branch sets errorMsg; the message asks the user to add an account
                // first.
                retInfo.errorMsg = "手机未设置账户，请先添加账户";
            }

        } catch (Exception e) {
            Logger.logException("CalendarAlertUtil", e.getMessage(), e);
        } finally {
            // A failure while closing is swallowed so it cannot replace the result already built.
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                }
            }
        }
        return retInfo;
    }

    /**
     * Serves as both the input and the result of addEvent.
     */
    public static class AlertEvent implements Serializable {
        private static final long serialVersionUID = 1L;

        public long eventId;
        public long startTime;
        public long endTime;
        public String title;
        public String descrption;
        public transient boolean succces = false;
        public transient String errorMsg;

        public AlertEvent() {
            // Boolean.FALSE unboxes to false, so this block never runs; it only keeps a reference
            // to the Hack class.
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }
    }

}
