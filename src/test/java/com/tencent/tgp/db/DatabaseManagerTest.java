/*
 * Tests the entity database layer. It covers per-uin databases from DatabaseManager with an
 * EntityManager for UserInfoEntity, the reject-call record counts, and the table-version check
 * that drops stored rows when the recorded version differs. setUp calls FreshDatabases.reset, so
 * process-wide database and table caches from earlier tests don't carry rows into these checks.
 */
package com.tencent.tgp.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import com.tencent.component.db.EntityManager;
import com.tencent.component.db.query.QueryBuilder;
import com.tencent.component.db.table.TableInfoCache;
import com.tencent.tgp.wzry.auxiliary.RejectRecordManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DatabaseManagerTest {

    @Before
    public void setUp() throws Exception {
        FreshDatabases.reset();
    }

    /**
     * Builds an unsaved entity with gender 1. Its id is left for save to assign, which the first
     * test checks is positive.
     */
    private static UserInfoEntity user(String uuid, String nick) {
        UserInfoEntity user = new UserInfoEntity();
        user.uuid = uuid;
        user.nickName = nick;
        user.gender = 1;
        return user;
    }

    @Test
    public void savesQueriesUpdatesAndDeletesEntities() {
        EntityManager<UserInfoEntity> table = DatabaseManager.getInstance(RuntimeEnvironment.getApplication(), "10001")
                .getEntityManager(UserInfoEntity.class, null);
        // A uuid with an apostrophe checks that both saving and the LIKE query handle a quote
        // inside a value.
        UserInfoEntity first = user("o'brien", "first");
        assertTrue(table.save(first));
        assertTrue(first.id > 0);
        table.save(user("other", "second"));

        first.nickName = "renamed";
        // saveOrUpdate on an entity that already has an id updates its row, so the count stays at
        // 2 rather than 3.
        table.saveOrUpdate(first);
        assertEquals(2, table.count());

        List<UserInfoEntity> found = table.findAll(QueryBuilder.create().where("uuid", "LIKE", "o'brien"));
        assertEquals(1, found.size());
        assertEquals("renamed", found.get(0).nickName);
        assertEquals(first.id, found.get(0).id);

        // orderBy("id", true) with limit 1 is expected to return the row saved second, so the
        // highest id comes first.
        List<UserInfoEntity> ordered = table.findAll(QueryBuilder.create().orderBy("id", true).limit(1));
        assertEquals("second", ordered.get(0).nickName);

        table.deleteById(first.id);
        assertEquals(1, table.count());
        table.deleteAll();
        assertEquals(0, table.count());
    }

    @Test
    public void todayCountSkipsEarlierRejectedCalls() {
        RejectRecordManager records = RejectRecordManager.getInstance(RuntimeEnvironment.getApplication());
        long now = System.currentTimeMillis();
        // Both records use uin 20002: one is dated now and one three days earlier (3 × 24 × 3600 ×
        // 1000 = 259200000 ms). Both count toward the total, but only the first counts for today.
        records.saveRejectPhone("20002", "10086", now);
        records.saveRejectPhone("20002", "10010", now - 3L * 24 * 3600 * 1000);

        assertEquals(2, records.countRejectPhone("20002"));
        assertEquals(1, records.countTodayRejectPhone("20002"));
    }

    @Test
    public void changedTableVersionDropsTheStoredRows() {
        Application app = RuntimeEnvironment.getApplication();
        EntityManager<UserInfoEntity> table = DatabaseManager.getInstance(app, "30003")
                .getEntityManager(UserInfoEntity.class, null);
        table.save(user("u1", "kept?"));
        // Opens the database file directly and records version 7 for this table in
        // entity_table_version, as if the rows had been saved under another table version.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("30003").getPath(), null,
                SQLiteDatabase.OPEN_READWRITE);
        db.execSQL("UPDATE entity_table_version SET version = 7 WHERE name = ?", new Object[]{table.getTableName()});
        db.close();
        // Clearing the cached table info makes the next getEntityManager read the table info
        // again. The test expects it to see the changed version and drop the saved row, leaving a
        // count of 0.
        TableInfoCache.remove(table.getTableName());

        table = DatabaseManager.getInstance(app, "30003").getEntityManager(UserInfoEntity.class, null);
        assertEquals(0, table.count());
    }
}
