/*
 * Opens the detail screen of seeded game 101. The first test checks that its data and two gifts
 * load, that a blank comment is refused with a toast and never stored, and that a real comment is
 * posted, listed and clears the input. The second checks that a gift code is issued only once per
 * user. Each test logs in first, so comments and codes belong to that user.
 */
package com.zenlavel.yunjiwan.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.entity.CommentEntity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import testsupport.AppTest;

/** A seeded game's detail: its data, its paged comments and receiving its gift codes. */
public class GameDetailActivityTest extends AppTest {

    private static GameDetailActivity open(int gameId) {
        // The screen reads the game id from the game_id extra as an int.
        Intent intent = new Intent().putExtra("game_id", gameId);
        return Robolectric.buildActivity(GameDetailActivity.class, intent).setup().get();
    }

    @Test
    public void detailShowsSeededGameAndPostedCommentsButNotEmptyOnes() {
        login("13800000711");
        GameDetailActivity screen = open(101);
        waitFor(() -> screen.gameDetail != null);
        assertEquals("星海远征", screen.tv_name.getText().toString());
        assertEquals(2, screen.giftAdapter.getItemCount());

        // Whitespace alone counts as empty: the tips toast shows and the comments table keeps zero
        // rows.
        screen.chat_message_input.setText("   ");
        screen.tv_send.performClick();
        assertEquals(screen.getString(R.string.input_comment_content_tips), ShadowToast.getTextOfLatestToast());
        assertEquals(0, Backend.store().table("comments").size());

        screen.chat_message_input.setText("好玩");
        screen.tv_send.performClick();
        // The comment appears at index 0 once the posting request has answered, and the input is
        // cleared too.
        waitFor(() -> screen.discussAdapter.getItemCount() == 1);
        assertEquals("好玩", ((CommentEntity) screen.discussAdapter.getItem(0)).getContent());
        assertEquals("", screen.chat_message_input.getText().toString());
    }

    @Test
    public void giftCodeIsIssuedOncePerUser() {
        login("13800000712");
        GameDetailActivity screen = open(101);
        waitFor(() -> screen.giftAdapter.getItemCount() == 2);
        View getButton = screen.recycleview_gift.getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_get);
        // The first tap stores one code row for this user.
        getButton.performClick();
        waitFor(() -> Backend.store().table("gift_codes").size() == 1);
        getButton.performClick();
        // A second request for gift 1 answers code 1, and the table still holds a single row.
        assertEquals(1, call("api_android/Index/receiveGift?gift_id=1").getIntValue("code"));
        assertEquals(1, Backend.store().table("gift_codes").size());
    }
}
