/*
 * Wraps a TextureDisplayView in a frame layout and plays the same role as the SurfaceView variant,
 * but works from the SurfaceTexture rather than a SurfaceHolder. textureListener tracks
 * surfaceReady and the latest SurfaceTexture, and notifies listeners with a null holder. drawFrame
 * builds a GlRender lazily from that texture once the child has a nonzero size. The child is
 * created only on ICE_CREAM_SANDWICH or newer; on older versions textureView stays null.
 * renderLock makes drawing, stopping and dropping the renderer happen one at a time. glRender is
 * volatile, so drawFrame's unlocked check sees writes made by other threads.
 */
package com.tencent.qqlive.mediaplayer.display;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.Gravity;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

import cn.dalderel.nuwa.Hack;

import com.tencent.qqlive.mediaplayer.utils.Logger;
import com.tencent.qqlive.mediaplayer.utils.MainThreadHelper;
import com.tencent.qqlive.mediaplayer.view.IVideoViewBase;

import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * TextureView封装类
 *
 */
public class TextureVideoView extends FrameLayout implements IVideoViewBase {
  /**
   * Random value set in the constructor and used only to tag log lines and for getSeriableNO; it
   * may be negative.
   */
  private int serialNo = 0;

  private Context context = null;

  private TextureDisplayView textureView = null;

  private List<IVideoViewCallBack> callbacks = null;

  /**
   * True between onSurfaceTextureAvailable and onSurfaceTextureDestroyed. It is also cleared by
   * hand when the child is replaced, because the listener is detached first.
   */
  private boolean surfaceReady = false;

  /**
   * The last SurfaceTexture reported by the listener, which drawFrame uses to build the renderer;
   * it is cleared when the child is replaced.
   */
  private SurfaceTexture surfaceTexture = null;

  /**
   * Last mode that chooseDisplayView accepted (4, 5 or 6); 4 until the first call.
   */
  private int displayMode = 4;

  /**
   * resetView rebuilds the child only when this flag and surfaceReady are both true.
   */
  private boolean viewChosen = false;

  /*
   * TextureView的回调接口，处理SurfaceTexture的变化
   */
  private TextureView.SurfaceTextureListener textureListener = new TextureView.SurfaceTextureListener() {
    {
      if (Boolean.FALSE) {
        System.out.println(Hack.class);
      }
    }

    // The ready flag and texture are stored before the listeners are notified. The listeners
    // receive a null holder because this view has no SurfaceHolder.
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
      surfaceReady = true;
      Logger.log("TVK_PlayerVideoView_Scroll_T.java", 0, 40, "MediaPlayerMgr", "TextureView surfaceCreate, NO: " + serialNo + ", w: " + width + ", h: " + height + ", pw: " + getWidth() + ", ph: " + getHeight());
      surfaceTexture = surface;
      if (callbacks != null) {
        for (IVideoViewBase.IVideoViewCallBack callBack : callbacks) {
          if (callBack != null)
            callBack.onSurfaceCreated(null);
        }
      }

    }

    // Listeners are notified with a null holder. Returning false tells TextureView not to release
    // the SurfaceTexture itself.
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
      surfaceReady = false;
      Logger.log("TVK_PlayerVideoView_Scroll_T.java", 0, 40, "MediaPlayerMgr", "TextureView surfaceDestoryed, NO: " + serialNo);
      if (callbacks != null) {
        for (IVideoViewBase.IVideoViewCallBack callBack : callbacks) {
          if (callBack != null)
            callBack.onSurfaceDestory(null);
        }
      }
      return false;
    }

    // Unlike the SurfaceView variant, a size change only resizes the renderer and is not forwarded
    // to the listeners.
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
      Logger.log("TVK_PlayerVideoView_Scroll_T.java", 0, 40, "MediaPlayerMgr", "TextureView onSurfaceTextureSizeChanged, NO: " + serialNo
          + ", w: " + width + ", h: " + height + ", pw: " + getWidth() + ", ph: " + getHeight());
      surfaceTexture = surface;
      if (glRender != null) {
        glRender.updateViewSize(width, height);
      }
    }

    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
      surfaceTexture = surface;
    }
  };

  /**
   * Volatile because drawFrame checks and sets it outside renderLock while other threads clear it
   * inside the lock.
   */
  private volatile GlRender glRender = null;

  /**
   * Held around every stop-and-clear of glRender and around each drawFrame call, so a frame is
   * never drawn into a renderer while it is being stopped.
   */
  private final Object renderLock = new Object();

  /**
   * 构造函数
   *
   * @param context context
   */
  public TextureVideoView(Context context) {
    super(context);
    this.context = context;
    serialNo = (new Random()).nextInt();
    // Android版本需不低于ICS(4.0)
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
      LayoutParams layout = new LayoutParams(
              android.view.ViewGroup.LayoutParams.FILL_PARENT,
              android.view.ViewGroup.LayoutParams.FILL_PARENT);
      LayoutParams child1LayOutP = new LayoutParams(
              android.view.ViewGroup.LayoutParams.FILL_PARENT,
              android.view.ViewGroup.LayoutParams.FILL_PARENT);
      child1LayOutP.gravity = Gravity.CENTER;
      this.setLayoutParams(layout);
      textureView = new TextureDisplayView(this.context);
      textureView.setSurfaceTextureListener(textureListener);
      this.addView(textureView, child1LayOutP);
    }
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }


  @Override
  public void addViewCallBack(IVideoViewCallBack callBack) {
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

  @Override
  public boolean isSurfaceReady() {
    return surfaceReady;
  }

  /**
   * Modes 4 and 5 select the normal layout and mode 6 selects the alternate layout. If the child
   * has no size, it is rebuilt, and every mode except 6 then throws after the rebuild. For
   * example, mode 5 at 0x0 leaves a new child and throws, while mode 6 at 0x0 continues. An
   * unknown mode throws before displayMode or the renderer changes.
   */
  @Override
  public void chooseDisplayView(final int displayMode) throws Exception {
    Logger.log("TVK_PlayerVideoView_Scroll_T.java", 0, 40, "MediaPlayerMgr", "chooseDisplayView, viewID: " + displayMode
        + ", NO: " + serialNo + ", w: " + textureView.getWidth() + ", h: " + textureView.getHeight()
        + ", pw: " + this.getWidth() + ", ph: " + this.getHeight());
    viewChosen = true;
    textureView.setVisibility(View.VISIBLE);
    int vW = textureView.getWidth();
    int vH = textureView.getHeight();
    if (vW <= 0 || vH <= 0) {
      Logger.log("TVK_PlayerVideoView_Scroll_T.java", 0, 10, "MediaPlayerMgr", "chooseDisplayView, view size is error, w: " + vW + ", h: " + vH);
      LayoutParams child1LayOutP = new LayoutParams(
              android.view.ViewGroup.LayoutParams.FILL_PARENT,
              android.view.ViewGroup.LayoutParams.FILL_PARENT);
      child1LayOutP.gravity = Gravity.CENTER;
      // Detaching the listener keeps the old texture's destroy event from reaching the listeners,
      // so surfaceReady and surfaceTexture are cleared here instead.
      textureView.setSurfaceTextureListener(null);
      TextureVideoView.this.removeView(textureView);
      surfaceReady = false;
      surfaceTexture = null;
      textureView = null;
      textureView = new TextureDisplayView(this.context);
      textureView.setSurfaceTextureListener(textureListener);
      textureView.setVisibility(View.VISIBLE);
      TextureVideoView.this.addView(textureView, child1LayOutP);
      // Asks this container to lay out again so the new child can get a size.
      this.requestLayout();
      if (displayMode != 6) {
        throw new Exception("chooseView failed, view size error");
      }
    }
    // Marks the child as opaque at full alpha before the mode's layout is applied.
    textureView.setOpaque(true);
    textureView.setAlpha(1.0f);
    textureView.requestFocus();

    switch (displayMode) {
      case 4:
        textureView.setAlternateLayout(false);
        break;
      case 5:
        textureView.setAlternateLayout(false);
        break;
      case 6:
        textureView.setAlternateLayout(true);
        break;
      default:
        throw new Exception("chooseView failed, not contain this view");
    }

    this.displayMode = displayMode;
    // The renderer is stopped and dropped under renderLock, so a drawFrame in progress finishes
    // before the stop.
    synchronized (renderLock) {
      try {
        if (glRender != null) {
          Logger.log("TVK_PlayerVideoView_Scroll_T.java", 0, 40, "MediaPlayerMgr", "chooseDisplayView, stop glrender, NO: " + serialNo);
          glRender.stop();
        }
      } catch (Exception e) {
        Logger.logException("MediaPlayerMgr", e);
      }
      glRender = null;
    }
  }

  @Override
  public void setFixedSize(final int vW, final int vH) {
    Logger.log("TVK_PlayerVideoView_Scroll_T.java", 0, 40, "MediaPlayerMgr", "setFixedSize, vW: " + vW + ", vH: " + vH + ", NO: " + serialNo);
    // Non-positive sizes are ignored and the current video size is kept.
    if (vW > 0 && vH > 0) { // 有效值
      textureView.setVideoSize(vW, vH);
      textureView.requestLayout();
    }
  }

  @Override
  public void prepareRender() {
    try {
      if (glRender != null) {
        glRender.prepare();
      }
    } catch (Exception e) {
      Logger.logException("MediaPlayerMgr", e);
    }
  }

  @Override
  public void stopRender() {
    synchronized (renderLock) {
      try {
        if (glRender != null) {
          Logger.log("TVK_PlayerVideoView_Scroll_T.java", 0, 40, "MediaPlayerMgr", "stopRender, stop glrender, NO: " + serialNo);
          glRender.stop();
        }
      } catch (Exception e) {
        Logger.logException("MediaPlayerMgr", e);
      }
      glRender = null;
    }
  }

  @Override
  public SurfaceHolder getSurfaceHolder() {
    /** 使用Texture模式渲染，不使用SurfaceHolder **/
    return null;
  }

  @Override
  public Surface getSurface() {
    // Each call wraps the view's current SurfaceTexture in a separate new Surface object; when the
    // surface is not ready it returns null.
    return surfaceReady ? new Surface(textureView.getSurfaceTexture()) : null;
  }

  @Override
  public int getViewWidth() {
    return textureView.getWidth();
  }

  @Override
  public int getViewHeight() {
    return textureView.getHeight();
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
    textureView.setXYaxis(Xaxis);
    textureView.requestLayout();
  }

  @Override
  public void setScaleParam(int videoW, int videoH, float Scale) {
    // Only the scale values are passed on; unlike setXYaxis, this method asks for no layout pass.
    textureView.setScaleParam(videoW, videoH, Scale);
  }

  /**
   * Creates the renderer from the stored SurfaceTexture only when none exists and the surface is
   * ready. A zero-size child triggers a relayout on the main thread and the frame is dropped. A
   * null texture is logged and the frame is dropped. Later calls retry the creation.
   */
  @Override
  public void drawFrame(byte[] y, byte[] u, byte[] v, int yLen, int uLen, int vLen,
                        int rotate, float aspectRatio, boolean bAspectRatio) {
    if (glRender == null && surfaceReady) {
      Logger.log("TVK_PlayerVideoView_Scroll_T.java", 0, 40, "MediaPlayerMgr", "-------------drawFrame, create glRender-------------, w: "
          + textureView.getWidth() + ", h: " + textureView.getHeight() + ", pw: " + this.getWidth() + ", ph: " + this.getHeight());
      int vW = textureView.getWidth();
      int vH = textureView.getHeight();
      if (vW <= 0 || vH <= 0) {
        // Layout changes on a View belong on the main thread, so both the child and this container
        // are asked to lay out again there.
        MainThreadHelper.runOnMainThread(new Runnable() {
          {
            if (Boolean.FALSE) {
              System.out.println(Hack.class);
            }
          }

          public void run() {
            Logger.log("TVK_PlayerVideoView_Scroll_T.java", 0, 10, "MediaPlayerMgr", "-------------drawFrame, request layout ");
            android.view.ViewGroup.LayoutParams params = textureView.getLayoutParams();
            params.width = android.view.ViewGroup.LayoutParams.FILL_PARENT;
            params.height = android.view.ViewGroup.LayoutParams.FILL_PARENT;
            textureView.setLayoutParams(params);
            textureView.requestLayout();
            textureView.requestFocus();
            TextureVideoView.this.requestLayout();
          }
        });
        Logger.log("TVK_PlayerVideoView_Scroll_T.java", 0, 10, "MediaPlayerMgr", "-------------drawFrame, view size is error, w: " + vW + ", h: " + vH);
        return;
      }

      if (surfaceTexture != null && vW > 0 && vH > 0)
        glRender = new GlRender(surfaceTexture, vW, vH);
      else
        Logger.log("TVK_PlayerVideoView_Scroll_T.java", 0, 10, "MediaPlayerMgr", "drawFrame, surfaceTexture is null");
    }
    // The draw is done under renderLock, so it cannot overlap a stop in chooseDisplayView,
    // stopRender or resetView.
    synchronized (renderLock) {
      if (glRender != null)
        glRender.drawFrame(y, u, v, yLen, uLen, vLen, rotate, aspectRatio, bAspectRatio);
    }
  }

  @Override
  public void resetView() {
    // The renderer is always stopped and dropped first, under the lock, even if the child is not
    // replaced afterwards.
    synchronized (renderLock) {
      try {
        if (glRender != null) {
          Logger.log("TVK_PlayerVideoView_Scroll_T.java", 0, 40, "MediaPlayerMgr", "resetView, stop glrender, NO: " + serialNo);
          glRender.stop();
        }
      } catch (Exception e) {
        Logger.logException("MediaPlayerMgr", e);
      }
      glRender = null;
    }

    // The child is replaced only after a display view has been chosen and while the surface is
    // ready. The new child is added before the old one is removed.
    if (surfaceReady && viewChosen) {
      LayoutParams child1LayOutP = new LayoutParams(
              android.view.ViewGroup.LayoutParams.FILL_PARENT,
              android.view.ViewGroup.LayoutParams.FILL_PARENT);
      child1LayOutP.gravity = Gravity.CENTER;
      surfaceReady = false;
      surfaceTexture = null;
      glRender = null;
      // Detaching the listener means the old texture's destruction is not reported to the
      // listeners, so the ready flag and texture were reset by hand above.
      textureView.setSurfaceTextureListener(null);
      TextureDisplayView tempView = new TextureDisplayView(this.context);
      tempView.setSurfaceTextureListener(textureListener);
      tempView.setVisibility(View.VISIBLE);
      TextureVideoView.this.addView(tempView, child1LayOutP);
      TextureVideoView.this.removeView(textureView);
      textureView = tempView;
    } else {
      glRender = null;
    }
    Logger.log("TVK_PlayerVideoView_Scroll_T.java", 0, 40, "MediaPlayerMgr", "resetView , NO: " + serialNo);
  }

  @Override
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
    return textureView;
  }

  @Override
  public void setSubtitleString(String text) {

  }
}
