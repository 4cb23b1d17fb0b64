/*
 * Renders search results as a list of sections, one per SearchResultListEntity; the entity's type
 * code selects a game, user, room or gift section. Each section holder owns a nested adapter of
 * the matching inner class and attaches it to the recycler view in its layout once. On each bind,
 * the holder sets the section title and passes the section's list to that nested adapter. The
 * nested item holders route taps back to listener fields on this outer adapter; those fields are
 * read at click time and cast to wider callback interfaces, so listeners can be set after the list
 * is shown. The type code must match the element type of the section's list, because each item
 * holder casts its item to one bean class.
 */
package app.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.arialyy.aria.core.Aria;
import com.zenlavel.widget.layout.WrapRecyclerView;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.base.MAdapter;
import com.zenlavel.yunjiwan.entity.SearchResultEntity;
import com.zenlavel.yunjiwan.entity.SearchResultListEntity;
import com.zenlavel.yunjiwan.helper.WLinearLayoutManager;
import com.zenlavel.yunjiwan.widget.CustomProgressBar;
import com.zenlavel.yunjiwan.widget.LastLineSpaceTextView;

import java.util.List;

import app.imageloader.ImageLoaderHelper;
import app.imageutil.BaseAdapter;
import app.ui.callback.SearchDownloadListener;
import app.ui.callback.SearchResultClickListener;

public class SearchResultAdapter extends MAdapter {

    public SearchResultCallback resultCallback;
    /**
     * Must also implement SearchDownloadListener, because the game holder casts it before calling
     * startDownload.
     */
    public SearchListener gameClickListener;
    public SearchCallback clickCallback;
    public SearchRoomListener sectionCallback;
    /**
     * Must also implement SearchResultClickListener, because the game and user holders cast it
     * before calling onResultClick.
     */
    public SearchItemClickListener itemClickListener;

    public SearchResultAdapter(@NonNull Context context) {
        super(context);
        // Registers this adapter with the Aria download module for the given context when the
        // adapter is built.
        Aria.download(context).register();
    }

    @Override
    public int getItemViewType(int position) {
        // Codes 200, 201 and 202 pass through unchanged, and every other code becomes 203. For
        // example, a type of 205 yields 203, which produces a gift section.
        SearchResultListEntity item = (SearchResultListEntity) getItem(position);
        int type = item.getType();
        if (200 == type) {
            return 200;
        }else if (201 == type){
            return 201;
        }else if (202 == type){
            return 202;
        }else {
            return 203;
        }
    }

    @NonNull
    public BaseAdapter.BaseViewHolder createViewHolder(int viewType) {
        // Must mirror getItemViewType: 200 gives a game section, 201 a user section, 202 a room
        // section, and any other value a gift section.
        if (200 == viewType) {
            return new GameSectionHolder();
        }else if (201 == viewType){
            return new UserSectionHolder();
        }else if (202 == viewType){
            return new RoomSectionHolder();
        }else {
            return new GiftSectionHolder();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passes viewType through because this adapter has four row kinds; parent is unused
        // because each holder inflates its own layout.
        return createViewHolder(viewType);
    }

    /**
     * This is an inner class, so each instance is tied to the outer adapter whose listener fields
     * its holders use.
     */
    public class SearchGameAdapter extends MAdapter {

        public SearchGameAdapter(@NonNull Context context) {
            super(context);
        }

        @NonNull
        public BaseAdapter.BaseViewHolder createViewHolder() {
            return new GameItemHolder();
        }

        @Override
        public RecyclerView.LayoutManager generateDefaultLayoutManager(Context context) {
            // Builds a vertical, non-reversed list for the nested recycler view, using the
            // adapter's own context instead of the argument.
            return new WLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createViewHolder();
        }

        final SearchResultAdapter getResultAdapter() {
            // Gives the item holder a path to the outer adapter; it returns the same object as
            // SearchResultAdapter.this.
            return SearchResultAdapter.this;
        }

        public final class GameItemHolder extends BaseAdapter<BaseAdapter<?>.BaseViewHolder>.BaseViewHolder {

            public LastLineSpaceTextView nameView;
            public ImageView imageView;
            public RelativeLayout itemLayout;
            public CustomProgressBar progressBar;
            public TextView playerView;

            public GameItemHolder() {
                super(R.layout.item_search_game);
                nameView = findViewById(R.id.tv_name);
                imageView = findViewById(R.id.iv_image);
                itemLayout = findViewById(R.id.rl_item);
                progressBar = findViewById(R.id.progressbar);
                playerView = findViewById(R.id.tv_player);
            }

            @Override
            public void onBindView(int position) {
                // The cast ties this holder to GameBean items, so any other element type in the
                // list throws here.
                SearchResultEntity.GameBean game = (SearchResultEntity.GameBean) SearchGameAdapter.this.getItem(position);
                // Returns before touching any view, so a recycled row keeps the last game it
                // showed.
                if (game==null){
                    return;
                }
                game.getPercent();
                String game_name = game.getGame_name();
                nameView.setText(game_name);
                String url_addr = game.getUrl_addr();
                String ydwId = game.getYdw_id();
                ImageLoaderHelper.Companion.getInstance().loadRoundedWithPlaceholder(imageView,url_addr,
                        SearchGameAdapter.this.getDrawable(R.drawable.ic_default_logo),10f);
                // A tap reports this game with category 1 to the outer item listener, which is
                // read when the tap happens.
                itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        SearchItemClickListener listener = SearchResultAdapter.this.itemClickListener;
                        if (listener!=null){
                            ((SearchResultClickListener) listener).onResultClick(game,1);
                        }
                    }
                });
                // A non-empty ydw id shows the player button, whose tap calls startDownload with
                // this game, 0 and that id, and hides the progress bar. A null or empty id does
                // the reverse.
                if (!TextUtils.isEmpty(ydwId)){
                    playerView.setVisibility(View.VISIBLE);
                    // The anonymous listener captures game and ydwId from this bind, so it reports
                    // the item this row showed when the button was tapped.
                    playerView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            SearchListener callback = getGameAdapter().getResultAdapter().gameClickListener;
                            if (callback!=null){
                                ((SearchDownloadListener) callback).startDownload(game,0,ydwId);
                            }
                        }
                    });
                    progressBar.setVisibility(View.GONE);
                }else {
                    playerView.setVisibility(View.GONE);
                    progressBar.setVisibility(View.VISIBLE);
                }
                // Set on every bind, although the bar is visible only when the ydw id is empty.
                progressBar.setOnClickListener(new SearchGameClickListener(this,game));
            }

            final SearchGameAdapter getGameAdapter() {
                return SearchGameAdapter.this;
            }
        }

    }

    public class SearchUserAdapter extends MAdapter {

        /**
         * Exposes the outer adapter to code that holds only this nested adapter.
         */
        public final SearchResultAdapter searchAdapter = SearchResultAdapter.this;

        public SearchUserAdapter(@NonNull Context context) {
            super(context);
        }

        @NonNull
        public BaseAdapter.BaseViewHolder createViewHolder() {
            return new UserItemHolder();
        }

        @Override
        public RecyclerView.LayoutManager generateDefaultLayoutManager(Context context) {
            // Uses the same vertical layout as the game section's nested list.
            return new WLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createViewHolder();
        }

        public final class UserItemHolder extends BaseAdapter<BaseAdapter<?>.BaseViewHolder>.BaseViewHolder {

            public LastLineSpaceTextView nameView;
            public ImageView imageView;
            public RelativeLayout itemLayout;
            public TextView buttonView;
            public final SearchUserAdapter userAdapter = SearchUserAdapter.this;

            public UserItemHolder() {
                super(R.layout.item_search_user);
                nameView = findViewById(R.id.tv_name);
                imageView = findViewById(R.id.iv_image);
                buttonView = findViewById(R.id.tv_button);
                itemLayout = findViewById(R.id.ll_item);
            }

            @Override
            public void onBindView(int position) {
                SearchResultEntity.UserBean user = (SearchResultEntity.UserBean) SearchUserAdapter.this.getItem(position);
                // A null user returns early and leaves the row's prior content.
                if (user==null){
                    return;
                }
                String nickname = user.getNickname();
                nameView.setText(nickname);
                String figureurl = user.getFigureurl();
                Integer ftype = user.getFtype();
                // A null ftype hides the button. Zero shows the follow style with a click handler.
                // Any other value shows the followed style and clears the listener.
                if (ftype==null){
                    buttonView.setVisibility(View.GONE);
                }else {
                    buttonView.setVisibility(View.VISIBLE);
                    // ftype is known to be non-null here, so == 0 unboxes it to an int instead of
                    // comparing references.
                    if (ftype==0){
                        buttonView.setBackground(SearchUserAdapter.this.getDrawable(R.drawable.bg_in_ff5200_radius_3));
                        buttonView.setTextColor(SearchUserAdapter.this.getColor(R.color.white));
                        buttonView.setText(SearchUserAdapter.this.getString(R.string.attention_add));
                        buttonView.setOnClickListener(new FriendToggleListener(this,user));
                    }else {
                        buttonView.setBackground(SearchUserAdapter.this.getDrawable(R.drawable.bg_in_d0cfcf_radius_3));
                        buttonView.setTextColor(SearchUserAdapter.this.getColor(R.color.C909090));
                        buttonView.setText(SearchUserAdapter.this.getString(R.string.attention_already));
                        // Clearing the listener matters because the holder is recycled and may
                        // still carry the follow handler from an earlier user.
                        buttonView.setOnClickListener(null);
                    }
                }

                itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Reports this user with category 2, reading the outer listener at click
                        // time.
                        SearchItemClickListener listener = SearchResultAdapter.this.itemClickListener;
                        if (listener!=null){
                            ((SearchResultClickListener) listener).onResultClick(user,2);
                        }
                    }
                });
                // Loads the avatar with default_head passed as the placeholder drawable.
                ImageLoaderHelper.Companion.getInstance().loadFit(imageView,figureurl,
                        SearchUserAdapter.this.getDrawable(R.drawable.default_head));
            }

        }

    }

    public class SearchRoomAdapter extends MAdapter {

        public final SearchResultAdapter searchAdapter = SearchResultAdapter.this;

        public SearchRoomAdapter(@NonNull Context context) {
            super(context);
        }

        @NonNull
        public BaseAdapter.BaseViewHolder createViewHolder() {
            return new RoomItemHolder();
        }

        @Override
        public RecyclerView.LayoutManager generateDefaultLayoutManager(Context context) {
            return new WLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createViewHolder();
        }

        public final class RoomItemHolder extends BaseAdapter<BaseAdapter<?>.BaseViewHolder>.BaseViewHolder {

            public LastLineSpaceTextView nameView;
            public ImageView imageView;
            public TextView buttonView;
            public final SearchRoomAdapter roomAdapter = SearchRoomAdapter.this;

            public RoomItemHolder() {
                super(R.layout.item_search_room);
                nameView = findViewById(R.id.tv_name);
                imageView = findViewById(R.id.iv_image);
                buttonView = findViewById(R.id.tv_button);
            }

            @Override
            public void onBindView(int position) {
                SearchResultEntity.RoomBean room = (SearchResultEntity.RoomBean) SearchRoomAdapter.this.getItem(position);
                // A null room returns early, so the button keeps the listener from the row's
                // earlier room.
                if (room==null){
                    return;
                }
                String group_name = room.getGroup_name();
                nameView.setText(group_name);
                String faceurl = room.getFaceurl();
                // The button's visibility is not changed here, so it stays as the layout declares.
                // A tap passes the holder and this room to SearchRoomClickListener.
                buttonView.setOnClickListener(new SearchRoomClickListener(this,room));

                ImageLoaderHelper.Companion.getInstance().loadFit(imageView,faceurl,SearchRoomAdapter.this.getDrawable(R.drawable.default_head));
            }

        }

    }

    public class SearchGiftAdapter extends MAdapter {

        public final SearchResultAdapter searchAdapter = SearchResultAdapter.this;

        public SearchGiftAdapter(@NonNull Context context) {
            super(context);
        }

        @NonNull
        public BaseAdapter.BaseViewHolder createViewHolder() {
            return new GiftItemHolder();
        }

        @Override
        public RecyclerView.LayoutManager generateDefaultLayoutManager(Context context) {
            return new WLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createViewHolder();
        }

        public final class GiftItemHolder extends BaseAdapter<BaseAdapter<?>.BaseViewHolder>.BaseViewHolder {

            public LastLineSpaceTextView nameView;
            public ImageView imageView;
            public TextView buttonView;
            public final SearchGiftAdapter giftAdapter = SearchGiftAdapter.this;

            public GiftItemHolder() {
                super(R.layout.item_search_gift);
                nameView = findViewById(R.id.tv_name);
                imageView = findViewById(R.id.iv_image);
                buttonView = findViewById(R.id.tv_button);
            }

            @Override
            public void onBindView(int position) {
                SearchResultEntity.GiftBean gift = (SearchResultEntity.GiftBean) SearchGiftAdapter.this.getItem(position);
                // A null gift returns early and leaves the row as it was last bound.
                if (gift==null){
                    return;
                }
                String gift_name = gift.getGift_name();
                nameView.setText(gift_name);
                String gift_img_url = gift.getGift_img_url();
                ImageLoaderHelper.Companion.getInstance().loadRoundedWithPlaceholder(imageView,gift_img_url,
                        SearchGiftAdapter.this.getDrawable(R.drawable.default_head),10f);

                // A null gtype hides the button. Zero shows the claim style with a handler. Any
                // other value shows the claimed style and clears the listener.
                if (gift.getGtype() == null) {
                    buttonView.setVisibility(View.GONE);
                }else{
                    buttonView.setVisibility(View.VISIBLE);
                    // intValue is reached only after the null check above, so a null gtype cannot
                    // throw here.
                    if (gift.getGtype().intValue()==0){
                        buttonView.setBackground(SearchGiftAdapter.this.getDrawable(R.drawable.bg_in_ff5200_radius_3));
                        buttonView.setTextColor(SearchGiftAdapter.this.getColor(R.color.white));
                        buttonView.setText(SearchGiftAdapter.this.getString(R.string.get));
                        buttonView.setOnClickListener(new SearchGiftClickListener(this,gift));
                    }else {
                        buttonView.setBackground(SearchGiftAdapter.this.getDrawable(R.drawable.bg_in_ffdccb_radius_3));
                        buttonView.setTextColor(SearchGiftAdapter.this.getColor(R.color.CFF5200));
                        buttonView.setText(SearchGiftAdapter.this.getString(R.string.get_y));
                        // A claimed gift drops any handler that a recycled row might still hold
                        // from an unclaimed one.
                        buttonView.setOnClickListener(null);
                    }
                }
            }
        }
    }

    /**
     * 游戏分组
     */
    public final class GameSectionHolder extends BaseAdapter<BaseAdapter<?>.BaseViewHolder>.BaseViewHolder {

        public WrapRecyclerView recyclerView;

        public LastLineSpaceTextView titleView;

        public SearchGameAdapter gameAdapter;

        /**
         * The nested adapter is built and attached once per holder. Later binds of a recycled
         * holder reuse it and only swap its data.
         */
        public GameSectionHolder() {
            super(R.layout.item_search_result);
            gameAdapter = new SearchGameAdapter(SearchResultAdapter.this.getContext());
            recyclerView = itemView.findViewById(R.id.recycleview);
            recyclerView.setAdapter(gameAdapter);
            titleView = itemView.findViewById(R.id.tv_name);
        }

        @Override
        public void onBindView(int position) {
            SearchResultAdapter adapter = SearchResultAdapter.this;
            SearchResultListEntity item = (SearchResultListEntity) adapter.getItem(position);
            String name = item.getName();
            titleView.setText(name);
            List<SearchResultEntity.GameBean> list =item.getList();
            // The list is passed on as it is. If the section's type code and its elements
            // disagree, the cast in the nested item holder fails when that row binds.
            gameAdapter.setData(list);
        }
    }

    /**
     * 用户分组
     */
    public final class UserSectionHolder extends BaseAdapter<BaseAdapter<?>.BaseViewHolder>.BaseViewHolder {

        public WrapRecyclerView recyclerView;

        public LastLineSpaceTextView titleView;

        public SearchUserAdapter userAdapter;

        /**
         * Same structure as the game section, but with a user adapter inside the shared
         * item_search_result layout.
         */
        public UserSectionHolder() {
            super(R.layout.item_search_result);
            userAdapter = new SearchUserAdapter(SearchResultAdapter.this.getContext());
            recyclerView = itemView.findViewById(R.id.recycleview);
            recyclerView.setAdapter(userAdapter);
            titleView = itemView.findViewById(R.id.tv_name);
        }

        @Override
        public void onBindView(int position) {
            SearchResultAdapter adapter = SearchResultAdapter.this;
            SearchResultListEntity item = (SearchResultListEntity) adapter.getItem(position);
            String name = item.getName();
            titleView.setText(name);
            List<SearchResultEntity.UserBean> list =item.getList();
            // Passes this section's users to the nested adapter on each bind.
            userAdapter.setData(list);
        }
    }

    /**
     * 群组分组
     */
    public final class RoomSectionHolder extends BaseAdapter<BaseAdapter<?>.BaseViewHolder>.BaseViewHolder {

        public WrapRecyclerView recyclerView;

        public LastLineSpaceTextView titleView;

        public SearchRoomAdapter roomAdapter;

        /**
         * Builds its room adapter once and reuses the shared section layout, so only the nested
         * adapter differs between sections.
         */
        public RoomSectionHolder() {
            super(R.layout.item_search_result);
            roomAdapter = new SearchRoomAdapter(SearchResultAdapter.this.getContext());
            recyclerView = itemView.findViewById(R.id.recycleview);
            recyclerView.setAdapter(roomAdapter);
            titleView = itemView.findViewById(R.id.tv_name);
        }

        @Override
        public void onBindView(int position) {
            SearchResultAdapter adapter = SearchResultAdapter.this;
            // Relies on getItemViewType having routed only type 202 here, so this entity's list is
            // expected to hold room beans.
            SearchResultListEntity item = (SearchResultListEntity) adapter.getItem(position);
            String name = item.getName();
            titleView.setText(name);
            List<SearchResultEntity.RoomBean> list =item.getList();
            roomAdapter.setData(list);
        }
    }

    /**
     * 礼物分组
     */
    public final class GiftSectionHolder extends BaseAdapter<BaseAdapter<?>.BaseViewHolder>.BaseViewHolder {

        public WrapRecyclerView recyclerView;

        public LastLineSpaceTextView titleView;

        public SearchGiftAdapter giftAdapter;

        /**
         * The gift section also serves every unknown type code, so its list must still hold gift
         * beans.
         */
        public GiftSectionHolder() {
            super(R.layout.item_search_result);
            giftAdapter = new SearchGiftAdapter(SearchResultAdapter.this.getContext());
            recyclerView = itemView.findViewById(R.id.recycleview);
            recyclerView.setAdapter(giftAdapter);
            titleView = itemView.findViewById(R.id.tv_name);
        }

        @Override
        public void onBindView(int position) {
            SearchResultAdapter adapter = SearchResultAdapter.this;
            SearchResultListEntity item = (SearchResultListEntity) adapter.getItem(position);
            String name = item.getName();
            titleView.setText(name);
            List<SearchResultEntity.GiftBean> list =item.getList();
            // Passes this section's gifts to the nested adapter on each bind.
            giftAdapter.setData(list);
        }
    }

    public interface SearchResultCallback {
    }

    public interface SearchListener {
    }

    public interface SearchCallback {
    }

    public interface SearchRoomListener {
    }

    /**
     * Declares no methods; the holders reach onResultClick only through the cast to
     * SearchResultClickListener.
     */
    public interface SearchItemClickListener{
    }

}
