/*
 * Lists the gifts the signed-in user has won and shows their total in the title. onCreate binds
 * the views and sends one GiftService request built from the login session. On success it fills
 * GiftAdapter and the title, and it shows the empty view only when the returned list is empty. A
 * static table, filled once when the class loads, maps gift ids to drawables. Both the adapter and
 * getGiftImageReacose read this table, and each uses its own fallback drawable.
 */
package com.tencent.tgp.wzry.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.squareup.wire.Wire;
import com.tencent.common.util.inject.ViewLayout;
import com.tencent.common.util.inject.ViewId;
import com.tencent.protocol.mpvpact.GiftInfo;
import com.tencent.tgp.component.pageable.ListEmptyView;
import com.tencent.tgp.net.ProtoCallback;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.app.LoginSession;
import com.tencent.tgp.wzry.app.TApplication;
import com.tencent.tgp.wzry.proto.act.GiftService;
import com.tencent.uicomponent.LayoutViewHolder;
import com.tencent.uicomponent.ViewHolderAdapter;
import com.tencent.uicomponent.RoundedImage.AsyncRoundedImageView;

import java.util.List;

public class MyGiftActivity extends Activity {
    private LoginSession session;
    private GiftService giftService;
    private TextView titleView;
    private ListView giftList;
    private GiftAdapter adapter;
    private Button closeButton;

    private ListEmptyView emptyView;

    /**
     * Keyed by gift id, with drawable resource ids as values. Because it is static, every instance
     * and the adapter read the same table.
     */
    private static SparseIntArray giftIconMap = new SparseIntArray();

    static {
        initGiftIconMap();
    }

    public static void launch(Activity context) {
        Intent intent = new Intent(context, MyGiftActivity.class);
        context.startActivity(intent);
    }


    private static void initGiftIconMap() {
        // The size check keeps a repeated call from refilling the table.
        if (giftIconMap.size() <= 0) {
            giftIconMap.put(10018, R.drawable.ic_gift_10018);
            giftIconMap.put(10038, R.drawable.ic_gift_10038);
            giftIconMap.put(20018, R.drawable.ic_gift_20018);
            giftIconMap.put(20038, R.drawable.ic_gift_20038);
            giftIconMap.put(30001, R.drawable.ic_gift_30001);
            giftIconMap.put(30004, R.drawable.ic_gift_30004);
            giftIconMap.put(30002, R.drawable.ic_gift_30002);
            giftIconMap.put(50001, R.drawable.ic_gift_50001);
            giftIconMap.put(50002, R.drawable.ic_gift_50002);
            giftIconMap.put(50003, R.drawable.ic_gift_50003);
            giftIconMap.put(50004, R.drawable.ic_gift_50004);
            giftIconMap.put(50005, R.drawable.ic_gift_50005);
            giftIconMap.put(50006, R.drawable.ic_gift_50006);
            giftIconMap.put(60001, R.drawable.ic_gift_60001);
            giftIconMap.put(60002, R.drawable.ic_gift_60002);
            giftIconMap.put(60003, R.drawable.ic_gift_60003);
        }
    }

    public static int getGiftImageReacose(int giftId) {
        // -1 marks a missing id, which then returns icon_red_packet_rain instead of a
        // gift-specific drawable.
        int resId = giftIconMap.get(giftId, -1);
        if (resId == -1) {
            resId = R.drawable.icon_red_packet_rain;
        }
        return resId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_gift);
        emptyView = (ListEmptyView) findViewById(R.id.loading_layout);
        giftList = (ListView) findViewById(R.id.gift_list);
        closeButton = (Button) findViewById(R.id.close);
        titleView = (TextView) findViewById(R.id.title);
        adapter = new GiftAdapter();
        giftList.setAdapter(adapter);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        session = (LoginSession) TApplication.getInstance().getSession();
        giftService = new GiftService();
        GiftService.GiftRequest request = new GiftService.GiftRequest();
        // Both request fields come from the session held by the application.
        request.accountId = session.getAreaId();
        request.accountName = session.getGameToken().utf8();

        giftService.send(request, new ProtoCallback<GiftService.GiftResponse>() {
            @Override
            public void onSuccess(GiftService.GiftResponse giftResponse) {
                adapter.setItems(giftResponse.giftList);
                titleView.setText(Html.fromHtml(buildTotalText(giftResponse.giftList)));
                // Mode 1 is set on both success and failure, but visibility is set only here, so a
                // failed request leaves the empty view's visibility as it was.
                emptyView.setViewMode(1);
                emptyView.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
            }

            @Override public void onFail(int errCode, String msg) {
                emptyView.setViewMode(1);
            }
        });
    }

    private String buildTotalText(List<GiftInfo> giftList) {
        int total = 0;
        for (GiftInfo giftInfo : giftList) {
            // A gift with no gift_num counts as GiftInfo.DEFAULT_GIFT_NUM. For example, counts of
            // 2 and 3 give a total of 5.
            total += Wire.get(giftInfo.gift_num, GiftInfo.DEFAULT_GIFT_NUM);
        }
        // The total is wrapped in a font tag coloured #4e7ecc, which Html.fromHtml turns into
        // coloured text for the title.
        return String.format("共抽中<font color=\"#4e7ecc\">%d</font>个礼包", total);
    }

    public static class GiftAdapter extends ViewHolderAdapter<GiftViewHolder, GiftInfo> {
        @Override
        public void bindView(GiftViewHolder viewHolder, GiftInfo giftInfo, int position) {
            String name = giftInfo.gift_name;
            int giftId = Wire.get(giftInfo.gift_id, GiftInfo.DEFAULT_GIFT_ID);
            int giftNum = Wire.get(giftInfo.gift_num, GiftInfo.DEFAULT_GIFT_NUM);
            // Joins the name, "x", the count and a unit suffix. For example, a gift named Box with
            // gift_num 3 gives "Boxx3个".
            String desc = name + "x" + giftNum + "个";
            viewHolder.desc.setText(desc);
            // Reads the same static table as getGiftImageReacose, but an unknown id falls back to
            // sns_default here.
            int giftImage = giftIconMap.get(giftId, -1);
            if (giftImage == -1) {
                giftImage = R.drawable.sns_default;
            }
            viewHolder.icon.setImageResource(giftImage);
        }
    }


    @ViewLayout(value = R.layout.layout_gift_item)
    public static class GiftViewHolder extends LayoutViewHolder {
        @ViewId(id = R.id.gift_icon)
        public AsyncRoundedImageView icon;

        @ViewId(id = R.id.gift_desc)
        public TextView desc;

    }

}
