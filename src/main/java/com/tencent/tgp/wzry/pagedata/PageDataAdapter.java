/*
 * Abstract base for adapters passed to bind, which registers each one both as the row source and
 * as the click listener.
 */
package com.tencent.tgp.wzry.pagedata;

import android.content.Context;
import android.widget.AdapterView;

import com.tencent.tgp.wzry.util.MultiLayoutListAdapter;

public abstract class PageDataAdapter extends MultiLayoutListAdapter<Object> implements AdapterView.OnItemClickListener {

    public PageDataAdapter(Context context) {
        super(context);
    }

}
