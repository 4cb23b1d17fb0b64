/*
 * ViewPager that ignores swipes and key paging, so only code can change the page. setCurrentItem
 * animates the change only between neighboring pages and jumps without animation for any longer
 * move.
 */
package com.zenlavel.yunjiwan.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public final class NoScrollViewPager extends ViewPager {

  public NoScrollViewPager(Context context) {
    super(context);
  }

  public NoScrollViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public void setCurrentItem(int item) {
    // 需要判断 item = currentItem - 1 或者 item = currentItem + 1（相邻的界面就需要变换动画）
    // 各种特殊情况处理：当前的位置为第一个或者最后一个时，需要显示翻页动画
    int currentItem = getCurrentItem();
    boolean smooth = false;
    // From the first page only item 1 slides; from the last of 5 pages only item 3 slides; every
    // other target jumps.
    if (currentItem == 0) {
      // 当前是第一个，往左过渡过去的时候需要显示动画
      if (item == currentItem + 1) {
        smooth = true;
      }
    } else {
      PagerAdapter adapter = getAdapter();
      int count = 0;
      if (adapter != null) {
        count = adapter.getCount();
      }
      if (currentItem == count - 1) {
        // 当前是最后一个，往右过渡过去的时候需要显示动画
        if (item == currentItem - 1) {
          smooth = true;
        }
      } else {
        // 当前是中间的位置，那么相邻的过渡需要显示动画
        if (Math.abs(currentItem - item) == 1) {
          smooth = true;
        }
      }
    }
    super.setCurrentItem(item, smooth);
  }

  @SuppressLint("ClickableViewAccessibility")
  @Override
  public boolean onTouchEvent(MotionEvent ev) {
    // 不处理触摸事件
    return false;
  }

  /**
   * Returning false leaves arrow and tab keys unhandled by the pager, so they do not turn the
   * page.
   */
  @Override
  public boolean executeKeyEvent(@NonNull KeyEvent event) {
    // 不执行按键事件
    return false;
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    // Returning false keeps the pager from claiming a drag, so touches go on to the page's child
    // views, while onTouchEvent drops any touch that reaches the pager itself.
    return false;
  }
}
