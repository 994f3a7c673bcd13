/*
 * Shows account asset counts in four text views inflated from a layout and bound by id. setData
 * fills the skin and hero counts as owned/total pairs and writes two further counts as plain
 * numbers.
 */
package com.tencent.tgp.wzry.battle.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.common.util.inject.ViewId;
import com.tencent.common.util.inject.ViewInjector;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.proto.battle.GameAssetsProto;

public class BattleAssertView extends RelativeLayout {



    @ViewId(value = R.id.tv_skin_count)
    private TextView skinCountText;

    @ViewId(value = R.id.tv_hero_count)
    private TextView heroCountText;

    @ViewId(value = R.id.tv_score)
    private TextView scoreText;

    @ViewId(value = R.id.tv_gold)
    private TextView goldText;

    public BattleAssertView(Context context) {
        super(context);
        initView();
    }

    public BattleAssertView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BattleAssertView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public BattleAssertView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    /**
     * Inflates, binds the annotated fields, then runs afterInit; the TextView fields are usable
     * only after the second step.
     */
    private void initView() {
        inflate(getContext(), R.layout.view_battle_assert, this);
        injectViews();
        afterInit();
    }

    private void injectViews() {
        ViewInjector.inject(this, this);
    }

    private void afterInit() {
    }

    public void setData(GameAssetsProto.GameAssetsResult result) {
        // A null result is ignored, and the texts keep whatever they showed before.
        if (result != null){
            // Formats as owned/total with a count suffix, e.g. 12 of 80 skins gives 12/80个.
            skinCountText.setText(String.format("%d/%d个",result.skinNum,result.totalSkinNum));
            heroCountText.setText(String.format("%d/%d个",result.heroNum,result.totalHeroNum));
            // Concatenation with an empty string turns each number into its decimal text.
            scoreText.setText(result.tickNum + "");
            goldText.setText(result.goldenNum + "");
        }
    }

}
