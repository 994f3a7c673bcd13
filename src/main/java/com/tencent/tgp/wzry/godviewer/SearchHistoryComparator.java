/*
 * Orders search history entries by time, newest first: Long.compare is called with the arguments
 * swapped, so an entry with a larger time sorts earlier. If either entry is null, the pair counts
 * as equal.
 */
package com.tencent.tgp.wzry.godviewer;

import java.io.Serializable;
import java.util.Comparator;

public class SearchHistoryComparator implements Serializable, Comparator<SearchHistoryHelper.HistoryEntry> {
    private static final long serialVersionUID = 20160810105560L;
    private static final int EQUAL = 0;
    private static final int GREATER = EQUAL - 1;
    private static final int LESS = EQUAL + 1;

    @Override
    public int compare(SearchHistoryHelper.HistoryEntry lhs, SearchHistoryHelper.HistoryEntry rhs) {
        return compareTime(lhs, rhs);
    }

    private int compareTime(SearchHistoryHelper.HistoryEntry lhs, SearchHistoryHelper.HistoryEntry rhs) {
        int result = EQUAL;
        if (lhs != null && rhs != null) {
            result = Long.compare(rhs.time, lhs.time);
        }
        return result;
    }
}
