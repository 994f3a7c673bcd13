/*
 * Mutable data holder for a page's fields. Equality and hashing use only id, title and url, so
 * read state, tags, type, count and summary never affect them.
 */
package com.tencent.tgp.web;

import java.util.ArrayList;
import java.util.List;

public class PageInfo {
    public long id;
    public long timestamp;
    public String url;
    public boolean isTop;
    public String title;
    public boolean isRead;
    public List<String> tags = new ArrayList<>();
    public int type;
    public int count;
    public String summary;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PageInfo pageInfo = (PageInfo) o;

        // A null title or url matches only another null. Changing id, title or url while the
        // object is used as a key in a hash set or map breaks lookups.
        return id == pageInfo.id && (title == null ? pageInfo.title == null : title.equals(pageInfo.title)) && (url == null ? pageInfo.url == null : url.equals(pageInfo.url));
    }

    @Override
    public int hashCode() {
        int result = title != null ? title.hashCode() : 0;
        result = 31 * result + (url != null ? url.hashCode() : 0);
        // Folds the 64-bit id into an int the same way Long.hashCode does, which keeps hashCode
        // consistent with equals.
        result = 31 * result + (int) (id ^ (id >>> 32));
        return result;
    }
}
