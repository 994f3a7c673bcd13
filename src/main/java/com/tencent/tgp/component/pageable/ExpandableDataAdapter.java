/*
 * Marker type that ties an ExpandableListAdapter to group and child bean types without adding
 * methods.
 */
package com.tencent.tgp.component.pageable;

import android.widget.ExpandableListAdapter;

public interface ExpandableDataAdapter<GroupData, ChildBean> extends ExpandableListAdapter {

}
