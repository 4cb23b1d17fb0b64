/*
 * Covers the game circle screens against the Backend store, which is reset before each test.
 * post() creates a post in game 101's circle for whoever is logged in. started() takes the next
 * intent queued on the application so the next screen can be built from it. row() lays a list out
 * so its rows exist. The tests switch accounts with login to act as author and reader, drive the
 * screens by clicks, and then confirm through the post list API or through what the other
 * account's screens load.
 */
package com.zenlavel.yunjiwan.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.api.YdnApi;
import com.zenlavel.yunjiwan.aop.SingleClickAspect;
import com.zenlavel.yunjiwan.entity.MessageCommentEntity;
import com.zenlavel.yunjiwan.entity.UserInfo;

import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import testsupport.AppTest;

/** A post's detail (like once, comment with a notice to its author, image preview) and the user's own posts (delete). */
public class CircleTest extends AppTest {

    /**
     * Only stored as file paths on created posts; the detail test counts them as two images.
     */
    private static final String IMAGE_1 = "http://127.0.0.1:1/uploads/a.png";
    private static final String IMAGE_2 = "http://127.0.0.1:1/uploads/b.png";

    @Before
    public void freshBackend() {
        Backend.reset();
    }

    /** A post in the circle of game 101 by the logged-in user; returns its id. */
    private static String post(String title, String... files) {
        // files_path goes as a JSON array string, and the new post's id is read from data.id.
        return call(YdnApi.postPosts, "game_id", "101", "game_type", "0", "title", title, "content", title + "的正文",
                "files_path", JSONArray.toJSONString(files)).getJSONObject("data").getString("id");
    }

    private static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static View row(androidx.recyclerview.widget.RecyclerView list, int position) {
        // A zero spec is UNSPECIFIED, so the list sizes itself freely. Then a 1080 by 5000 layout
        // gives room for every row a test looks at.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        // Null if the position is not laid out, for example an index past the adapter's items.
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** The album's answer: one picked file, as the picker stand-in gives it. */
    static Intent picked(String path, String type) {
        ArrayList<Photo> photos = new ArrayList<>();
        // The Photo gets the file name, a null uri, the path, the file length and the mime type,
        // and goes under the extra key keyOfEasyPhotosResult.
        photos.add(new Photo(new File(path).getName(), null, path, new File(path).length(), type));
        return new Intent().putParcelableArrayListExtra("keyOfEasyPhotosResult", photos);
    }

    @Test
    public void postWithTextAndImageFromTheCircleAppearsInIt() throws Exception {
        login("13800000023");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CircleActivity.class)
                .putExtra("gameId", "101").putExtra("gameType", 0);
        CircleActivity circle = Robolectric.buildActivity(CircleActivity.class, open).setup().get();
        // The circle header is filled asynchronously; game 101's name shows once the detail
        // arrives.
        waitFor(() -> "星海远征".equals(circle.tv_name.getText().toString()));
        assertEquals("关注", circle.tv_focus.getText().toString());

        circle.iv_add.performClick();
        PostPostsActivity post = Robolectric.buildActivity(PostPostsActivity.class, started()).setup().get();
        post.tv_post.performClick();
        // Posting with an empty title is refused with a toast before anything is sent.
        assertEquals("请写标题", ShadowToast.getTextOfLatestToast());

        // the add slot opens the album; the picked image is compressed and uploaded
        row(post.rv_photos, 0).findViewById(R.id.rl_item).performClick();
        File image = File.createTempFile("shot", ".png");
        Files.write(image.toPath(), new byte[]{1, 2, 3});
        // The result answers the album request that tapping the add slot started, and the file is
        // the three-byte image written just above.
        shadowOf(post).receiveResult(started(), android.app.Activity.RESULT_OK, picked(image.getPath(), "image/png"));
        // Compressing and uploading end by adding to imagePaths, and its size reaching 2 marks
        // that as done.
        waitFor(() -> post.imagePaths.size() == 2);

        post.et_title.setText("新人报到");
        post.et_content.setText("大家好");
        SingleClickAspect.aspectOf().mLastTime = 0; // a second tap on 发布, not a quick double tap
        post.tv_post.performClick();
        waitFor(post::isFinishing);
        // Sorted by newPost, so the post just made is at index 0.
        JSONArray list = call(YdnApi.postList, "gameId", "101", "gameType", "0", "type", "0", "sort", "newPost")
                .getJSONObject("data").getJSONArray("list");
        assertEquals("新人报到", list.getJSONObject(0).getString("title"));
        // The post carries the uploaded path from imagePaths as its first file.
        assertEquals(post.imagePaths.get(0), list.getJSONObject(0).getJSONArray("files_path").getString(0));
    }

    @Test
    public void detailLikesOnceTakesACommentThatNoticesTheAuthorAndPreviewsTheTappedImage() {
        login("13800000024");
        // The post is written by one account and read by another, so the comment notice later has
        // someone to go to.
        String id = post("第一帖", IMAGE_1, IMAGE_2);
        UserInfo reader = login("13800000021");
        CircleDetailActivity.launch(RuntimeEnvironment.getApplication(), id);
        CircleDetailActivity detail = Robolectric.buildActivity(CircleDetailActivity.class, started()).setup().get();
        waitFor(() -> detail.imageAdapter.getItemCount() == 2);
        assertEquals("第一帖的正文", detail.tv_introduction.getText().toString());

        // a like counts once: the second is refused and the counter stays
        detail.ll_like.performClick();
        // The like counter updates from the server answer, hence the wait.
        waitFor(() -> "1".equals(detail.tv_like_num.getText().toString()));
        detail.ll_like.performClick();
        waitFor(() -> "你已经赞过了".equals(ShadowToast.getTextOfLatestToast()));
        // The refused second like leaves the counter at 1.
        assertEquals("1", detail.tv_like_num.getText().toString());

        // a comment sent from the comment box shows under the post
        detail.ll_say_something.performClick();
        Dialog box = ShadowDialog.getLatestDialog();
        ((EditText) box.findViewById(R.id.et_comment)).setText("好帖");
        box.findViewById(R.id.tv_send).performClick();
        // Both the comment list and the message counter must update before the box is checked as
        // closed.
        waitFor(() -> detail.postsAdapter.getItemCount() == 1 && "1".equals(detail.tv_msg_num.getText().toString()));
        assertFalse(box.isShowing());
        TextView text = row(detail.rv_introduction, 0).findViewById(R.id.tv_introduction);
        assertEquals("好帖", text.getText().toString());

        // tapping the second image opens the preview on it
        row(detail.rv_image, 1).findViewById(R.id.iv_image).performClick();
        ImagePreviewActivity preview = Robolectric.buildActivity(ImagePreviewActivity.class, started()).setup().get();
        // The preview opens on the tapped index 1 out of the post's two images.
        assertEquals(1, preview.viewPager.getCurrentItem());
        assertEquals(2, preview.viewPager.getAdapter().getCount());

        // the post's author finds the comment among the comment notices
        login("13800000024");
        MessageCommentActivity notices = Robolectric.buildActivity(MessageCommentActivity.class).setup().get();
        waitFor(() -> notices.commentAdapter.getItemCount() == 1);
        MessageCommentEntity notice = (MessageCommentEntity) notices.commentAdapter.getItem(0);
        assertEquals("好帖", notice.getContent());
        // The notice carries the reader's nickname and the comment text.
        assertEquals(reader.getNickname(), notice.getNickname());
    }

    @Test
    public void myPostsListsTheUsersPostsAndDeleteRemovesOne() {
        login("13800000022");
        post("旧帖", IMAGE_1);
        post("新帖");
        PostsMineActivity mine = Robolectric.buildActivity(PostsMineActivity.class).setup().get();
        waitFor(() -> mine.adapter.getItemCount() == 2);
        // The list shows newest first, so the later post 新帖 is at position 0.
        assertEquals("新帖", mine.adapter.getItem(0).getTitle());

        // the newest post's menu: delete
        row(mine.rv_circle, 0).findViewById(R.id.iv_more).performClick();
        // The more button opens a popup, which the shadow application records as its latest popup
        // window.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.tv_delete).performClick();
        waitFor(() -> mine.adapter.getItemCount() == 1);
        assertEquals("旧帖", mine.adapter.getItem(0).getTitle());
        // Deleting closes the menu and removes only the tapped post.
        assertFalse(menu.isShowing());

        // gone from the game's circle too
        JSONArray circle = call(YdnApi.postList, "gameId", "101", "gameType", "0", "type", "0", "sort", "newPost")
                .getJSONObject("data").getJSONArray("list");
        // The post list API shows the deletion too, leaving one post in game 101's circle.
        assertEquals(1, circle.size());
        assertEquals("旧帖", circle.getJSONObject(0).getString("title"));
    }
}
