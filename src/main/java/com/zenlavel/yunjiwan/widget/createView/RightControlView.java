/*
 * Builds the right-hand control panel: it inflates its layout, binds the child views, fills three
 * lists from CommonDataHelper, and forwards every tap and slider move to a ControlCallBack. The
 * entity lists are fetched once in init and handed to the adapters. Click handlers change their
 * choice flags in place and then refresh the adapter, so a selection lasts while the view lives.
 * The callback stays null until setControlCallBack is called, and every event checks for null, so
 * events before that change only the UI. The monitor switch is stored under "openMonitor" and read
 * back each time the view becomes visible.
 */
package com.zenlavel.yunjiwan.widget.createView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.base.action.ClickAction;
import com.zenlavel.widget.layout.WrapRecyclerView;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.entity.ControlItemEntity;
import com.zenlavel.yunjiwan.entity.QualityEntity;
import com.zenlavel.yunjiwan.helper.CommonDataHelper;
import com.zenlavel.yunjiwan.helper.DensityUtil;
import com.zenlavel.yunjiwan.helper.MMKVUtils;
import com.zenlavel.yunjiwan.helper.RecyclerViewDivider;
import com.zenlavel.yunjiwan.helper.WGridLayoutManager;
import com.zenlavel.yunjiwan.ui.adapter.ControlItemRightAdapter;
import com.zenlavel.yunjiwan.ui.adapter.QualityControlAdapter;

import java.util.List;

import com.zenlavel.yunjiwan.aop.SingleClick;

/**
 * @decs: 控制页面右侧布局
 */

public class RightControlView extends RelativeLayout implements ClickAction {
    /**
     * Menu list: items 0 and 1 switch between the quality and control panels, and items 2 to 6 run
     * one-off actions through operateItem.
     */
    private WrapRecyclerView rv_item;
    private WrapRecyclerView rv_scale;
    private WrapRecyclerView rv_quality;
    private Context mContext;
    private View view_empty;
    /**
     * ll_control is resized in init to half the screen width; ll_quality and ll_control_mannger
     * are the two panels that selectItem and onVisibilityChanged show one at a time.
     */
    private LinearLayout ll_control, ll_quality, ll_control_mannger, ll_mobile, ll_pc, ll_shake;
    private RadioButton rb_mobile, rb_pc, rb_shake, rb_monitor_switch;
    private ImageView iv_control_set;
    private TextView tv_control_name, tv_progress_mouse, tv_progress_clarity, tv_delay;
    private SeekBar sb_progress_mouse, sb_progress_clarity;
    /**
     * These three lists are the same objects given to the adapters, so setting a choice flag here
     * is what the adapters draw.
     */
    private List<ControlItemEntity> controlItemEntities;
    private List<QualityEntity> scaleEntities;
    private List<QualityEntity> qualityEntities;
    private ControlItemRightAdapter itemAdapter;
    private QualityControlAdapter scaleAdapter;
    private QualityControlAdapter qualityAdapter;
    /**
     * Stays null until setControlCallBack is called; each event method checks it before calling.
     */
    private ControlCallBack controlCallBack;
    private RelativeLayout rl_monitor_switch;

    /**
     * Each constructor calls init after super, so the layout and listeners are ready whatever way
     * the view is created.
     */
    public RightControlView(Context context) {
        super(context);
        init(context);
    }

    public RightControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RightControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Returns the index of the first item whose choice flag is set, and 0 when there is no
     * adapter, the list is empty or nothing is chosen; for flags false, true, true it returns 1.
     */
    private int getChoicePos() {
        if (itemAdapter == null) {
            return 0;
        }
        List<ControlItemEntity> data = itemAdapter.getData();
        if (data == null || data.size() == 0) {
            return 0;
        }

        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isChoice()) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Inflating into this view must come first, because every findViewById below looks only among
     * this view's children.
     */
    private void init(Context context) {
        this.mContext = context;

        LayoutInflater.from(context).inflate(R.layout.layout_control_right, this);
        rv_item = (WrapRecyclerView) findViewById(R.id.rv_item);
        rv_scale = (WrapRecyclerView) findViewById(R.id.rv_scale);
        rv_quality = (WrapRecyclerView) findViewById(R.id.rv_quality);
        this.ll_control = (LinearLayout) findViewById(R.id.ll_control);
        this.ll_quality = (LinearLayout) findViewById(R.id.ll_quality);
        this.ll_control_mannger = (LinearLayout) findViewById(R.id.ll_control_mannger);
        this.view_empty = (View) findViewById(R.id.view_empty);
        this.view_empty = (View) findViewById(R.id.view_empty);
        this.rb_mobile = (RadioButton) findViewById(R.id.rb_mobile);
        this.rb_pc = (RadioButton) findViewById(R.id.rb_pc);
        this.rb_shake = (RadioButton) findViewById(R.id.rb_shake);
        this.iv_control_set = (ImageView) findViewById(R.id.iv_control_set);
        this.tv_control_name = (TextView) findViewById(R.id.tv_control_name);
        this.sb_progress_mouse = (SeekBar) findViewById(R.id.sb_progress_mouse);
        this.sb_progress_clarity = (SeekBar) findViewById(R.id.sb_progress_clarity);
        this.tv_progress_mouse = (TextView) findViewById(R.id.tv_progress_mouse);
        this.tv_progress_clarity = (TextView) findViewById(R.id.tv_progress_clarity);
        this.tv_delay = (TextView) findViewById(R.id.tv_delay);
        this.rl_monitor_switch = (RelativeLayout) findViewById(R.id.rl_monitor_switch);
        this.rb_monitor_switch = (RadioButton) findViewById(R.id.rb_monitor_switch);
        this.ll_mobile = (LinearLayout) findViewById(R.id.ll_mobile);
        this.ll_pc = (LinearLayout) findViewById(R.id.ll_pc);
        this.ll_shake = (LinearLayout) findViewById(R.id.ll_shake);

        // The cast needs ll_control's layout params to be RelativeLayout params; with integer
        // division a 1080 px wide screen gives the panel 540 px.
        RelativeLayout.LayoutParams layoutParams = (LayoutParams) ll_control.getLayoutParams();
        layoutParams.width = DensityUtil.getScreenWidth(getContext()) / 2;
        ll_control.setLayoutParams(layoutParams);


        controlItemEntities = CommonDataHelper.getInstance().getControlRightItemEntity(context);
        scaleEntities = CommonDataHelper.getInstance().getScaleEntity();
        qualityEntities = CommonDataHelper.getInstance().getQualityEntity();

        itemAdapter = new ControlItemRightAdapter(mContext);
        // Taps on a menu row go through selectItem, which picks the panel or runs the action.
        itemAdapter.onItemClickListener = this::selectItem;
        rv_item.setAdapter(itemAdapter);
        itemAdapter.setData(controlItemEntities);

        // Scale options use a 3-column grid with a 60 dp divider; quality below uses 4 columns and
        // 30 dp.
        rv_scale.addItemDecoration(new RecyclerViewDivider(getContext(), RecyclerViewDivider.VERTICAL, DensityUtil.dp2px(getContext(), 60), false));
        rv_scale.setLayoutManager(new WGridLayoutManager(getContext(), 3));
        scaleAdapter = new QualityControlAdapter(getContext());
        // Single choice: only the tapped row's flag becomes true and only its value is sent to
        // imageScale. A position outside the list clears every flag and sends nothing.
        scaleAdapter.onItemClickListener = position -> {
            for (int i = 0; i < scaleEntities.size(); i++) {
                if (position == i) {
                    scaleEntities.get(i).setChoice(true);
                    if (controlCallBack != null) {
                        controlCallBack.imageScale(scaleEntities.get(i).getValue());
                    }
                } else {
                    scaleEntities.get(i).setChoice(false);
                }
            }
            scaleAdapter.notifyDataSetChanged();
        };
        rv_scale.setAdapter(scaleAdapter);
        scaleAdapter.setData(scaleEntities);

        // These starting states fire no callbacks, so the host must assume shake on and mobile
        // keyboard mode (model 1) until the user changes them.
        rb_shake.setChecked(true);

        rb_mobile.setChecked(true);
        rb_pc.setChecked(false);

        rv_quality.addItemDecoration(new RecyclerViewDivider(getContext(), RecyclerViewDivider.VERTICAL, DensityUtil.dp2px(getContext(), 30), false));
        rv_quality.setLayoutManager(new WGridLayoutManager(getContext(), 4));
        qualityAdapter = new QualityControlAdapter(getContext());
        // Same single-choice rule as the scale grid, but the chosen value goes to imageQuality.
        qualityAdapter.onItemClickListener = position -> {
            for (int i = 0; i < qualityEntities.size(); i++) {
                if (position == i) {
                    qualityEntities.get(i).setChoice(true);
                    if (controlCallBack != null) {
                        controlCallBack.imageQuality(qualityEntities.get(i).getValue());
                    }
                } else {
                    qualityEntities.get(i).setChoice(false);
                }
            }
            qualityAdapter.notifyDataSetChanged();
        };
        rv_quality.setAdapter(qualityAdapter);
        qualityAdapter.setData(qualityEntities);


        // Runs on every progress change, whether from the user or from code, since fromUser is not
        // checked. It shows the raw progress with a percent sign and forwards the same number.
        sb_progress_mouse.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                tv_progress_mouse.setText(progress + "%");
                if (controlCallBack != null) {
                    controlCallBack.mouseKeen(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Same pattern as the mouse slider, but forwarding to keyClarity.
        sb_progress_clarity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                tv_progress_clarity.setText(progress + "%");
                if (controlCallBack != null) {
                    controlCallBack.keyClarity(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Registers this view as the click listener for all six views, so each of their taps
        // arrives in onClick.
        setOnClickListener(view_empty, ll_mobile, ll_pc, iv_control_set, ll_shake, rl_monitor_switch);
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        // Views are told apart by identity; a tap on a view not listed here does nothing.
        if (v == view_empty) {
            if (controlCallBack != null) {
                controlCallBack.rightHide();
            }
        } else if (this.ll_mobile == v) {
            if (rb_mobile.isChecked()) {
                rb_mobile.setChecked(false);
                rb_pc.setChecked(true);
                if (controlCallBack != null) {
                    controlCallBack.keyboardModel(2);
                }
            } else {
                rb_mobile.setChecked(true);
                rb_pc.setChecked(false);
                if (controlCallBack != null) {
                    controlCallBack.keyboardModel(1);
                }
            }
        } else if (this.ll_pc == v) {
            if (rb_pc.isChecked()) {
                rb_pc.setChecked(false);
                rb_mobile.setChecked(true);
                if (controlCallBack != null) {
                    controlCallBack.keyboardModel(1);
                }
            } else {
                rb_pc.setChecked(true);
                rb_mobile.setChecked(false);
                if (controlCallBack != null) {
                    controlCallBack.keyboardModel(2);
                }
            }
        } else if (this.ll_shake == v) {
            // Flips shake and reports the new state, so two taps end where they started.
            if (rb_shake.isChecked()) {
                rb_shake.setChecked(false);
                if (controlCallBack != null) {
                    controlCallBack.keyShake(false);
                }
            } else {
                rb_shake.setChecked(true);
                if (controlCallBack != null) {
                    controlCallBack.keyShake(true);
                }
            }
        } else if (this.iv_control_set == v) {
            if (controlCallBack != null) {
                controlCallBack.rightSet();
            }
        } else if (v == rl_monitor_switch) {
            // The new value is stored before the callback, so the next onVisibilityChanged reads
            // the same state the host was just told about.
            if (rb_monitor_switch.isChecked()) {
                rb_monitor_switch.setChecked(false);
                MMKVUtils.get().putBoolean("openMonitor", false);
                if (controlCallBack != null) {
                    controlCallBack.openMonitor(false);
                }
            } else {
                rb_monitor_switch.setChecked(true);
                MMKVUtils.get().putBoolean("openMonitor", true);
                if (controlCallBack != null) {
                    controlCallBack.openMonitor(true);
                }
            }
        }

    }

    /**
     * Maps action rows 2 to 6 to their callbacks; positions 0 and 1 are handled in selectItem, and
     * any other position is ignored.
     */
    private void operateItem(int pos) {
        switch (pos) {
            case 2://加速
                if (controlCallBack != null) {
                    controlCallBack.openSpeed();
                }
                break;
            case 3://切换窗口
                if (controlCallBack != null) {
                    controlCallBack.windowSwitch();
                }
                break;
            case 4://中途离开
                if (controlCallBack != null) {
                    controlCallBack.interimLeave();
                }
                break;
            case 5://后台挂机
                if (controlCallBack != null) {
                    controlCallBack.backstageHang();
                }
                break;
            case 6://重启游戏
                if (controlCallBack != null) {
                    controlCallBack.restartGame();
                }
                break;
        }
    }

    /**
     * The tapped row is marked chosen only for rows 0 and 1. For an action row every flag is
     * cleared and the visible panel stays as it was. When the view is next shown, getChoicePos
     * then falls back to 0.
     */
    public void selectItem(int pos) {
        if (itemAdapter == null) {
            return;
        }
        List<ControlItemEntity> data = itemAdapter.getData();
        if (data == null || data.size() == 0) {
            return;
        }
        // An empty list returns early above; a pos past the end clears every flag and shows no
        // panel change.
        for (int i = 0; i < data.size(); i++) {
            if (pos == i) {
                //处理显示界面
                if (0 == i) {
                    data.get(i).setChoice(true);
                    ll_quality.setVisibility(View.VISIBLE);
                    ll_control_mannger.setVisibility(View.GONE);
                } else if (1 == i) {
                    data.get(i).setChoice(true);
                    ll_quality.setVisibility(View.GONE);
                    ll_control_mannger.setVisibility(View.VISIBLE);
                } else {
                    operateItem(i);
                }
            } else {
                data.get(i).setChoice(false);
            }
        }
        itemAdapter.notifyDataSetChanged();
    }

    /**
     * Hands out the view itself so the caller can write the delay text into it.
     */
    public TextView getDelayTextview() {
        return tv_delay;
    }

    /**
     * Hands out the name label so the caller can set the current control name.
     */
    public TextView getTv_control_name() {
        return tv_control_name;
    }

    /**
     * Android also calls this when an ancestor's visibility changes, so changedView may not be
     * this view; only the new visibility value is checked.
     */
    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == VISIBLE) {
            // With nothing stored yet, the switch shows as on.
            boolean openMonitor = MMKVUtils.get().getBoolean("openMonitor", true);
            rb_monitor_switch.setChecked(openMonitor);
        }
        if (visibility == VISIBLE && itemAdapter != null) {
            //获取当前选中的 pos
            int choicePos = getChoicePos();
            if (choicePos == 0) {
                ll_quality.setVisibility(View.VISIBLE);
                ll_control_mannger.setVisibility(View.GONE);
            } else {
                ll_quality.setVisibility(View.GONE);
                ll_control_mannger.setVisibility(View.VISIBLE);
            }
            // Marks the restored row as chosen again; after an action row cleared every flag, this
            // makes row 0 chosen.
            itemAdapter.getItem(choicePos).setChoice(true);
            itemAdapter.notifyDataSetChanged();
        }
    }


    /**
     * May be called at any time; later events use the new callback, and passing null turns
     * forwarding off.
     */
    public void setControlCallBack(ControlCallBack controlCallBack) {
        this.controlCallBack = controlCallBack;
    }

    /**
     * keyboardModel receives 1 for mobile and 2 for pc. imageQuality and imageScale receive the
     * chosen entity's value. mouseKeen and keyClarity receive raw slider progress, and openMonitor
     * and keyShake receive the toggled state.
     */
    public interface ControlCallBack {
        void keyShake(boolean isOpen);

        void rightHide();

        void keyboardModel(int model);

        void openSpeed();

        void windowSwitch();

        void interimLeave();

        void backstageHang();

        void rightSet();

        void restartGame();

        void imageQuality(int imageQuality);

        void imageScale(int imageScale);

        void mouseKeen(int imageScale);

        void keyClarity(int imageScale);

        void openMonitor(boolean isOpen);
    }
}
