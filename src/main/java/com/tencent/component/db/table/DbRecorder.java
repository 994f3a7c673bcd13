/*
 * Records database provider use as rows in a separate "dbrecord" database. The work happens on a
 * background thread. record builds a DbRecord from the provider's tag, type and runtime class
 * name, and from its data or name when the provider exposes them. It then saves the record through
 * an entity manager that openRecordDao fetches for each save.
 */
package com.tencent.component.db.table;

import cn.dalderel.nuwa.Hack;

import com.tencent.common.base.BaseApp;
import com.tencent.component.db.DataDbProvider;
import com.tencent.component.db.EntityManagerFactory;
import com.tencent.component.db.DbProvider;
import com.tencent.component.db.EntityManager;
import com.tencent.component.db.NamedDbProvider;
import com.tencent.component.db.annotation.Column;
import com.tencent.component.db.annotation.Id;
import com.tencent.component.db.annotation.Table;
import com.tencent.component.utils.thread.ThreadPool;

import java.util.ArrayList;

public class DbRecorder
{
  private static final ArrayList<String> reservedTableNames = new ArrayList<>();

  static
  {
    reservedTableNames.add("sqlite_master");
    reservedTableNames.add("sqlite_sequence");
    reservedTableNames.add("sqlite_temp_master");
  }

  /**
   * Fetches the DbRecord entity manager from the factory on every call, using the app-wide
   * instance and the "dbrecord" name; this class keeps no reference to it.
   */
  private static EntityManager<DbRecord> openRecordDao()
  {
    return EntityManagerFactory.getInstance(BaseApp.getInstance(), 1, "dbrecord", null, null).getEntityManager(DbRecord.class, null);
  }

  /**
   * For example, "user" becomes "db_user".
   */
  public static String prefixTableName(String tableName)
  {
    return "db_" + tableName;
  }

  public static void record(DbProvider provider, String tag, int type)
  {
    // A null provider returns at once and submits no job.
    if (provider == null)
      return;
    // The save runs on the pool, so the caller never waits for the write. The submitted handle is
    // discarded, so the caller sees neither a result nor a failure from the save.
    ThreadPool.getInstance().submit(new ThreadPool.Job<Object>()
    {
      {
        if (Boolean.FALSE)
          System.out.println(Hack.class);
      }

      @Override
      public Object run(ThreadPool.JobContext jc)
      {
        DbRecorder.DbRecord dbRecord = new DbRecorder.DbRecord();
        dbRecord.tag = tag;
        dbRecord.type = type;
        dbRecord.className = provider.getClass().getName();
        // The two checks are independent, so a provider of both kinds fills both data and extra;
        // otherwise those fields stay null.
        if ((provider instanceof DataDbProvider))
          dbRecord.data = ((DataDbProvider)provider).getData();
        if ((provider instanceof NamedDbProvider))
          dbRecord.extra = ((NamedDbProvider)provider).getName();
        DbRecorder.openRecordDao().save(dbRecord);
        return null;
      }
    });
  }

  @Table(name="DataBaseRecord", version=2)
  public static class DbRecord
  {

    /**
     * The tag is the id column of the record table.
     */
    @Id(strategy=1)
    public String tag;

    @Column
    public int type;

    @Column
    public String data;

    @Column
    public String className;

    /**
     * Persisted under the column name "es", not "extra".
     */
    @Column(name="es")
    public String extra;

    public DbRecord()
    {
      if (Boolean.FALSE)
        System.out.println(Hack.class);
    }
  }
}
