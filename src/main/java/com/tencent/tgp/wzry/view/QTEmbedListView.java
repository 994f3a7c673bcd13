/*
 * ListView for use inside a scrolling parent: it measures every item to full height and passes the
 * width spec on unchanged.
 */
package com.tencent.tgp.wzry.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

import cn.dalderel.nuwa.Hack;

public class QTEmbedListView extends ListView
{

  public QTEmbedListView(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
    if (Boolean.FALSE)
    {
      System.out.println(Hack.class);
    }
  }

  public QTEmbedListView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    if (Boolean.FALSE)
    {
      System.out.println(Hack.class);
    }
  }

  // 以极大高度测量，使其嵌在滚动容器中时展开全部内容
  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    // 536870911 is Integer.MAX_VALUE >> 2, the largest size a MeasureSpec holds beside its two
    // mode bits; AT_MOST lets the list take its whole content height.
    int expandSpec = View.MeasureSpec.makeMeasureSpec(
            536870911, View.MeasureSpec.AT_MOST);
    super.onMeasure(widthMeasureSpec, expandSpec);
  }
}
