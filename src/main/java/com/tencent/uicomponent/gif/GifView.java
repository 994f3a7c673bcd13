/*
 * An ImageView that plays an animated GIF decoded into an android.graphics.Movie, or falls back to
 * ordinary image display. Setters decode the data, reset playback and call refreshMovie, which
 * measures and invalidates. onMeasure then sizes the view from the movie's dimensions times scale.
 * onDraw picks a frame from elapsed uptime and invalidates again to keep the animation going,
 * until repeatCount full cycles have passed, where -1 means endless, and then reports
 * onPlayFinished. The movie, scale, startTime and playing fields are shared between the setters
 * and the draw loop.
 */
package com.tencent.uicomponent.gif;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.InputStream;

import com.tencent.common.log.Logger;
import com.tencent.common.util.DeviceUtil;
import com.tencent.imageloader.core.ImageLoader;
import com.tencent.tgp.wzry.R;

public class GifView extends ImageView {

    private Movie movie;

    private boolean playing = true;

    private long startTime;

    private float scale = 1;

    private int repeatCount;

    private OnPlayListener playListener;

    public GifView(Context context) {
        this(context, null);
    }

    public GifView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GifView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);

        // onDraw draws Movie frames straight onto the canvas it receives, and the view renders
        // through a software layer.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public void setOnPlayListener(OnPlayListener listener){
        this.playListener=listener;
    }

    public void initAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.GifView);
        // The default of -1 makes onDraw loop the animation forever.
        this.repeatCount = a.getInteger(R.styleable.GifView_repeat, -1);
        a.recycle();
        Logger.debug("GifView","init repeat:"+repeatCount);
    }

    public void setRepeat(int n){
        repeatCount=n;
    }

    /**
     * Unlike the byte-array setters, this one does not reset startTime or playing, so the new
     * movie carries on from the old clock.
     */
    public void setResource(int id) {
        InputStream is = getResources().openRawResource(id);
        this.movie = Movie.decodeStream(is);
        refreshMovie();
    }

    public void setResource(byte[] data,String url){
        boolean isGifImg=ImageFormatUtil.isGif(data);
        Logger.debug("GifView", "setResource isGifImg:" + isGifImg + " sourceUrl:" + url);
        // For bytes that are not a GIF, ImageLoader loads the url into this ImageView. The movie
        // is cleared so that onMeasure and onDraw fall back to plain ImageView behaviour.
        if(isGifImg==false){
            ImageLoader.getInstance().displayImage(url, this);
            this.movie=null;
        }else{
            // resetPlayback leaves playing false. It is set true again once decoding is done, so
            // the next onDraw starts a fresh clock.
            resetPlayback();
            this.movie = Movie.decodeByteArray(data, 0, data.length);
            playing = true;
            Logger.debug("GifView", "" + movie.width());
            Logger.debug("GifView", "" + movie.height());
        }
        refreshMovie();
    }

    public void setGifResource(byte[] data) {
        setGifResource(data, true);
    }

    public void setGifResource(byte[] data,float exceptWidth){
        resetPlayback();
        this.movie = Movie.decodeByteArray(data, 0, data.length);
        playing = true;
        Logger.debug("GifView", "" + movie.width());
        Logger.debug("GifView", "" + movie.height());
        // Example: a GIF 200 px wide with exceptWidth 400 gives a scale of 2.0. onMeasure applies
        // it to WRAP_CONTENT sizes and onDraw applies it to the canvas.
        scale=1.0f*exceptWidth/movie.width();
        Logger.debug("GifView","setGifResource scale:"+scale);
        refreshMovie();
    }

    public void setGifResource(byte[] data, boolean autoScale) {
        resetPlayback();
        // When autoScale is false, the scale from an earlier call is kept.
        if (autoScale) {
            setAuotScale();
        }
        this.movie = Movie.decodeByteArray(data, 0, data.length);
        playing = true;
        Logger.debug("GifView", "" + movie.width());
        Logger.debug("GifView", "" + movie.height());
        refreshMovie();
    }

    public void setAuotScale() {
        float density = DeviceUtil.getDensity(getContext());
        // Example: a density of 3.0 gives a scale of 1.5, and a density of 2.0 gives 1.0.
        this.scale = 1 * (density / 2.0f);
        Logger.debug("GifView","setAuotScale density:"+density +" scale");
    }

    public void resetPlayback() {
        // Clearing the drawable and zeroing startTime makes the next animated onDraw treat its
        // first frame as time zero.
        this.setImageResource(0);
        this.startTime = 0;
        this.playing = false;
    }

    private void refreshMovie() {
        measureMovie();
        invalidate();
    }

    private void measureMovie() {
        if (movie != null) {
            // These exact specs carry the raw movie size. onMeasure uses spec sizes only for
            // MATCH_PARENT dimensions; otherwise the layout params decide.
            this.measure(MeasureSpec.makeMeasureSpec(movie.width(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(movie.height(), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Logger.debug("GifView", "onMeasure is called");
        if (movie == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        boolean widthFullScreen = layoutParams.width == ViewGroup.LayoutParams.MATCH_PARENT;
        boolean heightFullScreen = layoutParams.height == ViewGroup.LayoutParams.MATCH_PARENT;
        if (widthFullScreen && heightFullScreen) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // Each dimension is taken on its own: MATCH_PARENT uses the spec size, WRAP_CONTENT uses
        // the scaled movie size, and anything else uses the fixed layout param. Example: a 100x50
        // movie at scale 1.5 with both dimensions wrapped measures 150x75.
        boolean widthOriginalSize = layoutParams.width == ViewGroup.LayoutParams.WRAP_CONTENT;
        boolean heightOriginalSize = layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT;
        setMeasuredDimension(
                widthFullScreen ? MeasureSpec.getSize(widthMeasureSpec) :
                        widthOriginalSize ? (int) (movie.width() * scale) :
                                layoutParams.width,
                heightFullScreen ? MeasureSpec.getSize(heightMeasureSpec) :
                        heightOriginalSize ? (int) (movie.height() * scale) :
                                layoutParams.height);
        requestLayout();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (movie != null && playing) {
            long now = SystemClock.uptimeMillis();
            // A startTime of 0 marks a new playback, so the first frame drawn anchors the clock.
            if (startTime == 0) {
                startTime = now;
            }

            int duration = movie.duration();
            // This keeps the division and modulo below from dividing by zero.
            if (duration == 0) {
                duration = 1000;
            }

            // This counts the completed cycles. Example: with a duration of 500 and 1250 ms
            // elapsed, 2 cycles are done, so a repeatCount of 2 stops playback here.
            int passedDuration = (int) ((now - startTime) / duration);

            if (passedDuration >= repeatCount && repeatCount != -1) {
                playing=false;
                if(playListener!=null){
                    playListener.onPlayFinished();
                }
            }

            // This is the position within the current cycle, for example 1250 % 500 = 250 ms. The
            // frame is still drawn on the call that stops playback, and the next invalidation goes
            // to super.onDraw.
            int relTime = (int) ((now - startTime) % duration);
            movie.setTime(relTime);

            canvas.scale(scale, scale);
            movie.draw(canvas, 0, 0);
            // Invalidating on every frame keeps onDraw running for as long as playing stays true.
            invalidate();
        } else {
            super.onDraw(canvas);
        }
    }

    public interface OnPlayListener{
        public void onPlayFinished();
    }
}
