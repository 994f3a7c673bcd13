/*
 * Static helpers that each look up one view by a fixed id inside a given view tree, such as the
 * title bar container, and change it; when the id is not found the call does nothing. TitleView
 * and BaseNavigationBarActivity route title text, title color, bar background and title content
 * through these helpers.
 */
package com.tencent.common.base.title;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.common.R;

public class TitleViewHelper
{

  /*
   * Set TitleView's text color
   */
  public static void setTitleColor(View view, int color)
  {
    TextView tv = (TextView) view.findViewById(R.id.title_text);
    if (tv != null)
    {
      tv.setTextColor(color);
    }
  }

  public static void setTitle(View view, String title)
  {
    TextView tv = (TextView) view.findViewById(R.id.title_text);
    if (tv != null)
    {
      tv.setText(title);
    }
  }

  public static void setNavigationBarBackgroundColor(View view, int color)
  {
    View barView = view.findViewById(R.id.navigation_bar_bg);
    if (barView != null){
      barView.setBackgroundColor(color);
    }
  }

  public static void setNavigationBarBackgroundResource(View view, int colorRes)
  {
    View barView = view.findViewById(R.id.navigation_bar_bg);
    if (barView != null){
      barView.setBackgroundResource(colorRes);
    }
  }

  /**
   * Set TitleView's title content
   */
  public static void setTitleContent(View view, View content)
  {
    LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.title_content);
    if (linearLayout != null)
    {
      // Existing children are removed first, so the title area holds just the given content view.
      linearLayout.removeAllViews();
      linearLayout.addView(content);
    }
  }

  /**
   * Clicking the title scrolls the list to its first item.
   */
  public static void setTitleClickToScrollTop(View view)
  {
    TextView tv = (TextView) view.findViewById(R.id.title_text);
    if (tv != null)
    {
      // The list is searched in the same view tree as the title, so the click is wired only when
      // both live under the given view.
      View listView = view.findViewById(android.R.id.list);
      if (listView != null && listView instanceof ListView)
      {
        // smoothScrollToPosition(0) animates to the first item instead of jumping to it.
        tv.setOnClickListener(new View.OnClickListener()
        {
          @Override
          public void onClick(View v)
          {
            ((ListView) listView).smoothScrollToPosition(0);
          }
        });
      }
    }
  }

  public static void setLeftButton(View view, int resId,
    View.OnClickListener listener)
  {
    // Looks the button up on every call instead of keeping a reference to it; setImage then hides
    // its label.
    QTImageButton btn = (QTImageButton) view.findViewById(R.id.left_button);
    if (btn != null)
    {
      btn.setVisibility(View.VISIBLE);
      btn.setImage(resId);
      btn.setMode(QTImageButton.Mode.left);
      btn.setOnClickListener(listener);
    }
  }

}
