/*
 * Animator listener that sets the held layout params on its view again on every animation frame.
 */
package app.ui.web;

import android.animation.ValueAnimator;
import android.view.View;

import com.zenlavel.yunjiwan.widget.SwipeView;

public class SwipeAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final View view;
    public final SwipeView.SwipeLayoutParams layoutParams;

    public SwipeAnimatorUpdateListener( final SwipeView swipe, final View view, final SwipeView.SwipeLayoutParams layoutParams){
        this.view = view;
        this.layoutParams = layoutParams;
    }

    @Override
    public void onAnimationUpdate( final ValueAnimator animation) {

        // Setting the params again requests a layout, so their current values are applied on each
        // frame.
        view.setLayoutParams( this.layoutParams);
    }
}
