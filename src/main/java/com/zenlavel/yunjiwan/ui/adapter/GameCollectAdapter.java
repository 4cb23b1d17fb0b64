/*
 * Shows collection groups, each a title over game rows inflated by hand into a LinearLayout. Each
 * game's collect button posts to YdnApi.cloudGameCollect through EasyHttp, using the context as
 * the LifecycleOwner. On code 0, the server's is_follow value becomes the game's is_collect,
 * repaints the button and is reported with the group position. Failures only show a toast.
 */
package com.zenlavel.yunjiwan.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenlavel.base.https.EasyHttp;
import com.zenlavel.base.https.listener.HttpCallback;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.api.YdnApi;
import com.zenlavel.yunjiwan.base.MAdapter;
import com.zenlavel.yunjiwan.entity.CollectGameEntity;
import com.zenlavel.yunjiwan.widget.toast.ToastUtils;

import java.util.HashMap;

import app.imageloader.ImageLoaderHelper;

/**
 * 收藏列表：每一行是一组收藏（标题和其中的游戏）。游戏右侧的收藏按钮再点一次即取消收藏
 * （YdnApi.cloudGameCollect 按游戏切换收藏状态），再点又收藏上；结果交给 onGameCollectListener。
 */
public class GameCollectAdapter extends MAdapter<CollectGameEntity> {

    /**
     * Called only after a successful toggle, with the group's bound position, the game id and
     * whether the game is now collected.
     */
    public OnGameCollectListener onGameCollectListener;

    public GameCollectAdapter(@NonNull Context context) {
        super(context);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GroupHolder();
    }

    public final class GroupHolder extends BaseViewHolder {
        public final TextView titleView;
        public final LinearLayout gameLayout;

        private GroupHolder() {
            super(R.layout.item_collect_group);
            titleView = findViewById(R.id.tv_title);
            gameLayout = findViewById(R.id.ll_games);
        }

        @Override
        public void onBindView(int position) {
            CollectGameEntity group = getItem(position);
            titleView.setText(group.getTitle());
            // Holders are recycled, so rows from a previously bound group must be cleared before
            // this group's games are added.
            gameLayout.removeAllViews();
            // A group without a list shows only its title.
            if (group.getList() == null) {
                return;
            }
            for (CollectGameEntity.GameBean game : group.getList()) {
                // attachToRoot is false, so inflate returns the row itself, which is added
                // explicitly at the end of the loop.
                View row = LayoutInflater.from(getContext()).inflate(R.layout.item_collect_game, gameLayout, false);
                ImageLoaderHelper.Companion.getInstance().loadWithPlaceholder(row.findViewById(R.id.iv_cover), game.cover, getDrawable(R.drawable.ic_default_img));
                ((TextView) row.findViewById(R.id.tv_name)).setText(game.game_name);
                ((TextView) row.findViewById(R.id.tv_des)).setText(game.introduce);
                ImageView collectView = row.findViewById(R.id.iv_collect);
                // An is_collect of 1 shows the red icon; any other value shows the black one.
                collectView.setImageResource(game.is_collect == 1 ? R.drawable.ic_collect_red : R.drawable.ic_collect_black);
                collectView.setOnClickListener(v -> toggleCollect(position, game, collectView));
                gameLayout.addView(row);
            }
        }
    }

    /** Sends the toggle for one game; on success its button shows the new state. */
    public void toggleCollect(int position, CollectGameEntity.GameBean game, ImageView collectView) {
        // The body carries the game's id and game_type. The local flag is only changed once the
        // server answers.
        HashMap<String, Object> params = new HashMap<>();
        params.put("gameId", game.game_id);
        params.put("game_type", game.game_type);
        // The context must be a LifecycleOwner, such as an activity implementing it, or this cast
        // throws ClassCastException.
        EasyHttp.post((LifecycleOwner) getContext())
                .api(YdnApi.cloudGameCollect)
                .json(params)
                .request(new HttpCallback<>(new OnHttpListener<Object>() {
                    @Override
                    public void onSucceed(Object result) {
                        JSONObject json = JSON.parseObject(result.toString());
                        // A non-zero code shows the server's msg and leaves both the flag and the
                        // icon as they were.
                        if (json.getIntValue("code") != 0) {
                            ToastUtils.show(json.getString("msg"));
                            return;
                        }
                        // The server's is_follow value is stored as is, so the icon and the
                        // listener follow the server's answer rather than a local flip.
                        game.is_collect = json.getJSONObject("data").getIntValue("is_follow");
                        collectView.setImageResource(game.is_collect == 1 ? R.drawable.ic_collect_red : R.drawable.ic_collect_black);
                        if (onGameCollectListener != null) {
                            onGameCollectListener.onGameCollect(position, game.game_id, game.is_collect == 1);
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        // Any failure shows a fixed network message and changes nothing else.
                        ToastUtils.show("当前网络不可用,请检查您的网络连接");
                    }
                }));
    }

    public interface OnGameCollectListener {
        void onGameCollect(int position, String gameId, boolean isCollect);
    }
}
