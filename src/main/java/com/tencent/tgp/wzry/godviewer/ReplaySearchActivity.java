/*
 * Shows a replay search screen with two pages: a history page with recent and hot keywords, and a
 * result page with a replay list. Text typed in the box, or a tapped keyword, is split into words
 * by splitKeywords and sent by searchReplays along with the openid, a version name and the area
 * id. Both network callbacks move their work onto the UI thread. A non-empty result fills the list
 * adapter and saves the text in the box to SearchHistoryHelper. Hot keywords are requested once in
 * onCreate and fill up to six slots, and clearing the box returns to the history page.
 */
package com.tencent.tgp.wzry.godviewer;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.common.log.Logger;
import com.tencent.common.ui.DebouncedClickListener;
import com.tencent.protocol.godviewer.ReplayDesc;
import com.tencent.tgp.base.NavigationBarActivity;
import com.tencent.tgp.util.DebugConfig;
import com.tencent.tgp.util.StyledDialog;
import com.tencent.tgp.util.ToastUtil;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.app.LoginSession;
import com.tencent.tgp.wzry.app.TApplication;
import com.tencent.tgp.wzry.proto.battle.CachedRequest;
import com.tencent.tgp.wzry.proto.replay.GetReplayHotSearchProto;
import com.tencent.tgp.wzry.proto.replay.SearchReplayDescProto;
import com.tencent.tgp.wzry.util.KeyboardUtil;
import com.tencent.tgp.wzry.util.LoginUtil;
import com.tencent.tgp.wzry.util.PackageInfoUtil;

import java.util.ArrayList;
import java.util.List;

public class ReplaySearchActivity extends NavigationBarActivity {

    private EditText searchEdit = null;
    private LinearLayout errorLayout = null;
    private TextView errorMsg = null;
    private ListView resultList = null;
    private StyledDialog loadingDialog = null;

    private ReplayListAdapter resultAdapter = null;
    private SearchHistoryHelper searchHistory = new SearchHistoryHelper();

    /**
     * Indexed by modeHistory (0) and modeResult (1), so those constants must keep these values for
     * switchView to pick the right page.
     */
    int[] pageIds = new int[]{
            R.id.replay_search, R.id.replay_list
    };

    public static void startActivity(Context context) {
        if (null != context) {
            Logger.info("ReplaySearchActivity", "startActivity");
            // FLAG_ACTIVITY_NEW_TASK is required when the caller's context is not an Activity,
            // such as an application context.
            context.startActivity(new Intent(context, ReplaySearchActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } else {
            Logger.error("ReplaySearchActivity", "startActivity context = null");
        }
    }

    @Override
    protected int getContentLayoutId2() {
        return R.layout.activity_replay_search;
    }

    @Override
    protected void onCreate() {
        Logger.info("ReplaySearchActivity", "onCreate");
        super.onCreate();
        // Runs first so searchEdit, the adapter, the error views and the dialog exist before any
        // later call or callback uses them.
        initViews();
        if (DebugConfig.DEBUG_MODE) {
            DisplayMetrics dm = getResources().getDisplayMetrics();
            Logger.info("ReplaySearchActivity", "screeninfo[density:" + dm.density + ", width:" + dm.widthPixels + ", height:" + dm.heightPixels + ", dpi:" + dm.densityDpi);
        }
        switchView(modeHistory);
        loadHotKeys();
    }

    @Override
    public void onDestroy() {
        // Dismisses the dialog before the activity goes away, so its window is not left attached
        // to a destroyed activity.
        hideLoading();
        super.onDestroy();
    }

    private void showLoading() {
        // Clears any earlier empty or error message so it is not visible while a new request is
        // loading.
        hideError();
        // loadingDialog stays null until initResultViews runs.
        if (loadingDialog != null) {
            loadingDialog.show("拼命加载中...");
        }
    }

    private void hideLoading() {
        Logger.info("ReplaySearchActivity", "loaded");
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    private void loadHotKeys() {
        if (!LoginUtil.isAvailable(this)) {
            ToastUtil.showNetworkError(this);
        }

        LoginSession loginSession = (LoginSession) TApplication.getInstance().getSession();
        String openid = loginSession.getPlatOpenId();
        GetReplayHotSearchProto.GetReplayHotSearchParam param = new GetReplayHotSearchProto.GetReplayHotSearchParam(
                openid, 0, 0, 10);

        // The result arrives in listCallback: success fills the hot keyword slots, and an error
        // hides the hot section.
        replayListRequest.request(param, listCallback);
    }

    /**
     * Shows the result page and the loading dialog first; searchCallback then passes the answer on
     * to onReplaysLoaded.
     */
    private void searchReplays(List keys) {
        //to hide keyboard
        KeyboardUtil.hideKeyboard(searchEdit, this);

        if (!LoginUtil.isAvailable(this)) {
            ToastUtil.showNetworkError(this);
        }
        switchView(modeResult);
        showLoading();
        // A null version name, for example when the named package is not installed, becomes an
        // empty string so the request always gets a value.
        String versionName = PackageInfoUtil.getVersionName(getApplicationContext(), "com.tencent.tmgp.sgame");
        if (null == versionName) {
            versionName = "";
        }
        LoginSession loginSession = (LoginSession) TApplication.getInstance().getSession();
        String openid = loginSession.getPlatOpenId();

        SearchReplayDescProto.SearchReplayDescParam param
                = new SearchReplayDescProto.SearchReplayDescParam(openid, versionName, keys, 10, 1, loginSession.getAreaId());

        replaySearchRequest.request(param, searchCallback);
    }

    /**
     * These values are both page modes and indexes into pageIds.
     */
    private final int modeHistory = 0;
    private final int modeResult = 1;

    /**
     * One page is shown and the other set to GONE, and any other mode value does nothing. Going to
     * the history page also redraws the history rows, so deletions and new entries show up.
     */
    private void switchView(int mode) {
        if (modeResult == mode) {
            setVisibleById(pageIds[modeHistory], false);
            setVisibleById(pageIds[modeResult], true);
        } else if (mode == modeHistory) {
            setVisibleById(pageIds[modeResult], false);
            setVisibleById(pageIds[modeHistory], true);
            refreshHistoryView();
        }
    }

    /**
     * Returns null, never an empty list, for null, empty or all-blank input. Example: "  foo  bar
     * " trims to "foo  bar", splits on single spaces into ["foo", "", "bar"], and the empty piece
     * is dropped, giving [foo, bar]. Only the space character separates words, so a tab between
     * words stays inside one keyword.
     */
    private List<String> splitKeywords(String keyword) {
        if (!TextUtils.isEmpty(keyword)) {
            keyword = keyword.trim();
            if (!TextUtils.isEmpty(keyword)) {
                String[] temp = keyword.split(" ");
                if (temp != null && temp.length > 0) {
                    List<String> datas = new ArrayList<String>();
                    for (String s : temp) {
                        s = s.trim();
                        if (!TextUtils.isEmpty(s)) {
                            datas.add(s);
                        }
                    }
                    if (datas.size() > 0) {
                        return datas;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Also called directly by the search button with a null KeyEvent, so keyEvent must not be
     * relied on here.
     */
    TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                final String keyword = textView.getText().toString();
                List<String> keys = null;
                if ((keys = splitKeywords(keyword)) != null && keys.size() > 0) {
                    searchReplays(keys);
                } else {
                    ToastUtil.show(textView.getContext(), "输入无效，请重新输入", false);
                }
                // Returns true only for the search action so the IME treats it as handled; other
                // actions return false and keep their default handling.
                return true;
            }
            return false;
        }
    };

    /**
     * Three history rows whose delete buttons, texts and layouts match across the three arrays by
     * index.
     */
    int[] historyDelIds = new int[]{
            R.id.search_history_del_1,
            R.id.search_history_del_2,
            R.id.search_history_del_3,
    };

    int[] historyTextIds = new int[]{
            R.id.search_history_1,
            R.id.search_history_2,
            R.id.search_history_3,
    };

    int[] historyLayoutIds = new int[]{
            R.id.search_history_layout_1,
            R.id.search_history_layout_2,
            R.id.search_history_layout_3,
    };

    /**
     * Two rows of hot keywords; showHotKeys treats the six text slots as two rows of three.
     */
    int[] hotLayoutIds = new int[]{
            R.id.search_hot_layout_1,
            R.id.search_hot_layout_2,
    };

    int[] hotTextIds = new int[]{
            R.id.search_hot_1,
            R.id.search_hot_2,
            R.id.search_hot_3,
            R.id.search_hot_4,
            R.id.search_hot_5,
            R.id.search_hot_6,
    };

    DebouncedClickListener historyDelListener = new DebouncedClickListener() {
        @Override
        protected void onSafeClick(View v) {
            // The delete button's id is matched to its row index, and the text view at the same
            // index in historyTextIds supplies the keyword to remove.
            int id = v.getId();
            int textId = 0;
            for (int i = 0; i < historyDelIds.length; i++) {
                if (id == historyDelIds[i]) {
                    textId = historyTextIds[i];
                    break;
                }
            }
            TextView textView = (TextView) findViewById(textId);
            if (textView != null) {
                String keyword = textView.getText().toString();
                if (!TextUtils.isEmpty(keyword)) {
                    searchHistory.removeHistory(keyword);
                    refreshHistoryView();
                }
            }
        }
    };

    /**
     * Used for both history and hot keyword slots. Empty hot slots have text "" and so do nothing
     * when tapped.
     */
    DebouncedClickListener historyKeyListener = new DebouncedClickListener() {
        @Override
        protected void onSafeClick(View v) {
            TextView textView = (TextView) v;
            String keyword = textView.getText().toString();
            if (!TextUtils.isEmpty(keyword)) {
                List<String> keys = null;
                if ((keys = splitKeywords(keyword)) != null && keys.size() > 0) {
                    // The keyword is put in the box because onReplaysLoaded saves the box's text,
                    // not the keys, to history; the cursor is then moved to the end of the text.
                    searchEdit.setText(keyword);
                    Spannable spannable = searchEdit.getText();
                    Selection.setSelection(spannable, spannable.length());
                    searchReplays(keys);
                }
            }
        }
    };

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            // The item is looked up by the row id l, not by the position i.
            ReplayDesc replay = (ReplayDesc) resultAdapter.getItem((int) l);
            if (replay != null) {
                ReplayDetailActivity.startActivity(getApplicationContext(), replay);
            }
        }
    };

    SearchReplayDescProto replaySearchRequest = new SearchReplayDescProto();
    GetReplayHotSearchProto replayListRequest = new GetReplayHotSearchProto();

    private void onReplaysLoaded(final List<ReplayDesc> replays) {
        Logger.info("ReplaySearchActivity", "onDataResponse");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideLoading();
                // Three outcomes: null means the request failed, an empty list means no match, and
                // only a non-empty list is saved to history.
                if (replays != null) {
                    if (replays.size() == 0) {
                        showResults(new ArrayList<ReplayDesc>());
                        // Must follow showResults, which calls hideError and would otherwise clear
                        // this message.
                        showEmpty();
                    } else {
                        showResults(replays);
                        // Saves whatever the box holds when the answer arrives.
                        searchHistory.addHistory(searchEdit.getText().toString());
                    }
                } else {
                    showResults(new ArrayList<ReplayDesc>());
                    showError();
                }
            }
        });
    }

    CachedRequest.Callback<GetReplayHotSearchProto.GetReplayHotSearchResult> listCallback
            = new CachedRequest.Callback<GetReplayHotSearchProto.GetReplayHotSearchResult>() {
        @Override
        public void onResult(final boolean isFromCache, final GetReplayHotSearchProto.GetReplayHotSearchResult result) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A non-zero result code changes nothing, so the hot section keeps its current
                    // state; isFromCache is only logged.
                    if (result != null && result.result == 0) {
                        Logger.info("ReplaySearchActivity", "onSuccess result:" + result + " isFromCache:" + isFromCache);
                        showHotKeys(result.hotKeys);
                    }
                }

            });
        }

        @Override
        public void onError(int errorCode, String msg4Log) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Passing null hides the whole hot keyword section.
                    showHotKeys(null);
                }

            });
        }
    };

    CachedRequest.Callback<SearchReplayDescProto.SearchReplayDescResult> searchCallback
            = new CachedRequest.Callback<SearchReplayDescProto.SearchReplayDescResult>() {
        @Override
        public void onResult(boolean isFromCache, final SearchReplayDescProto.SearchReplayDescResult result) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Only a zero result code reaches onReplaysLoaded; onError passes null, which
                    // shows the error message.
                    if (result != null && result.result == 0) {
                        onReplaysLoaded(result.replays);
                    }
                }

            });
        }

        @Override
        public void onError(int errorCode, String msg4Log) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onReplaysLoaded(null);
                }

            });
        }
    };

    private void showEmpty() {
        Logger.info("ReplaySearchActivity", "showEmpty");
        errorLayout.setVisibility(View.VISIBLE);
        errorMsg.setText("大神还未找到，请继续关注");
    }

    private void showError() {
        Logger.info("ReplaySearchActivity", "showErr");
        errorLayout.setVisibility(View.VISIBLE);
        errorMsg.setText("搜索失败，请重试");
        // Empties the list as well, so results from an earlier search do not stay under the error
        // message.
        resultAdapter.setItemList(new ArrayList<Object>());
    }

    private void hideError() {
        Logger.info("ReplaySearchActivity", "cleanErr");
        // INVISIBLE keeps the error layout's space, unlike the GONE used by setVisibleById.
        errorLayout.setVisibility(View.INVISIBLE);
        errorMsg.setText(null);
    }

    private void showResults(List<ReplayDesc> replays) {
        Logger.info("ReplaySearchActivity", "onDataResponse showData");
        switchView(modeResult);
        hideError();
        // A null list leaves the adapter's items as they were; a non-null one is copied into a
        // list of Object to suit the adapter.
        if (replays != null) {
            resultAdapter.setItemList(new ArrayList<Object>(replays));
        }
    }

    @Override
    protected void adjustTitleHeight() {
        Logger.info("ReplaySearchActivity", "initTitle");
        // Hook from the base class: the standard navigation bar is hidden and a back button is
        // enabled instead.
        titleView.hideNavigationBarView();
        enableBackBarButton();
    }

    private void initViews() {
        Logger.info("ReplaySearchActivity", "initViews");
        initSearchViews();
        initResultViews();
        initHistoryViews();
    }

    private void initSearchViews() {
        searchEdit = (EditText) findViewById(R.id.search_edit_text);
        searchEdit.setOnEditorActionListener(editorActionListener);
        searchEdit.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onSafeClick(View v) {
                KeyboardUtil.showKeyboard(searchEdit, ReplaySearchActivity.this);
            }
        });
        // Only afterTextChanged acts: an empty box, whether cleared by hand or in code, switches
        // back to the history page.
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable != null && editable.length() == 0) {
                    switchView(modeHistory);
                }
            }
        });

        findViewById(R.id.search_nav_cancel).setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onSafeClick(View v) {
                KeyboardUtil.hideKeyboard(searchEdit, ReplaySearchActivity.this);
                finish();
            }
        });

        findViewById(R.id.search_btn).setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // Reuses the search path of the IME action, so the button and the keyboard's
                // search key behave the same way.
                editorActionListener.onEditorAction(searchEdit, EditorInfo.IME_ACTION_SEARCH, null);
            }
        });
    }

    private void initResultViews() {
        resultList = (ListView) findViewById(R.id.replay_list_view);
        resultAdapter = new ReplayListAdapter(this);
        resultList.setAdapter(resultAdapter);
        resultList.setHeaderDividersEnabled(false);
        resultList.setOnItemClickListener(itemClickListener);
        errorLayout = (LinearLayout) findViewById(R.id.replay_error_layout);
        errorMsg = (TextView) findViewById(R.id.replay_error_msg);
        // Created here, after which showLoading and hideLoading stop skipping the dialog.
        loadingDialog = new StyledDialog(this);
    }

    private void initHistoryViews() {
        findViewById(R.id.search_history_clear).setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // Clears the stored history, then redraws so the history block is hidden.
                searchHistory.clearHistory();
                refreshHistoryView();
            }
        });
        refreshHistoryView();
    }

    private void refreshHistoryView() {
        Logger.info("ReplaySearchActivity", "updataSearchView");
        List<String> history = searchHistory.getHistory();
        // A null or empty history hides the whole history block, rows included.
        if (history == null || history.size() == 0) {
            setVisibleById(R.id.search_history, false);
            Logger.info("ReplaySearchActivity", "hide search_history");
        } else {
            setVisibleById(R.id.search_history, true);
            int len = Math.min(historyLayoutIds.length, historyTextIds.length);
            len = Math.min(len, historyLayoutIds.length);
            // Fills at most three rows and hides the rest; entries past the third are not shown.
            // Example: with two entries, rows 0 and 1 are shown with listeners attached and row 2
            // is hidden.
            for (int i = 0; i < len; i++) {
                String key = null;
                if (i < history.size()) {
                    key = history.get(i);
                    setTextById(historyTextIds[i], key);
                    setClickListenerById(historyTextIds[i], historyKeyListener);
                    setClickListenerById(historyDelIds[i], historyDelListener);
                    setVisibleById(historyLayoutIds[i], true);
                    Logger.info("ReplaySearchActivity", "search_history index:" + i + "key:" + key);
                } else {
                    setVisibleById(historyLayoutIds[i], false);
                    Logger.info("ReplaySearchActivity", "hide search_history index:" + i);
                }
            }
        }
    }

    private void showHotKeys(List<String> keys) {
        // Example: with 4 keys, 4 > 6 / 2, so both rows show; slots 0 to 3 get keys and slots 4
        // and 5 get "". With 2 keys the second row is hidden.
        if (keys != null && keys.size() != 0) {
            setVisibleById(R.id.search_hot, true);
            if (keys.size() <= hotTextIds.length / 2) {
                Logger.info("ReplaySearchActivity", "addHotKeys hide search_hot_layout_2");
                setVisibleById(hotLayoutIds[1], false);
            } else {
                setVisibleById(hotLayoutIds[1], true);
            }

            for (int i = 0; i < hotTextIds.length; i++) {
                String key = "";
                if (i < keys.size()) {
                    key = keys.get(i);
                }
                Logger.info("ReplaySearchActivity", "addHotKeys text:" + i + " key:" + key);
                setTextById(hotTextIds[i], key);
                // Every slot gets the listener, even those with "", which historyKeyListener
                // ignores.
                setClickListenerById(hotTextIds[i], historyKeyListener);
            }
        } else {
            setVisibleById(R.id.search_hot, false);
            Logger.info("ReplaySearchActivity", "addHotKeys hide search_hot");
        }
    }

    private void setClickListenerById(int id, DebouncedClickListener listener) {
        View tmp = findViewById(id);
        tmp.setOnClickListener(listener);
    }

    private void setTextById(int id, String text) {
        TextView tmp = (TextView) findViewById(id);
        // A null text becomes "", so a slot is cleared rather than left with old text.
        if (text != null) {
            tmp.setText(text);
        } else {
            tmp.setText("");
        }
    }

    private void setVisibleById(int id, boolean visible) {
        // Hidden views use GONE, so they take up no space in the layout.
        int flag = visible ? View.VISIBLE : View.GONE;
        findViewById(id).setVisibility(flag);

    }
}
