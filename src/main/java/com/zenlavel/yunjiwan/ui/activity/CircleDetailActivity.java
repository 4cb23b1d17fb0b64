/*
 * Shows one circle post, with its author, text, images and like and comment counters, and a paged
 * list of comments below it, for the post id given through launch. initData sets up both adapters
 * and the click targets, then sends two separate requests: loadPostInfo fills the header and
 * stores likeNum, commentNum and content, and loadComments fills the comment list. Pull-to-refresh
 * sets page back to 1 and sends both requests again, while load-more moves page forward and asks
 * only for comments. loadComments takes a mode number (1 first load, 2 refresh, 3 load more) that
 * decides whether results replace or extend the list and which refresh-layout animation to stop.
 * Neither request reads what the other writes, so they may finish in either order.
 */
package com.zenlavel.yunjiwan.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.base.BaseDialog;
import com.zenlavel.yunjiwan.helper.DialogManager;
import com.zenlavel.base.https.EasyHttp;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zenlavel.widget.layout.WrapRecyclerView;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.aop.SingleClick;
import com.zenlavel.yunjiwan.api.YdnApi;
import com.zenlavel.yunjiwan.base.MActivity;
import com.zenlavel.yunjiwan.entity.CirclePostsEntity;
import com.zenlavel.yunjiwan.helper.CoilHelper;
import com.zenlavel.base.https.listener.HttpCallback;
import com.zenlavel.yunjiwan.ui.adapter.CircleImageAdapter;
import com.zenlavel.yunjiwan.ui.adapter.CirclePostsAdapter;
import com.zenlavel.yunjiwan.ui.dialog.CommentDialogBuilder;
import com.zenlavel.yunjiwan.widget.LastLineSpaceTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * Registers itself as the refresh layout's listener in initData, so both pull gestures end up in
 * onRefresh and onLoadMore below.
 */
public class CircleDetailActivity extends MActivity implements OnRefreshLoadMoreListener {

    @BindView(R.id.mRefreshLayout)
    public SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rl_back)
    public RelativeLayout rl_back;
    @BindView(R.id.rl_more)
    public RelativeLayout rl_more;
    @BindView(R.id.iv_head)
    public ImageView iv_head;
    @BindView(R.id.tv_user_name)
    public TextView tv_user_name;
    @BindView(R.id.tv_time_addr)
    public TextView tv_time_addr;
    @BindView(R.id.tv_introduction)
    public LastLineSpaceTextView tv_introduction;
    @BindView(R.id.rv_image)
    public WrapRecyclerView rv_image;
    @BindView(R.id.rv_introduction)
    public WrapRecyclerView rv_introduction;
    @BindView(R.id.ll_msg)
    public LinearLayout ll_msg;
    @BindView(R.id.tv_msg_num)
    public TextView tv_msg_num;
    @BindView(R.id.ll_like)
    public LinearLayout ll_like;
    @BindView(R.id.ll_say_something)
    public LinearLayout ll_say_something;
    @BindView(R.id.tv_like_num)
    public TextView tv_like_num;

    /**
     * Created in initData and given the post's image addresses by loadPostInfo; postsAdapter below
     * holds the comment rows that loadComments delivers.
     */
    public CircleImageAdapter imageAdapter;
    public CirclePostsAdapter postsAdapter;
    /**
     * Holds the most recently built comment dialog; each tap on ll_say_something builds a new one
     * and replaces it.
     */
    public BaseDialog dialog;

    /**
     * Read from the "postId" intent extra that launch puts in; it is sent as "postId" by both
     * loaders and as "targetId" by the like request.
     */
    public String postId;

    /**
     * likeNum and commentNum stay 0 until loadPostInfo succeeds, and the comment dialog receives
     * whatever they hold at the moment it is opened.
     */
    public long likeNum;
    public long commentNum;
    public String content;

    /**
     * One-based comment page sent with every comments request; onLoadMore raises it before the
     * request and loadComments lowers it again when that page fails or comes back empty.
     */
    public int page = 1;

    @Override
    public int getLayoutId() {
        // layout resource of this screen
        return 2131427402;
    }

    @Override
    public void onRightClick(View view) {

    }

    @Override
    public void onTitleClick(View view) {

    }

    @Override
    public ImmersionBar getStatusBarConfig() {
        // Dark status-bar icons keep them readable on the white bar.
        return ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true);
    }

    @Override
    public void initData() {
        postId = getIntent().getStringExtra("postId");
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        imageAdapter = new CircleImageAdapter(getContext());
        imageAdapter.setHasStableIds(true);
        rv_image.setAdapter(imageAdapter);

        postsAdapter = new CirclePostsAdapter(getContext());
        postsAdapter.listener = new PostClickListener(this);
        postsAdapter.setHasStableIds(true);
        rv_introduction.setAdapter(postsAdapter);

        // All five views share onClick below; rl_more and ll_msg are registered but take no action
        // there.
        setOnClickListener(rl_back, rl_more, ll_msg, ll_like, ll_say_something);

        // The two requests are sent one after the other without waiting, and each fills its own
        // part of the screen when it answers.
        loadPostInfo();
        loadComments(1);
    }

    /**
     * 刷新监听
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Reset before loadComments(2) so the refresh asks for the first page again, and its
        // result replaces the list instead of extending it.
        page = 1;
        loadPostInfo();
        loadComments(2);
    }

    /**
     * 加载监听
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Raised before the request is built, because loadComments reads page when it builds the
        // body. Example: page 2 is shown, this makes it 3, the server returns an empty list, and
        // loadComments sets it back to 2 and marks the list as having no more data.
        page ++;
        loadComments(3);
    }

    @Override
    @SingleClick
    public void onClick(View view) {
        if(view == rl_back){
            finish();
        }else if(view == rl_more || view == ll_msg){
            // no action for these views
        }else if(view == ll_like){
            // The like request sends the post id under "targetId"; its answer goes to
            // LikeListener, and this method itself does not change likeNum or the counter text.
            Map<String, Object> map = new HashMap<>();
            map.put("targetId", postId);

            EasyHttp.post(this)
                    .api(YdnApi.postLike)
                    .json(map)
                    .request(new HttpCallback(new LikeListener(this)));
        }else if(view == ll_say_something){
            // The counters are passed as text; tapped before loadPostInfo has answered, both show
            // "0".
            CommentDialogBuilder builder = new CommentDialogBuilder(getContext(), this, String.valueOf(likeNum), String.valueOf(commentNum));
            builder.listener = new CommentSendListener(this);
            dialog = builder.create();
            DialogManager.getInstance(this).show(dialog);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Asks the server for page page of this post's comments, 20 at a time, e.g. a body of postId,
     * page 2, limit 20. type selects the handling: 1 replaces the list only when comments came
     * back, 2 always replaces it and stops the refresh animation, and any other value appends and
     * stops the load-more animation.
     */
    public final void loadComments(int type){
        Map<String, Object> map = new HashMap<>();
        map.put("postId", postId);
        map.put("page", page);
        map.put("limit", 20);

        EasyHttp.post(this)
                .api(YdnApi.commentList)
                .json(map)
                .request(new HttpCallback(new OnHttpListener() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onSucceed(Object result) {
                        // The callback delivers the answer's JSON text, parsed here into a
                        // JSONObject. getIntValue gives 0 when "code" is absent,
                        // so a missing code takes the success branch.
                        JSONObject resultObject = JSON.parseObject(result.toString());
                        int code = resultObject.getIntValue("code");
                        String msg = resultObject.getString("msg");

                        if(code == 0){
                            JSONObject dataObject = resultObject.getJSONObject("data");
                            // Comments sit under data.list; the null checks below cover an answer
                            // whose list is absent.
                            List<CirclePostsEntity> list = JSON.parseArray(dataObject.getString("list"), CirclePostsEntity.class);

                            // On the first load an empty page leaves the adapter as it was, so the
                            // list stays empty without a setData call.
                            if(type == 1){
                                if(list != null && list.size() != 0){
                                    postsAdapter.setData(list);
                                }
                            }else if(type == 2){
                                // A refresh always replaces the list, with an empty one when
                                // nothing came back, so comments from before the refresh are
                                // removed.
                                postsAdapter.setData(list != null ? list : new ArrayList<CirclePostsEntity>());
                                if (mRefreshLayout != null) {
                                    mRefreshLayout.finishRefresh();
                                }
                            }else {
                                // Every type other than 1 and 2 is treated as load more here.
                                if(list != null && list.size() != 0){
                                    postsAdapter.addData(list);
                                    if (mRefreshLayout != null) {
                                        mRefreshLayout.finishLoadMore();
                                    }
                                }else {
                                    // An empty page means the previous page was the last, so the
                                    // increment from onLoadMore is undone and the footer switches
                                    // to its no-more-data state.
                                    page --;
                                    if (mRefreshLayout != null) {
                                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                                    }
                                }
                            }
                        }else{
                            // Only refresh and load-more have a running animation to stop; the
                            // first load just shows the server message.
                            if(type == 2){
                                if (mRefreshLayout != null) {
                                    mRefreshLayout.finishRefresh();
                                }
                            }else if(type == 3){
                                page --;
                                if (mRefreshLayout != null) {
                                    mRefreshLayout.finishLoadMore();
                                }
                            }
                            toast(msg);
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        // Same cleanup as the non-zero code branch: stop the matching animation
                        // and, for load more, undo the page increment.
                        toast(e.getMessage());
                        if(type == 2){
                            if (mRefreshLayout != null) {
                                mRefreshLayout.finishRefresh();
                            }
                        }else if(type == 3){
                            page --;
                            if (mRefreshLayout != null) {
                                mRefreshLayout.finishLoadMore();
                            }
                        }
                    }
                }));
    }

    /**
     * Fetches the post itself and fills the header views, the image list and the likeNum,
     * commentNum and content fields; on a non-zero code or a failed request only a toast is shown
     * and the views keep their previous text.
     */
    public final void loadPostInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("postId", postId);

        EasyHttp.post(this)
                .api(YdnApi.postInfo)
                .json(map)
                .request(new HttpCallback(new OnHttpListener() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onSucceed(Object result) {
                        // Parsed as in loadComments. A missing "code" also counts as
                        // success here.
                        JSONObject resultObject = JSON.parseObject(result.toString());
                        int code = resultObject.getIntValue("code");
                        String msg = resultObject.getString("msg");

                        if(code == 0){
                            JSONObject dataObject = resultObject.getJSONObject("data");
                            String nickname = dataObject.getString("nickname");
                            dataObject.getString("contentId");
                            String timeStr = dataObject.getString("timeStr");
                            String area = dataObject.getString("area");
                            String figureurl = dataObject.getString("figureurl");
                            // getLongValue gives 0 when a count is absent.
                            likeNum = dataObject.getLongValue("like_num");
                            commentNum = dataObject.getLongValue("comment_num");
                            content = dataObject.getString("content");
                            // files_path holds a JSON array of image address strings, handed to
                            // the image adapter as they are.
                            List<String> images = JSON.parseArray(dataObject.getString("files_path"), String.class);
                            imageAdapter.setData(images);

                            tv_user_name.setText(nickname);
                            // Time and area share one view, separated by two tab characters.
                            tv_time_addr.setText(timeStr + "\t\t" + area);
                            tv_introduction.setText(content);
                            CoilHelper.Companion.get().loadImageCircle(iv_head, figureurl);
                            // Appending "" turns the long into a String, because setText has no
                            // overload that takes a long.
                            tv_like_num.setText(likeNum+"");
                            tv_msg_num.setText(commentNum+"");
                        }else{
                            toast(msg);
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        toast(e.getMessage());
                    }
                }));
    }

    /**
     * Entry point for other screens: starts this activity with the post id it will load.
     */
    public static void launch(Context context, String postId){
        Intent intent = new Intent(context, CircleDetailActivity.class);
        intent.putExtra("postId", postId);
        // Starting an activity from a context that is not an Activity, such as an application
        // context, needs FLAG_ACTIVITY_NEW_TASK on Android.
        if(!(context instanceof Activity)){
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
