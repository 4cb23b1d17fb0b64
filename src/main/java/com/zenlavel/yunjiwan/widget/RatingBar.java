/*
 * Row of star images showing a rating in whole or half steps. The constructor reads size, spacing,
 * count, drawables and initial rating from styled attributes and adds one ImageView per star. It
 * then renders through setRating, which maps the integer part to full stars, any remainder to one
 * half star and the rest to empty stars. A tap computes a new rating from the tapped index and the
 * current rating, then goes through setRating again.
 */
package com.zenlavel.yunjiwan.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import base.ui.core.StyleableAttrs;

import java.math.BigDecimal;

public class RatingBar extends LinearLayout {

  public Drawable emptyDrawable;
  public Drawable fullDrawable;
  public Drawable halfDrawable;

  public float rating;
  public int starCount;
  public float starSpacing;
  public float starSize;
  public StepType stepType;
  public boolean clickable;

  public RatingBar(Context context, AttributeSet attrs) {
    super(context, attrs);
    setOrientation(HORIZONTAL);
    TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.RATING_BAR_ATTRS);//获得定义的属性列表
    // Defaults when unset: 20 px stars, 10 px spacing, rating 1, five stars and step code 1, which
    // is StepType.Full.
    starSize = a.getDimension(5, 20);
    starSpacing = a.getDimension(6, 10);
    rating = a.getFloat(7, 1);
    stepType = StepType.fromStep(a.getInt(8, 1));
    starCount = a.getInteger(1, 5);
    emptyDrawable = a.getDrawable(2);
    fullDrawable = a.getDrawable(3);
    halfDrawable = a.getDrawable(4);
    clickable = a.getBoolean(0, true);
    a.recycle();
    for (int i = 0; i < starCount; i++) {
      final ImageView imageView = new ImageView(getContext());
      LayoutParams params = new LayoutParams(Math.round(starSize), Math.round(starSize));
      // Only a right margin is set, so the last star also carries trailing space.
      params.setMargins(0, 0, Math.round(starSpacing), 0);
      imageView.setLayoutParams(params);
      imageView.setAdjustViewBounds(true);
      imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
      imageView.setImageDrawable(emptyDrawable);
      imageView.setMinimumWidth(10);
      imageView.setMaxHeight(10);
      imageView.setImageDrawable(emptyDrawable);
      imageView.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View view) {
          if (clickable) {
            // tempRating ends as the index of the highest lit star: 2.5 gives 2 (the half star),
            // and 3.0 gives 3 - 1 = 2, since a whole rating has no half star at index 3.
            int tempRating = (int) rating;
            if (new BigDecimal(Float.toString(rating)).subtract(new BigDecimal(Integer.toString(tempRating)))
                .floatValue() == 0) {
              tempRating = tempRating - 1;
            }
            if (indexOfChild(view) <= tempRating) {
              // Tapping the highest lit star toggles it: at 3.0 it becomes 2.5 and at 2.5 it
              // becomes 3, while in Full mode the tap is ignored. Any other tap sets the rating to
              // tapped index + 1, so tapping the first star gives 1.
              if (indexOfChild(view) == tempRating) {
                if (stepType == StepType.Full) return;
                if (imageView.getDrawable()
                    .getCurrent()
                    .getConstantState()
                    .equals(halfDrawable.getConstantState())) {
                  setRating(indexOfChild(view) + 1);
                } else {
                  setRating(indexOfChild(view) + 0.5f);
                }
              } else {
                setRating(indexOfChild(view) + 1);
              }
            } else {
              setRating(indexOfChild(view) + 1);
            }
          }
        }
      });
      addView(imageView);
    }
    setRating(rating);
  }

  public void setRating(float rating) {
    this.rating = rating;
    int tempRating = (int) rating;
    // BigDecimal on the float's decimal string gives an exact fraction, e.g. 2.5 - 2 = 0.5,
    // without binary rounding noise.
    float stepRating =
        new BigDecimal(Float.toString(rating)).subtract(new BigDecimal(Integer.toString(tempRating))).floatValue();
    for (int i = 0; i < tempRating; i++) {
      ((ImageView) getChildAt(i)).setImageDrawable(fullDrawable);
    }
    for (int i = tempRating; i < starCount; i++) {
      ((ImageView) getChildAt(i)).setImageDrawable(emptyDrawable);
    }
    // Any positive fraction shows a half star, so 2.3 renders like 2.5.
    if (stepRating > 0) {
      ((ImageView) getChildAt(tempRating)).setImageDrawable(halfDrawable);
    }
  }

  @Override
  public void setClickable(boolean clickable) {
    this.clickable = clickable;
  }

  public enum StepType {
    Half(0), Full(1);

    public int step;

    StepType(int step) {
      this.step = step;
    }

    /**
     * Only 0 and 1 map to a type; any other step value throws IllegalArgumentException, so a bad
     * attribute value makes the constructor throw.
     */
    public static StepType fromStep(int step) {
      for (StepType type : StepType.values()) {
        if (type.step == step) {
          return type;
        }
      }
      throw new IllegalArgumentException();
    }
  }
}
