package com.tencent.component.db.table;

import android.text.TextUtils;

import com.tencent.component.db.DbDescriptor;
import com.tencent.component.db.annotation.Id;
import com.tencent.component.db.annotation.Table;
import com.tencent.component.db.converter.ColumnConverterFactory;
import com.tencent.component.db.entity.ColumnProperty;
import com.tencent.component.db.entity.IdProperty;
import com.tencent.common.log.Logger;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

public class TableUtils
{
  /**
   * The three caches live for the process. The first two are keyed by canonical name, and
   * ConcurrentHashMap rejects null keys, so a class without a canonical name (anonymous or local)
   * throws NullPointerException here.
   */
  private static ConcurrentHashMap<String, ArrayList<IdProperty>> columnListCache;
  private static ConcurrentHashMap<String, ConcurrentHashMap<String, ColumnProperty>> columnMapCache;
  private static ConcurrentHashMap<Class, String> tableNameCache;

  static
  {
    tableNameCache = new ConcurrentHashMap<>();
    columnMapCache = new ConcurrentHashMap<>();
    columnListCache = new ConcurrentHashMap<>();
  }

  // Collects the id columns of the class and its superclasses; without an @Id field a field named "id" or "_id" is used.
  public static synchronized ArrayList<IdProperty> getColumnInfos(Class<?> paramClass)
  {
    int i = 0;
    // The recursion ends here, so Object contributes no ids.
    if (Object.class.equals(paramClass))
      return null;
    if (columnListCache.containsKey(paramClass.getCanonicalName()))
      return columnListCache.get(paramClass.getCanonicalName());
    ArrayList<IdProperty> localObject = new ArrayList<>();
    Field[] arrayOfField = paramClass.getDeclaredFields();
    if (arrayOfField != null)
    {
      for (Field localField1 : arrayOfField)
      {
        if (localField1.getAnnotation(Id.class) != null)
          localObject.add(new IdProperty(paramClass, localField1));
      }
      // The name fallback applies only when this class declares no @Id field. It takes just the
      // first "id" or "_id" field in getDeclaredFields order.
      if (localObject.isEmpty())
      {
        for (Field localField2 : arrayOfField)
        {
          if (("id".equals(localField2.getName())) || ("_id".equals(localField2.getName())))
          {
            localObject.add(new IdProperty(paramClass, localField2));
            break;
          }
        }
      }
    }
    // Superclass ids follow the subclass's own ids in the list.
    ArrayList<IdProperty> localArrayList = getColumnInfos(paramClass.getSuperclass());
    if ((localArrayList != null) && (!localArrayList.isEmpty()))
      localObject.addAll(localArrayList);
    // At most one auto-increment id is allowed across the whole hierarchy. The check runs before
    // caching, so such a class is never cached and throws on every call.
    for (IdProperty localIdProperty : localObject)
    {
      if (localIdProperty.isAutoIncrement())
        i++;
      if (i > 1)
      {
        RuntimeException localRuntimeException = new RuntimeException("There's more than one field declared to autoIncrement.");
        throw localRuntimeException;
      }
    }
    columnListCache.put(paramClass.getCanonicalName(), localObject);
    return localObject;
  }

  /**
   * The cache key is the class name only. The descriptor passed on the first call decides the map
   * that every later call gets.
   */
  public static synchronized ConcurrentHashMap<String, ColumnProperty> getColumnMap(Class<?> paramClass, DbDescriptor paramDbDescriptor)
  {
    ConcurrentHashMap<String, ColumnProperty> localConcurrentHashMap;
    if (columnMapCache.containsKey(paramClass.getCanonicalName()))
    {
      localConcurrentHashMap = columnMapCache.get(paramClass.getCanonicalName());
    }
    else
    {
      localConcurrentHashMap = new ConcurrentHashMap<>();
      collectColumns(paramClass, localConcurrentHashMap, paramDbDescriptor);
      columnMapCache.put(paramClass.getCanonicalName(), localConcurrentHashMap);
    }
    return localConcurrentHashMap;
  }

  public static String getTableName(Class<?> paramClass, String paramString)
  {
    String str;
    if (TextUtils.isEmpty(paramString))
    {
      str = tableNameCache.get(paramClass);
      if (TextUtils.isEmpty(str))
      {
        Table localTable = paramClass.getAnnotation(Table.class);
        if ((localTable != null) && (!TextUtils.isEmpty(localTable.name())))
          str = localTable.name();
        else
          str = paramClass.getName().toLowerCase().replace('.', '_');
        tableNameCache.put(paramClass, str);
      }
    }
    else
    {
      str = paramString;
    }
    return str;
  }

  public static int getVersion(Class<?> paramClass)
  {
    Table localTable = paramClass.getAnnotation(Table.class);
    return localTable == null ? 1 : localTable.version();
  }

  public static boolean isDropOnUpgrade(Class<?> paramClass)
  {
    Table localTable = paramClass.getAnnotation(Table.class);
    return localTable == null ? false : localTable.dropOnUpgrade();
  }

  private static void collectColumns(Class<?> paramClass, ConcurrentHashMap<String, ColumnProperty> paramConcurrentHashMap, DbDescriptor paramDbDescriptor)
  {
    if ((paramClass == null) || (Object.class.equals(paramClass)))
      return;
    try
    {
      // The subclass is visited before its superclasses, so a subclass column hides a superclass
      // column with the same name.
      for (Field localField : paramClass.getDeclaredFields())
      {
        if ((!Modifier.isStatic(localField.getModifiers())) && (ColumnProperty.isColumnField(localField))
            && (ColumnConverterFactory.isSupportedType(localField.getType())))
        {
          ColumnProperty localColumnProperty = new ColumnProperty<>(paramClass, localField);
          if (!paramConcurrentHashMap.containsKey(localColumnProperty.getColumnName()))
            paramConcurrentHashMap.putIfAbsent(localColumnProperty.getColumnName(), localColumnProperty);
        }
      }
      collectColumns(paramClass.getSuperclass(), paramConcurrentHashMap, paramDbDescriptor);
    }
    catch (Throwable localThrowable)
    {
      // An error stops the walk. Columns gathered so far stay in the map, and getColumnMap caches
      // them.
      Logger.e("TableUtils", localThrowable.getMessage(), localThrowable);
    }
  }
}
