/*
 * Runs the player's status bar: a clock, a battery gauge, a network-type label and a button that
 * opens the more-menu popup. The constructor looks up the views, hides the network label, sets the
 * time and registers one receiver for battery and clock-update broadcasts. release must follow to
 * unregister that receiver and close any open menu.
 */
package com.tencent.mpc.chatroom;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.tencent.common.log.Logger;
import com.tencent.mpc.chatroom.player.MoreMenuPopup;
import com.tencent.qt.player.view.BatteryView;
import com.tencent.tgp.wzry.R;

public class StatusBarController{

	private Context context;
	private TextView timerView;
	private BatteryView batteryView;
	private ImageButton moreButton;
	private MoreMenuPopup menuPopup;
	private TextView netTypeView;

	public StatusBarController(Context context, ViewGroup rootView){
		this.context = context;
		this.rootView = rootView;
		netTypeView = (TextView)rootView.findViewById(R.id.tv_net_type);
		setNetTypeVisible(false);
		timerView = (TextView) rootView.findViewById(R.id.tv_timer);
		batteryView = (BatteryView) rootView.findViewById(R.id.battery_view);
		moreButton = (ImageButton) this.rootView.findViewById(R.id.btn_more_menu);
	    moreButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The bar hides itself before opening the menu; nothing in this class shows it
				// again.
				StatusBarController.this.rootView.setVisibility(View.GONE);
				showMenu();
			}
		});
        updateTime();
        registerReceiver();

	}
	
	public void setNetTypeVisible(boolean visible){
		if(visible){	
			netTypeView.setVisibility(View.VISIBLE);
		} else {
			netTypeView.setVisibility(View.GONE);
		}
	}
	private BroadcastReceiver receiver = new BroadcastReceiver() {
		
		@Override
		public void onReceive(Context context, Intent intent) {
			Logger.debug("MoreController","action:"+intent.getAction());

			if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
				// The level is scaled to a percentage, e.g. level 45 of scale 50 gives 90. Missing
				// extras fall back to 0 and 100.
				int level = (100 * intent.getIntExtra("level", 0)) / intent.getIntExtra("scale", 100);
				batteryView.setPower(level);

			} else {
				// The custom "action_updata_time" broadcast refreshes the clock; the constructor
				// sets it once at start.
				if (intent.getAction().equals("action_updata_time")) {
					updateTime();
				}
			}
		}
	};
	private void registerReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_BATTERY_CHANGED);
		filter.addAction("action_updata_time");
		// Battery-changed is a sticky broadcast, so the current level arrives right after
		// registering.
		context.registerReceiver(receiver, filter);
	}
	private void unregisterReceiver() {
		// unregisterReceiver throws if the receiver is not registered, so release should run once
		// per controller.
		context.unregisterReceiver(receiver);
	}
	
    private void updateTime() {
        // "hh" gives a 12-hour clock with no AM/PM marker, e.g. 14:05 shows as 02:05.
        CharSequence sdf = DateFormat.format("hh:mm", System.currentTimeMillis());
        timerView.setText(sdf);
    }
    public void release(){
    	unregisterReceiver();
    	dismissMenu();
    }
    
    private ViewGroup rootView;
    private AdapterView.OnItemClickListener menuItemClickListener
            = new AdapterView.OnItemClickListener() {

		@Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            // Every menu item click only closes the menu.
            if (menuPopup != null && menuPopup.isShowing()) {
                menuPopup.dismiss();
            }
        }
    };

    private void showMenu() {
        // Any previous menu is dismissed before a new one replaces it.
        if (menuPopup != null) {
            menuPopup.dismiss();
        }
        menuPopup = new MoreMenuPopup(context, moreButton, menuItemClickListener,false);
        menuPopup.show();
    }
    private void dismissMenu(){
        if (menuPopup != null){
        	// The reference is dropped after close, so a later release or showMenu starts from no
        	// menu.
        	menuPopup.close();
        	menuPopup = null;
        }
    }
}
