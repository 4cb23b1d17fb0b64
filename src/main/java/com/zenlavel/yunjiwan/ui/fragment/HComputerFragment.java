/*
 * Cloud-computer screen that shows the selected server cluster's name, CPU, GPU, memory and
 * latency, and sends taps to service intro, cluster switching, connect, free area, membership and
 * rental screens. initData registers the fragment with ConnectHelper and requests the cluster
 * list, passing the fragment into the callback. The static helpers take the fragment as an
 * argument and read or write its public cluster, clusterId and dialog fields. A connect needs a
 * login, loaded member assets and is_sm equal to 1 before checkUser is sent; otherwise the user
 * goes to login or verification.
 */
package com.zenlavel.yunjiwan.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.base.BaseDialog;
import com.zenlavel.yunjiwan.helper.DialogManager;
import com.zenlavel.base.https.EasyHttp;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.aop.SingleClick;
import com.zenlavel.yunjiwan.api.YdnApi;
import com.zenlavel.yunjiwan.base.AppConfig;
import com.zenlavel.yunjiwan.base.Constant;
import com.zenlavel.yunjiwan.base.MActivity;
import com.zenlavel.yunjiwan.base.TitleBarFragment;
import com.zenlavel.yunjiwan.entity.ClusterEntity;
import com.zenlavel.yunjiwan.entity.EventMessage;
import com.zenlavel.yunjiwan.entity.MemberEntity;
import com.zenlavel.yunjiwan.entity.SwitchServiceEntity;
import com.zenlavel.yunjiwan.helper.CoilHelper;
import com.zenlavel.yunjiwan.helper.CommonDataHelper;
import com.zenlavel.yunjiwan.helper.ConnectHelper;
import com.zenlavel.base.https.listener.HttpCallback;
import com.zenlavel.yunjiwan.ui.activity.FreeAreaActivity;
import com.zenlavel.yunjiwan.ui.activity.LoginActivity;
import com.zenlavel.yunjiwan.ui.activity.MemberCenterActivity;
import com.zenlavel.yunjiwan.ui.activity.RentComputerListActivity;
import com.zenlavel.yunjiwan.ui.activity.VerifiedActivity;
import com.zenlavel.yunjiwan.ui.listener.CheckUserCallback;
import com.zenlavel.yunjiwan.ui.listener.ClustersCallback;
import com.zenlavel.yunjiwan.ui.listener.ClustersDetailCallback;
import com.zenlavel.yunjiwan.ui.listener.DelayTask;
import com.zenlavel.yunjiwan.ui.listener.ServiceIntroductionCallback;
import com.zenlavel.yunjiwan.ui.listener.SwitchServiceListener;
import com.zenlavel.yunjiwan.widget.dialog.DialogEventListener;
import com.zenlavel.yunjiwan.widget.dialog.QueueDialog;
import com.zenlavel.yunjiwan.widget.dialog.SwitchServiceBuilder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @ClassName HComputerFragment
 * @Description 云电脑
 */
public class HComputerFragment extends TitleBarFragment<MActivity> implements ConnectHelper.ConnectCallBack {
    @BindView(R.id.tv_server)
    public TextView tv_server;
    @BindView(R.id.ll_switch)
    public LinearLayout ll_switch;
    @BindView(R.id.tv_area)
    public TextView tv_area;
    @BindView(R.id.tv_delay)
    public TextView tv_delay;
    @BindView(R.id.tv_cpu)
    public TextView tv_cpu;
    @BindView(R.id.tv_graphics)
    public TextView tv_graphics;
    @BindView(R.id.tv_memory)
    public TextView tv_memory;
    @BindView(R.id.tv_enter)
    public TextView tv_enter;
    @BindView(R.id.tv_free)
    public TextView tv_free;
    @BindView(R.id.tv_payfee)
    public TextView tv_payfee;
    @BindView(R.id.iv_rent_computer)
    public ImageView iv_rent_computer;
    /**
     * Static and bound to the main looper, so every instance shares it; the removal in onDestroy
     * clears all messages queued on it.
     */
    public static final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * When non-empty, connectCluster goes straight to applyConnect, and the switch dialog
     * pre-selects entries whose id matches this value, ignoring case.
     */
    public String clusterId;//连接的集群id
    /**
     * 当前显示的集群
     */
    public ClusterEntity cluster;
    /**
     * Holds the last switch-service dialog that showSwitchDialog created.
     */
    public BaseDialog dialog;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_h_computer;
    }

    @Override
    public boolean isStatusBarDarkFont() {
        return true;
    }

    @Override
    public void initData() {
        // Must happen before any connect request so that ConnectHelper reports back to this
        // fragment.
        ConnectHelper.getInstance().setConnectCallBack(this);
        setOnClickListener(tv_server, ll_switch, tv_enter, tv_free, tv_payfee, iv_rent_computer);

        CoilHelper.Companion.get().loadImage(iv_rent_computer,"http://ftp.cloudapp.example//img/ydn.png");

        //获取服务器集群
        EasyHttp.get(this)
                .api(YdnApi.getClustersCopy)
                .request(new HttpCallback<>(new ClustersCallback(this)));
    }

    /**
     * 显示当前集群的配置信息
     */
    public static void showClusterInfo(HComputerFragment fragment) {
        // With no cluster, nothing changes, including the latency text.
        if (fragment.cluster != null) {
            fragment.tv_area.setText(fragment.cluster.getCluters_name());
            fragment.tv_cpu.setText(new StringBuilder("CPU：").append(fragment.cluster.getCpu()).toString());
            fragment.tv_graphics.setText(new StringBuilder("显卡：").append(fragment.cluster.getGpu()).toString());
            fragment.tv_memory.setText(new StringBuilder("内存：").append(fragment.cluster.getMemory()).toString());
            fragment.tv_delay.setText("正在获取延迟...");
            // The placeholder text stays until DelayTask runs 100 ms later on the main thread;
            // onDestroy drops it if it is still pending.
            handler.postDelayed(new DelayTask(fragment), 100);
        }
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        if (view == tv_server) {//服务介绍
            // Nothing is sent until cluster is set; the id is appended to the endpoint path.
            if (cluster == null) return;
            long clusterId = cluster.getId();
            EasyHttp.post(this)
                    .api(YdnApi.serviceIntroduction + clusterId)
                    .request(new HttpCallback<>(new ServiceIntroductionCallback(this)));
        } else if (view == ll_switch) {//切换服务器
            // Same guard as the service intro: the cluster id is appended to the clustersDetail
            // path.
            if (cluster == null) return;
            long clusterId = cluster.getId();
            EasyHttp.post(this)
                    .api(YdnApi.clustersDetail + clusterId)
                    .request(new HttpCallback<>(new ClustersDetailCallback(this)));
        } else if (view == tv_enter) {//连接云电脑
            // The member data is read from shared static state. A logged-in user with no member
            // data or no assets is sent to login, and is_sm values other than 1 lead to
            // verification.
            MemberEntity memberEntity = Constant.memberEntity;
            if (CommonDataHelper.getInstance().isLogin()) {
                if (memberEntity == null || memberEntity.getAssets() == null) {
                    LoginActivity.start(getContext());
                } else if (memberEntity.getIs_sm() == 1) {
                    if (Constant.memberEntity.getIs_sm() == 1) {
                        Map<String, Object> params = new HashMap<>();
                        // game_type 1 is the only parameter that checkUser receives here.
                        params.put("game_type", 1);
                        EasyHttp.post(this)
                                .api(YdnApi.checkUser)
                                .json(params)
                                .request(new HttpCallback<>(new CheckUserCallback(this)));
                    } else {
                        VerifiedActivity.start(getContext());
                    }
                } else {
                    VerifiedActivity.start(getContext());
                }
            } else {
                LoginActivity.start(getContext());
            }
        } else if (view == tv_free) {
            if (CommonDataHelper.getInstance().isLogin()) {
                FreeAreaActivity.start(getContext());
            } else {
                LoginActivity.start(getContext());
            }
        } else if (view == tv_payfee) {
            if (CommonDataHelper.getInstance().isLogin()) {
                MemberCenterActivity.start(getContext(), 0,-1);
            } else {
                LoginActivity.start(getContext());
            }
        } else if (view == iv_rent_computer) {
            if (CommonDataHelper.getInstance().isLogin()) {
                Context context = getContext();
                Intent intent = new Intent(context, RentComputerListActivity.class);
                // Starting an activity from a context that is not an Activity requires
                // FLAG_ACTIVITY_NEW_TASK.
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            } else {
                LoginActivity.start(getContext());
            }
        }
    }

    @Override
    public void onMainThread(EventMessage e) {
        super.onMainThread(e);
        if (e != null) {
            int code = e.getCode();
            int memberCallback = Constant.MainMemberCallback;
        }
    }

    /**
     * 弹窗排队
     */
    @Override
    public void showQueueDialog() {
        // Expects cluster to be set, because its picture is read without a null check.
        QueueDialog queueDialog = new QueueDialog(getContext(), cluster.getPicture());
        queueDialog.listener = new DialogEventListener() {
            @Override
            public void onOpenMember(BaseDialog dialog) {
                if (dialog != null) dialog.dismiss();

                // Opens the member center and passes MainMemberCallback as the code.
                MemberCenterActivity.start(getContext(), 0, Constant.MainMemberCallback);
            }

            @Override
            public void onConnect(BaseDialog dialog) {
                if (dialog != null) dialog.dismiss();

                //不排队：创建云电脑
                connectCluster(HComputerFragment.this);
            }
        };
        queueDialog.show();
    }

    /**
     * 连接集群
     */
    public static void connectCluster(HComputerFragment fragment) {
        // A saved cluster id reconnects directly. Without one, the cluster list is fetched for the
        // displayed cluster; nothing is sent until it is set.
        if (!TextUtils.isEmpty(fragment.clusterId)) {//用户有保存连接的集群。主要再次点击连接。而无需请求clusters_info
            ConnectHelper.getInstance().applyConnect(fragment.getAttachActivity(), AppConfig.getYdwAppId(), fragment.clusterId, "", true);
        } else if (fragment.cluster != null) {
            ConnectHelper.getInstance().getClusters(fragment.getAttachActivity(), AppConfig.getYdwAppId(), fragment.cluster.getId(), "");
        }

    }

    /**
     * 显示切换服务弹窗列表
     */
    public static void showSwitchDialog(HComputerFragment fragment, List<SwitchServiceEntity> switchServiceEntityList) {
        // When no cluster id is saved, the list must be non-empty because index 0 is pre-selected.
        // When an id is saved, every entry whose id matches is marked, and if none match nothing
        // is pre-selected.
        if (TextUtils.isEmpty(fragment.clusterId)) {//用户无已经连接的集群
            switchServiceEntityList.get(0).setChoice(true);
        } else {
            for (int i = 0; i < switchServiceEntityList.size(); i++) {
                if (fragment.clusterId.equalsIgnoreCase(switchServiceEntityList.get(i).getClusterId())) {
                    switchServiceEntityList.get(i).setChoice(true);
                }
            }
        }

        SwitchServiceBuilder builder = new SwitchServiceBuilder(fragment.getContext(), switchServiceEntityList);
        builder.listener = new SwitchServiceListener(fragment);
        // DialogManager is scoped to the view's lifecycle owner, which throws if the fragment has
        // no view.
        fragment.dialog = builder.create();
        DialogManager.getInstance(fragment.getViewLifecycleOwner()).show(fragment.dialog);
    }

    @Override
    public void onDestroy() {
        // Removes pending latency tasks so that none runs after the fragment is destroyed.
        if (handler != null) handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

}
