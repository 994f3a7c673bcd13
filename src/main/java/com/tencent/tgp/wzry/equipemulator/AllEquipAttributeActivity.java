/*
 * Shows the combined stats of a list of equipment ids. launch puts the ids in an intent extra, and
 * onCreate reads them back and passes them to two places: EquipAttributeAdapter, which adds up
 * each stat across all items into one grid row per stat, and showUniqueAttribute, which collects
 * part of each item's description into a text view. Both look items up through EquipInfoManager
 * and skip ids it does not return. Lifting a finger anywhere closes the screen with no transition.
 */
package com.tencent.tgp.wzry.equipemulator;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.tencent.common.log.Logger;
import com.tencent.tgp.util.ViewHolder;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.pagedata.PageDataAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AllEquipAttributeActivity extends Activity{

    private final static String TAG="AllEquipAttributeActivity";

    /**
     * With a null context only the log line runs; the "equipIds" key must match the one onCreate
     * reads.
     */
    public static void launch(Context context, ArrayList<Integer> equipids){
        Logger.debug(TAG, "launch");
        if(context != null){
            Intent it = new Intent(context, AllEquipAttributeActivity.class);
            it.putIntegerArrayListExtra("equipIds", equipids);
            context.startActivity(it);
        }
    }
    private GridView gridView;
    private ArrayList<Integer> equipIds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.debug(TAG, "onCreate");
        // This is null when the extra is missing; the adapter and showUniqueAttribute both treat
        // null like an empty list.
        equipIds=this.getIntent().getIntegerArrayListExtra("equipIds");

        setContentView(R.layout.activity_equip_attribute);

        gridView = (GridView) findViewById(R.id.gridview);
        gridView.setAdapter(new EquipAttributeAdapter(this,equipIds));

        TextView textView=(TextView) findViewById(R.id.other_attr);
        // A failure while building the description text is caught, so the stats grid is still
        // shown.
        try{
            showUniqueAttribute(textView,equipIds);
        }catch (Throwable e){
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        Logger.debug(TAG, "onBackPressed");
        super.onBackPressed();
        overridePendingTransition(0, 0);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Logger.debug(TAG, "dispatchTouchEvent");
        // Returning true for every event keeps all touches away from child views, grid included,
        // so any lift closes the screen.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            onBackPressed();
        }
        return true;
    }


    /**
     * For each item whose description contains the marker string, takes the text from the marker
     * to the end and joins these pieces with newlines, so two matches give "A\nB". If nothing
     * matches, or the list is null or empty, the text view keeps its layout text.
     */
    private void showUniqueAttribute(TextView textView,ArrayList<Integer> equipIds){
        if(textView!=null&&equipIds!=null&&equipIds.size()>0){
            String uniquestr = null;
            for(int equipid:equipIds){
                EquipInfo equip=EquipInfoManager.getInstance().getEquipById(equipid);
                if(equip!=null&&equip.description!=null){
                    int nIndex=equip.description.indexOf("唯一被动");
                        if(nIndex>=0){
                        // uniquestr stays null until the first match, so a newline only goes
                        // between pieces and never before the first one.
                        if(uniquestr!=null){
                            uniquestr+="\n";
                        }else{
                            uniquestr="";
                        }
                        uniquestr+=equip.description.substring(nIndex);
                    }
                }
            }
            if(uniquestr!=null&&uniquestr.length()>0){
                textView.setText(uniquestr);
            }
        }
    }

    public static class EquipAttributeAdapter extends PageDataAdapter  {

        public EquipAttributeAdapter(Context context, ArrayList<Integer> equipids){
            super(context);
            Logger.debug(TAG,"GridViewAdapter"+"");
            if(equipids!=null&&equipids.size()>0){
                Map<String, EquipAttrInfo> allAttribute=buildAttributeMap(equipids);
                if(allAttribute!=null&&allAttribute.size()>0){
                    List<Object> list=new ArrayList<Object>(allAttribute.values());
                    setItems(list);
                }
            }
        }

        /**
         * Merges the stat lists of all items by stat id. The first item with a given stat puts a
         * new EquipAttrInfo copy in the map, and later items add to that copy, so the EquipInfo
         * entries are never changed. For example, attack 80 and 100 give one entry of 180. An id
         * listed twice counts twice. Grid order follows HashMap iteration, not item order.
         */
        private Map<String, EquipAttrInfo> buildAttributeMap(ArrayList<Integer> equipids){
            Map<String, EquipAttrInfo> map=null;
            if (equipids!=null&&equipids.size()>0){
                map=new HashMap<>();
                for (int equipid:equipids) {
                    EquipInfo equipInfo= EquipInfoManager.getInstance().getEquipById(equipid);
                    if(equipInfo!=null&&equipInfo.descList!=null&&equipInfo.descList.size()>0){
                        for (EquipAttrInfo equipAttr:equipInfo.descList) {
                            if(map.containsKey(equipAttr.id)){
                                EquipAttrInfo lastAttr = map.get(equipAttr.id);
                                if(lastAttr!=null){
                                    lastAttr.value+=equipAttr.value;
                                }
                            }else {
                                map.put(equipAttr.id,new EquipAttrInfo(equipAttr.id,equipAttr.value));
                            }
                        }
                    }
                }
            }
            return map;
        }

        @Override
        public int getItemLayoutId(int position) {
            return R.layout.layout_item_equip_attribute;
        }

        @Override
        public void bindView(ViewHolder holder, Object item, int position) {
            Logger.debug(TAG,"convert position:"+position);
            EquipAttrInfo equipAttrInfo=(EquipAttrInfo)item;
            TextView nameview=(TextView)holder.findView(R.id.attribute_name);
            nameview.setText(AttrNames.getAttrName(equipAttrInfo.id));
            // Percent stats are divided by 100 before the sign is added, so a summed 1500 shows as
            // fifteen percent.
            if(AttrNames.isPercentAttr(equipAttrInfo.id)){
                TextView valuview=(TextView)holder.findView(R.id.attribute_value);
                valuview.setText("+"+equipAttrInfo.value/100+"%");
            }else{
                TextView valuview=(TextView)holder.findView(R.id.attribute_value);
                valuview.setText("+"+equipAttrInfo.value);
            }
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Logger.debug(TAG,"onItemClick position:"+position);
        }
    }
}
