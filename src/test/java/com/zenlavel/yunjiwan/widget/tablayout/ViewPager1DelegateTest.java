/*
 * Checks that ViewPager1Delegate links a DslTabLayout of three text tabs to a ViewPager of three
 * plain pages in both directions. A tab click moves the pager, and moving the pager selects the
 * matching tab and deselects the others.
 */
package com.zenlavel.yunjiwan.widget.tablayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Uses the Robolectric runner directly, as no Backend or login is needed here.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewPager1DelegateTest {

    @Test
    public void tabsAndPagesFollowEachOther() {
        // A bare activity serves only as the Context for the views.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DslTabLayout tabs = new DslTabLayout(activity);
        for (String name : new String[]{"推荐", "必备", "分类"}) {
            TextView tab = new TextView(activity);
            tab.setText(name);
            tabs.addView(tab);
        }
        ViewPager pager = new ViewPager(activity);
        // A minimal adapter: each page is an empty View, which is also the key object for that
        // page.
        pager.setAdapter(new PagerAdapter() {
            @Override public int getCount() { return 3; }
            @Override public boolean isViewFromObject(@NonNull View view, @NonNull Object object) { return view == object; }
            @NonNull @Override public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View page = new View(activity);
                container.addView(page);
                return page;
            }
            @Override public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        // The delegate links tabs and pager when constructed; tab 0 starts selected, matching the
        // pager's item 0.
        new ViewPager1Delegate(pager, tabs, false);
        assertTrue(tabs.getChildAt(0).isSelected());

        // Clicking tab 2 sets pager item 2 and moves the selection off tab 0.
        tabs.getChildAt(2).performClick();
        assertEquals(2, pager.getCurrentItem());
        assertTrue(tabs.getChildAt(2).isSelected());
        assertFalse(tabs.getChildAt(0).isSelected());

        // Changing the pager without smooth scroll moves the selector's selectIndex to 1 and
        // selects that tab.
        pager.setCurrentItem(1, false);
        assertEquals(1, tabs.selector.selectIndex);
        assertTrue(tabs.getChildAt(1).isSelected());
    }
}
