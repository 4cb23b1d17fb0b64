/*
 * Nested view pager whose touch interception catches two exception types thrown by its superclass
 * and treats them as no interception.
 */
package com.zenlavel.yunjiwan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.zenlavel.widget.layout.NestedViewPager;

public final class PhotoViewPager extends NestedViewPager {

    public PhotoViewPager(Context context) {
        super(context);
    }

    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }



    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        } catch (ArrayIndexOutOfBoundsException e) {
            return false;
        }
    }
}
