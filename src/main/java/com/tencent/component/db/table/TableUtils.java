/*
 * Derives database metadata for entity classes by reflection: id columns, a column-name map, the
 * table name, and the version and drop-on-upgrade settings from @Table. Id lists and column maps
 * are cached by canonical class name, and table names by Class, in static concurrent maps that are
 * never cleared. The two scanning methods are synchronized, so only one scan runs at a time. Both
 * scans walk from the class up its superclass chain and stop at Object, visiting subclass fields
 * first.
 */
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
  public static synchronized ArrayList<IdProperty> getColumnInfos(Class<?> clazz)
  {
    // Counts auto-increment ids across this class and every superclass, because the check runs
    // after the inherited ids are appended.
    int autoIncrementCount = 0;
    // Object ends the recursion; the null it returns is handled at the superclass merge.
    if (Object.class.equals(clazz))
      return null;
    // Callers get the shared cached list, so modifying it changes what later calls return.
    if (columnListCache.containsKey(clazz.getCanonicalName()))
      return columnListCache.get(clazz.getCanonicalName());
    ArrayList<IdProperty> idProperties = new ArrayList<>();
    Field[] fields = clazz.getDeclaredFields();
    if (fields != null)
    {
      for (Field field : fields)
      {
        if (field.getAnnotation(Id.class) != null)
          idProperties.add(new IdProperty(clazz, field));
      }
      // The name fallback applies only when this class has no @Id field, and it takes just the
      // first "id" or "_id" field that getDeclaredFields returns.
      if (idProperties.isEmpty())
      {
        for (Field field : fields)
        {
          if (("id".equals(field.getName())) || ("_id".equals(field.getName())))
          {
            idProperties.add(new IdProperty(clazz, field));
            break;
          }
        }
      }
    }
    // Inherited ids go after the class's own ids. For example, a child with @Id a and a parent
    // with @Id b gives [a, b].
    ArrayList<IdProperty> superIds = getColumnInfos(clazz.getSuperclass());
    if ((superIds != null) && (!superIds.isEmpty()))
      idProperties.addAll(superIds);
    for (IdProperty idProperty : idProperties)
    {
      if (idProperty.isAutoIncrement())
        autoIncrementCount++;
      if (autoIncrementCount > 1)
      {
        // Throwing here skips the cache put, so each later call for this class scans again and
        // throws again.
        throw new RuntimeException("There's more than one field declared to autoIncrement.");
      }
    }
    columnListCache.put(clazz.getCanonicalName(), idProperties);
    return idProperties;
  }

  public static synchronized ConcurrentHashMap<String, ColumnProperty> getColumnMap(Class<?> clazz, DbDescriptor dbDescriptor)
  {
    ConcurrentHashMap<String, ColumnProperty> columnMap;
    // The cache key is the class name alone, so the descriptor passed on later calls has no effect
    // once a map is cached.
    if (columnMapCache.containsKey(clazz.getCanonicalName()))
    {
      columnMap = columnMapCache.get(clazz.getCanonicalName());
    }
    else
    {
      columnMap = new ConcurrentHashMap<>();
      collectColumns(clazz, columnMap, dbDescriptor);
      columnMapCache.put(clazz.getCanonicalName(), columnMap);
    }
    return columnMap;
  }

  public static String getTableName(Class<?> clazz, String tableName)
  {
    String name;
    // An explicit table name wins and is not cached. Otherwise the @Table name is used, or else
    // the lowercased class name with dots turned into underscores, so com.example.User becomes
    // com_example_user.
    if (TextUtils.isEmpty(tableName))
    {
      name = tableNameCache.get(clazz);
      // The empty check also covers a cache miss, where get returns null.
      if (TextUtils.isEmpty(name))
      {
        Table table = clazz.getAnnotation(Table.class);
        if ((table != null) && (!TextUtils.isEmpty(table.name())))
          name = table.name();
        else
          name = clazz.getName().toLowerCase().replace('.', '_');
        tableNameCache.put(clazz, name);
      }
    }
    else
    {
      name = tableName;
    }
    return name;
  }

  public static int getVersion(Class<?> clazz)
  {
    Table table = clazz.getAnnotation(Table.class);
    // A class without @Table is treated as version 1.
    return table == null ? 1 : table.version();
  }

  public static boolean isDropOnUpgrade(Class<?> clazz)
  {
    Table table = clazz.getAnnotation(Table.class);
    // A class without @Table is never dropped on upgrade.
    return table == null ? false : table.dropOnUpgrade();
  }

  private static void collectColumns(Class<?> clazz, ConcurrentHashMap<String, ColumnProperty> columnMap, DbDescriptor dbDescriptor)
  {
    if ((clazz == null) || (Object.class.equals(clazz)))
      return;
    try
    {
      for (Field field : clazz.getDeclaredFields())
      {
        // Static fields, non-column fields and field types with no converter are skipped.
        if ((!Modifier.isStatic(field.getModifiers())) && (ColumnProperty.isColumnField(field))
            && (ColumnConverterFactory.isSupportedType(field.getType())))
        {
          ColumnProperty column = new ColumnProperty<>(clazz, field);
          // Subclass fields are visited first, so a subclass column keeps its name and a
          // superclass field mapped to the same name is ignored.
          if (!columnMap.containsKey(column.getColumnName()))
            columnMap.putIfAbsent(column.getColumnName(), column);
        }
      }
      collectColumns(clazz.getSuperclass(), columnMap, dbDescriptor);
    }
    catch (Throwable e)
    {
      // Any failure is logged and swallowed. Columns gathered before it stay in the map,
      // superclasses beyond that point are not visited, and getColumnMap caches this partial map.
      Logger.e("TableUtils", e.getMessage(), e);
    }
  }
}
