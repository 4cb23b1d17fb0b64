/*
 * ScrollView that tracks which content section is at the top of the viewport. sectionOffsets is
 * expected to hold section top positions in ascending order. Each scroll change maps the new
 * vertical offset to an index in that list and stores it in sectionIndex.
 */
package com.zenlavel.yunjiwan.widget;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.ScrollView;

import java.util.ArrayList;

public class MScrollView extends ScrollView {

  /**
   * Pixel size of the default display, read once at construction.
   */
  public final Point screenSize;

  /**
   * Index into sectionOffsets of the current section; stays 0 while the list is empty.
   */
  public int sectionIndex = 0;
  public ArrayList<Integer> sectionOffsets = new ArrayList<>();

  public MScrollView(Context context) {
    this(context, null);
  }

  public MScrollView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public MScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    screenSize = new Point();
    wm.getDefaultDisplay().getSize(screenSize);
  }

  @Override
  public void onScrollChanged(int l, int t, int oldl, int oldt) {
    super.onScrollChanged(l, t, oldl, oldt);

    int lastSection = 0;
    // Navigate through the section offsets to find the current index.
    for (int i = 0; i < sectionOffsets.size(); i++) {
      if (i == sectionOffsets.size() - 1) {
        // No earlier section matched, fall back to the last one.
        lastSection = i;
        break;
      } else {
        // Sections are half-open ranges: with offsets [0, 500, 1200], t = 500 and t = 600 both
        // give 1, while t = 1500 reaches the last-entry branch and gives 2.
        if (t >= sectionOffsets.get(i) && t < sectionOffsets.get(i + 1)) {
          lastSection = i;
          break;
        }
      }
    }

    if (lastSection != sectionIndex) {
      // The current visible section has changed.
      int lastIndex = sectionIndex;
      sectionIndex = lastSection;
    }
  }
}
