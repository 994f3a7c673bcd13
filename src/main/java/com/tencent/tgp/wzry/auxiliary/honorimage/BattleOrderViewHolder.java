/*
 * Binds one honor-ranking result to a battle-order row inside an existing view, and sends taps on
 * that row to the rank screen. The constructor looks up the row's child views once, so bindResult
 * can be called again with each new result. The row hides itself when there is nothing valid to
 * show.
 */
package com.tencent.tgp.wzry.auxiliary.honorimage;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.auxiliary.honorimage.protocol.HonorEventOrderProtocol;
import com.tencent.tgp.wzry.auxiliary.rank.AuxiliaryRankActivity;

public class BattleOrderViewHolder{

    private TextView orderText,linkView;
    private ImageView typeIcon;
    private View rootView;
    private Context context;
    private View view;
    private static String TAG = "GameRoleInfoViewController";


    public BattleOrderViewHolder(Context context, View view){
        this.context = context;
        this.view = view;
        initViews();
    }

    public void release(){

    }

    /**
     * The row is looked up under the supplied view and its children under the row, so the layout
     * must contain rl_battle_order. Both the link text and the whole row open
     * AuxiliaryRankActivity with the holder's context.
     */
    private void initViews() {
        rootView = view.findViewById(R.id.rl_battle_order);
        typeIcon = (ImageView) rootView.findViewById(R.id.battle_order_type_icon);
        orderText = (TextView)rootView.findViewById(R.id.battle_order_text);
        linkView = (TextView)rootView.findViewById(R.id.tv_battle_order_link);
        linkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AuxiliaryRankActivity.launch(context);
            }
        });
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AuxiliaryRankActivity.launch(context);
            }
        });
    }

    public void bindResult(HonorEventOrderProtocol.Result result){
        // Only a non-null result whose result code is 0 is shown; anything else hides the whole
        // row.
        if(result != null && result.result == 0){
            rootView.setVisibility(View.VISIBLE);
            orderText.setText(result.honorDesc);
            // Type 1 hides the icon and 2 to 5 pick a badge drawable. Any other value sets
            // resource 0, which clears the image.
            switch (result.type)
            {
                case 1: typeIcon.setVisibility(View.GONE);break;
                case 2: typeIcon.setImageResource(R.drawable.icon_super_gold);break;
                case 3: typeIcon.setImageResource(R.drawable.triple_kill);break;
                case 4: typeIcon.setImageResource(R.drawable.quatary_kill);break;
                case 5: typeIcon.setImageResource(R.drawable.penta_kill);break;
                default: typeIcon.setImageResource(0);break;
            }
        }else{
            rootView.setVisibility(View.GONE);
        }
    }


}
