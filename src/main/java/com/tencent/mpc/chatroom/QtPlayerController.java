/*
 * Drives live playback of a room's stream on a VideoView and reports loading, buffering and
 * failures to a ChatActionListener. playUrl asks the VideoView to parse the room's stream info.
 * onParsed hands the result to the handler, which builds the definition list, picks a starting
 * level and passes it to playbackCallback.onResult, while onError(int) retries the parse. Player
 * errors and completion re-issue onResult, buffering events arm a 20-second timeout, and
 * onPrepared clears the error count; loading, buffering, loadStartTime and the counters are state
 * shared by these callbacks.
 */
package com.tencent.mpc.chatroom;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.tencent.common.log.Logger;
import com.tencent.common.stats.MtaHelper;
import com.tencent.qt.media.player.IMediaPlayer;
import com.tencent.qt.media.utils.VideoInfo;
import com.tencent.qt.media.utils.VideoInfoCallback;
import com.tencent.qt.media.widget.VideoView;
import com.tencent.tgp.wzry.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class QtPlayerController implements IPlayer,
        IMediaPlayer.OnCompletionListener,
        IMediaPlayer.OnErrorListener,
        IMediaPlayer.OnInfoListener,
        IMediaPlayer.OnPreparedListener,
        VideoInfoCallback {

    /**
     * One selectable definition: its numeric level, the display name from getDefinitionName and
     * the stream URL for that level.
     */
    public static class DefinitionInfo {
        public String url;
        public int definition;
        public String definitionName;

        @Override
        public String toString() {
            return "QTVideoInfo{" +
                    "definition=" + definition +
                    ", definitionName='" + definitionName + '\'' +
                    ", url='" + url + '\'' +
                    '}';
        }
    }

    private DefinitionInfo currentDefinition;
    private List<DefinitionInfo> definitions;
    private ChatDataCallback definitionCallback;

    private Activity activity;
    private final String roomId;
    private VideoView videoView;
    private ViewGroup container;
    private boolean softDecoder;
    private SharedPreferences preferences;

    public QtPlayerController(ViewGroup container, String roomId, ChatDataCallback definitionCallback
            , ChatActionListener playbackCallback){
    	this.roomId = roomId;
        this.activity = (Activity) container.getContext();
        this.playbackCallback = playbackCallback;
        this.definitionCallback = definitionCallback;

        this.container = container;

        this.videoView = (VideoView) container.findViewById(R.id.qt_video_view);
        videoView.setVisibility(View.VISIBLE);


        Logger.debug(TAG, "android.os.Build.MODEL:" + Build.MODEL);

        // Soft decoding defaults on for the named models on API 16; a value saved under "soft" in
        // the "decoder" preferences overrides that default either way.
        if ((Build.MODEL.contains("MI 2S") || Build.MODEL.contentEquals("MI 2"))
                && Build.VERSION.SDK_INT == 16) {
            softDecoder = true;
        }
        preferences = activity.getSharedPreferences("decoder", Context.MODE_PRIVATE);
        softDecoder = preferences.getBoolean("soft", softDecoder);
        if (softDecoder) {
        	videoView.setForceSoftDecoder(softDecoder);
        }

        videoView.requestFocus();
        // The controller registers itself for all four player callbacks, which drive the retry,
        // buffering and reporting logic below.
        videoView.setOnPreparedListener(this);
        videoView.setOnInfoListener(this);
        videoView.setOnErrorListener(this);
        videoView.setOnCompletionListener(this);
    }
    public void setFillScreen(){
    	videoView.setVideoLayout(1);
    }
    /**
     * 解析并打开直播地址
     */
    private void playUrl(String dataSource) {
        // Parsing is asynchronous: success comes back through onParsed and failure through
        // onError(int). The room id is passed as the data source.
        videoView.requestVideoInfo(dataSource, "m3u8", 0, this);
    }

    @Override
    public void play() {
        videoView.restorePlayback();
        videoView.startPlayback();
        // paused stops the load-timeout handling from reopening the stream while the user has
        // paused.
        paused = false;
    }

    @Override
    public void pause() {
        videoView.pausePlayback();
        paused = true;
    }

    @Override
    public void stop() {
        // The pending timeout is removed first so the handler cannot reopen a stream after the
        // player is released.
        handler.removeMessages(MSG_LOAD_TIMEOUT);
        videoView.releasePlayer();
    }

    @Override
    public void release() {
        handler.removeMessages(MSG_LOAD_TIMEOUT);
        videoView.releasePlayer();
    }

    @Override
    public View getView() {
        return videoView;
    }

    @Override
    public DefinitionPopup createPlayer(View anchor, DefinitionPopup.ItemSelectCallback callback) {
        // Uses the list and current definition set in the MSG_START_PLAY step, so it must be
        // called after that step has run.
        return new DefinitionPopup<DefinitionInfo>(anchor, definitions, currentDefinition, callback) {
            @Override
            public void bindItem(DefinitionInfo definition, TextView view) {
                if (definition != null) {
                    // Rows arrive white from the adapter, so only the row whose level matches the
                    // current definition is recoloured orange.
                    if (currentDefinition.definition == definition.definition) {
                        view.setTextColor(activity.getResources().getColor(R.color.orange));
                    }
                    view.setText(definition.definitionName);
                }
            }
        };
    }

    @Override
    public void bindSeekBar(SeekBar seekbar) {

    }

    @Override
    public long getCurrentPosition() {
        return 0;
    }

    @Override
    public long getDuration() {
        return 0;
    }

    private int retryCount;
    private VideoInfo videoInfo;
    private float bufferSeconds;
    private boolean paused;
    private long loadStartTime;
    private int bufferingCount;
    private boolean buffering;
    private boolean loading;
    private ChatActionListener playbackCallback;

    private static final String TAG = "QTPlayControll";
    private int errorCount;
    /**
     * MSG_LOAD_TIMEOUT is both posted 20 seconds after buffering begins and sent at once when
     * buffering repeats too often; MSG_START_PLAY carries the parsed VideoInfo.
     */
    private static final int MSG_START_PLAY = 1000, MSG_LOAD_ERROR = 1001, MSG_LOAD_TIMEOUT = -1000;

    @Override
    public void onCompletion(IMediaPlayer iMediaPlayer, int i) {
        Logger.error(TAG, "onCompletion   what: " + i);
        // Completion is treated like a reload. loading is set so the next buffering end is
        // reported as load time, and the listener is asked to play the current definition again.
        loading = true;
        playbackCallback.onResult(currentDefinition);
        loadStartTime = System.currentTimeMillis();
    }

    /**
     * Created with no Looper argument, so messages run on the thread that constructed the
     * controller; onParsed posts here so parse results are handled on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_START_PLAY:
                    //开始直播
                    videoInfo = (VideoInfo) msg.obj;
                    // Stream 3 is removed before loadDefinitions, so the built list and the level
                    // range reflect the info after removal.
                    videoInfo.removeStream(3);
                    loadDefinitions(videoInfo);

                    int definition;
                    // A non-empty "default_definition" property wins and is clamped into the
                    // stream's range, e.g. "5" with levels 0 to 2 becomes 2. It must parse as an
                    // integer, or parseInt throws here.
                    String def = MtaHelper.getCustomProperty("default_definition", "");
                    if (!def.isEmpty()){
                        definition = Integer.parseInt(def);
                        if ( definition > videoInfo.getMaxDefinition()) {
                            definition = videoInfo.getMaxDefinition();
                        } else if (definition < videoInfo.getMinDefinition()){
                            definition = videoInfo.getMinDefinition();
                        }
                    } else {
                        // Without that property, Wi-Fi on API 16 or newer starts at the highest
                        // level. Anything else, including no active network (-1), starts at the
                        // lowest.
                        if (getNetworkType() == ConnectivityManager.TYPE_WIFI && Build.VERSION.SDK_INT >= 16) {
                            //默认使用高清
                            definition = videoInfo.getMaxDefinition();
                        } else {
                            //移动网络使用标清
                            definition = videoInfo.getMinDefinition();
                        }
                    }

                    String definitionUrl = videoInfo.getUrlByDefinition(definition);

                    // If the chosen level has no URL, the lowest level is used instead.
                    if (definitionUrl == null) {
                        definition = videoInfo.getMinDefinition();
                    }
                    currentDefinition = buildDefinition(definition);
                    // The list and choice reach definitionCallback before playback starts.
                    // videoInfo then records the level, so restarts in onError can read it back.
                    definitionCallback.onDataLoaded(definitions, currentDefinition);

                    Log.d(TAG, "==== start live!  def: " +
                            currentDefinition);
                    videoInfo.setDefinition(definition);
                    // loading marks an initial load, so the next buffering-end event is reported
                    // as load time rather than as a stall.
                    loading = true;

                    playbackCallback.onResult(currentDefinition);
                    break;
                case MSG_LOAD_ERROR:
                    //加载错误，重新打开直播
                    Logger.error(TAG, "==== get live address failed! ");
                    // Trace from retryCount 0: failures one to four each retry. The fifth sees 4 >
                    // 3, resets to 0 and shows the dialog, and the increment after the branch
                    // leaves the count at 1.
                    if (retryCount > 3) {
                        //超过3次，显示错误提示
                        retryCount = 0;
                        showErrorDialog("获取直播地址失败!");
                    } else {
                        playUrl(roomId);
                    }
                    retryCount++;
                    break;
                case MSG_LOAD_TIMEOUT:
                    Logger.error(TAG, "==== loading timeout to reopen stream ! ");
                    loading = true;
                    // loading is set even when paused, so the next buffering end after resuming is
                    // counted as load time.
                    if (paused) {
                        Logger.error(TAG, "manul pause,return ! ");
                        return;
                    }
                    // The stream is reopened at the definition currently being played.
                    currentDefinition = buildDefinition(currentDefinition.definition);
                    playbackCallback.onResult(currentDefinition);
                    // loadStartTime restarts, so the next load time reported measures this reopen.
                    loadStartTime = System.currentTimeMillis();

            }
        }
    };
    private AlertDialog errorDialog;

    protected void showErrorDialog(String error) {
        // The dialog is built once and reused. Later calls only show it again if it is hidden, so
        // its message stays the text from the first call.
        if (errorDialog == null) {
            errorDialog = new AlertDialog.Builder(activity)
                    .setTitle("网络提示")
                    .setMessage(error)
                    .setPositiveButton("重试", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog1, int whichButton) {
                            Logger.error(TAG, "too many error, reentry room, id:" + roomId);
                            // Retrying restarts the whole parse cycle for the room; the negative
                            // button only closes the dialog.
                            playUrl(roomId);
                        }
                    })
                    .setNegativeButton("取消", null)
                    .create();
            errorDialog.show();
        } else if (!errorDialog.isShowing()) {
            errorDialog.show();
        }
    }

    @Override
    public boolean onError(IMediaPlayer iMediaPlayer, int what, int extra) {
        Logger.error(TAG, "onError   what: " + what + "  extra: " + extra + ", retry:" + errorCount);

        // errorCount is reset only here and in onPrepared. From 0, errors one to eleven restart
        // playback, and the twelfth, seeing 11 > 10, tells the listener playback failed and shows
        // the retry dialog.
        if (errorCount > 10) {
        	playbackCallback.onFinish(true, false,null);
            errorCount = 0;
            showErrorDialog("播放异常，请重试!");
        } else {
            // Extra 900 switches on soft decoding, saves it so later controllers start with it,
            // and parses the stream again; the event is tracked with the device model.
            if (extra == 900) {
                softDecoder = true;
                preferences.edit().putBoolean("soft", softDecoder).commit();
                videoView.setForceSoftDecoder(softDecoder);
                playUrl(roomId);
                Properties prop = new Properties();
                prop.setProperty("model", Build.MODEL);
                MtaHelper.trackEvent("HWDecodeErr", prop);
            } else {
                // Other errors replay the level stored in videoInfo, so a successful parse must
                // already have set videoInfo.
                Logger.error(TAG, "restart stream url:" + videoInfo.getUrlByDefinition(videoInfo.getDefinition()));
                loading = true;
                currentDefinition = buildDefinition(videoInfo.getDefinition());
                playbackCallback.onResult(currentDefinition);
                loadStartTime = System.currentTimeMillis();
            }
            errorCount++;
        }
        return true;
    }

    @Override
    public boolean onInfo(IMediaPlayer iMediaPlayer, int what, int extra) {

        Logger.debug(TAG, "onInfo, what:" + what);

        // 701: 开始缓冲
        if (what == 701) {
            // bufferingCount resets only when it passes 30, so the 31st buffering start since the
            // last reset reopens the stream at once through MSG_LOAD_TIMEOUT.
            bufferingCount++;
            playbackCallback.onStart();
            // Any earlier timeout is cleared so only one 20-second timer is pending; if buffering
            // has not ended when it fires, the stream is reopened.
            if (handler.hasMessages(MSG_LOAD_TIMEOUT)) {
                handler.removeMessages(MSG_LOAD_TIMEOUT);
            }
            handler.sendEmptyMessageDelayed(MSG_LOAD_TIMEOUT, 20 * 1000);

            Logger.debug(TAG, "Buffering begin,  count: " + bufferingCount);

            if (bufferingCount > 30) {
                Log.d(TAG, "Buffering  more , reopen stream!");
                handler.sendEmptyMessage(MSG_LOAD_TIMEOUT);
                bufferingCount = 0;
            } else {
                buffering = true;
                loadStartTime = System.currentTimeMillis();
            }

        // 702: 缓冲结束
        } else if (what == 702) {
            // The end of buffering cancels the pending timeout.
            if (handler.hasMessages(MSG_LOAD_TIMEOUT)) {
                handler.removeMessages(MSG_LOAD_TIMEOUT);
            }
            // After a load, the elapsed time goes out as LiveLoadingTime; e.g. a start at 10,000
            // ms and an end at 12,345 ms gives "2.35". Otherwise a stall that set buffering is
            // reported through reportBufferingTime, and the listener is told playback resumed.
            if (loading) {
                loading = false;
                bufferSeconds = (System.currentTimeMillis() - loadStartTime) / 1000f;
                String loadingTime = String.format("%.2f", bufferSeconds);
                Properties properties = new Properties();
                properties.setProperty("loading_time", loadingTime);
                Logger.info("QTPlayControll", "Loading prop : " + properties.toString());
                MtaHelper.trackEvent("LiveLoadingTime", properties);

            } else {

                if (buffering) {
                    bufferSeconds = (System.currentTimeMillis() - loadStartTime) / 1000f;
                    Logger.info(TAG , "mBuffering  time : " + bufferSeconds);
                    reportBufferingTime();
                    buffering = false;
                }
                playbackCallback.onFinish(false,true,null);
            }
        }
        return true;
    }

    private void reportBufferingTime() {
        Properties prop = new Properties();
        // The stream is labelled with the title from videoInfo, so this needs a parsed VideoInfo.
        prop.setProperty("StreamDefinition", videoInfo.getTitle());
        // Each bucket includes its upper bound, so exactly 3.0 s falls in "1 ~ 3s" and 3.01 s in
        // "3 ~ 5s". A negative value matches no bucket, and only the raw time is sent.
        if (bufferSeconds >= 0 && bufferSeconds <= 1) {
            prop.setProperty("BufferDuration", "0 ~ 1s");
        } else if (bufferSeconds > 1 && bufferSeconds <= 3) {
            prop.setProperty("BufferDuration", "1 ~ 3s");
        } else if (bufferSeconds > 3 && bufferSeconds <= 5) {
            prop.setProperty("BufferDuration", "3 ~ 5s");
        } else if (bufferSeconds > 5 && bufferSeconds <= 10) {
            prop.setProperty("BufferDuration", "5 ~ 10s");
        } else if (bufferSeconds > 10 && bufferSeconds <= 15) {
            prop.setProperty("BufferDuration", "10 ~ 15s");
        } else if (bufferSeconds > 15 && bufferSeconds <= 20) {
            prop.setProperty("BufferDuration", "15 ~ 20s");
        } else if (bufferSeconds > 20 && bufferSeconds <= 25) {
            prop.setProperty("BufferDuration", "20 ~ 25s");
        } else if (bufferSeconds > 25 && bufferSeconds <= 30) {
            prop.setProperty("BufferDuration", "25 ~ 30s");
        } else if (bufferSeconds > 30) {
            prop.setProperty("BufferDuration", " > 30s");
        }
        prop.setProperty("BufferingTime", String.format("%.2f", bufferSeconds));
        prop.setProperty("model", Build.MODEL);
        Logger.info("QTPlayControll", "Buffering End prop : " + prop.toString());
        MtaHelper.trackEvent("LiveBufferingTime", prop);
    }

    @Override
    public void onPrepared(IMediaPlayer iMediaPlayer) {
        Logger.debug(TAG, "onPrepared");
        playbackCallback.onFinish(false,true,null);
        // A successful prepare clears the error count, so the limit in onError counts only
        // failures since the last prepare.
        errorCount = 0;
    }

    @Override
    public void onParsed(VideoInfo videoInfo) {
        Logger.debug(TAG, "onParsed");

        // The parsed info is handed to the handler as MSG_START_PLAY rather than handled here.
        Message msg = handler.obtainMessage();
        msg.what = MSG_START_PLAY;
        msg.obj = videoInfo;
        handler.sendMessage(msg);
    }

    @Override
    public void setDataSource(Object url) {
    	// null restarts from room parsing. Anything else must be a DefinitionInfo, whose URL is
    	// played directly and which becomes the current definition.
    	if (url == null){
    		playUrl(roomId);
    	}else {
    		playbackCallback.onStart();
            currentDefinition = (DefinitionInfo) url;
            videoView.setVideoPath(currentDefinition.url);
            videoView.startPlayback();
    	}
        
    }
    private int getNetworkType() {
        // Returns -1 when there is no active network or the lookup throws; the definition choice
        // treats -1 as not Wi-Fi.
        int netType = -1;
        try {
            ConnectivityManager manager = (ConnectivityManager)
                    container.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager.getActiveNetworkInfo();
            if (info != null) {
                netType = info.getType();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return netType;
    }

    @Override
    public void onError(int i) {
        Logger.error(TAG, "==== get live address failed! i:" + i);
        // Parse failures share retryCount with MSG_LOAD_ERROR and follow the same count trace.
        // Past the limit, the listener is told playback cannot start instead of a dialog being
        // shown.
        if (retryCount > 3) {
            //超过3次，显示错误无法播放的界面
            retryCount = 0;
            playbackCallback.onFinish(false, false, null);
        } else {
            playUrl(roomId);
        }
        retryCount++;
    }

    private void loadDefinitions(VideoInfo videoInfo) {
        // Builds one DefinitionInfo per stream, in videoInfo's stream order, replacing any
        // previous list.
        this.definitions = new ArrayList<DefinitionInfo>(videoInfo.getStreamCount());
        for (int i = 0; i < videoInfo.getStreamCount(); i++) {
            DefinitionInfo definition = new DefinitionInfo();
            int d = videoInfo.getStreamDefinition(i);
            definition.definition = d;
            definition.url = videoInfo.getUrlByDefinition(d);
            definition.definitionName = getDefinitionName(d);
            definitions.add(definition);
        }
    }
    
    /**
     * Builds a fresh DefinitionInfo from videoInfo; its url is whatever videoInfo holds for that
     * level and may be null.
     */
    private DefinitionInfo buildDefinition(int d){
    	DefinitionInfo definition = new DefinitionInfo();
    	
    	definition.definition = d;
    	definition.definitionName = getDefinitionName(d);
    	definition.url =videoInfo.getUrlByDefinition(d);

		return definition;
    }

    private String getDefinitionName(int definition) {
        // Levels 0 to 3 have labels; any other level gets an empty name.
        String name = "";
        switch (definition) {
            case 0:
                name = "标清 320P";
                break;
            case 1:
                name = "高清  360P";
                break;
            case 2:
                name = "超清  720P";
                break;
            case 3:
                name = "蓝光  1080P";
                break;
        }
        return name;
    }
}
