/*
 * Hosts a layout that contains the radar chart and maps a RadarData message onto it. Each
 * constructor inflates the layout into this view and then binds the chart field by id.
 * setData(RadarData) reads six scores and passes them to the chart in its label order.
 */
package com.tencent.tgp.wzry.battle.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.squareup.wire.Wire;
import com.tencent.common.util.inject.ViewId;
import com.tencent.common.util.inject.ViewInjector;
import com.tencent.protocol.honordataproxy.RadarData;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.proto.battle.HonorDetail;

public class BattleAlilityView extends LinearLayout {

    /**
     * Bound by ViewInjector after inflation; null until initView runs.
     */
    @ViewId(value = R.id.abilityDetailView)
    private AbilityDetailView abilityDetailView;

    public BattleAlilityView(Context context) {
        super(context);
        initView();
    }

    public BattleAlilityView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BattleAlilityView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public BattleAlilityView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        // Inflates before injecting, so the child with this id exists when the field is bound.
        inflate(getContext(), R.layout.view_battle_ability, this);
        injectViews();
    }

    private void injectViews() {
        ViewInjector.inject(this, this);
    }

    public void setData(HonorDetail honorDetail) {

    }

    public void setData(RadarData data){
        float kda = 0;
        float output = 0;
        float survive = 0;
        float multi_site = 0;
        float economic = 0;
        float aid = 0;
        // Null data leaves all six values at 0; the chart still draws and, since more than one
        // value is at most 2, plots each one as 5.
        if (data!= null){
            // Wire.get substitutes 0 for an unset field.
            kda = Wire.get(data.kda,0);
            output = Wire.get(data.output,0);
            survive = Wire.get(data.survive,0);
            multi_site = Wire.get(data.multi_site,0);
            economic = Wire.get(data.economic,0);
            aid = Wire.get(data.aid,0);
        }

        // Order must match the chart's labels: survive, multi-site, economic, aid, KDA and output
        // for indices 0 to 5.
        float[] datas = {survive, multi_site, economic, aid, kda, output};
        abilityDetailView.setData(datas);
    }
}
