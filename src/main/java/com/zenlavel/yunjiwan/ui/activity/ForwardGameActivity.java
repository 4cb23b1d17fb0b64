/*
 * Shows a three-column grid of recommended games and queues downloads for them. The list comes
 * from the static pendingGames field, which callers fill before launching and onDestroy clears.
 * initData reads the main game's details from the Intent and binds the grid. When a game id is
 * present, it starts that game's download once storage permission is held, then queues every
 * pending entry and closes. The install button queues only the entries the user ticked, and both
 * paths end in closeAndNotify.
 */
package com.zenlavel.yunjiwan.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.zenlavel.widget.layout.WrapRecyclerView;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.aop.SingleClick;
import com.zenlavel.yunjiwan.helper.EventBusUtils;
import app.imageloader.DownloadTaskManager;
import app.imageloader.GameDownloadManager;
import app.imageloader.GridSpacingItemDecoration;
import app.imageloader.SharedPrefsHelper;
import com.zenlavel.yunjiwan.app.permission.PermissionRequest;
import com.zenlavel.yunjiwan.app.permission.PermissionRequestCallback;
import app.ui.adapter.ForwardGameAdapter;
import app.ui.callback.ForwardGameAdapterListener;
import com.zenlavel.yunjiwan.base.Constant;
import com.zenlavel.yunjiwan.base.MActivity;
import com.zenlavel.yunjiwan.entity.EventMessage;
import com.zenlavel.yunjiwan.entity.ForwardGameEntity;
import com.zenlavel.yunjiwan.helper.WGridLayoutManager;
import com.zenlavel.yunjiwan.widget.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public class ForwardGameActivity extends MActivity {
    /**
     * Created in initData and used by addDownloadTask for each queued grid entry; the main game
     * goes to the GameDownloadManager singleton instead.
     */
    public DownloadTaskManager downloadManager;
    @BindView(R.id.recycleview)
    public WrapRecyclerView mRecyclerView;
    @BindView(R.id.rl_close)
    public RelativeLayout rl_close;
    @BindView(R.id.tv_install)
    public TextView tv_install;
    public String downloadUrl, downloadApkName, iconUrl, version,packageName, packageSize;
    /**
     * Read from the game_id extra, 0 when the extra is missing; 0 ends initData before any
     * download starts.
     */
    public int gameId;
    public ForwardGameAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_recommend_game;
    }

    @Override
    public void initData() {
        downloadManager = new DownloadTaskManager(this);
        String channelValue = getIntent().getStringExtra("channelValue");
        downloadUrl=getIntent().getStringExtra("downloadUrl");
        downloadApkName=getIntent().getStringExtra("downloadApkName");
        iconUrl=getIntent().getStringExtra("iconUrl");
        version=getIntent().getStringExtra("version");
        packageName=getIntent().getStringExtra("packageName");
        packageSize=getIntent().getStringExtra("packageSize");
        gameId=getIntent().getIntExtra("game_id",0);
        setOnClickListener(rl_close,tv_install);
        adapter = new ForwardGameAdapter(getContext());
        // The adapter is handed the static pendingGames list, which may be null if no caller set
        // it.
        adapter.setData(pendingGames);
        adapter.listener = new ForwardGameAdapterListener(this);
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(5,false));
        mRecyclerView.setLayoutManager(new WGridLayoutManager(getContext(), 3));
        // Scrolling is turned off, so every recommended game has to fit on screen inside the
        // three-column grid.
        mRecyclerView.disableScroll();
        mRecyclerView.setAdapter(adapter);
        // With no game id the grid is still shown, but neither the main download nor the automatic
        // queuing of pendingGames below runs; only the install button can queue games then.
        if (gameId == 0) {
            return;
        }
        List<String> permissions = new ArrayList<>();
        permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        List<String> denied = PermissionRequest.findDenied(getContext(), permissions);
        // Permission already held: the main game starts at once, but only when it has a download
        // URL.
        if (denied.size() == 0) {
            if (!TextUtils.isEmpty(downloadUrl)){
                GameDownloadManager.getInstance().startDownload(downloadApkName,iconUrl,downloadUrl,version,packageName,gameId,packageSize,false);
            }
        } else {
            PermissionRequest request = new PermissionRequest(this);
            // Append to any permissions already queued on the request
            List<String> requested = request.permissions;
            if (requested == null) {
                request.permissions = denied;
            } else {
                requested.addAll(denied);
            }
            // A grant starts the main download from the callback; a refusal sends the user to the
            // app's settings page through openSettings.
            request.request(new PermissionRequestCallback() {

                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            GameDownloadManager.getInstance().startDownload(downloadApkName,iconUrl,downloadUrl,version,packageName,gameId,packageSize,false);
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            PermissionRequest.openSettings(ForwardGameActivity.this, permissions);
                        }
                    });
        }
        // Runs as soon as the permission request call returns, whatever the user answers later;
        // pending entries go to downloadManager, not GameDownloadManager.
        if (pendingGames!=null&&pendingGames.size()>0){
            for (int i = 0; i < pendingGames.size(); i++) {
                ForwardGameEntity entity = pendingGames.get(i);
                String appDownloadUrl = entity.getDownload_url();
                String appGameSize = entity.getGame_size();
                // Entries without a download URL only raise a toast and are skipped.
                if (TextUtils.isEmpty(appDownloadUrl)){
                    toast("下载安装地址不存在");
                }else{
                    addDownloadTask(entity.getGame_name(),entity.getUrl_addr(), entity.getDownload_url(),entity.getGame_version(), entity.getPackage_name(),appGameSize,entity.getGame_id());
                    // The screen closes and is_down_view is set only when the last entry is
                    // queued; with entries [A with URL, B without], A is queued but the screen
                    // stays open.
                    if (i==pendingGames.size()-1){
                        closeAndNotify();
                        SharedPrefsHelper.getInstance().getPrefs().putBoolean("is_down_view",true);
                    }
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1025 is handled: storage permission is asked for again, the main
        // download starts on a grant and settings open again on a refusal.
        switch (requestCode) {
            case 1025:
                List<String> permissions = new ArrayList<>();
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                PermissionRequest request = new PermissionRequest(this);
                // Append to any permissions already queued on the request
                List<String> requested = request.permissions;
                if (requested == null) {
                    request.permissions = permissions;
                } else {
                    requested.addAll(permissions);
                }
                request.request(new PermissionRequestCallback() {

                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                GameDownloadManager.getInstance().startDownload(downloadApkName,iconUrl,downloadUrl,version,packageName,gameId,packageSize,false);
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                PermissionRequest.openSettings(ForwardGameActivity.this, permissions);
                            }
                        });
        }

    }
    @SingleClick
    @Override
    public void onClick(View view) {
        if(view==rl_close){
            closeAndNotify();
        }else if(view==tv_install){
            List<ForwardGameEntity> selectedEntities =getSelectedEntities();
            // A null or empty selection does nothing and leaves the screen open.
            if (selectedEntities!=null&&selectedEntities.size()>0){
                for (int i = 0; i < selectedEntities.size(); i++) {
                    ForwardGameEntity entity = selectedEntities.get(i);
                    String appDownloadUrl = entity.getDownload_url();
                    String appGameSize = entity.getGame_size();
                    if (TextUtils.isEmpty(appDownloadUrl)){
                        toast("下载安装地址不存在");
                    }else{
                        addDownloadTask(entity.getGame_name(),entity.getUrl_addr(), entity.getDownload_url(), entity.getGame_version(), entity.getPackage_name(),appGameSize,entity.getGame_id());
                        if (i==selectedEntities.size()-1){
                            closeAndNotify();
                            SharedPrefsHelper.getInstance().getPrefs().putBoolean("is_down_view",true);
                        }
                    }
                }
            }

        }
    }

    @NonNull
    @Override
    public ImmersionBar createStatusBarConfig() {
        // FLAG_HIDE_BAR hides both the status bar and the navigation bar.
        return super.createStatusBarConfig().hideBar(BarHide.FLAG_HIDE_BAR);
    }
    @Override
    public void onBackPressed() {
        // Back navigation is disabled on this screen
    }

    @Override
    public void onRightClick(View v) {

    }

    @Override
    public void onTitleClick(View v) {

    }

    /**
     * gameId is passed before size to createDownloadTask, unlike this method's parameter order,
     * and the last argument is fixed to false. A return of -1 means no task was created and shows
     * a toast; other ids are ignored.
     */
    public final void addDownloadTask(String appName, String appLogo, String appDownloadUrl, String appVersionName, String packageName, String size,int gameId) {
        long id = downloadManager.createDownloadTask(appName, appLogo, appDownloadUrl,appVersionName,packageName,gameId, size,false);
        if (-1 == id) {
            //添加下载任务失败！
            ToastUtils.show("添加下载任务失败");
        }
    }
    /**
     * Returns null when the adapter or its data is missing, otherwise a new list of the entries
     * whose isChoice is true, in grid order; the list can be empty.
     */
    public final List<ForwardGameEntity> getSelectedEntities(){
        if (adapter == null) return null;
        List<ForwardGameEntity> entities = adapter.getData();
        if (entities == null) return null;
        List<ForwardGameEntity> selectedEntities = new ArrayList<>();
        for (int i = 0; i < entities.size(); i++) {
            boolean choice = entities.get(i).isChoice();
            if (choice)
                selectedEntities.add(entities.get(i));
        }
        return selectedEntities;
    }
    /**
     * Static hand-off from whoever launches this screen; it lives on after the activity until
     * onDestroy sets it back to null.
     */
    public static List<ForwardGameEntity> pendingGames;
    // EventBus 常用智能推荐关闭
    public final void closeAndNotify() {
        // Listeners on the event bus get a RecommendClose message with an empty flag and no
        // payload before this activity finishes.
        EventBusUtils.post(
                new EventMessage.Builder<String>()
                        .setCode(Constant.RecommendClose)
                        .setFlag("")
                        .setEvent(null)
                        .create()
        );
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared after super.onDestroy() so the static field holds no entities once the screen is
        // gone.
        pendingGames =null;
    }
}
