/*
 * Classifies a touch gesture as vertical, left or right once it passes the system touch slop, so a
 * container can decide whether to intercept touches. handleTouchEvent tracks the active pointer
 * from ACTION_DOWN and compares each move with the last recorded point. On the first qualifying
 * move it sets one direction flag and marks the gesture as dragging. ACTION_UP or ACTION_CANCEL
 * clears this state. shouldIntercept passes each event through handleTouchEvent and then reads the
 * public flags, so events must arrive in order, starting with ACTION_DOWN.
 */
package com.tencent.uicomponent;

import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

import cn.dalderel.nuwa.Hack;

/**
 * 处理滑动各种方向
 */
public class SwipeTouchHelper {
  //触摸逻辑处理的LastY
  private int lastY;
  //触摸逻辑处理的LastX
  private int lastX;

  private boolean isDragging;
  private int activePointerId;
  private VelocityTracker velocityTracker;
  //触摸参数
  private int touchSlop;

  public boolean isVertical;
  public boolean isLeftSwipe;
  public boolean isRightSwipe;

  private MotionEvent downEvent;

  public SwipeTouchHelper(Context context) {
    final ViewConfiguration configuration = ViewConfiguration.get(context);
    this.touchSlop = configuration.getScaledTouchSlop();
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  public boolean handleTouchEvent(MotionEvent event) {
    boolean consume = true;
    int action = event.getAction();

    // Once dragging has started, moves skip classification and are reported as consumed, so the
    // first chosen direction holds until the gesture ends.
    if (action != MotionEvent.ACTION_MOVE || !isDragging) {
      switch (action) {
        case MotionEvent.ACTION_DOWN:
          isDragging = false;
          lastY = (int) event.getY();
          lastX = (int) event.getX();
          activePointerId = event.getPointerId(0);
          resetVelocityTracker();
          resetDirections();
          downEvent = MotionEvent.obtain(event);
          break;
        case MotionEvent.ACTION_MOVE:
          if (activePointerId != MotionEvent.INVALID_POINTER_ID) {
            final int pointerIndex = event.findPointerIndex(activePointerId);
            if (pointerIndex != -1) {
              final int y = (int) event.getY(pointerIndex);
              final int x = (int) event.getX(pointerIndex);
              final int yDiff = Math.abs(y - lastY);
              final int xDiff = Math.abs(x - lastX);

              // Example with touchSlop 8: dy 12 and dx 3 is vertical; dy 3 with lastX - x of 10 is
              // a left swipe; dy 3 with x - lastX of 10 is a right swipe; dy 5 and dx 5 leaves
              // every flag unset and dragging false.
              if (yDiff > touchSlop && xDiff < touchSlop) {
                isVertical = true;
                isDragging = true;
                lastY = y;
                lastX = x;
                initVelocityTracker();
                velocityTracker.addMovement(event);
                downEvent.recycle();
              } else if (yDiff < touchSlop && lastX - x > touchSlop) {
                //left swipe
                isLeftSwipe = true;
                isDragging = true;
                lastY = y;
                lastX = x;
                initVelocityTracker();
                velocityTracker.addMovement(event);
                downEvent.recycle();
              } else if (yDiff < touchSlop  && x - lastX > touchSlop) {
                //right swipe
                isRightSwipe = true;
                isDragging = true;
                lastY = y;
                lastX = x;
                initVelocityTracker();
                velocityTracker.addMovement(event);
                downEvent.recycle();
              }
            }
          }
          break;
        case MotionEvent.ACTION_POINTER_UP:
          handlePointerUp(event);
          break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
          isDragging = false;
          resetDirections();
          activePointerId = MotionEvent.INVALID_POINTER_ID;
          recycleVelocityTracker();
          break;
      }
      // Outside a drag, the result is whether a direction was just chosen. DOWN, UP, CANCEL and
      // unclassified moves report false.
      consume = isDragging;
    }
    return consume;
  }

  public boolean shouldIntercept(MotionEvent event, int leftIndex, int selection) {
    handleTouchEvent(event);
    // Intercepts on DOWN, UP and CANCEL. Otherwise it intercepts unless the gesture is vertical,
    // is a left swipe while leftIndex equals selection, or is a right swipe while leftIndex is 0.
    // Example: leftIndex 0, selection 2 and a right swipe give false.
    return event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP || !isVertical && !(leftIndex == selection && isLeftSwipe) && !(leftIndex == 0 && isRightSwipe);
  }

  private void resetDirections() {
    isVertical = false;
    isLeftSwipe = false;
    isRightSwipe = false;
  }

  private void initVelocityTracker() {
    if (velocityTracker == null) {
      velocityTracker = VelocityTracker.obtain();
    }
  }

  private void resetVelocityTracker() {
    if (velocityTracker == null) {
      velocityTracker = VelocityTracker.obtain();
    } else {
      velocityTracker.clear();
    }
  }

  private void recycleVelocityTracker() {
    if (velocityTracker != null) {
      velocityTracker.recycle();
      velocityTracker = null;
    }
  }

  private void handlePointerUp(MotionEvent ev) {
    // Extracts the index of the pointer that went up from the bits packed into the action value.
    final int pointerIndex = (ev.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
    final int pointerId = ev.getPointerId(pointerIndex);
    if (pointerId == activePointerId) {
      // This was our active pointer going up. Choose a new
      // active pointer and adjust accordingly.
      int newPointerIndex = pointerIndex == 0 ? 1 : 0;
      // The other pointer of index 0 or 1 takes over, and only lastY is re-based on it.
      lastY = (int) ev.getY(newPointerIndex);
      activePointerId = ev.getPointerId(newPointerIndex);
      if (velocityTracker != null) {
        velocityTracker.clear();
      }
    }
  }
}
