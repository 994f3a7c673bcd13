/*
 * Supplies a list with exactly one disabled row showing an empty-state message. The message is
 * either caller-set text or a default one, and the row can have optional extra top padding.
 */
package com.tencent.tgp.wzry.battle;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.tencent.tgp.util.ViewHolder;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.util.LayoutListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 无数据界面的adapter
 */

public class BattleEmptyAdapter extends LayoutListAdapter{
    private CharSequence emptyText = null;
    private Integer topPadding = null;

    /**
     * The single dummy item is what makes the list render one row; bindView never reads its value.
     */
    public BattleEmptyAdapter(Context context){
        super(context, null, R.layout.layout_battle_list_empty);
        List<Object> list = new ArrayList<>();
        list.add(new Object());
        setItemList(list);
    }

    public void setEmptyText(CharSequence emptyText) {
        this.emptyText = emptyText;
        this.notifyDataSetChanged();
    }

    /**
     * Unlike setEmptyText, this does not refresh the list, so the padding takes effect on the next
     * bind. It is applied to the text view's parent, with zero left, right and bottom padding.
     */
    public void setTopPadding(Integer topPadding){
        this.topPadding = topPadding;
    }

    @Override
    public boolean isEnabled(int position){
        return false;
    }

    @Override
    public void bindView(ViewHolder holder, Object data, int position){
        TextView emptyTextView = (TextView) holder.findView(R.id.tv_empty_text);
        if(topPadding != null){
            View parent = (View) emptyTextView.getParent();
            parent.setPadding(0,topPadding,0,0);
        }
        if(emptyText != null){
            emptyTextView.setText(emptyText);
        }else{
            emptyTextView.setText("暂无战绩游戏\n快到游戏里玩一局吧");
        }
    }
}
