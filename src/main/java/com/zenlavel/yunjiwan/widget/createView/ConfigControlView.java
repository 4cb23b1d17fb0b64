/*
 * Shows the saved control layouts for the current game and member, lets the user pick, create,
 * edit, delete or apply one, and previews the picked layout on a KeymapperView. Every request goes
 * through EasyHttp, and each success reply is read as code, msg and data, with code 0 meaning
 * success. The list lives in ConfigListAdapter, and the entity whose choice flag is set is the one
 * the delete, edit and apply buttons act on. Two embedded editors, KeyMouseView and HandleView,
 * report back through callbacks that hand their edited entities to the save request, which then
 * reloads the list. A host registers a ControlCallBack to close the panel, start an applied layout
 * and clear its own mapper after a save.
 */
package com.zenlavel.yunjiwan.widget.createView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.base.BaseDialog;
import com.base.R;
import com.base.action.ClickAction;
import com.zenlavel.base.https.EasyHttp;
import com.zenlavel.base.https.Logger;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.yunjiwan.widget.toast.ToastUtils;
import com.zenlavel.widget.layout.WrapRecyclerView;
import com.zenlavel.yunjiwan.AppApplication;
import com.zenlavel.yunjiwan.api.YdnApi;
import com.zenlavel.yunjiwan.base.Constant;
import com.zenlavel.yunjiwan.base.MAdapter;
import com.zenlavel.yunjiwan.entity.KeyMapperEntity;
import com.zenlavel.yunjiwan.entity.SaveConfigEntity;
import com.zenlavel.base.https.listener.HttpCallback;
import com.zenlavel.yunjiwan.ui.activity.EasyPlayActivity;
import com.zenlavel.yunjiwan.ui.adapter.ConfigListAdapter;
import com.galririx.cloudgamesdk.view.keyboard.KeyBoardBut;
import com.galririx.cloudgamesdk.view.tincorekeymapper.KeymapperView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.zenlavel.yunjiwan.aop.SingleClick;
import lib.cloud.app.ui.dialog.ConfigNameDialog;

/**
 * Serves as the callback target for both embedded editors, so closing or saving in either one
 * returns control to this panel.
 */
public class ConfigControlView extends RelativeLayout implements ClickAction , KeyMouseView.ControlCallBack, HandleView.ControlCallBack {
    private Context mContext;
    private RelativeLayout rl_back;
    /**
     * Preview surface: it is cleaned and redrawn from a layout's entities whenever the list
     * reloads or the chosen row changes.
     */
    private KeymapperView virtualKeyMapper;
    private RelativeLayout rl_keyboard;
    private RelativeLayout ll_container;
    private RelativeLayout rl_handle;
    private ImageView iv_keyboard;
    private ImageView iv_handle;
    private TextView tv_keyboard;
    private TextView tv_handle;
    private View v_keyboard;
    private View v_handle;
    /**
     * Optional host callback; every use checks it for null, so without one the back button does
     * nothing and an apply or save success has no effect on the host.
     */
    private ConfigControlView.ControlCallBack controlCallBack;
    private WrapRecyclerView rv_config;
    /**
     * Holds the list returned by the server; the choice flag on its entities is the only record of
     * which row is selected.
     */
    private ConfigListAdapter configAdapter;
    private TextView tv_create_config;
    private TextView tv_config_name;
    private TextView tv_game_name;
    private LinearLayout ll_del;
    private LinearLayout ll_edit;
    private LinearLayout ll_use;
    /**
     * List pane that is hidden while an editor is open and shown again when the editor closes or
     * saves.
     */
    private LinearLayout ll_default;
    private KeyMouseView create_key_mouse;
    private HandleView create_handle;
    private View v_margin_left;
    private int currentModel = 1;//1 键鼠， 2 手柄

    public ConfigControlView(Context context) {
        super(context);
        init(context);
    }

    public ConfigControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ConfigControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Inflates the layout into this view, so every lookup below depends on those ids in
     * config_control_view; all fields stay null until this runs.
     */
    private void init(Context context) {
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.config_control_view, this);
        v_margin_left = findViewById(R.id.v_margin_left);
        rl_back = findViewById(R.id.rl_back);
        rl_keyboard = findViewById(R.id.rl_keyboard);
        virtualKeyMapper = findViewById(R.id.virtualKeyMapper);
        ll_container = findViewById(R.id.ll_container);
        rl_handle = findViewById(R.id.rl_handle);

        iv_keyboard = findViewById(R.id.iv_keyboard);
        iv_handle = findViewById(R.id.iv_handle);
        tv_keyboard = findViewById(R.id.tv_keyboard);
        tv_handle = findViewById(R.id.tv_handle);
        v_keyboard = findViewById(R.id.v_keyboard);
        v_handle = findViewById(R.id.v_handle);

        rv_config = findViewById(R.id.rv_config);

        tv_create_config = findViewById(R.id.tv_create_config);
        tv_config_name = findViewById(R.id.tv_config_name);
        tv_game_name = findViewById(R.id.tv_game_name);

        ll_del = findViewById(R.id.ll_del);
        ll_edit = findViewById(R.id.ll_edit);
        ll_use = findViewById(R.id.ll_use);
        ll_default = findViewById(R.id.ll_default);
        create_key_mouse = findViewById(R.id.create_key_mouse);
        create_handle = findViewById(R.id.create_handle);

        // Registers this panel with both editors so their close and save actions come back to the
        // callback methods below.
        create_key_mouse.setControlCallBack(this);
        create_handle.setControlCallBack(this);

        configAdapter = new ConfigListAdapter(mContext);
        // Tapping a list row passes its position to chooseConfig, which moves the choice flag and
        // redraws the preview.
        configAdapter.adapterChoice = new MAdapter.AdapterChoice() {
            @Override
            public void adapterChoice(List<?> list, int pos) {
                chooseConfig(pos);
            }
        };
        rv_config.setAdapter(configAdapter);
        // Only these seven views get click handling; list rows go through the adapter callback
        // instead.
        setOnClickListener(rl_back, rl_handle, rl_keyboard, tv_create_config, ll_del, ll_edit, ll_use);
    }

    public void setControlCallBack(ControlCallBack controlCallBack) {
        this.controlCallBack = controlCallBack;
    }

    @Override
    @SingleClick
    public void onClick(View view) {
        if (view == rl_back) {
            if (controlCallBack != null) {
                controlCallBack.hideConfig();
            }
        } else if (rl_keyboard == view) {
            // Switching tabs changes the mode and, through showViewStatus, reloads the list for
            // that mode.
            currentModel = 1;
            showViewStatus();
        } else if (rl_handle == view) {
            currentModel = 2;
            showViewStatus();
        } else if (tv_create_config == view) {
            // A new layout starts with an empty entity list, id -100 and an empty title;
            // saveControlConfig reads -100 as "no id to send".
            if (currentModel == 1) {
                ll_default.setVisibility(GONE);
                create_key_mouse.setKeyMapperEntities(new ArrayList<>(), -100, "");
                create_key_mouse.setVisibility(VISIBLE);
            } else {
                ll_default.setVisibility(GONE);
                create_handle.setKeyMapperEntities(new ArrayList<>(), -100, "");
                create_handle.setVisibility(VISIBLE);
            }
        } else if (ll_del == view) {
            // With nothing chosen, delete quietly returns, while edit below shows a toast.
            SaveConfigEntity configEntity = getChoiceConfigEntity();
            if (configEntity == null) {
                return;
            }
            delControlConfig(configEntity.getId());

        } else if (ll_edit == view) {
            SaveConfigEntity configEntity = getChoiceConfigEntity();
            if (configEntity == null) {
                ToastUtils.show("没有可以编辑的配置");
                return;
            }
            if (currentModel == 1) {
                ll_default.setVisibility(GONE);
                // Editing passes the parsed entities with the existing id and title, so saving
                // sends that id back with the new layout.
                create_key_mouse.setKeyMapperEntities(getServiceMapperEntities(configEntity.getM_value()), configEntity.getId(), configEntity.getTitle());
                create_key_mouse.setVisibility(VISIBLE);
            } else {
                ll_default.setVisibility(GONE);
                create_handle.setKeyMapperEntities(getServiceMapperEntities(configEntity.getM_value()), configEntity.getId(), configEntity.getTitle());
                create_handle.setVisibility(VISIBLE);
            }
        } else if (ll_use == view) {
            SaveConfigEntity configEntity = getChoiceConfigEntity();
            if (configEntity == null) {

                return;
            }
            // Applying a layout waits for the name dialog to be confirmed; the request runs from
            // its confirm listener.
            ConfigNameDialog configNameDialog = new ConfigNameDialog(getContext(), configEntity.getTitle());
            configNameDialog.confirmListen = new ConfigNameDialog.ConfirmListen() {
                @Override
                public void confirm(BaseDialog baseDialog) {
                    confirmStartConfig(configEntity, baseDialog);
                }
            };
            configNameDialog.show();

        }
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == VISIBLE) {
            showViewStatus();
        } else {
            try {
                virtualKeyMapper.clean();
            } catch (Exception p) {
                p.printStackTrace();
            }

        }
    }

    @Override
    public void hideCreateKeyMouse() {
        ll_default.setVisibility(VISIBLE);
        create_key_mouse.setVisibility(GONE);
    }

    @Override
    public void hideHandle() {
        ll_default.setVisibility(VISIBLE);
        create_handle.setVisibility(GONE);
    }

    @Override
    public void saveApplyHandle(List<KeyMapperEntity> entities, String title, long id) {
        ll_default.setVisibility(VISIBLE);
        create_handle.setVisibility(GONE);
        try {
            saveControlConfig(entities, title, id);
        } catch (Exception p) {
            p.printStackTrace();
        }
    }

    @Override
    public void saveApplyKeyMouse(List<KeyMapperEntity> entities, String title, long id) {
        ll_default.setVisibility(VISIBLE);
        create_key_mouse.setVisibility(GONE);
        try {
            saveControlConfig(entities, title, id);
        } catch (Exception p) {
            p.printStackTrace();
        }
    }

    /**
     * Sends one layout, serialized as a JSON string, tagged with the current mode; on success the
     * host is told to clear its mapper and the list is reloaded.
     */
    private void saveControlConfig(List<KeyMapperEntity> mapperEntities, String title, long id) {
        // An empty or null layout is never sent, so saving with no buttons placed does nothing
        // apart from closing the editor.
        if (mapperEntities == null || mapperEntities.size() == 0) {
            return;
        }


        Map<String, Object> items = new HashMap<>();
        items.put("title", title);
        // The key joins game and member ids with an underscore; for example, gameId 12 and member
        // id 7 give "12_7".
        items.put("m_key", EasyPlayActivity.gameId + "_" + Constant.memberEntity.getId());
        items.put("m_value", JSON.toJSONString(mapperEntities));
        items.put("h_value", currentModel);
        // The create path's sentinel -100 leaves "id" out of the body; any other id, as passed
        // from the edit path, is included.
        if (id != -100) {
            items.put("id", id);
        }
        EasyHttp.post(AppApplication.instance)
                .api(YdnApi.saveControlConfig)
                .json(items)
                .request(new HttpCallback<Object>(new OnHttpListener() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onSucceed(Object result) {
                        JSONObject jsonObject = JSON.parseObject(result.toString());
                        int code = jsonObject.getIntValue("code");
                        String msg = jsonObject.getString("msg");
                        // The list is reloaded only on code 0; any other code shows the server's
                        // msg and leaves the list as it was.
                        if (code == 0) {
                            if (controlCallBack != null){
                                controlCallBack.cleanVirtualKeyMapper();

                            }
                            getAllControlConfig();
                        } else {
                            ToastUtils.show(msg);
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        ToastUtils.show(e.getMessage());
                    }
                }));
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private void showViewStatus() {
        if (1 == currentModel) {
            iv_keyboard.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.keyboard_red));
            tv_keyboard.setTextColor(ContextCompat.getColor(mContext, R.color.C3FA9F1));
            iv_handle.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.handle_normal));
            tv_handle.setTextColor(ContextCompat.getColor(mContext, R.color.CFAFAFA));
            v_keyboard.setVisibility(VISIBLE);
            v_handle.setVisibility(INVISIBLE);

        } else {
            iv_keyboard.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.keyboard_normal));
            tv_keyboard.setTextColor(ContextCompat.getColor(mContext, R.color.CFAFAFA));
            iv_handle.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.handle_red));
            tv_handle.setTextColor(ContextCompat.getColor(mContext, R.color.C3FA9F1));
            v_keyboard.setVisibility(INVISIBLE);
            v_handle.setVisibility(VISIBLE);
        }
        // Each tab switch and each time the panel becomes visible therefore triggers a network
        // request for the current mode.
        getAllControlConfig();

    }

    /**
     * The preview is cleaned before anything else, so a null or empty list leaves it blank.
     */
    public void setKeyMouseHandleData(List<KeyMapperEntity> mapperEntities) {
        try {
            virtualKeyMapper.clean();
        } catch (Exception p) {
            p.printStackTrace();
        }
        if (mapperEntities == null || mapperEntities.size() == 0) {
            return;
        }
        // Each entity is drawn according to its keyType; types outside 1 to 5, and keywords that
        // no branch matches, are skipped without notice.
        for (KeyMapperEntity mapperEntity : mapperEntities) {
            int keyType = mapperEntity.getKeyType();
            String keyword = mapperEntity.getKeyword();
            float centerX = mapperEntity.getCenterX();
            float centerY = mapperEntity.getCenterY();
            int scancode = mapperEntity.getScancode();
            // Keywords are matched ignoring case, so "SB_A" and "sb_a" both add the A joypad
            // button at the entity's centre.
            if (1 == keyType) {
                if (keyword.equalsIgnoreCase("sb_l")) {
                    virtualKeyMapper.addXboxJoypadButton(KeymapperView.JoypadType.L_ROCKER, centerX, centerY);
                } else if (keyword.equalsIgnoreCase("sb_r")) {
                    virtualKeyMapper.addXboxJoypadButton(KeymapperView.JoypadType.R_ROCKER, centerX, centerY);
                } else if (keyword.equalsIgnoreCase("sb_direction")) {
                    virtualKeyMapper.addXboxJoypadButton(KeymapperView.JoypadType.DIRECTION, centerX, centerY);
                } else if (keyword.equalsIgnoreCase("sb_ls")) {
                    virtualKeyMapper.addXboxJoypadButton(KeymapperView.JoypadType.LS, centerX, centerY);
                } else if (keyword.equalsIgnoreCase("sb_rs")) {
                    virtualKeyMapper.addXboxJoypadButton(KeymapperView.JoypadType.RS, centerX, centerY);
                } else if (keyword.equalsIgnoreCase("sb_y")) {
                    virtualKeyMapper.addXboxJoypadButton(KeymapperView.JoypadType.Y, centerX, centerY);
                } else if (keyword.equalsIgnoreCase("sb_x")) {
                    virtualKeyMapper.addXboxJoypadButton(KeymapperView.JoypadType.X, centerX, centerY);
                } else if (keyword.equalsIgnoreCase("sb_b")) {
                    virtualKeyMapper.addXboxJoypadButton(KeymapperView.JoypadType.B, centerX, centerY);
                } else if (keyword.equalsIgnoreCase("sb_a")) {
                    virtualKeyMapper.addXboxJoypadButton(KeymapperView.JoypadType.A, centerX, centerY);
                } else if (keyword.equalsIgnoreCase("sb_lb")) {
                    virtualKeyMapper.addXboxJoypadButton(KeymapperView.JoypadType.LB, centerX, centerY);
                } else if (keyword.equalsIgnoreCase("sb_rt")) {
                    virtualKeyMapper.addXboxJoypadButton(KeymapperView.JoypadType.RT, centerX, centerY);
                } else if (keyword.equalsIgnoreCase("sb_lt")) {
                    virtualKeyMapper.addXboxJoypadButton(KeymapperView.JoypadType.LT, centerX, centerY);
                } else if (keyword.equalsIgnoreCase("sb_rb")) {
                    virtualKeyMapper.addXboxJoypadButton(KeymapperView.JoypadType.RB, centerX, centerY);
                } else if (keyword.equalsIgnoreCase("sb_back")) {
                    virtualKeyMapper.addXboxJoypadButton(KeymapperView.JoypadType.BACK, centerX, centerY);
                } else if (keyword.equalsIgnoreCase("sb_start")) {
                    virtualKeyMapper.addXboxJoypadButton(KeymapperView.JoypadType.START, centerX, centerY);
                }
            } else if (2 == keyType) {
                // Type 2 uses the entity's own keyword as the label and its stored scancode,
                // passing true as the third argument.
                virtualKeyMapper.addButton(new KeyBoardBut(keyword, scancode, true), centerX, centerY);
            } else if (3 == keyType) {
                // Types 3 and 4 share the same keyword table: "wsad" passes 2 and "sxzy" passes 1,
                // for rockers and directions alike.
                if (keyword.equalsIgnoreCase("wsad")) {
                    virtualKeyMapper.addRocker(2, centerX, centerY);
                } else if (keyword.equalsIgnoreCase("sxzy")) {
                    virtualKeyMapper.addRocker(1, centerX, centerY);
                }
            } else if (4 == keyType) {
                if (keyword.equalsIgnoreCase("wsad")) {
                    virtualKeyMapper.addDirection(2, centerX, centerY);
                } else if (keyword.equalsIgnoreCase("sxzy")) {
                    virtualKeyMapper.addDirection(1, centerX, centerY);
                }
            } else if (5 == keyType) {
                // Type 5 ignores the stored scancode and uses a fixed code per keyword: left 1,
                // center 2, right 3, up 4, down 5, each with false as the third argument.
                if (keyword.equalsIgnoreCase("left")) {
                    virtualKeyMapper.addButton(new KeyBoardBut("left", 1, false), centerX, centerY);

                } else if (keyword.equalsIgnoreCase("right")) {
                    virtualKeyMapper.addButton(new KeyBoardBut("right", 3, false), centerX, centerY);

                } else if (keyword.equalsIgnoreCase("center")) {
                    virtualKeyMapper.addButton(new KeyBoardBut("center", 2, false), centerX, centerY);

                } else if (keyword.equalsIgnoreCase("up")) {
                    virtualKeyMapper.addButton(new KeyBoardBut("up", 4, false), centerX, centerY);

                } else if (keyword.equalsIgnoreCase("down")) {
                    virtualKeyMapper.addButton(new KeyBoardBut("down", 5, false), centerX, centerY);

                }
            }
        }
    }

    /**
     * Clears the preview, then asks for page 1 with a limit of 50 for this game, member and mode,
     * so at most 50 layouts reach the list.
     */
    private void getAllControlConfig() {
        try {
            virtualKeyMapper.clean();
        } catch (Exception p) {
            p.printStackTrace();
        }
        Map<String, Object> items = new HashMap<>();
        items.put("m_key", EasyPlayActivity.gameId + "_" + Constant.memberEntity.getId());
        items.put("page", 1);
        items.put("limit", 50);
        items.put("h_value", currentModel);//1 键鼠， 2 手柄
        EasyHttp.post(AppApplication.instance)
                .api(YdnApi.allControlConfig)
                .json(items)
                .request(new HttpCallback<Object>(new OnHttpListener() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onSucceed(Object result) {
                        JSONObject jsonObject = JSON.parseObject(result.toString());
                        int code = jsonObject.getIntValue("code");
                        String msg = jsonObject.getString("msg");
                        if (code == 0) {
                            JSONObject data = jsonObject.getJSONObject("data");

                            List<SaveConfigEntity> list = JSON.parseArray(data.getString("list"), SaveConfigEntity.class);
                            // The adapter is emptied before the empty check, so an empty reply
                            // leaves both the list and the preview blank.
                            configAdapter.clearData();
                            if (list == null || list.size() == 0) {
                                return;
                            }
                            // Selects the first enabled layout, or the first row when none is
                            // enabled, and draws it.
                            int currentChoicePos = getCurrentChoicePos(list);
                            SaveConfigEntity entity = list.get(currentChoicePos);
                            entity.setChoice(true);
                            configAdapter.setData(list);
                            String m_value = entity.getM_value();
                            // A layout with no stored value is listed and selected but leaves the
                            // preview blank.
                            if (TextUtils.isEmpty(m_value)) {
                                return;
                            }
                            List<KeyMapperEntity> serviceMapperEntities = getServiceMapperEntities(m_value);
                            setKeyMouseHandleData(serviceMapperEntities);

                        } else {
                            // A non-zero code here is only logged, whereas the other requests show
                            // msg as a toast.
                            Logger.d(msg);
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        ToastUtils.show(e.getMessage());
                    }
                })
                );
    }

    /**
     * Returns the index of the first entry with is_enabled equal to 1, else 0; for example, flags
     * [0, 1, 1] give 1, and [0, 0] give 0.
     */
    private int getCurrentChoicePos(List<SaveConfigEntity> list) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getIs_enabled() == 1) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Parses a JSON array string into key mapper entities.
     */
    private List<KeyMapperEntity> getServiceMapperEntities(String s) {
        return JSON.parseArray(s, KeyMapperEntity.class);
    }

    /**
     * Sets the choice flag on row pos and clears it on every other row, then draws row pos; a pos
     * outside the list clears every flag and leaves the preview unchanged.
     */
    public void chooseConfig(int pos) {
        List<SaveConfigEntity> data = configAdapter.getData();
        if (data == null || data.size() == 0) {
            return;
        }
        for (int i = 0; i < data.size(); i++) {
            if (i == pos) {
                SaveConfigEntity saveConfigEntity = data.get(i);
                saveConfigEntity.setChoice(true);
                String m_value = saveConfigEntity.getM_value();
                if (TextUtils.isEmpty(m_value)) {
                    // An empty value blanks the preview; continue skips the parse, and the loop
                    // still clears the flags on the remaining rows.
                    setKeyMouseHandleData(null);
                    continue;
                }
                List<KeyMapperEntity> mapperEntities = JSON.parseArray(m_value, KeyMapperEntity.class);
                setKeyMouseHandleData(mapperEntities);
            } else {
                SaveConfigEntity saveConfigEntity = data.get(i);
                saveConfigEntity.setChoice(false);
            }
        }
        // Redraws the list so the moved selection shows.
        configAdapter.notifyDataSetChanged();
    }

    /**
     * Returns the first row with its choice flag set, or null when the adapter has no data or no
     * row is chosen.
     */
    private SaveConfigEntity getChoiceConfigEntity() {
        if (configAdapter == null || configAdapter.getData() == null) {
            return null;
        }
        List<SaveConfigEntity> data = configAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isChoice()) {
                return data.get(i);
            }
        }
        return null;
    }

    /**
     * Sends a GET with the layout id appended to the path, for example id 42 gives
     * YdnApi.startControlConfig + "42"; the host's startConfig runs only on code 0.
     */
    private void startControlConfig(SaveConfigEntity entity) {
        EasyHttp.get(AppApplication.instance)
                .api(YdnApi.startControlConfig + entity.getId())
                .request(new HttpCallback<Object>(new OnHttpListener() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onSucceed(Object result) {
                        JSONObject jsonObject = JSON.parseObject(result.toString());
                        int code = jsonObject.getIntValue("code");
                        String msg = jsonObject.getString("msg");
                        if (code == 0) {
                            if (controlCallBack != null) {
                                controlCallBack.startConfig(entity);
                            }
                        } else {
                            ToastUtils.show(msg);
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        ToastUtils.show(e.getMessage());

                    }
                })
                );
    }

    /**
     * Dismisses the dialog first, then starts the apply request; a null dialog just skips the
     * dismiss.
     */
    public void confirmStartConfig(SaveConfigEntity entity, BaseDialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }

        startControlConfig(entity);
    }

    /**
     * Exposes the left spacer view so a host can adjust it.
     */
    public View getMarginLeftView() {
        return v_margin_left;
    }

    //删除控制配置
    private void delControlConfig(long id) {
        // Sends a GET with the id appended to the path; on code 0 it reloads the list for the
        // current mode and cleans the preview, otherwise it shows msg.
        EasyHttp.get(AppApplication.instance)
                .api(YdnApi.delControlConfig + id)
                .request(new HttpCallback<Object>(new OnHttpListener() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onSucceed(Object result) {
                        JSONObject jsonObject = JSON.parseObject(result.toString());
                        int code = jsonObject.getIntValue("code");
                        String msg = jsonObject.getString("msg");
                        if (code == 0) {
                            getAllControlConfig();
                            virtualKeyMapper.clean();
                        } else {
                            ToastUtils.show(msg);
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        ToastUtils.show(e.getMessage());

                    }
                })
                );
    }

    /**
     * Host hooks: hideConfig runs on back, startConfig after the server accepts an apply, and
     * cleanVirtualKeyMapper after a save succeeds.
     */
    public interface ControlCallBack {
        void hideConfig();

        void startConfig(SaveConfigEntity entity);

        void cleanVirtualKeyMapper();
    }

}
