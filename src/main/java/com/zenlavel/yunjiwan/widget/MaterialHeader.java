/*
 * Pull-to-refresh header for the SmartRefreshLayout library that shows one spinning image. The
 * constructor inflates the header layout into this component and prepares a rotation animation.
 * The refresh layout calls onStartAnimator when refreshing begins, which shows the image and
 * starts the spin, and onFinish when it ends, which stops it.
 */
package com.zenlavel.yunjiwan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.simple.SimpleComponent;
import com.zenlavel.yunjiwan.R;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

public class MaterialHeader extends SimpleComponent implements RefreshHeader {
  public Context context;
  /**
   * Spinner image found in the inflated layout; each callback returns early if it is null.
   */
  public ImageView imageView;
  public Animation rotateAnimation;
  public LinearInterpolator interpolator;

  public MaterialHeader(Context context) {
    this(context, null);
  }

  public MaterialHeader(Context context, AttributeSet attrs) {
    super(context, attrs, 0);
    this.context = context;
    // Passing this as the root attaches the inflated layout to the header itself, so the returned
    // view is this component and the lookup below searches its children.
    View view = LayoutInflater.from(context).inflate(R.layout.material_refresh_head, this);
    imageView = (ImageView) view.findViewById(R.id.iv_refresh);
    rotateAnimation = AnimationUtils.loadAnimation(context, R.anim.rotate_anim);
    interpolator = new LinearInterpolator();
    // A linear interpolator keeps the rotation at a constant speed instead of easing on each
    // cycle.
    rotateAnimation.setInterpolator(interpolator);
  }

  @Override
  public void onStartAnimator(@NonNull RefreshLayout layout, int height, int maxDragHeight) {
    if (imageView == null) return;
    imageView.setVisibility(VISIBLE);
    imageView.startAnimation(rotateAnimation);
  }

  @Override
  public int onFinish(@NonNull RefreshLayout layout, boolean success) {
    if (imageView == null) return 0;
    imageView.setVisibility(VISIBLE);
    // The image stays visible once the spin is cleared; returning 0 asks the refresh layout for no
    // extra delay before closing the header.
    imageView.clearAnimation();
    return 0;
  }

  @Override
  public void onStateChanged(
      @NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState,
      @NonNull RefreshState newState) {
    // Acts only when the new state is the second constant of RefreshState (PullDownToRefresh) and no animation exists. It then
    // rebuilds the animation and attaches it with setAnimation rather than startAnimation.
    if (newState.ordinal() == 1) {
      if (rotateAnimation == null) {
        rotateAnimation = AnimationUtils.loadAnimation(context, R.anim.rotate_anim);
        interpolator = new LinearInterpolator();
        rotateAnimation.setInterpolator(interpolator);
        // The rebuilt animation is already stored in the field, so even without an image view it
        // is ready for the next onStartAnimator.
        if (imageView == null) return;
        imageView.setVisibility(VISIBLE);
        imageView.setAnimation(rotateAnimation);
      }
    }
  }
}
