/*
 * Shows one equipment item's details: icon, name, price and description, followed by a build tree
 * of up to two component levels. The tree is laid out across four stacked rows. launch passes the
 * equipment id as an Intent extra. onCreate looks the id up in the EquipInfoManager singleton,
 * wires the close button and hands the result to renderEquip. renderEquip fills row 1 with the
 * direct components and row 3 with their own components, using layout weights so each child sits
 * under its parent column. Rows 0 and 2 hold connector graphics picked by child count, and
 * fillEquipItem fills each inflated item cell.
 */
package com.tencent.tgp.wzry.equipemulator;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.common.log.Logger;
import com.tencent.common.ui.DebouncedClickListener;
import com.tencent.imageloader.core.ImageLoader;
import com.tencent.tgp.util.UrlBuilder;
import com.tencent.tgp.wzry.R;

public class EquipAttributeDetailActivity extends Activity
{
    /**
     * Used as the total layout weight, so only ratios matter: in rows 1, 2 and 3 the weights
     * always add up to 720, which keeps columns lined up between those rows.
     */
    private final int designWidth = 720;

    // rows 0 and 2 hold connector layouts, rows 1 and 3 hold the component equips
    private LinearLayout[] rowLayouts = new LinearLayout[4];
    /**
     * The order matters: index i here becomes rowLayouts[i], and renderEquip treats each index as
     * a fixed row role.
     */
    private int[] layerIds = new int[] {R.id.layout_layer_2, R.id.layout_layer_3, R.id.layout_layer_4, R.id.layout_layer_5};

    /**
     * A null context is silently ignored; onCreate reads the id back under the same "equipId" key.
     */
    public static void launch(Context context, int equipId)
    {
        if(context != null)
        {
            Intent intent = new Intent(context, EquipAttributeDetailActivity.class);
            intent.putExtra("equipId", equipId);
            context.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // A missing extra defaults to 0, and the lookup may return null; renderEquip handles null
        // by only logging, leaving the detail views unfilled.
        int equipId = getIntent().getIntExtra("equipId",0);
        EquipInfoManager manager = EquipInfoManager.getInstance();
        EquipInfo info = manager.getEquipById(equipId);

        setContentView(R.layout.activity_equip_detail);
        View closeView = findViewById(R.id.close);
        // Closing goes through onBackPressed, so the zero-duration transition override applies to
        // this button as well.
        closeView.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onSafeClick(View v) {
                EquipAttributeDetailActivity.this.onBackPressed();
            }
        });
        renderEquip(info);
    }

    private void renderEquip(EquipInfo info)
    {
        FrameLayout rootItem = (FrameLayout) findViewById(R.id.equip_root);
        ImageView iconView = (ImageView)rootItem.findViewById(R.id.equip_icon);
        TextView nameView = (TextView)rootItem.findViewById(R.id.equip_name);
        TextView priceView = (TextView)findViewById(R.id.equip_price);
        TextView descView = (TextView)findViewById(R.id.equip_desc);
        // Rows are looked up before the null check, so rowLayouts is populated even when there is
        // nothing to render.
        for(int i = 0;i < 4;++i){
            rowLayouts[i] = (LinearLayout)findViewById(layerIds[i]);
        }
        if(info == null){
            Logger.debug("EquipAttributeDetailActivity","info == null");
        }else{
            Logger.debug("EquipAttributeDetailActivity","layoutChildEquips equipId:" +info.id);

            int id = info.id;
            ImageLoader.getInstance().displayImage(UrlBuilder.getEquipIconUrl(id), iconView);
            nameView.setText(info.name);
            // Concatenating with "" makes the argument a String; if price is an int, passing it
            // directly would select setText(int), which treats the number as a string resource id.
            priceView.setText(""+info.price);
            descView.setText(info.description);
            // Rows 0 and 1 are made visible only when the equipment has components; otherwise all
            // four rows keep whatever visibility the layout file gives them.
            if(info.tree!=null && info.tree.length > 0){
                int[] treeIds = info.tree;
                int count = treeIds.length;
                EquipInfo[] equipInfos = new EquipInfo[count];
                LinearLayout.LayoutParams params;
                float weight;
                rowLayouts[0].setVisibility(View.VISIBLE);
                rowLayouts[1].setVisibility(View.VISIBLE);
                // treeIds2[i] and count2[i] record the sub-components of the i-th component,
                // indexed like treeIds, for the second pass. equipCount totals them across all
                // components to decide whether rows 2 and 3 appear.
                int[][] treeIds2 = new int[count][];
                int[] count2 = new int[count];
                int equipCount = 0;
                for(int i = 0;i < count;++i)
                {
                    EquipInfo tempInfo = EquipInfoManager.getInstance().getEquipById(treeIds[i]);
                    // For an unknown id, equipInfos[i] stays null and count2[i] keeps its default
                    // 0. A blank cell is still added below, so later columns keep their positions.
                    if(tempInfo != null) {
                        equipInfos[i] = tempInfo;
                        int[] childIds = tempInfo.tree;
                        if(childIds != null && childIds.length > 0) {
                            treeIds2[i] = childIds;
                            count2[i] = tempInfo.tree.length;
                            equipCount += count2[i];
                        } else {
                            treeIds2[i] = null;
                            count2[i] = 0;
                        }
                    }
                    // Each component gets an equal share of 720; for example, three components get
                    // 240 each.
                    weight = ((float)designWidth) / count;
                    // The item is inflated with no parent, so its LayoutParams are set explicitly.
                    // Width 0 with a weight makes the LinearLayout divide the row width by weight.
                    FrameLayout virtualItem = (FrameLayout) LayoutInflater.from(EquipAttributeDetailActivity.this).inflate(R.layout.layout_equip_item, null);
                    params = new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.MATCH_PARENT,weight);
                    virtualItem.setLayoutParams(params);
                    fillEquipItem(virtualItem,tempInfo);
                    rowLayouts[1].addView(virtualItem);
                }
                // Spacer/connector/spacer weights put the connector's ends at the outer columns'
                // centers. With two columns centered at 1/4 and 3/4, the 1:2:1 split spans 1/4 to
                // 3/4. With three columns centered at 1/6 and 5/6, the 1:4:1 split spans 1/6 to
                // 5/6.
                switch (count)
                {
                    case 1:
                    {
                        // A single component gets just the one connector view, added without
                        // spacers or explicit weight.
                        FrameLayout virtualItem = (FrameLayout) LayoutInflater.from(EquipAttributeDetailActivity.this).inflate(R.layout.layout_equip_space_1, null);
                        rowLayouts[0].addView(virtualItem);
                    }
                    break;
                    case 2:
                    {
                        FrameLayout virtualItem = new FrameLayout(EquipAttributeDetailActivity.this);
                        virtualItem.setLayoutParams(new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.MATCH_PARENT,1));
                        rowLayouts[0].addView(virtualItem);
                        virtualItem = (FrameLayout) LayoutInflater.from(EquipAttributeDetailActivity.this).inflate(R.layout.layout_equip_space_2, null);
                        virtualItem.setLayoutParams(new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.MATCH_PARENT,2));
                        rowLayouts[0].addView(virtualItem);
                        virtualItem = new FrameLayout(EquipAttributeDetailActivity.this);
                        virtualItem.setLayoutParams(new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.MATCH_PARENT,1));
                        rowLayouts[0].addView(virtualItem);
                    }
                    break;
                    case 3:
                    {
                        FrameLayout virtualItem = new FrameLayout(EquipAttributeDetailActivity.this);
                        virtualItem.setLayoutParams(new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.MATCH_PARENT,1));
                        rowLayouts[0].addView(virtualItem);
                        virtualItem = (FrameLayout) LayoutInflater.from(EquipAttributeDetailActivity.this).inflate(R.layout.layout_equip_space_3, null);
                        virtualItem.setLayoutParams(new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.MATCH_PARENT,4));
                        rowLayouts[0].addView(virtualItem);
                        virtualItem = new FrameLayout(EquipAttributeDetailActivity.this);
                        virtualItem.setLayoutParams(new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.MATCH_PARENT,1));
                        rowLayouts[0].addView(virtualItem);
                    }
                    break;
                }
                // The second level is built only if at least one component has its own components.
                // Components without any still get placeholders there, keeping alignment.
                if(equipCount > 0){
                    rowLayouts[2].setVisibility(View.VISIBLE);
                    rowLayouts[3].setVisibility(View.VISIBLE);
                    for(int i = 0 ;i < count;++i){
                        // weightItem is component i's column weight in row 1, and weightEquip
                        // splits it among that component's children. For example, with count 2 and
                        // count2[i] 3 the values are 360 and 120. When count2[i] is 0, the float
                        // division yields Infinity rather than throwing, and that branch never
                        // uses it.
                        float weightItem = ((float)designWidth) / count;
                        float weightEquip = weightItem/count2[i];
                        FrameLayout virtualItem;
                        LinearLayout.LayoutParams layoutParams;

                        if( count2[i] > 0){
                            for(int j = 0;j < count2[i];++j){
                                virtualItem = (FrameLayout) LayoutInflater.from(EquipAttributeDetailActivity.this).inflate(R.layout.layout_equip_item, null);
                                layoutParams = new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.MATCH_PARENT,weightEquip);
                                // treeIds2[i] is non-null here, because count2[i] is above 0 only
                                // when a non-empty child array was stored.
                                EquipInfo tempInfo = EquipInfoManager.getInstance().getEquipById(treeIds2[i][j]);
                                virtualItem.setLayoutParams(layoutParams);
                                fillEquipItem(virtualItem,tempInfo);
                                rowLayouts[3].addView(virtualItem);
                            }
                            // Uses the same connector proportions as row 0, scaled to weightItem:
                            // 1/4, 1/2, 1/4 for two children and 1/6, 2/3, 1/6 for three. Each set
                            // sums to weightItem, so the connector stays inside its parent's
                            // column.
                            switch (count2[i])
                            {
                                case 1:
                                {
                                    virtualItem = (FrameLayout) LayoutInflater.from(EquipAttributeDetailActivity.this).inflate(R.layout.layout_equip_space_1, null);
                                    virtualItem.setLayoutParams(new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.MATCH_PARENT,weightItem));
                                    rowLayouts[2].addView(virtualItem);
                                }
                                break;
                                case 2:
                                {
                                    virtualItem = new FrameLayout(EquipAttributeDetailActivity.this);
                                    virtualItem.setLayoutParams(new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.MATCH_PARENT,weightItem/4));
                                    rowLayouts[2].addView(virtualItem);
                                    virtualItem = (FrameLayout) LayoutInflater.from(EquipAttributeDetailActivity.this).inflate(R.layout.layout_equip_space_2, null);
                                    virtualItem.setLayoutParams(new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.MATCH_PARENT,weightItem/2));
                                    rowLayouts[2].addView(virtualItem);
                                    virtualItem = new FrameLayout(EquipAttributeDetailActivity.this);
                                    virtualItem.setLayoutParams(new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.MATCH_PARENT,weightItem/4));
                                    rowLayouts[2].addView(virtualItem);
                                }
                                break;
                                case 3:
                                {
                                    virtualItem = new FrameLayout(EquipAttributeDetailActivity.this);
                                    virtualItem.setLayoutParams(new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.MATCH_PARENT,weightItem/6));
                                    rowLayouts[2].addView(virtualItem);
                                    virtualItem = (FrameLayout) LayoutInflater.from(EquipAttributeDetailActivity.this).inflate(R.layout.layout_equip_space_3, null);
                                    virtualItem.setLayoutParams(new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.MATCH_PARENT,2*weightItem/3));
                                    rowLayouts[2].addView(virtualItem);
                                    virtualItem = new FrameLayout(EquipAttributeDetailActivity.this);
                                    virtualItem.setLayoutParams(new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.MATCH_PARENT,weightItem/6));
                                    rowLayouts[2].addView(virtualItem);
                                }
                                break;
                            }
                        } else {
                            // A component with no children still takes its full column width in
                            // rows 2 and 3, filled with INVISIBLE views. Unlike GONE, these keep
                            // their space, so the following columns stay under their parents.
                            virtualItem = (FrameLayout) LayoutInflater.from(EquipAttributeDetailActivity.this).inflate(R.layout.layout_equip_item, null);
                            layoutParams = new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.MATCH_PARENT,weightItem);
                            virtualItem.setVisibility(View.INVISIBLE);
                            virtualItem.setLayoutParams(layoutParams);
                            rowLayouts[3].addView(virtualItem);
                            virtualItem = new FrameLayout(EquipAttributeDetailActivity.this);
                            virtualItem.setLayoutParams(new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.MATCH_PARENT,weightItem));
                            virtualItem.setVisibility(View.INVISIBLE);
                            rowLayouts[2].addView(virtualItem);
                        }
                    }
                }
            }
        }
    }

    /**
     * Expects a view inflated from layout_equip_item containing equip_icon and equip_name. A null
     * info leaves the cell blank but still occupying its space.
     */
    private void fillEquipItem(FrameLayout virtualItem,EquipInfo info)
    {
        ImageView iconView = (ImageView)virtualItem.findViewById(R.id.equip_icon);
        TextView nameView = (TextView)virtualItem.findViewById(R.id.equip_name);
        if(info != null)
        {
            int id = info.id;
            ImageLoader.getInstance().displayImage(UrlBuilder.getEquipIconUrl(id), iconView);
            nameView.setText(info.name);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super, so the finishing activity's exit runs with no animation.
        overridePendingTransition(0, 0);
    }
}
