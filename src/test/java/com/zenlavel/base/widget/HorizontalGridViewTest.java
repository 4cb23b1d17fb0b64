/*
 * Puts a three-item HorizontalGridView into an activity and checks that a tap on a cell reaches
 * onItemClickListener with that cell's position.
 */
package com.zenlavel.base.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.zenlavel.yunjiwan.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HorizontalGridViewTest {

    @Test
    public void tappingACellReportsItsPosition() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HorizontalGridView grid = new HorizontalGridView(activity);
        grid.setAdapter(new HorizontalGridView.GridAdapter<String>(Arrays.asList("玫瑰", "跑车", "火箭")) {
            // Each cell inflates banner_image; binding only sets the item text as the content
            // description, which the test never reads.
            @Override public int onBindItemLayout() { return R.layout.banner_image; }
            @Override public void onBindViewHolder(@NonNull HorizontalGridView.GridViewHolder holder,
                                                   @NonNull String item, int position, int viewType) {
                holder.itemView.setContentDescription(item);
            }
        });
        List<Integer> taps = new ArrayList<>();
        grid.onItemClickListener = taps::add;
        activity.setContentView(grid);
        // Idling the main looper lets the pending layout run, so the cells exist as children
        // before one is clicked.
        shadowOf(Looper.getMainLooper()).idle();

        // two rows: the second cell sits under the first
        grid.getChildAt(1).performClick();
        // Exactly one tap, carrying position 1, shows that the children follow item order.
        assertEquals(List.of(1), taps);
    }
}
