/*
 * Hosts one SurfaceDisplayView child inside a frame layout, forwards its surface lifecycle to
 * registered IVideoViewCallBack listeners, and paints YUV frames through a GlRender. The renderer
 * is built lazily on the first drawFrame, and only once the surface exists and has a nonzero size.
 * surfaceCallback keeps surfaceReady in step with the holder, and getSurface and getSurfaceHolder
 * return null while it is false. chooseDisplayView and resetView can swap in a fresh
 * SurfaceDisplayView built with the stored overlay flags. Every path that stops the renderer also
 * clears glRender, so the next frame rebuilds it against the current surface.
 */
package com.tencent.qqlive.mediaplayer.display;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.dalderel.nuwa.Hack;

import com.tencent.qqlive.mediaplayer.utils.Logger;
import com.tencent.qqlive.mediaplayer.utils.MainThreadHelper;
import com.tencent.qqlive.mediaplayer.view.IVideoViewBase;

import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Pattern;

/**
 * SurfaceView渲染代理类
 *
 */
public class SurfaceVideoView extends FrameLayout implements IVideoViewBase {
  /**
   * Random value set in the constructor and used only to tag log lines and for getSeriableNO;
   * Random.nextInt() can return a negative number.
   */
  private int serialNo = 0;

  /**
   * Kept so that replacement display views can be built after construction.
   */
  private Context context = null;

  /**
   * The current child; chooseDisplayView and resetView may replace it, so always read it through
   * this field.
   */
  private SurfaceDisplayView surfaceView = null;

  /**
   * Stays null until the first addViewCallBack call. It is copy-on-write, so the surface callbacks
   * can iterate it while listeners are being added or removed.
   */
  private List<IVideoViewCallBack> callbacks = null;

  private TextView textView = null;

  /**
   * Built with the no-argument Handler constructor, so it posts to the looper of the thread that
   * created the view.
   */
  private Handler handler = new Handler();

  /**
   * Written in setSubtitleString and read in subtitleRunnable.run, both while holding the
   * runnable's monitor.
   */
  private String subtitleText = "";

  // 解析字幕文本，去掉换行标记和样式标签（结果未显示）
  private Runnable subtitleRunnable = new Runnable() {
    {
      if (Boolean.FALSE) {
        System.out.println(Hack.class);
      }
    }

    public void run() {
      // Here this is the runnable itself, which is the same object setSubtitleString locks, so the
      // text cannot change while it is being parsed.
      synchronized (this) {
        String visibleText = "";
        // Splits lines at a backslash followed by N or n, then drops brace tags that start with a
        // backslash. For example, Hi\N{\i1}there becomes the lines Hi and {\i1}there, then Hi and
        // there, and joins to Hi, a newline, and there.
        String[] lines = Pattern.compile("\\\\[N|n]").split(subtitleText);
        for (int i = 0; i < lines.length; ++i) {
          String[] texts = Pattern.compile("\\{\\\\[^\\}]+\\}").split(lines[i]);
          for (int j = 0; j < texts.length; ++j) {
            visibleText += texts[j];
          }
          if (i < lines.length - 1) {
            visibleText += "\n";
          }
        }
      }
    }
  };

  /**
   * True from surfaceCreated to surfaceDestroyed. It is also forced to false whenever the child is
   * replaced, because the old holder's destroy callback is detached first and never arrives.
   */
  private boolean surfaceReady = false;

  /**
   * Set by chooseDisplayView; resetView rebuilds the child only when this flag and surfaceReady
   * are both true.
   */
  private boolean viewChosen = false;

  /**
   * Records the last viewID that chooseDisplayView accepted (1, 2 or 3).
   */
  private int displayId = 1;

  /**
   * Overlay flags from construction, remembered so that rebuilt children match the first one.
   */
  private boolean videoOverlay = false;

  private boolean mediaOverlay = false;

  // SurfaceView的回调，处理Surface的变化
  private SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
    {
      if (Boolean.FALSE) {
        System.out.println(Hack.class);
      }
    }

    // Passes the new size to any live renderer so its drawing area follows the surface, then
    // notifies the listeners.
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
      Logger.log("TVK_PlayerVideoView_T.java", 0, 40, "MediaPlayerMgr", "surfaceView surfaceChanged, NO: " + serialNo
          + ", w: " + width + ", h: " + height + ", pw: " + getWidth() + ", ph: " + getHeight());
      if (glRender != null) {
        glRender.updateViewSize(width, height);
      }
      if (callbacks != null) {
        for (IVideoViewBase.IVideoViewCallBack callBack : callbacks) {
          if (callBack != null)
            callBack.onSurfaceChanged(holder);
        }
      }

    }

    public void surfaceCreated(SurfaceHolder holder) {
      // Set before the listeners are told, so a listener that calls getSurface from this callback
      // gets a non-null result.
      surfaceReady = true;
      Logger.log("TVK_PlayerVideoView_T.java", 0, 40, "MediaPlayerMgr", "surfaceView onsurfaceCreated, NO: " + serialNo);
      if (callbacks != null) {
        for (IVideoViewBase.IVideoViewCallBack callBack : callbacks) {
          if (callBack != null)
            callBack.onSurfaceCreated(holder);
        }
      }
    }

    public void surfaceDestroyed(SurfaceHolder holder) {
      // Cleared before the listeners are told, so getSurface already returns null while they tear
      // down.
      surfaceReady = false;
      Logger.log("TVK_PlayerVideoView_T.java", 0, 40, "MediaPlayerMgr", "surfaceView surfaceDestroyed, NO: " + serialNo);
      if (callbacks != null) {
        for (IVideoViewBase.IVideoViewCallBack callBack : callbacks) {
          if (callBack != null)
            callBack.onSurfaceDestory(holder);
        }
      }
    }
  };

  /**
   * Null until drawFrame creates it on a ready surface; stopRender, resetView and
   * chooseDisplayView set it back to null.
   */
  private GlRender glRender = null;

  public SurfaceVideoView(Context context) {
    super(context);
    this.context = context;
    serialNo = (new Random()).nextInt();
    initView(context, false, false);
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  public SurfaceVideoView(Context context, boolean isVideoOverlay, boolean isMediaOverlay) {
    super(context);
    this.context = context;
    serialNo = (new Random()).nextInt();
    initView(context, isVideoOverlay, isMediaOverlay);
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  /**
   * Both this container and the child fill their parent, with the child centered. The callback is
   * attached to the holder before the child is added, so it is in place before the surface can be
   * created.
   */
  private void initView(Context context, boolean isVideoOverlay, boolean isMediaOverlay) {
    LayoutParams layout = new LayoutParams(
            android.view.ViewGroup.LayoutParams.FILL_PARENT,
            android.view.ViewGroup.LayoutParams.FILL_PARENT);
    LayoutParams child1LayOutP = new LayoutParams(
            android.view.ViewGroup.LayoutParams.FILL_PARENT,
            android.view.ViewGroup.LayoutParams.FILL_PARENT);
    child1LayOutP.gravity = Gravity.CENTER;
    videoOverlay = isVideoOverlay;
    mediaOverlay = isMediaOverlay;
    surfaceView = new SurfaceDisplayView(context, isVideoOverlay, isMediaOverlay);
    surfaceView.getHolder().addCallback(surfaceCallback);
    this.setLayoutParams(layout);
    this.addView(surfaceView, child1LayOutP);
  }

  @Override
  public void addViewCallBack(IVideoViewCallBack callBack) {
    // Duplicates are ignored through contains(). Null listeners are skipped during dispatch.
    if (callbacks == null)
      callbacks = new CopyOnWriteArrayList<IVideoViewCallBack>();
    if (!callbacks.contains(callBack))
      callbacks.add(callBack);
  }

  @Override
  public void removeViewCallBack(IVideoViewCallBack callBack) {
    if (callbacks != null && callbacks.contains(callBack))
      callbacks.remove(callBack);
  }

  public boolean isSurfaceReady() {
    return surfaceReady;
  }

  /**
   * IDs 1 and 2 select the normal layout and ID 3 selects the alternate layout. If the child has
   * no size yet, it is discarded and rebuilt, and every ID except 3 then throws after the rebuild.
   * For example, viewID 2 at 0x0 leaves a new child in place and throws, while viewID 3 at 0x0
   * continues and sets the alternate layout. An unknown ID such as 7 throws in the switch before
   * displayId or the renderer is touched.
   */
  public void chooseDisplayView(int viewID) throws Exception {
    Logger.log("TVK_PlayerVideoView_T.java", 0, 40, "MediaPlayerMgr", "chooseDisplayView, viewID: " + viewID
        + ", NO: " + serialNo + ", w: " + surfaceView.getWidth() + ", h: " + surfaceView.getHeight()
        + ", pw: " + this.getWidth() + ", ph: " + this.getHeight());
    viewChosen = true;
    surfaceView.setVisibility(View.VISIBLE);
    int vW = surfaceView.getWidth();
    int vH = surfaceView.getHeight();
    if (vW <= 0 || vH <= 0) {
      Logger.log("TVK_PlayerVideoView_T.java", 0, 10, "MediaPlayerMgr", "chooseDisplayView, view size is error, w: " + vW + ", h: " + vH);
      LayoutParams child1LayOutP = new LayoutParams(
              android.view.ViewGroup.LayoutParams.FILL_PARENT,
              android.view.ViewGroup.LayoutParams.FILL_PARENT);
      child1LayOutP.gravity = Gravity.CENTER;
      // Detaching the callback first stops the old surface's destroy event from reaching the
      // listeners, which is why surfaceReady is cleared by hand on the next lines.
      surfaceView.getHolder().removeCallback(surfaceCallback);
      SurfaceVideoView.this.removeView(surfaceView);
      surfaceReady = false;
      surfaceView = null;
      // Built with the same overlay flags that were given to initView.
      surfaceView = new SurfaceDisplayView(this.context, videoOverlay, mediaOverlay);
      surfaceView.getHolder().addCallback(surfaceCallback);
      surfaceView.setVisibility(View.VISIBLE);
      SurfaceVideoView.this.addView(surfaceView, child1LayOutP);
      surfaceView.requestLayout();
      if (viewID != 3) {
        throw new Exception("chooseView failed, view size error");
      }
    }
    switch (viewID) {
      case 1:
        surfaceView.setAlternateLayout(false);
        break;
      case 2:
        surfaceView.setAlternateLayout(false);
        break;
      case 3:
        surfaceView.setAlternateLayout(true);
        break;
      default:
        throw new Exception("chooseView failed, not contain this view");
    }

    this.displayId = viewID;
    // A stop failure is only logged, and glRender is cleared regardless, so the next drawFrame
    // builds a renderer for the current child.
    try {
      if (glRender != null) {
        Logger.log("TVK_PlayerVideoView_T.java", 0, 40, "MediaPlayerMgr", "chooseView, stop glrender, NO: " + serialNo);
        glRender.stop();
      }
    } catch (Exception e) {
      Logger.logException("MediaPlayerMgr", e);
    }
    glRender = null;
  }

  @Override
  public void setFixedSize(final int vW, final int vH) {
    Logger.log("TVK_PlayerVideoView_T.java", 0, 40, "MediaPlayerMgr", "setFixedSize, vW: " + vW + ", vH: " + vH + ", NO: " + serialNo);
    // Non-positive sizes are ignored and the current video size is kept.
    if (vW > 0 && vH > 0) { // 有效值
      surfaceView.setVideoSize(vW, vH);
      surfaceView.requestLayout();
    }
  }

  /**
   * Does nothing until drawFrame has created a renderer; any failure is logged and not rethrown.
   */
  public void prepareRender() {
    try {
      if (glRender != null) {
        glRender.prepare();
      }
    } catch (Exception e) {
      Logger.logException("MediaPlayerMgr", e);
    }
  }

  public void stopRender() {
    try {
      if (glRender != null) {
        Logger.log("TVK_PlayerVideoView_T.java", 0, 40, "MediaPlayerMgr", "stopRender, stop glrender, NO: " + serialNo);
        glRender.stop();
      }
    } catch (Exception e) {
      Logger.logException("MediaPlayerMgr", e);
    }
    glRender = null;
  }

  public SurfaceHolder getSurfaceHolder() {
    // Returns null whenever the surface is not ready, including right after the child has been
    // replaced.
    return surfaceReady ? surfaceView.getHolder() : null;
  }

  public Surface getSurface() {

    return surfaceReady ? surfaceView.getHolder().getSurface() : null;
  }

  @Override
  public int getViewWidth() {
    // Size of the child itself, which is 0 before its first layout pass.
    return surfaceView.getWidth();
  }

  @Override
  public int getViewHeight() {
    return surfaceView.getHeight();
  }

  @Override
  public int getViewGroupWidth() {
    return this.getWidth();
  }

  @Override
  public int getViewGroupHeith() {
    return this.getHeight();
  }

  @Override
  public void setXYaxis(int Xaxis) {
    surfaceView.setXYaxis(Xaxis);
    surfaceView.requestLayout();
  }

  @Override
  public void setScaleParam(int videoW, int videoH, float Scale) {
    surfaceView.setScaleParam(videoW, videoH, Scale);
    surfaceView.requestLayout();
  }

  /**
   * Creates the renderer only when none exists and the surface is ready. If the child still has a
   * zero size, it asks for a relayout on the main thread and drops this frame, and later calls
   * retry the creation. Frames that arrive while the surface is not ready and no renderer exists
   * are dropped silently.
   */
  public void drawFrame(byte[] y, byte[] u, byte[] v, int yLen, int uLen, int vLen,
                        int rotate, float aspectRatio, boolean bAspectRatio) {
    if (glRender == null && surfaceReady) {
      Logger.log("TVK_PlayerVideoView_T.java", 0, 40, "MediaPlayerMgr", "-------------drawFrame, create glRender-------------, w: "
          + surfaceView.getWidth() + ", h: " + surfaceView.getHeight() + ", pw: " + this.getWidth() + ", ph: " + this.getHeight());
      int vW = surfaceView.getWidth();
      int vH = surfaceView.getHeight();
      if (vW <= 0 || vH <= 0) {
        // Layout changes on a View belong on the main thread, so the relayout is posted there
        // instead of being done on the caller's thread.
        MainThreadHelper.runOnMainThread(new Runnable() {
          {
            if (Boolean.FALSE) {
              System.out.println(Hack.class);
            }
          }

          public void run() {
            Logger.log("TVK_PlayerVideoView_T.java", 0, 10, "MediaPlayerMgr", "-------------drawFrame, request layout ");
            android.view.ViewGroup.LayoutParams params = surfaceView.getLayoutParams();
            params.width = android.view.ViewGroup.LayoutParams.FILL_PARENT;
            params.height = android.view.ViewGroup.LayoutParams.FILL_PARENT;
            surfaceView.setLayoutParams(params);
            surfaceView.requestLayout();
            surfaceView.requestFocus();
          }
        });
        Logger.log("TVK_PlayerVideoView_T.java", 0, 10, "MediaPlayerMgr", "drawFrame, view size is error, w: " + vW + ", h: " + vH);
        return;

      }

      if (surfaceView.getHolder() != null)
        glRender = new GlRender(surfaceView.getHolder(), vW, vH);
    }

    // The field is read once, so the null check and the draw call use the same renderer reference.
    GlRender render = glRender;
    if (render != null)
      render.drawFrame(y, u, v, yLen, uLen, vLen, rotate, aspectRatio, bAspectRatio);
  }

  /**
   * Always stops and drops the renderer. If the surface is ready and a view has been chosen, it
   * also puts a new child in place: the new child is added first and the old one removed after.
   * Otherwise only the renderer is cleared.
   */
  public void resetView() {
    try {
      if (glRender != null) {
        Logger.log("TVK_PlayerVideoView_T.java", 0, 40, "MediaPlayerMgr", "resetView, stop glrender, NO: " + serialNo);
        glRender.stop();
      }
    } catch (Exception e) {
      Logger.logException("MediaPlayerMgr", e);
    }
    if (surfaceReady && viewChosen) {
      LayoutParams child1LayOutP = new LayoutParams(
              android.view.ViewGroup.LayoutParams.FILL_PARENT,
              android.view.ViewGroup.LayoutParams.FILL_PARENT);
      child1LayOutP.gravity = Gravity.CENTER;
      surfaceReady = false;
      glRender = null;
      // Detaching the callback means the old surface's destruction is not reported to the
      // listeners; surfaceReady was already cleared above.
      surfaceView.getHolder().removeCallback(surfaceCallback);
      // Also built with the overlay flags that were given to initView.
      SurfaceDisplayView tempView = new SurfaceDisplayView(this.context, videoOverlay, mediaOverlay);
      tempView.getHolder().addCallback(surfaceCallback);
      tempView.setVisibility(View.VISIBLE);
      SurfaceVideoView.this.addView(tempView, child1LayOutP);
      SurfaceVideoView.this.removeView(surfaceView);
      surfaceView = tempView;
    } else {
      glRender = null;
    }
    Logger.log("TVK_PlayerVideoView_T.java", 0, 40, "MediaPlayerMgr", "resetView , NO: " + serialNo);
  }

  public String getSeriableNO() {
    return String.valueOf(serialNo);

  }

  @Override
  public void onResume() {


  }

  @Override
  public void onPaused() {


  }

  @Override
  public View getCurrentDisplayView() {
    return surfaceView;
  }

  /**
   * Each call posts another run, and each run reads whatever text is current when it executes.
   */
  @Override
  public void setSubtitleString(String aimStr) {
    synchronized (subtitleRunnable) {
      subtitleText = aimStr;
    }
    handler.post(subtitleRunnable);
  }
}
