package com.tencent.component.db.query;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Conditions, order and row limit of an EntityManager query. Each where adds one condition
 * (joined with AND); the value is passed as a query argument, never written into the SQL.
 */
public class QueryBuilder {

    private static final Set<String> OPERATORS = new HashSet<String>(Arrays.asList(
            "=", "==", "!=", "<>", "<", "<=", ">", ">=", "LIKE", "NOT LIKE", "IS", "IS NOT"));

    /** One condition: column, operator, value. */
    public static class Condition {
        public final String column;
        public final String operator;
        public final Object value;

        Condition(String column, String operator, Object value) {
            this.column = column;
            this.operator = operator;
            this.value = value;
        }
    }

    /** One sort key. */
    public static class Order {
        public final String column;
        public final boolean desc;

        Order(String column, boolean desc) {
            this.column = column;
            this.desc = desc;
        }
    }

    private final List<Condition> conditions = new ArrayList<Condition>();
    private final List<Order> orders = new ArrayList<Order>();
    private int limit = -1;

    public static QueryBuilder create() {
        return new QueryBuilder();
    }

    /** operator is one of =, ==, !=, <>, <, <=, >, >=, LIKE, NOT LIKE, IS, IS NOT (any case). */
    public QueryBuilder where(String column, String operator, Object value) {
        String op = operator == null ? "" : operator.trim().toUpperCase();
        if (!OPERATORS.contains(op)) {
            throw new IllegalArgumentException("unknown operator: " + operator);
        }
        conditions.add(new Condition(column, op, value));
        return this;
    }

    /** Sorts by column, descending when desc is true; later calls add further sort keys. */
    public QueryBuilder orderBy(String column, boolean desc) {
        orders.add(new Order(column, desc));
        return this;
    }

    /** At most limit rows; a negative limit means no limit. */
    public QueryBuilder limit(int limit) {
        this.limit = limit;
        return this;
    }

    public List<Condition> getConditions() {
        return Collections.unmodifiableList(conditions);
    }

    public List<Order> getOrders() {
        return Collections.unmodifiableList(orders);
    }

    public int getLimit() {
        return limit;
    }
}
