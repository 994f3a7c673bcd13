package com.tencent.tgp.component.pageable;

import android.widget.ListAdapter;

import java.util.List;

/**
 * 包含页面数据的带刷新, 加载更多功能的ListView的Adapter接口
 */
public interface ListDataAdapter<ListItemData> extends ListAdapter {

	/**
	 * @return 返回列表对应的数据
	 */
	List<ListItemData> getItems();

	/**
	 * @param items Adapter的数据
	 */
	void setItems(List<ListItemData> items);

	/**
	 * 刷新Adapter
	 */
	void notifyDataSetChanged();

}
