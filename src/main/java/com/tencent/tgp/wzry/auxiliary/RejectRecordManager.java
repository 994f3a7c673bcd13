/*
 * Stores, counts and lists blocked calls and blocked messages for each account through a
 * process-wide singleton. Every method opens the account's DatabaseManager and the entity manager
 * for one entity class, so records never mix between accounts. The save methods insert rows with
 * an empty contact name. The get methods return up to 1000 rows ordered by time, fill empty names
 * from the device contacts and write them back. The count methods return either the total row
 * count or the number of rows after the start of today. formatTime renders timestamps for the list
 * rows.
 */
package com.tencent.tgp.wzry.auxiliary;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.tencent.common.log.Logger;
import com.tencent.common.util.DateUtil;
import com.tencent.component.db.EntityManager;
import com.tencent.component.db.query.QueryBuilder;
import com.tencent.tgp.db.DatabaseManager;

import java.util.Date;
import java.util.List;

public class RejectRecordManager {

    private static RejectRecordManager instance;
    private Context appContext;

    /**
     * Synchronized lazy creation; the context from the first call is kept, and contexts passed on
     * later calls are ignored.
     */
    public synchronized static RejectRecordManager getInstance(Context appContext) {
        if (instance == null) {
            instance = new RejectRecordManager(appContext);
        }
        return instance;
    }

    private RejectRecordManager(Context context) {
        super();
        this.appContext = context;
    }

    public int countRejectPhone(String account) {
        DatabaseManager dbHelper = DatabaseManager.getInstance(appContext, account);
        EntityManager entityManager = dbHelper.getEntityManager(RejectPhoneRecoderEntity.class, null);
        int count = entityManager.count();
        return count;
    }

    public int countRejectMessage(String account) {
        DatabaseManager dbHelper = DatabaseManager.getInstance(appContext, account);
        EntityManager entityManager = dbHelper.getEntityManager(RejectMessageRecoderEntity.class, null);
        int count = entityManager.count();
        return count;
    }


    public int countTodayRejectPhone(String account) {
        DatabaseManager dbHelper = DatabaseManager.getInstance(appContext, account);
        EntityManager entityManager = dbHelper.getEntityManager(RejectPhoneRecoderEntity.class, null);
        QueryBuilder builder = QueryBuilder.create();
        // The comparison is strict, so a record stamped exactly at the start of today is not
        // counted; every matching row is loaded only to take the list size.
        builder.where("phoneTime", ">", Long.valueOf(DateUtil.startOfDay(new Date())));
        List<RejectPhoneRecoderEntity> rejectPhones = entityManager.findAll(builder);
        return rejectPhones == null ? 0 : rejectPhones.size();
    }

    public int countTodayRejectMessage(String account) {
        DatabaseManager dbHelper = DatabaseManager.getInstance(appContext, account);
        EntityManager entityManager = dbHelper.getEntityManager(RejectMessageRecoderEntity.class, null);
        QueryBuilder builder = QueryBuilder.create();
        builder.where("msgTime", ">", Long.valueOf(DateUtil.startOfDay(new Date())));
        List<RejectMessageRecoderEntity> rejectMessages = entityManager.findAll(builder);
        return rejectMessages == null ? 0 : rejectMessages.size();
    }


    public List<RejectPhoneRecoderEntity> getRejectPhones(String account) {
        DatabaseManager dbHelper = DatabaseManager.getInstance(appContext, account);
        EntityManager entityManager = dbHelper.getEntityManager(RejectPhoneRecoderEntity.class, null);
        QueryBuilder builder = QueryBuilder.create();
        // At most 1000 rows are returned, sorted on phoneTime in the direction given by the
        // boolean flag.
        builder.limit(1000);
        builder.orderBy("phoneTime", true);
        List<RejectPhoneRecoderEntity> rejectPhones = entityManager.findAll(builder);
        // lookupContactName returns the placeholder "未知" (unknown) when no contact matches.
        // updateAll stores that placeholder, so an unmatched number is not looked up again on
        // later loads.
        for (RejectPhoneRecoderEntity entity : rejectPhones) {
            if (TextUtils.isEmpty(entity.userName)) {
                entity.userName = lookupContactName(entity.phoneNumber);
            }
        }
        entityManager.updateAll(rejectPhones);
        return rejectPhones;
    }

    public List<RejectMessageRecoderEntity> getRejectMessages(String account) {
        DatabaseManager dbHelper = DatabaseManager.getInstance(appContext, account);
        EntityManager entityManager = dbHelper.getEntityManager(RejectMessageRecoderEntity.class, null);
        QueryBuilder builder = QueryBuilder.create();
        builder.limit(1000);
        builder.orderBy("msgTime", true);
        List<RejectMessageRecoderEntity> rejects = entityManager.findAll(builder);
        for (RejectMessageRecoderEntity entity : rejects) {
            if (TextUtils.isEmpty(entity.userName)) {
                entity.userName = lookupContactName(entity.phoneNumber);
            }
        }
        entityManager.updateAll(rejects);
        return rejects;
    }

    /**
     * userName is left empty here; it is filled the first time getRejectPhones lists the record.
     */
    public void saveRejectPhone(String account, String phoneNumber, long phoneTime) {
        Logger.debug("RejectRecoderManager", "saveRejectPhone acount=" + account + ";phone=" + phoneNumber + ";time=" + phoneTime);
        DatabaseManager dbHelper = DatabaseManager.getInstance(appContext, account);
        EntityManager entityManager = dbHelper.getEntityManager(RejectPhoneRecoderEntity.class, null);
        RejectPhoneRecoderEntity entity = new RejectPhoneRecoderEntity();
        entity.phoneNumber = phoneNumber;
        entity.phoneTime = phoneTime;
        entityManager.save(entity);
    }

    /**
     * As with calls, the sender name is resolved later, when getRejectMessages lists the record.
     */
    public void saveRejectMessage(String account, String phoneNumber, String msgStr, long msgTime) {
        Logger.debug("RejectRecoderManager", "saveRejectMessage acount=" + account + ";phone=" + phoneNumber + ";time=" + msgTime + ";msgStr" + msgStr);
        DatabaseManager dbHelper = DatabaseManager.getInstance(appContext, account);
        EntityManager entityManager = dbHelper.getEntityManager(RejectMessageRecoderEntity.class, null);
        RejectMessageRecoderEntity entity = new RejectMessageRecoderEntity();
        entity.phoneNumber = phoneNumber;
        entity.msgTime = msgTime;
        entity.msgStr = msgStr;
        entityManager.save(entity);
    }


    /**
     * Matches the number exactly against the contacts phone column; a number stored in a different
     * format, such as with a country prefix, finds no match.
     */
    private String lookupContactName(String phoneNumber) {
        String[] projection = new String[]{
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER};  //调用contacts数据库并建立连接字段

        String selection = ContactsContract.CommonDataKinds.Phone.NUMBER + " = ?"; //需要检索的内容
        String[] selectionArgs = new String[]{String.valueOf(phoneNumber)};
        Cursor cursor = appContext.getContentResolver()
                .query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, selection, selectionArgs, null); //创建数据库的游标

        String name = "未知";
        if (cursor != null) {
            // Each matching row overwrites name, so when several contacts share the number the
            // last row's name is kept.
            for (int i = 0; i < cursor.getCount(); ++i) {
                cursor.moveToPosition(i);
                name = cursor.getString(cursor
                        .getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)); // 获取联系人姓名
            }
            cursor.close();
        }

        return name;
    }


    /**
     * A time on the same Julian day as now shows as hour and minute; any other day uses the
     * Chinese month-day format.
     */
    public static String formatTime(long time) {
        return DateUtil.julianDay(time) == DateUtil.julianDay(System.currentTimeMillis()) ? DateUtil.formatHourMinute(time) : DateUtil.formatChineseMonthDay(time);
    }
}
