/*
 * Checks the collection screen against the backend. A game collected through the API shows up in
 * the collect list. Tapping its collect icon uncollects it, and after the screen pauses and
 * resumes the list is empty and the status layout shows.
 */
package com.zenlavel.yunjiwan.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.api.YdnApi;
import com.zenlavel.yunjiwan.entity.CollectGameEntity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import testsupport.AppTest;

/** Game and app details, comments, gift codes and collecting, against the backend stand-in. */
public class DetailTest extends AppTest {

    @Test
    public void collectedGameIsListedUntilUncollectedThere() {
        login("13800000701");
        // An is_follow of 1 means the collect took effect for the user logged in just above.
        assertEquals(1, call(YdnApi.cloudGameCollect, "gameId", "102", "game_type", "0").getJSONObject("data").getIntValue("is_follow"));

        ActivityController<CollectActivity> controller = Robolectric.buildActivity(CollectActivity.class).setup();
        CollectActivity screen = controller.get();
        // Two adapter items are expected: the first holds the collected games and the second an
        // empty group, as the asserts below check.
        waitFor(() -> screen.collectAdapter.getItemCount() == 2);
        CollectGameEntity games = screen.collectAdapter.getItem(0);
        assertEquals("山河剑侠", games.getList().get(0).game_name);
        assertEquals(0, screen.collectAdapter.getItem(1).getList().size());

        // The row comes from the layout manager, so setup must already have laid the list out;
        // otherwise it would be null.
        View row = screen.recycleview.getLayoutManager().findViewByPosition(0);
        assertEquals("山河剑侠", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        row.findViewById(R.id.iv_collect).performClick();
        // Polling is_collect on the entity held by the adapter tells when the uncollect request
        // has answered.
        waitFor(() -> games.getList().get(0).is_collect == 0);

        // The list empties only after pause and resume, so the test expects the screen to reload
        // its data on resume.
        controller.pause().resume();
        waitFor(() -> screen.collectAdapter.getItemCount() == 0);
        assertTrue(screen.statusLayout.isShow());
    }
}
