/*
 * Lets the user write a post, with a title, content and attached media, for a game and submit it.
 * start passes the game id and type, and initData reads them back and sets up a three-column grid.
 * The grid's list, imagePaths, always ends with an empty placeholder entry. Media picked in
 * another screen comes back in onActivityResult: videos are uploaded as they are, and images are
 * compressed with Luban, with the result going to CompressImageListener. uploadImage inserts each
 * returned URL before the placeholder. onClick throttles repeated clicks through
 * SingleClickAspect's stored tag and time, then either closes the screen or validates and posts
 * the form.
 */
package com.zenlavel.yunjiwan.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenlavel.base.https.EasyHttp;
import com.zenlavel.base.https.Logger;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.yunjiwan.widget.toast.ToastUtils;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.zenlavel.widget.layout.WrapRecyclerView;
import com.zenlavel.yunjiwan.AppApplication;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.aop.SingleClickAspect;
import com.zenlavel.yunjiwan.api.UploadImageApi;
import com.zenlavel.yunjiwan.api.YdnApi;
import com.zenlavel.yunjiwan.base.MActivity;
import com.zenlavel.yunjiwan.helper.FileUtils;
import com.zenlavel.base.https.listener.HttpCallback;
import com.zenlavel.yunjiwan.helper.Timber;
import com.zenlavel.yunjiwan.helper.WGridLayoutManager;
import com.zenlavel.yunjiwan.ui.adapter.UploadImageAdapter;

import java.io.File;
import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.zenlavel.yunjiwan.aop.SingleClick;
import lib.app.core.ui.activity.CompressImageListener;
import app.ui.callback.ImageCompressFilter2;
import lib.app.core.ui.activity.PostPostsListener;
import lib.app.core.ui.activity.UploadImageItemListener;
import lib.outline.support.common.OutlineSupport;

import org.aspectj.lang.ProceedingJoinPoint;

import top.zibin.luban.Luban;

public class PostPostsActivity extends MActivity {

    public static Annotation onClickAnnotation;
    /**
     * Static join point for onClick, built once in the static block.
     */
    public static final org.aspectj.lang.JoinPoint.StaticPart onClickStaticPart;

    @BindView(R.id.rl_close)
    public RelativeLayout rl_close;
    @BindView(R.id.et_title)
    public AppCompatEditText et_title;
    @BindView(R.id.et_content)
    public AppCompatEditText et_content;
    @BindView(R.id.rv_photos)
    public WrapRecyclerView rv_photos;
    @BindView(R.id.tv_post)
    public TextView tv_post;

    /**
     * Displays imagePaths; UploadImageItemListener receives its item events.
     */
    public UploadImageAdapter adapter;
    /**
     * Holds uploaded URLs followed by one trailing "" placeholder. For example, after two uploads
     * it is ["u1", "u2", ""].
     */
    public List<String> imagePaths = new ArrayList<>();
    public String gameId;
    /**
     * From the "gameType" extra; it is 0 when the extra is missing.
     */
    public int gameType;

    // onClick 的切入点信息
    static {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("PostPostsActivity.java", PostPostsActivity.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.zenlavel.yunjiwan.ui.activity.PostPostsActivity", "android.view.View", "view",
                        "", "void"), 115);
    }

    public static void start(Context context, String gameid,int gameType) {
        Intent intent = new Intent(context, PostPostsActivity.class);
        intent.putExtra("gameId", gameid);
        intent.putExtra("gameType", gameType);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_post_posts;
    }

    @Override
    public void initData() {
        gameId = getIntent().getStringExtra("gameId");
        gameType = getIntent().getIntExtra("gameType",0);
        OutlineSupport.configureRecyclerView(20, false, rv_photos);
        rv_photos.setLayoutManager(new WGridLayoutManager(getContext(), 3));
        setOnClickListener(rl_close, tv_post);

        adapter = new UploadImageAdapter(getContext());
        adapter.listener = new UploadImageItemListener(this);
        adapter.setHasStableIds(true);
        rv_photos.setAdapter(adapter);

        // Adds the placeholder as the only entry. collectImagePaths skips empty strings, so the
        // placeholder is never posted.
        imagePaths.add("");
        adapter.setData(imagePaths);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK, so a cancelled pick is ignored. Only request code 101 is
        // handled.
        if (-1 == resultCode) {
            if (requestCode == 101) {
                // Selections arrive under "keyOfEasyPhotosResult". A missing or empty list ends in
                // the toast in the else branch.
                ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                if (null != resultPhotos && resultPhotos.size() > 0) {
                    for (Photo photo : resultPhotos) {
                        // Any item whose type contains "video" skips compression: its file is
                        // uploaded directly, and continue moves on to the next item.
                        if (photo.type.contains("video")) {
                            showDialog();
                            File file = new File(photo.path);
                            uploadImage(file);
                            continue;
                        }
                        String path = photo.path;
                        // Each item opens the progress dialog. The upload or compression callbacks
                        // must close it.
                        showDialog();
                        // Each image gets its own one-element list and its own Luban run, so each
                        // image is compressed and reported on its own.
                        List<String> imgList = new ArrayList<>();
                        imgList.add(path);



                        Luban.Builder compressor = Luban.with(this);
                        compressor.load(imgList);
                        // Luban leaves files smaller than 100 KB uncompressed.
                        compressor.ignoreBy(100);

                        /* 设置压缩后文件存储位置     */
                        compressor.setTargetDir(FileUtils.crteaCancheFileRoot(AppApplication.appContext, "ydwCompress") + "/");

                        compressor.filter(ImageCompressFilter2.INSTANCE);
                        compressor.setCompressListener(new CompressImageListener(PostPostsActivity.this));

                        // launch starts compression asynchronously, so this loop does not wait for
                        // one image before starting the next.
                        compressor.launch();

                    }
                } else {
                    toast("\u56fe\u7247\u683c\u5f0f\u4e0d\u652f\u6301");
                }
            }
        }
    }

    @Override
    public boolean isStatusBarDarkFont() {
        return true;
    }

    @Override
    public void onTitleClick(View v) {

    }

    @Override
    public void onRightClick(View v) {

    }

    @SingleClick
    @Override
    public void onClick(View v) {
        try {
            // The join point carries this activity as caller and target, with the clicked view as
            // its only argument.
            org.aspectj.lang.JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(onClickStaticPart, this, this, v);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            org.aspectj.lang.JoinPoint proceedingJoinPoint = (ProceedingJoinPoint) joinPoint;
            Annotation annotation = PostPostsActivity.onClickAnnotation;
            if (annotation == null) {
                // Reflection runs only on the first click. A changed onClick signature throws
                // NoSuchMethodException, which the catch block below rethrows.
                annotation = PostPostsActivity.class.getDeclaredMethod("onClick", View.class).getAnnotation(SingleClick.class);
                PostPostsActivity.onClickAnnotation = annotation;
            }
            SingleClick singleClick = (SingleClick) annotation;
            org.aspectj.lang.Signature signature = (org.aspectj.lang.reflect.MethodSignature) proceedingJoinPoint.getSignature();
            String className = signature.getDeclaringType().getName();
            String methodName = signature.getName();
            StringBuilder builder = new StringBuilder(className + "." + methodName);
            builder.append("(");
            Object[] args = proceedingJoinPoint.getArgs();
            for (int i = 0; i < args.length; i++) {
                Object arg = args[i];
                if (i == 0) {
                    builder.append(arg);
                } else {
                    builder.append(", ");
                    builder.append(arg);
                }
            }
            // The tag is, for example,
            // "com.zenlavel.yunjiwan.ui.activity.PostPostsActivity.onClick(" plus the view's
            // toString and ")". Close and post clicks therefore have different tags, so they never
            // block each other.
            String tag = builder.append(")").toString();
            long currentTimeMillis = System.currentTimeMillis();
            // 间隔时间内重复点击同一方法则拦截
            if (currentTimeMillis - aspect.mLastTime < singleClick.value() && tag.equals(aspect.mLastTag)) {
                // Blocked click: the same view clicked again within value() milliseconds is only
                // logged and shown as a toast. mLastTime keeps the accepted click's time.
                Timber.tag("SingleClick");
                Timber.i("%s \u6beb\u79d2\u5185\u53d1\u751f\u5feb\u901f\u70b9\u51fb\uff1a%s", Long.valueOf(singleClick.value()),
                        tag);
                ToastUtils.show("\u70b9\u7684\u592a\u5feb\u5566");
            } else {
                // The time and tag are stored before handling, so a double tap on the post button
                // sends one request.
                aspect.mLastTime = currentTimeMillis;
                aspect.mLastTag = tag;
                if (v == rl_close) {
                    finish();
                } else if (v == tv_post) {
                    // The title is checked first. If both fields are empty, only the title toast
                    // appears.
                    if (et_title.getText() != null && !TextUtils.isEmpty(et_title.getText())) {
                        if (et_content.getText() != null && !TextUtils.isEmpty(et_content.getText())) {
                            HashMap<String, Object> hashMap = new HashMap<>();
                            hashMap.put("game_id", gameId);
                            hashMap.put("game_type", gameType);
                            hashMap.put("title", et_title.getText().toString());
                            hashMap.put("content", et_content.getText().toString());
                            // files_path is added only when at least one upload exists, so a
                            // text-only post sends no files_path key.
                            List<String> stringList = collectImagePaths();
                            if (stringList.size()>0){
                                hashMap.put("files_path", stringList);
                            }
                            // The request sends the map as a JSON body, and PostPostsListener
                            // handles the response.
                            EasyHttp.post(this)
                                    .api(YdnApi.postPosts)
                                    .json(hashMap)
                                    .request(new HttpCallback<>(new PostPostsListener(this)));
                        } else {
                            toast("\u5199\u70b9\u4ec0\u4e48\uff0c\u5206\u4eab\u60a8\u6b64\u523b\u5fc3\u60c5");
                        }
                    } else {
                        toast("\u8bf7\u5199\u6807\u9898");
                    }
                }
            }
        } catch (Throwable throwable) {
            // Rethrows any Throwable, such as a reflection exception, unchanged and unwrapped.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Returns an empty list unless the adapter holds more than the placeholder. Otherwise it
     * copies every non-empty entry in order. For example, ["u1", "u2", ""] gives ["u1", "u2"], and
     * [""] gives [].
     */
    public final List<String> collectImagePaths() {
        List<String> stringList = new ArrayList<>();
        List<String> strings = adapter.getData();
        if (strings != null && strings.size() > 1) {
            for (int i = 0; i < strings.size(); i++) {
                if (!TextUtils.isEmpty(strings.get(i))) {
                    stringList.add(strings.get(i));
                }
            }
        }
        return stringList;

    }

    /**
     * Uploads one file, tagged "Posts", through UploadImageApi. A success response carrying a
     * non-empty URL adds it to the grid.
     */
    public final void uploadImage(File file) {

        EasyHttp.post(this)
                .api(new UploadImageApi().setTofrom("Posts").setImages(file))
                .request(new HttpCallback<>(new OnHttpListener() {

                    @Override
                    public void onSucceed(Object result) {
                        try {
                            Logger.d(result.toString());
                            JSONObject jsonObject = JSON.parseObject(result.toString());
                            // getInteger gives an Integer. If "code" is missing, unboxing it to
                            // int throws, and the catch block below shows a toast.
                            int code = jsonObject.getInteger("code");
                            if (code == 0) {
                                String url = jsonObject.getString("data");
                                // An empty URL closes the dialog and adds nothing.
                                if (TextUtils.isEmpty(url)) {
                                    hideDialog();
                                    return;
                                }
                                // Inserting at size - 1 keeps the placeholder last. For example,
                                // ["u1", ""] has size 2, so the new URL goes to index 1, giving
                                // ["u1", "u2", ""].
                                imagePaths.add(imagePaths.size() - 1, url);
                                adapter.setData(imagePaths);
                            } else {
                                // For a non-zero code, the server's msg is shown as the toast.
                                String msg = jsonObject.getString("msg");
                                toast(msg);
                                Logger.d(msg);
                            }
                        } catch (Exception e) {
                            hideDialog();
                            toast("\u6570\u636e\u52a0\u8f7d\u5f02\u5e38");
                            e.printStackTrace();
                        }
                        // Closes the dialog after both the success path and the error-code path.
                        hideDialog();
                    }

                    @Override
                    public void onFail(Exception e) {
                        Logger.d(e.getMessage());
                        // On a network failure nothing is added, and the dialog is closed before
                        // the toast.
                        hideDialog();
                        toast("\u5f53\u524d\u7f51\u7edc\u4e0d\u53ef\u7528,\u8bf7\u68c0\u67e5\u60a8\u7684\u7f51\u7edc\u8fde\u63a5");
                    }
                }));
    }

    // 不声明受检异常直接抛出
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so the cast passes the original Throwable through with no throws clause
        // needed.
        throw (T) thrown;
    }
}
