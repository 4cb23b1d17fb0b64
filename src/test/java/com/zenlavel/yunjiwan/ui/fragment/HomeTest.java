/*
 * Runs the home, games, library and H5 tabs and search against the Backend, each tab fragment
 * hosted alone in Host, and follows each user action to the screen or record it leads to. show
 * puts a fragment into a fresh Host, and row lays a list out and returns one of its rows. open
 * checks the class of the activity a click started and builds it from that intent. waitFor runs
 * the main looper until the asynchronous answers reach the adapters. Counts and names in the
 * checks come from the Backend's data after reset plus what a test inserts or logs in first.
 */
package com.zenlavel.yunjiwan.ui.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.base.Constant;
import com.zenlavel.yunjiwan.base.MActivity;
import com.zenlavel.yunjiwan.entity.CloudGameListEntity;
import com.zenlavel.yunjiwan.entity.GameEntity;
import com.zenlavel.yunjiwan.entity.HomeItemEntity;
import com.zenlavel.yunjiwan.entity.SearchResultListEntity;
import com.zenlavel.yunjiwan.greendb.SearchNameEntity;
import com.zenlavel.yunjiwan.ui.activity.AllGameActivity;
import com.zenlavel.yunjiwan.ui.activity.GameDetailActivity;
import com.zenlavel.yunjiwan.ui.activity.ChatVoiceRoomActivity;
import com.zenlavel.yunjiwan.ui.activity.CreateRoomActivity;
import com.zenlavel.yunjiwan.ui.activity.GameBrowserViewActivity;
import com.zenlavel.yunjiwan.ui.activity.RankHotActivity;
import com.zenlavel.yunjiwan.ui.activity.RecommendActivity;
import com.zenlavel.yunjiwan.ui.activity.SearchActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.Backend;
import backend.PackageServer;
import testsupport.AppTest;

/**
 * The home, games and H5 tabs show the stand-in's games; the home feed's games open their full
 * detail; an update is offered, a forced one stays and installs; an H5 game opens; search (a received
 * gift pack shows as taken) and its history; a room is entered from home and from search.
 */
public class HomeTest extends AppTest {

    /** Hosts one tab fragment, as the main screen's pager does. */
    public static class Host extends MActivity {
        /**
         * Set by show before each build; it is static because Robolectric creates the activity
         * itself, so initData cannot be handed the fragment. It holds the last fragment shown.
         */
        static Fragment tab;

        @Override
        public int getLayoutId() {
            // A layout with the fl_content container that the fragment goes into.
            return R.layout.activity_all_game;
        }

        @Override
        public void initData() {
            // commitNow attaches the fragment synchronously, so its views exist when setup returns
            // and show can hand it back.
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, tab).commitNow();
        }
    }

    @Before
    public void freshBackend() {
        // Each test starts from the Backend's initial data, so rows that an earlier test inserted
        // or created do not change counts.
        Backend.reset();
    }

    /**
     * Returns the same fragment instance, now attached and created, so the test can read its
     * adapters and views.
     */
    private static <F extends Fragment> F show(F tab) {
        Host.tab = tab;
        Robolectric.buildActivity(Host.class).setup();
        return tab;
    }

    /**
     * A measure spec of 0 is unspecified; the 5000-pixel tall layout lets most rows of a long list
     * exist. findViewByPosition returns null for a row outside that area.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    @Test
    public void homeShowsBannerAndSeedGamesAndOffersTheNewerVersion() {
        // A newer edition with update_status 0; the forced-update test below uses 1.
        Backend.store().insert("app_versions", JSON.parseObject("{\"id\": 2, \"edition\": \"1.1.0\", \"update_package\": \"58.6M\","
                + " \"content\": \"首页改版\", \"update_status\": 0, \"apk_download\": \"\"}"));
        HomeFragment home = show(new HomeFragment());
        // Waits for the feed and for the update dialog as well.
        waitFor(() -> home.adapter2.getItemCount() > 0 && ShadowDialog.getLatestDialog() != null);
        // banner, then a title row and a game row per section, then the voice rooms
        assertEquals(1 + 3 * 2 + 2, home.adapter2.getItemCount());
        // Position 1 is the first section's title row, and position 2 is its game row, whose game
        // list starts with 山河剑侠.
        assertEquals("热门推荐", ((HomeItemEntity) home.adapter2.getItem(1)).getTitle());
        assertEquals("山河剑侠", ((GameEntity) home.adapter2.getItem(2)).getList().get(0).getGame_name());
        // The latest dialog is the update dialog; its title carries the inserted edition.
        TextView version = ShadowDialog.getLatestDialog().findViewById(R.id.tv_update_name);
        assertEquals("发现新版本 1.1.0", version.getText().toString());
    }

    @Test
    public void homeFeedGamesOpenFullDetails() {
        HomeFragment home = show(new HomeFragment());
        waitFor(() -> home.adapter2.getItemCount() > 0);
        // Row 2 is the hot section's game row. Its inner list is laid out 10000 wide so that the
        // card at position 3 exists too.
        RecyclerView hot = row(home.mRecyclerView, 2).findViewById(R.id.recycleview);
        hot.measure(0, 0);
        hot.layout(0, 0, 10000, 1000);

        // 龙城霸业, a cloud game: 云玩 instead of download
        hot.getLayoutManager().findViewByPosition(1).findViewById(R.id.shadow_layout).performClick();
        // gameDetail is set once the detail request has answered, so the fields are read only
        // after it.
        GameDetailActivity cloud = open(GameDetailActivity.class);
        waitFor(() -> cloud.gameDetail != null);
        assertEquals("龙城霸业", cloud.tv_name.getText().toString());
        assertEquals("36.8G", cloud.tv_size.getText().toString());
        assertEquals("云玩", cloud.tv_player.getText().toString());

        // 王者远征, a mobile game: its size and gift pack
        hot.getLayoutManager().findViewByPosition(3).findViewById(R.id.shadow_layout).performClick();
        GameDetailActivity mobile = open(GameDetailActivity.class);
        waitFor(() -> mobile.gameDetail != null);
        assertEquals("2.1G", mobile.tv_size.getText().toString());
        assertEquals(1, mobile.giftAdapter.getItemCount());
    }

    @Test
    public void aForcedUpdateStaysAndHandsItsDownloadedPackageToTheInstaller() throws Exception {
        // Package name whose bytes PackageServer serves; the installer's input is compared with
        // them below.
        String apk = "com.zenlavel.yunjiwan";
        // update_status 1 with a download URL that PackageServer answers: the forced case.
        Backend.store().insert("app_versions", JSON.parseObject("{\"id\": 2, \"edition\": \"1.1.0\", \"update_package\": \"58.6M\","
                + " \"content\": \"首页改版\", \"update_status\": 1, \"apk_download\": \"" + PackageServer.url(apk) + "\"}"));
        // as on a phone, the public folders (Download) lie on the external storage
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        show(new HomeFragment());
        // The dialog is identified by its update button, so an earlier dialog is not taken for the
        // update one.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_update_update) != null);
        Dialog update = ShadowDialog.getLatestDialog();
        // Neither back nor a touch outside closes the forced dialog.
        update.onBackPressed();
        update.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, 0, 0, 0));
        assertTrue(update.isShowing());

        // The click downloads the package; the test waits for an activity start on the
        // Application, then checks it is a VIEW intent whose data URI reads back the served bytes.
        update.findViewById(R.id.tv_update_update).performClick();
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent installer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertArrayEquals(PackageServer.content(apk), RuntimeEnvironment.getApplication().getContentResolver()
                .openInputStream(installer.getData()).readAllBytes());
        // Even after the install has been handed off, back still does not dismiss the dialog.
        update.onBackPressed();
        assertTrue(update.isShowing());
    }

    @Test
    public void cloudHomeShowsHotRecommendAndChartsAndTheLibraryItsThreeKinds() {
        HHomeFragment home = show(new HHomeFragment());
        // The test waits on the hot, recommend and third chart lists before counting any of them.
        waitFor(() -> home.hotAdapter.getItemCount() > 0 && home.recommendAdapter.getItemCount() > 0
                && home.rankAdapter3.getItemCount() > 0);
        assertEquals(6, home.hotAdapter.getItemCount());
        assertEquals(5, home.rankAdapter1.getItemCount());
        // A second show replaces Host.tab; the library's pager holds three pages, one per kind.
        assertEquals(3, show(new HGameLibFragment()).pagerAdapter.getCount());
    }

    @Test
    public void gamesTabBuildsTheMenuTabsAndATypeTabPagesOnLoadMore() {
        GameFragment games = show(new GameFragment());
        // The games tab builds four tabs in its pager once the menu has loaded.
        waitFor(() -> games.pagerAdapter.getCount() == 4);
        GameTypeFragment hot = (GameTypeFragment) games.pagerAdapter.getItem(0);
        // The first page is a GameTypeFragment, whose first load gives 20 games.
        waitFor(() -> hot.adapter.getItemCount() == 20);
        assertEquals("山河剑侠", ((CloudGameListEntity) hot.adapter.getItem(1)).getGame_name());

        // Load-more fetches the next page, which adds 2 games and leaves page at 2.
        hot.onLoadMore(hot.mRefreshLayout);
        waitFor(() -> hot.adapter.getItemCount() == 22);
        assertEquals(2, hot.page);
        // an empty page steps the page back, so the next load-more asks for it again
        hot.onLoadMore(hot.mRefreshLayout);
        waitFor(() -> hot.page == 2);
        // The count still at 22 shows that the empty answer added nothing.
        assertEquals(22, hot.adapter.getItemCount());
    }

    @Test
    public void libraryHotAndNewsPagesShowTheirSectionsAndOpenTheFullLists() {
        GameHotFragment hot = new GameHotFragment();
        // An empty arguments Bundle is set before show, so getArguments does not return null.
        hot.setArguments(new Bundle());
        show(hot);
        waitFor(() -> hot.guessLikeAdapter.getItemCount() > 0 && hot.featureAdapter.getItemCount() > 0
                && hot.recommendAdapter.getItemCount() > 0);
        assertEquals(10, hot.guessLikeAdapter.getItemCount());
        // tv_more opens RecommendActivity, which must list as many games as the fragment's
        // recommend section.
        hot.tv_more.performClick();
        RecommendActivity recommend = open(RecommendActivity.class);
        waitFor(() -> recommend.adapter.getItemCount() == hot.recommendAdapter.getItemCount());

        GameNewsFragment news = new GameNewsFragment();
        news.setArguments(new Bundle());
        show(news);
        // Five ranked games and fifteen in the centre list. The more links open the full ranking
        // of 25 and then AllGameActivity.
        waitFor(() -> news.rankingAdapter.getItemCount() == 5 && news.centerAdapter.getItemCount() == 15);
        news.tv_more_hot.performClick();
        RankHotActivity ranks = open(RankHotActivity.class);
        waitFor(() -> ranks.adapter.getItemCount() == 25);
        news.tv_more_all.performClick();
        // AllGameActivity holds its list in a GameSubFragment in fl_content, found once open has
        // built the screen.
        GameSubFragment all = (GameSubFragment) open(AllGameActivity.class).getSupportFragmentManager().findFragmentById(R.id.fl_content);
        waitFor(() -> all.adapter.getItemCount() == 20);
        // scrolled to the end, a page more comes: each row shows its own game
        RecyclerView list = all.recyclerView;
        // Laid out at screen size and scrolled far down so that the last rows show, as when a user
        // reaches the end.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.scrollBy(0, 100000);
        all.onLoadMore(all.mRefreshLayout);
        waitFor(() -> all.adapter.getItemCount() > 20);
        // Laid out again after the new page arrives and scrolled to its end, so the rows now on
        // screen are rebound to the added items.
        list.layout(0, 0, 1080, 1920);
        list.scrollBy(0, 100000);
        // Each shown row's name must be that of the game at its adapter position, so a recycled
        // row never keeps an earlier game's name.
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder row = list.getChildViewHolder(list.getChildAt(i));
            assertEquals(all.adapter.getItem(row.getAdapterPosition()).getGame_name(),
                    ((TextView) row.itemView.findViewById(R.id.tv_name)).getText().toString());
        }
    }

    /**
     * Takes the next activity start recorded by the Application, fails unless it targets screen,
     * and sets that activity up with the same intent and its extras.
     */
    private static <A extends android.app.Activity> A open(Class<A> screen) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void anOpenedH5GameIsRecordedAndLoadsItsPageWithTheLogin() {
        // A logged-in user; the fragment is awaited until it holds a token, which later appears in
        // the game URL.
        login("13800000061");
        H5Fragment h5 = show(new H5Fragment());
        waitFor(() -> h5.adapter.getItemCount() == 2 && h5.token != null);
        // Row 1 of the H5 list holds a nested list of games; the first game's start button is
        // clicked.
        RecyclerView games = row(h5.recycleview, 1).findViewById(R.id.recycleview);
        row(games, 0).findViewById(R.id.tv_start).performClick();
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);

        // By the time the browser intent has started, the Backend holds exactly one click row for
        // game 301.
        assertEquals(1, Backend.store().rows("game_clicks", c -> c.getIntValue("game_id") == 301).size());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        GameBrowserViewActivity browser = Robolectric.buildActivity(GameBrowserViewActivity.class, intent).setup().get();
        String url = shadowOf(browser.mBrowserView).getLastLoadedUrl();
        // The URL must carry type=1, the game's id h5-301 and the fragment's token, then a code
        // whose value is not checked.
        assertTrue(url, url.startsWith("https://h5.portal.example/pages/h5GameInfo/h5GameInfo?type=1&id=h5-301&token=" + h5.token + "&code="));
    }

    @Test
    public void searchFindsSeededNamesShowsTheEmptyStateRefusesNothingAndKeepsHistory() {
        login("13800000062");
        // receiveGift with gift_id 3 gives this user the pack that the search later shows as
        // taken.
        call("api_android/Index/receiveGift", "gift_id", "3");
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // Eight games show on the default page before any search.
        waitFor(() -> search.gameAdapter.getItemCount() == 8);

        // nothing typed: refused before any request
        search.rl_search.performClick();
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, search.ll_result.getVisibility());

        search.et_search.setText("侠");
        // Searching 侠 gives three sections: the games section first with three hits, and the gift
        // packs third.
        search.rl_search.performClick();
        waitFor(() -> search.ll_result.getVisibility() == View.VISIBLE);
        List<?> sections = search.resultAdapter.getData();
        assertEquals(3, sections.size());
        assertEquals("游戏", ((SearchResultListEntity) sections.get(0)).getName());
        assertEquals(3, ((SearchResultListEntity) sections.get(0)).getList().size());
        assertEquals("礼包", ((SearchResultListEntity) sections.get(2)).getName());
        assertEquals(View.GONE, search.ll_no_data.getVisibility());
        // the pack that the user has received shows as taken
        RecyclerView gifts = row(search.mRecyclerView3, 2).findViewById(R.id.recycleview);
        assertEquals("已领取", ((TextView) row(gifts, 0).findViewById(R.id.tv_button)).getText().toString());

        // A name with no hits shows the no-data view instead of results.
        search.et_search.setText("不存在的游戏");
        search.rl_search.performClick();
        waitFor(() -> search.ll_no_data.getVisibility() == View.VISIBLE);

        // back on the default page the history lists both names, and a new visit reads them back
        search.tv_cancel.performClick();
        assertEquals(View.VISIBLE, search.ll_default.getVisibility());
        assertEquals(2, search.historyAdapter.getItemCount());
        // A new SearchActivity reads the saved names back; the name searched first, 侠, comes
        // first, and the screen stays open.
        SearchActivity again = Robolectric.buildActivity(SearchActivity.class).setup().get();
        assertEquals(2, again.historyAdapter.getItemCount());
        assertEquals("侠", ((SearchNameEntity) again.historyAdapter.getItem(0)).getName());
        assertFalse(again.isFinishing());
    }

    @Test
    public void downloadingASearchedGameBeforeTheInstalledAppsAreKnownClosesTheSpinner() {
        // No list of installed apps yet, as before the app has read them.
        Constant.apkInfoEntityList = null;
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // requestSearch runs the search without typing into the field.
        search.requestSearch("星海");
        waitFor(() -> search.ll_result.getVisibility() == View.VISIBLE);
        RecyclerView games = row(search.mRecyclerView3, 0).findViewById(R.id.recycleview);
        // Clicking the first game's progress bar while apkInfoEntityList is null must not leave
        // the loading dialog showing.
        row(games, 0).findViewById(R.id.progressbar).performClick();
        assertFalse(search.isShowDialog());
    }

    @Test
    public void aRoomIsEnteredFromItsHomeCardAndFromSearch() {
        // Microphone permission is granted up front, so entering a room does not depend on a
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Both accounts are created; the second login leaves 13800000062 as the current user, who
        // creates the room.
        login("13800000063");
        login("13800000062");
        CreateRoomActivity create = Robolectric.buildActivity(CreateRoomActivity.class).setup().get();
        // Three room types are offered. The name 周末开黑 is what entered checks on each room screen.
        waitFor(() -> create.adapter.getItemCount() == 3);
        create.et_room_name.setText("周末开黑");
        create.tv_begin_live.performClick();
        // The room's owner enters with the mic selected.
        assertTrue(entered(create).mBtnMic.isSelected());

        // another user: from the room's card on the home feed, then from 进入 in search
        login("13800000063");
        HomeFragment home = show(new HomeFragment());
        waitFor(() -> home.adapter2.getItemCount() > 0);
        // The voice rooms are the feed's last row; the first card in its nested list is the new
        // room.
        RecyclerView rooms = row(home.mRecyclerView, home.adapter2.getItemCount() - 1).findViewById(R.id.recycleview);
        row(rooms, 0).findViewById(R.id.shadow_layout).performClick();
        // A visitor enters with the mic not selected.
        assertFalse(entered(home.getActivity()).mBtnMic.isSelected());

        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        search.et_search.setText("周末");
        search.rl_search.performClick();
        waitFor(() -> search.ll_result.getVisibility() == View.VISIBLE);
        // Row 0 of the results holds the first section's nested list, whose first entry is the
        // room.
        RecyclerView found = row(search.mRecyclerView3, 0).findViewById(R.id.recycleview);
        row(found, 0).findViewById(R.id.tv_button).performClick();
        assertFalse(entered(search).mBtnMic.isSelected());
        // After joining from search, the current user's room_members row has type 2.
        assertEquals(2, Backend.store().find("room_members", "user_id", Constant.userInfo.getId()).getIntValue("type"));
    }

    /** The room screen that the app opened: it shows the room and stays (its owner on the mic, a visitor off it). */
    private static ChatVoiceRoomActivity entered(Activity from) {
        // An array of one, so the lambda can store the intent it finds.
        Intent[] intent = new Intent[1];
        // Polls the activity starts of from until one appears.
        waitFor(() -> (intent[0] = shadowOf(from).getNextStartedActivity()) != null);
        ChatVoiceRoomActivity room = Robolectric.buildActivity(ChatVoiceRoomActivity.class, intent[0]).setup().get();
        // With a condition already true, waitFor skips its loop and idles the main looper once,
        // letting the room's queued work run before its name is read.
        waitFor(() -> true);
        assertEquals("周末开黑", room.tv_name.getText().toString());
        assertFalse(room.isFinishing());
        return room;
    }
}
