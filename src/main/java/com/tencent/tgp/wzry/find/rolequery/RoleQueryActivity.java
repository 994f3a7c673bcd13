/*
 * Player search entry screen: a search bar above a recommended player list, plus a panel of recent
 * keywords kept in a local database for each account. Every search path (keyboard search action,
 * Enter, the search icon or a tapped history row) ends in submitSearch, which closes the input
 * state and opens RoleSearchActivity with the keyword. Typed searches are also stored by
 * saveHistory, and focusing the field reloads the panel through refreshHistory. Closing the search
 * parks focus on the jump-player row, clears the field's focus and hides the panel; onStart parks
 * focus there too.
 */
package com.tencent.tgp.wzry.find.rolequery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.tencent.common.util.inject.ViewId;
import com.tencent.component.db.EntityManager;
import com.tencent.component.db.query.QueryBuilder;
import com.tencent.tgp.base.NavigationBarActivity;
import com.tencent.tgp.db.DatabaseManager;
import com.tencent.tgp.util.ToastUtil;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.app.TApplication;
import com.tencent.tgp.wzry.util.ListAdapterBase;
import com.tencent.tgp.wzry.view.search.SearchBarView;

import java.util.ArrayList;
import java.util.List;

public class RoleQueryActivity extends NavigationBarActivity {
	@ViewId(id = R.id.searchBar)
	private SearchBarView searchBar;
	@ViewId(id = R.id.rl_jump_player)
	private RelativeLayout jumpPlayerLayout;
	@ViewId(id = R.id.ll_king_search_history)
	private LinearLayout searchHistoryLayout;
	@ViewId(id = R.id.lv_king_search_history_area)
	private ListView searchHistoryList;
	
	private HistoryAdapter historyAdapter;
	
	/**
	 * Opens this screen; from a non-Activity context Android needs FLAG_ACTIVITY_NEW_TASK because
	 * there is no task to join.
	 */
	public static void launch(Context context) {
		Intent intent = new Intent(context, RoleQueryActivity.class);
        if(!(context instanceof Activity)){
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        context.startActivity(intent);
	}
	
	@Override
	protected int getContentLayoutId2() {
		return R.layout.activity_role_query;
	}
	
	@Override
	protected void onCreate() {
		super.onCreate();
		com.tencent.common.util.inject.ViewInjector.inject(this, this);
		
		setupSearchBar();
		
        // The list area starts in recommendation mode, which takes no keyword, so the keyword
        // argument is empty.
        PlayGameListFragment fragment = new PlayGameListFragment();
        fragment.putArguments(PlayGameListFragment.ListType.Recomm, "");
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.fl_role_list, fragment);
        fragmentTransaction.commit();
        
		if (searchBar.getETInput() != null) {
			
			searchBar.getETInput().setOnFocusChangeListener(new OnFocusChangeListener() {
				
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					if (v instanceof EditText) {
						EditText editText = (EditText) v;
						// The hint is hidden while the field has focus: gaining focus stashes the
						// hint text in the view's tag and blanks it, and losing focus puts it back
						// from the tag, so a blur expects an earlier focus gain to have filled the
						// tag.
						if (!hasFocus) {
							editText.setHint(editText.getTag().toString());
						} else {
							editText.setTag(editText.getHint().toString());
							editText.setHint("");
						}
						
						// Each focus gain reloads the recent keywords, which also shows or hides
						// the history panel.
						if (hasFocus) {
							refreshHistory();
						}
					}
					
				}
			});
			
			searchBar.getETInput().setOnEditorActionListener(new OnEditorActionListener() {

				@Override
				public boolean onEditorAction(TextView tv, int actionId, KeyEvent event) {
					boolean handled = false;
					// Fires for the keyboard's search action, set in setupSearchBar, or an Enter
					// key; saveHistory runs first and skips empty keywords.
					if (actionId == EditorInfo.IME_ACTION_SEARCH
							|| (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
						if (searchBar.getETInput() != null) {
							String key = searchBar.getETInput().getText().toString();
							saveHistory(key);
							// submitSearch always returns true, so the event is consumed whenever
							// this branch runs; other actions return false and get default
							// handling.
							handled = submitSearch(key);
						}
					}
					return handled; 
				}
			});
			
			if (searchBar.getSearchFlag() != null) {
				// Tapping the search icon runs the same search and save as the keyboard action, in
				// the opposite order.
				searchBar.getSearchFlag().setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						if (searchBar.getETInput() != null) {
							String key = searchBar.getETInput().getText().toString();
							submitSearch(key);
							saveHistory(key);
						}
					}
				});
			}
			
		}
		
		// Opens RoleLastGameListActivity; the same row is the focus target used to pull focus off
		// the search field.
		jumpPlayerLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				RoleLastGameListActivity.launch(RoleQueryActivity.this);
			}
		});
		
		historyAdapter = new HistoryAdapter();
		searchHistoryList.setAdapter(historyAdapter);
		searchHistoryList.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
				// Tapping a past keyword searches it again and writes it into the field;
				// saveHistory is not called, so its stored timestamp stays unchanged.
				submitSearch(historyAdapter.getItem(pos).keyword);
				searchBar.getETInput().setText(historyAdapter.getItem(pos).keyword);
			}
		});
		
		searchHistoryLayout.findViewById(R.id.rl_delete_all_keyword).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View view) {
				// Wipes every stored keyword, then closes the search state as submitSearch does,
				// but leaves the keyboard as it is.
				clearHistory();
	    		jumpPlayerLayout.requestFocus();
	    		searchBar.getETInput().clearFocus();
	    		searchHistoryLayout.setVisibility(View.GONE);
			}
		});
		
		if (rootView != null) {
			// A touch anywhere on the root view closes the field, panel and keyboard; returning
			// false leaves the touch unconsumed, so normal handling still runs.
			rootView.setOnTouchListener(new OnTouchListener() {
				
				@Override
				public boolean onTouch(View v, MotionEvent event) {
		    		jumpPlayerLayout.requestFocus();
		    		searchBar.getETInput().clearFocus();
		    		searchHistoryLayout.setVisibility(View.GONE);
		    		searchBar.hideKeyboard();
					return false;
				}
			});
		}
	}
	
	/**
	 * Closes the input state first, then shows an invalid-input toast for an empty or null key, or
	 * opens RoleSearchActivity with it.
	 */
	private boolean submitSearch(String key) {
		
		// Moving focus away before clearing it gives the field a blur, which restores its hint.
		jumpPlayerLayout.requestFocus();
		searchBar.getETInput().clearFocus();
		searchHistoryLayout.setVisibility(View.GONE);
		searchBar.hideKeyboard();
		
		if (TextUtils.isEmpty(key)) {
			ToastUtil.show(this, "输入无效，请重新输入", false);
		} else {
			RoleSearchActivity.launch(this, key);
		}
		return true;
	}
	
	/**
	 * Sets the keyboard's action key to Search, the IME_ACTION_SEARCH that the editor-action
	 * listener in onCreate checks for.
	 */
	private void setupSearchBar() {
		searchBar.getETInput().setImeOptions(EditorInfo.IME_ACTION_SEARCH);
		searchBar.getETInput().setOnFocusChangeListener(new OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (v instanceof EditText) {
					EditText editText = (EditText) v;
					if (!hasFocus) {
						editText.setHint(editText.getTag().toString());
					} else {
						editText.setTag(editText.getHint().toString());
						editText.setHint("");
					}
				}
				
			}
		});
	}
	
	@Override
    public void onStart() {
        super.onStart();
        // Parks focus on the jump-player row each time the screen starts, so the search field does
        // not start focused with its hint cleared.
        jumpPlayerLayout.requestFocus();
    }
	
	@Override
	public void onPause() {
		super.onPause();
		searchBar.hideKeyboard();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	protected void adjustTitleHeight() {
		super.adjustTitleHeight();
        setTitle("玩家查询");
        
        enableBackBarButton();
	}
	
	private class HistoryAdapter extends ListAdapterBase<SearchHistoryItem> {

		@Override
		public View getView(int pos, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				convertView = LayoutInflater.from(activity).inflate(R.layout.layout_search_history_item, null);
				holder = new ViewHolder();
				holder.keywordText = (TextView) convertView.findViewById(R.id.tv_search_keyword);
				holder.deleteButton = (ImageView) convertView.findViewById(R.id.iv_keyword_delete);
				
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			
			SearchHistoryItem item = getItem(pos);
			
			holder.keywordText.setText(item.keyword);
			
			final String keyword = item.keyword;
			// The delete listener is set again on every bind because recycled rows move between
			// keywords; it captures this row's keyword, not its position.
			holder.deleteButton.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Deletes the entry whose id is the keyword, then reloads; the panel hides
					// once the last entry is gone.
					getHistoryDb().deleteById(keyword);
					
					refreshHistory();
				}
			});
			
			return convertView;
		}
		
	}
	private static class ViewHolder {
       TextView keywordText;
       ImageView deleteButton;
   }
	
	private void refreshHistory() {
		List<SearchHistoryItem> histories = loadHistory();
		// Null and empty results both hide the panel; the adapter still receives the list, null
		// included.
		if (histories == null || histories.size() == 0) {
			searchHistoryLayout.setVisibility(View.GONE);
		} else {
			searchHistoryLayout.setVisibility(View.VISIBLE);
		}
		
		historyAdapter.setData(histories);
		historyAdapter.notifyDataSetChanged();
	}
	
	private void saveHistory(String key) {
		if (!TextUtils.isEmpty(key)) {
			SearchHistoryItem item = new SearchHistoryItem();
			item.keyword = key;
			// The timestamp is what loadHistory sorts on.
			item.timestamp = System.currentTimeMillis();
			EntityManager<SearchHistoryItem> db = getHistoryDb();
			if (db != null) {
				db.save(item);
			}
		}
	}
	
	private void clearHistory() {
		getHistoryDb().deleteAll();
		historyAdapter.setData(null);
		historyAdapter.notifyDataSetChanged();
	}
	
	private List<SearchHistoryItem> loadHistory() {
		EntityManager<SearchHistoryItem> db = getHistoryDb();
		if (db == null) {
			return new ArrayList<SearchHistoryItem>();
		}
		QueryBuilder sql = QueryBuilder.create();
		// Ordered by save time and capped, so the panel shows at most six keywords.
		sql.orderBy("timestamp", true);
		sql.limit(6);
		List<SearchHistoryItem> arr = db.findAll(sql);
		return arr;
	}
	
	private EntityManager<SearchHistoryItem> getHistoryDb() {
		// The database name includes the account's platform open id, e.g. open id 123 gives
		// SEARCH_HERO_123, so each signed-in account keeps separate history.
		String openId = TApplication.getSession(activity).getPlatOpenId();
        return DatabaseManager.getInstance(activity, "SEARCH_HERO_" + openId).getEntityManager(SearchHistoryItem.class, null);
	}
	
}
