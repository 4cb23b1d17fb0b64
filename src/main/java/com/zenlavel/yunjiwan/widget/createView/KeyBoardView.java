/*
 * Builds an on-screen keyboard by inflating a layout into this RelativeLayout, binding each key
 * view, and turning taps into calls on a ControlCallBack that the host supplies. Ordinary keys are
 * matched by identity in onClick, and each one produces a single sendKeyboardView call carrying a
 * short value, an int value and a combined flag. The two delete keys use their own listeners
 * instead. Some state lives in the views themselves: the case key's tag holds 0 or 1 and drives
 * the letter labels, and two pairs of cards swap visibility to switch key groups. Optional
 * vibration runs before each key's work once enabled through setVibrator.
 */
package com.zenlavel.yunjiwan.widget.createView;

import android.content.Context;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.base.action.ClickAction;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.helper.DensityUtil;

import com.zenlavel.yunjiwan.aop.SingleClick;

/**
 *
 * Description:键盘模拟
 */
public class KeyBoardView extends RelativeLayout implements ClickAction {

    /**
     * Kept from init so that startVibrator can ask for the vibrator service again if the first
     * lookup gave null.
     */
    private Context mContext;
    /**
     * Looked up once in init and again lazily in startVibrator when still null; it is only used
     * while isVibratorOpen is true.
     */
    private Vibrator vibrator;
    //控制是否启用系统震动
    private boolean isVibratorOpen = false; //true : 启用震动    false : 禁用震动
    /**
     * Stays null until setControlCallBack is called. Every sending branch checks it, so taps
     * before then only vibrate and change the view.
     */
    private ControlCallBack controlCallBack;
    //用于获取屏幕高度
    private int screenHeight;
    /**
     * Container whose height init forces to 60% of the screen height, replacing whatever the
     * layout declared.
     */
    private RelativeLayout rl_bottom;
    private TextView tv_a;
    private TextView tv_b;
    private TextView tv_c;
    private TextView tv_d;
    private TextView tv_e;
    private TextView tv_f;
    private TextView tv_g;
    private TextView tv_h;
    private TextView tv_i;
    private TextView tv_j;
    private TextView tv_k;
    private TextView tv_l;
    private TextView tv_m;
    private TextView tv_n;
    private TextView tv_o;
    private TextView tv_p;
    private TextView tv_q;
    private TextView tv_r;
    private TextView tv_s;
    private TextView tv_t;
    private TextView tv_u;
    private TextView tv_v;
    private TextView tv_w;
    private TextView tv_x;
    private TextView tv_y;
    private TextView tv_z;
    /**
     * Each digit has two views, suffixed _1 and _2, and onClick treats both of a pair identically.
     * Tab, space, up, down, delete, comma, period, @ and ! follow the same 1/2 pattern.
     */
    private TextView tv_0_1;
    private TextView tv_0_2;
    private TextView tv_1_1;
    private TextView tv_1_2;
    private TextView tv_2_1;
    private TextView tv_2_2;
    private TextView tv_3_1;
    private TextView tv_3_2;
    private TextView tv_4_1;
    private TextView tv_4_2;
    private TextView tv_5_1;
    private TextView tv_5_2;
    private TextView tv_6_1;
    private TextView tv_6_2;
    private TextView tv_7_1;
    private TextView tv_7_2;
    private TextView tv_8_1;
    private TextView tv_8_2;
    private TextView tv_9_1;
    private TextView tv_9_2;
    private TextView tv_tab1;
    private TextView tv_tab2;
    private TextView tv_blank1; //空格
    private TextView tv_blank2;
    private TextView tv_up1;//上
    private TextView tv_up2;
    private TextView tv_down1;//下
    private TextView tv_down2;
    private TextView tv_del1; //删除
    private TextView tv_del2;
    private TextView tv_enter; //回车
    private TextView tv_fanhui;//返回
    private TextView tv_douhao1;
    private TextView tv_douhao2;
    private TextView tv_dianhao1;
    private TextView tv_dianhao2;
    private TextView tv_aite1;
    private TextView tv_aite2;
    private TextView tv_gantanhao1;
    private TextView tv_gantanhao2;
    private TextView tv_kuohao_l;
    private TextView tv_kuohao_r;
    private TextView tv_zhongkuohao_l;
    private TextView tv_zhongkuohao_r;
    private TextView tv_tuozifu;
    private TextView tv_dakuohao_l;
    private TextView tv_dakuohao_r;
    private TextView tv_xiaoyu;
    private TextView tv_dayu;
    private TextView tv_xiahengxian;
    private TextView tv_jinghao;
    private TextView tv_xinghao;
    private TextView tv_baifenhao;
    private TextView tv_meiyuanfu;
    private TextView tv_andefu;
    private TextView tv_xiegang;
    private TextView tv_fanxiegang;
    private TextView tv_chuixian;
    private TextView tv_danyinhao;
    private TextView tv_shuangyinhao;
    private TextView tv_maohao;
    private TextView tv_fenhao;
    private TextView tv_wenhao;
    private TextView tv_bolanghao;
    private TextView tv_kaidanyinhao;
    private TextView tv_jiahao;
    private TextView tv_jianhao;
    private TextView tv_dengyuhao;
    /**
     * Tapping it shows cv_left2 and cv_right2 and hides the first pair of cards; tv_fanhui
     * reverses this.
     */
    private TextView tv_shu_fu; //数符
    //切换键盘上部大小写
    private TextView tv_da_xiao; //大小
    /**
     * onClick keeps the two card pairs mutually exclusive: the left1/right1 pair is visible while
     * the left2/right2 pair is gone, and the reverse.
     */
    private CardView cv_left1; //左一类键
    private CardView cv_left2; //左二类键
    private CardView cv_right1; //右一类键
    private CardView cv_right2; //右二类键
    /**
     * Either hide key sets the whole KeyBoardView to GONE. Nothing in this class makes it visible
     * again.
     */
    private TextView tv_hide_r1; //隐藏键盘
    private TextView tv_hide_r2;
    /**
     * Its onClick branch only vibrates and sends nothing to the callback.
     */
    private TextView tv_zhong_ying; //中英转换
    /**
     * Both blank views are registered for clicks, which makes them clickable. Their taps land in
     * an onClick branch that does nothing.
     */
    private View view_empty; //空白处
    private View view_empty2;

    /**
     * All three constructors delegate to init, so the layout and listeners are set up the same way
     * whether the view is built in code or from XML.
     */
    public KeyBoardView(Context context) {
        super(context);
        init(context);
    }

    public KeyBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public KeyBoardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * 键盘:大小写转换
     */
    private void caseSwitch(int type) {
        tv_a.setText(1 == type ? "A" : "a");
        tv_b.setText(1 == type ? "B" : "b");
        tv_c.setText(1 == type ? "C" : "c");
        tv_d.setText(1 == type ? "D" : "d");
        tv_e.setText(1 == type ? "E" : "e");
        tv_f.setText(1 == type ? "F" : "f");
        tv_g.setText(1 == type ? "G" : "g");
        tv_h.setText(1 == type ? "H" : "h");
        tv_i.setText(1 == type ? "I" : "i");
        tv_j.setText(1 == type ? "J" : "j");
        tv_k.setText(1 == type ? "K" : "k");
        tv_l.setText(1 == type ? "L" : "l");
        tv_m.setText(1 == type ? "M" : "m");
        tv_n.setText(1 == type ? "N" : "n");
        tv_o.setText(1 == type ? "O" : "o");
        tv_p.setText(1 == type ? "P" : "p");
        tv_q.setText(1 == type ? "Q" : "q");
        tv_r.setText(1 == type ? "R" : "r");
        tv_s.setText(1 == type ? "S" : "s");
        tv_t.setText(1 == type ? "T" : "t");
        tv_u.setText(1 == type ? "U" : "u");
        tv_v.setText(1 == type ? "V" : "v");
        tv_w.setText(1 == type ? "W" : "w");
        tv_x.setText(1 == type ? "X" : "x");
        tv_y.setText(1 == type ? "Y" : "y");
        tv_z.setText(1 == type ? "Z" : "z");
    }

    /**
     * Order matters here. The layout must be inflated before findViewById, the case tag must be
     * set before any click can read it, and listeners are attached last so every field is assigned
     * before a tap can reach onClick.
     */
    private void init(Context context) {
        mContext = context;
        // Passing this as the root attaches the inflated views as children of this view. The
        // returned view is therefore the view itself, and the lookups below search its children.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_keyboard, this);
//        初始化控件
        view_empty = view.findViewById(R.id.view_empty);
        view_empty2 = view.findViewById(R.id.view_empty2);
        // rl_bottom is cast to RelativeLayout.LayoutParams below, which assumes its parent in the
        // layout is a RelativeLayout.
        rl_bottom = view.findViewById(R.id.rl_bottom);
        cv_left1 = view.findViewById(R.id.cv_left1);
        cv_left2 = view.findViewById(R.id.cv_left2);
        cv_right1 = view.findViewById(R.id.cv_right1);
        cv_right2 = view.findViewById(R.id.cv_right2);
        tv_shu_fu = view.findViewById(R.id.tv_shu_fu);
        tv_da_xiao = view.findViewById(R.id.tv_da_xiao);
        tv_fanhui = view.findViewById(R.id.tv_fanhui);
        tv_hide_r1 = view.findViewById(R.id.tv_hide_r1);
        tv_hide_r2 = view.findViewById(R.id.tv_hide_r2);
        tv_a = view.findViewById(R.id.tv_a);
        tv_b = view.findViewById(R.id.tv_b);
        tv_c = view.findViewById(R.id.tv_c);
        tv_d = view.findViewById(R.id.tv_d);
        tv_e = view.findViewById(R.id.tv_e);
        tv_f = view.findViewById(R.id.tv_f);
        tv_g = view.findViewById(R.id.tv_g);
        tv_h = view.findViewById(R.id.tv_h);
        tv_i = view.findViewById(R.id.tv_i);
        tv_j = view.findViewById(R.id.tv_j);
        tv_k = view.findViewById(R.id.tv_k);
        tv_l = view.findViewById(R.id.tv_l);
        tv_m = view.findViewById(R.id.tv_m);
        tv_n = view.findViewById(R.id.tv_n);
        tv_o = view.findViewById(R.id.tv_o);
        tv_p = view.findViewById(R.id.tv_p);
        tv_q = view.findViewById(R.id.tv_q);
        tv_r = view.findViewById(R.id.tv_r);
        tv_s = view.findViewById(R.id.tv_s);
        tv_t = view.findViewById(R.id.tv_t);
        tv_u = view.findViewById(R.id.tv_u);
        tv_v = view.findViewById(R.id.tv_v);
        tv_w = view.findViewById(R.id.tv_w);
        tv_x = view.findViewById(R.id.tv_x);
        tv_y = view.findViewById(R.id.tv_y);
        tv_z = view.findViewById(R.id.tv_z);
        tv_0_1 = view.findViewById(R.id.tv_0_1);
        tv_0_2 = view.findViewById(R.id.tv_0_2);
        tv_1_1 = view.findViewById(R.id.tv_1_1);
        tv_1_2 = view.findViewById(R.id.tv_1_2);
        tv_2_1 = view.findViewById(R.id.tv_2_1);
        tv_2_2 = view.findViewById(R.id.tv_2_2);
        tv_3_1 = view.findViewById(R.id.tv_3_1);
        tv_3_2 = view.findViewById(R.id.tv_3_2);
        tv_4_1 = view.findViewById(R.id.tv_4_1);
        tv_4_2 = view.findViewById(R.id.tv_4_2);
        tv_5_1 = view.findViewById(R.id.tv_5_1);
        tv_5_2 = view.findViewById(R.id.tv_5_2);
        tv_6_1 = view.findViewById(R.id.tv_6_1);
        tv_6_2 = view.findViewById(R.id.tv_6_2);
        tv_7_1 = view.findViewById(R.id.tv_7_1);
        tv_7_2 = view.findViewById(R.id.tv_7_2);
        tv_8_1 = view.findViewById(R.id.tv_8_1);
        tv_8_2 = view.findViewById(R.id.tv_8_2);
        tv_9_1 = view.findViewById(R.id.tv_9_1);
        tv_9_2 = view.findViewById(R.id.tv_9_2);
        tv_tab1 = view.findViewById(R.id.tv_tab1);
        tv_tab2 = view.findViewById(R.id.tv_tab2);
        tv_blank1 = view.findViewById(R.id.tv_blank1);
        tv_blank2 = view.findViewById(R.id.tv_blank2);
        tv_up1 = view.findViewById(R.id.tv_up1);
        tv_up2 = view.findViewById(R.id.tv_up2);
        tv_down1 = view.findViewById(R.id.tv_down1);
        tv_down2 = view.findViewById(R.id.tv_down2);
        tv_del1 = view.findViewById(R.id.tv_del1);
        tv_del2 = view.findViewById(R.id.tv_del2);
        tv_enter = view.findViewById(R.id.tv_enter);
        tv_douhao1 = view.findViewById(R.id.tv_douhao1);
        tv_douhao2 = view.findViewById(R.id.tv_douhao2);
        tv_dianhao1 = view.findViewById(R.id.tv_dianhao1);
        tv_dianhao2 = view.findViewById(R.id.tv_dianhao2);
        tv_aite1 = view.findViewById(R.id.tv_aite1);
        tv_aite2 = view.findViewById(R.id.tv_aite2);
        tv_gantanhao1 = view.findViewById(R.id.tv_gantanhao1);
        tv_gantanhao2 = view.findViewById(R.id.tv_gantanhao2);
        tv_kuohao_l = view.findViewById(R.id.tv_kuohao_l);
        tv_kuohao_r = view.findViewById(R.id.tv_kuohao_r);
        tv_zhongkuohao_l = view.findViewById(R.id.tv_zhongkuohao_l);
        tv_zhongkuohao_r = view.findViewById(R.id.tv_zhongkuohao_r);
        tv_tuozifu = view.findViewById(R.id.tv_tuozifu);
        tv_dakuohao_l = view.findViewById(R.id.tv_dakuohao_l);
        tv_dakuohao_r = view.findViewById(R.id.tv_dakuohao_r);
        tv_xiaoyu = view.findViewById(R.id.tv_xiaoyu);
        tv_dayu = view.findViewById(R.id.tv_dayu);
        tv_xiahengxian = view.findViewById(R.id.tv_xiahengxian);
        tv_jinghao = view.findViewById(R.id.tv_jinghao);
        tv_xinghao = view.findViewById(R.id.tv_xinghao);
        tv_baifenhao = view.findViewById(R.id.tv_baifenhao);
        tv_meiyuanfu = view.findViewById(R.id.tv_meiyuanfu);
        tv_andefu = view.findViewById(R.id.tv_andefu);
        tv_xiegang = view.findViewById(R.id.tv_xiegang);
        tv_fanxiegang = view.findViewById(R.id.tv_fanxiegang);
        tv_chuixian = view.findViewById(R.id.tv_chuixian);
        tv_danyinhao = view.findViewById(R.id.tv_danyinhao);
        tv_shuangyinhao = view.findViewById(R.id.tv_shuangyinhao);
        tv_maohao = view.findViewById(R.id.tv_maohao);
        tv_fenhao = view.findViewById(R.id.tv_fenhao);
        tv_wenhao = view.findViewById(R.id.tv_wenhao);
        tv_bolanghao = view.findViewById(R.id.tv_bolanghao);
        tv_kaidanyinhao = view.findViewById(R.id.tv_kaidanyinhao);
        tv_jiahao = view.findViewById(R.id.tv_jiahao);
        tv_jianhao = view.findViewById(R.id.tv_jianhao);
        tv_dengyuhao = view.findViewById(R.id.tv_dengyuhao);
        tv_zhong_ying = view.findViewById(R.id.tv_zhong_ying);
        //小写
        tv_da_xiao.setTag(0);
        //初始化震动变量
        vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
        // screenHeight is only used to size rl_bottom just below.
        screenHeight = DensityUtil.getScreenHeight(getContext());
        //键盘高度设置为屏幕的60%
        RelativeLayout.LayoutParams layoutParams_rl = (LayoutParams) rl_bottom.getLayoutParams();
        // Multiplying before dividing keeps precision in integer math. For a 2400 px screen, 2400
        // * 6 = 14400 and 14400 / 10 = 1440 px, whereas 6 / 10 evaluated first would be 0.
        layoutParams_rl.height = screenHeight * 6 / 10;
        // Setting the params back on the view is what makes the changed height take effect in the
        // next layout pass.
        rl_bottom.setLayoutParams(layoutParams_rl);
        //删除键
        tv_del1.setOnClickListener(v -> {
            startVibrator();
            if (controlCallBack != null) {
                controlCallBack.sendKeyboardView(true, (short) 42, 8, false);
            }
        });
        // The second delete key sends exactly the same values as the first.
        tv_del2.setOnClickListener(v -> {
            startVibrator();
            if (controlCallBack != null) {
                controlCallBack.sendKeyboardView(true, (short) 42, 8, false);
            }
        });
        //按钮集合
        setOnClickListener(view_empty, view_empty2, tv_fanhui, tv_shu_fu, tv_hide_r1, tv_hide_r2, tv_da_xiao, tv_a, tv_b, tv_c, tv_d, tv_e, tv_f, tv_g, tv_h, tv_i, tv_j, tv_k, tv_l, tv_m, tv_n,
                tv_o, tv_p, tv_q, tv_r, tv_s, tv_t, tv_u, tv_v, tv_w, tv_x, tv_y, tv_z, tv_0_1, tv_0_2, tv_1_1, tv_1_2, tv_2_1, tv_2_2, tv_3_1, tv_3_2, tv_4_1, tv_4_2,
                tv_5_1, tv_5_2, tv_6_1, tv_6_2, tv_7_1, tv_7_2, tv_8_1, tv_8_2, tv_9_1, tv_9_2, tv_tab1, tv_tab2, tv_blank1, tv_blank2, tv_up1, tv_up2, tv_down1, tv_down2, tv_enter,
                tv_douhao1, tv_douhao2, tv_dianhao1, tv_dianhao2, tv_aite1, tv_aite2, tv_gantanhao1, tv_gantanhao2, tv_kuohao_l, tv_kuohao_r, tv_zhongkuohao_l, tv_zhongkuohao_r,
                tv_tuozifu, tv_dakuohao_l, tv_dakuohao_r, tv_xiaoyu, tv_dayu, tv_xiahengxian, tv_jinghao, tv_xinghao, tv_baifenhao, tv_meiyuanfu, tv_andefu, tv_xiegang,
                tv_fanxiegang, tv_chuixian, tv_danyinhao, tv_shuangyinhao, tv_maohao, tv_fenhao, tv_wenhao, tv_bolanghao, tv_kaidanyinhao, tv_jiahao, tv_jianhao,
                tv_dengyuhao, tv_zhong_ying);
    }

    /**
     * 控制是否启用系统震动
     *
     * @param isVibratorOpen true : 启用震动    false : 禁用震动
     */
    public void setVibrator(boolean isVibratorOpen) {
        this.isVibratorOpen = isVibratorOpen;
    }

    /**
     * 按键震动反馈
     */
    private void startVibrator() {
        //            根据手机开启震动
        if (isVibratorOpen) {
            //开启系统的震动
            if (vibrator == null) {
                vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
            }
            vibrator.vibrate(new long[]{50, 100}, -1); //延迟50ms后震动100ms，不重复
        }
    }

    /**
     * Walks an if/else chain comparing v by identity; the first match wins, and a view that
     * matches nothing is ignored. Each key branch vibrates first, then changes the view or sends
     * one event with down set to true. Shifted symbols reuse the two values of the unshifted key
     * on the same key of a US layout, with combined set to true.
     */
    @SingleClick
    @Override
    public void onClick(View v) {
        // Blank-area taps deliberately end here without vibration or any event.
        if (v == view_empty || v == view_empty2) {
//            点击空白处，不做处理
        } else if (v == tv_shu_fu) {
//                        数符
            startVibrator();
            // Swaps to the second key group; tv_fanhui's branch below sets the opposite
            // visibilities.
            cv_left1.setVisibility(GONE);
            cv_left2.setVisibility(VISIBLE);
            cv_right1.setVisibility(GONE);
            cv_right2.setVisibility(VISIBLE);
        } else if (v == tv_fanhui) {
//                        返回
            startVibrator();
            cv_left1.setVisibility(VISIBLE);
            cv_left2.setVisibility(GONE);
            cv_right1.setVisibility(VISIBLE);
            cv_right2.setVisibility(GONE);
        } else if (v == tv_hide_r2 || v == tv_hide_r1) {
            startVibrator();
            // Hides the entire keyboard view, not just the cards.
            setVisibility(GONE);
        } else if (v == tv_da_xiao) {
//                        大小写切换
            startVibrator();
            // The tag toggles between 0 and 1, and the label is set to the name of the other
            // state. Example: with tag 0, a tap stores 1, the label reads 小写, and caseSwitch(1)
            // makes the letter labels uppercase; a second tap goes back.
            if ((int) tv_da_xiao.getTag() == 0) { //0：小写 1：大写
                tv_da_xiao.setTag(1);
                tv_da_xiao.setText("小写");
                caseSwitch(1); //切换大小写
            } else {
                tv_da_xiao.setTag(0);
                tv_da_xiao.setText("大写");
                caseSwitch(0); //切换大小写
            }
            // After the labels change, the toggle is also forwarded as a key event. 1073741881 is
            // 0x40000000 plus 57, the first argument with bit 30 set.
            if (controlCallBack != null) {
                controlCallBack.sendKeyboardView(true, (short) 57, 1073741881, false);
            }
        } else if (tv_a == v) {
            startVibrator();
            if (controlCallBack != null) {
                // Letter keys send a first value running from 4 for a up to 29 for z in alphabet
                // order. The second value is the ASCII code of the lowercase letter, from 97 to
                // 122. Neither depends on the case tag.
                controlCallBack.sendKeyboardView(true, (short) 4, 97, false);
            }
        } else if (tv_b == v) {
            startVibrator();
            if (controlCallBack != null) {
                // Example of the pattern: b is the second letter, so it sends 4 + 1 = 5 and 97 + 1
                // = 98.
                controlCallBack.sendKeyboardView(true, (short) 5, 98, false);
            }
        } else if (tv_c == v) {
            startVibrator();
            if (controlCallBack != null) {
                controlCallBack.sendKeyboardView(true, (short) 6, 99, false);
            }
        } else if (tv_d == v) {
            startVibrator();
            if (controlCallBack != null) {
                controlCallBack.sendKeyboardView(true, (short) 7, 100, false);
            }
        } else if (tv_e == v) {
            startVibrator();
            if (controlCallBack != null) {
                controlCallBack.sendKeyboardView(true, (short) 8, 101, false);
            }
        } else if (tv_f == v) {
            startVibrator();
            if (controlCallBack != null) {
                controlCallBack.sendKeyboardView(true, (short) 9, 102, false);
            }
        } else if (tv_g == v) {
            startVibrator();
            if (controlCallBack != null) {
                controlCallBack.sendKeyboardView(true, (short) 10, 103, false);
            }
        } else if (tv_h == v) {
            startVibrator();
            if (controlCallBack != null) {
                controlCallBack.sendKeyboardView(true, (short) 11, 104, false);
            }
        } else if (tv_i == v) {
            startVibrator();
            if (controlCallBack != null) {
                controlCallBack.sendKeyboardView(true, (short) 12, 105, false);
            }
        } else if (tv_j == v) {
            startVibrator();
            if (controlCallBack != null) {
                controlCallBack.sendKeyboardView(true, (short) 13, 106, false);
            }
        } else if (tv_k == v) {
            startVibrator();
            if (controlCallBack != null) {
                controlCallBack.sendKeyboardView(true, (short) 14, 107, false);
            }
        } else if (tv_l == v) {
            startVibrator();
            if (controlCallBack != null) {
                controlCallBack.sendKeyboardView(true, (short) 15, 108, false);
            }
        } else if (tv_m == v) {
            startVibrator();
            if (controlCallBack != null) {
                controlCallBack.sendKeyboardView(true, (short) 16, 109, false);
            }
        } else if (tv_n == v) {
            startVibrator();
            if (controlCallBack != null) {
                controlCallBack.sendKeyboardView(true, (short) 17, 110, false);
            }
        } else if (tv_o == v) {
            startVibrator();
            if (controlCallBack != null) {
                controlCallBack.sendKeyboardView(true, (short) 18, 111, false);
            }
        } else if (tv_p == v) {
            startVibrator();
            if (controlCallBack != null) {
                controlCallBack.sendKeyboardView(true, (short) 19, 112, false);
            }
        } else if (tv_q == v) {
            startVibrator();
            if (controlCallBack != null) {
                controlCallBack.sendKeyboardView(true, (short) 20, 113, false);
            }
        } else if (tv_r == v) {
            startVibrator();
            if (controlCallBack != null) {
                controlCallBack.sendKeyboardView(true, (short) 21, 114, false);
            }
        } else if (tv_s == v) {
            startVibrator();
            if (controlCallBack != null) {
                controlCallBack.sendKeyboardView(true, (short) 22, 115, false);
            }
        } else if (tv_t == v) {
            startVibrator();
            if (controlCallBack != null) {
                controlCallBack.sendKeyboardView(true, (short) 23, 116, false);
            }
        } else if (tv_u == v) {
            startVibrator();
            if (controlCallBack != null) {
                controlCallBack.sendKeyboardView(true, (short) 24, 117, false);
            }
        } else if (tv_v == v) {
            startVibrator();
            if (controlCallBack != null) {
                controlCallBack.sendKeyboardView(true, (short) 25, 118, false);
            }
        } else if (tv_w == v) {
            startVibrator();
            if (controlCallBack != null) {
                controlCallBack.sendKeyboardView(true, (short) 26, 119, false);
            }
        } else if (tv_x == v) {
            startVibrator();
            if (controlCallBack != null) {
                controlCallBack.sendKeyboardView(true, (short) 27, 120, false);
            }
        } else if (tv_y == v) {
            startVibrator();
            if (controlCallBack != null) {
                controlCallBack.sendKeyboardView(true, (short) 28, 121, false);
            }
        } else if (tv_z == v) {
            startVibrator();
            if (controlCallBack != null) {
                // z closes the range: 4 + 25 = 29 and 97 + 25 = 122.
                controlCallBack.sendKeyboardView(true, (short) 29, 122, false);
            }
        } else if (v == tv_0_1 || v == tv_0_2) {
            startVibrator();
            if (controlCallBack != null) {
                // Zero's first value is 39, placed after nine's 38 rather than before one's 30.
                // Its second value is 48, the ASCII code of '0'.
                controlCallBack.sendKeyboardView(true, (short) 39, 48, false);
            }
        } else if (v == tv_1_1 || v == tv_1_2) {
            startVibrator();
            if (controlCallBack != null) {
                // Digits 1 to 9 send first values 30 to 38 and second values 49 to 57, the ASCII
                // codes of '1' to '9'.
                controlCallBack.sendKeyboardView(true, (short) 30, 49, false);
            }
        } else if (v == tv_2_1 || v == tv_2_2) {
            startVibrator();
            if (controlCallBack != null) {
                controlCallBack.sendKeyboardView(true, (short) 31, 50, false);
            }
        } else if (v == tv_3_1 || v == tv_3_2) {
            startVibrator();
            if (controlCallBack != null) {
                controlCallBack.sendKeyboardView(true, (short) 32, 51, false);
            }
        } else if (v == tv_4_1 || v == tv_4_2) {
            startVibrator();
            if (controlCallBack != null) {
                controlCallBack.sendKeyboardView(true, (short) 33, 52, false);
            }
        } else if (v == tv_5_1 || v == tv_5_2) {
            startVibrator();
            if (controlCallBack != null) {
                controlCallBack.sendKeyboardView(true, (short) 34, 53, false);
            }
        } else if (v == tv_6_1 || v == tv_6_2) {
            startVibrator();
            if (controlCallBack != null) {
                controlCallBack.sendKeyboardView(true, (short) 35, 54, false);
            }
        } else if (v == tv_7_1 || v == tv_7_2) {
            startVibrator();
            if (controlCallBack != null) {
                controlCallBack.sendKeyboardView(true, (short) 36, 55, false);
            }
        } else if (v == tv_8_1 || v == tv_8_2) {
            startVibrator();
            if (controlCallBack != null) {
                controlCallBack.sendKeyboardView(true, (short) 37, 56, false);
            }
        } else if (v == tv_9_1 || v == tv_9_2) {
            startVibrator();
            if (controlCallBack != null) {
                controlCallBack.sendKeyboardView(true, (short) 38, 57, false);
            }
        } else if (v == tv_tab1 || v == tv_tab2) {
            startVibrator();
            if (controlCallBack != null) {
                // Tab sends 43 with 9, the ASCII tab code.
                controlCallBack.sendKeyboardView(true, (short) 43, 9, false);
            }
        } else if (v == tv_blank1 || v == tv_blank2) {
            startVibrator();
            if (controlCallBack != null) {
                // Space sends 44 with 32, the ASCII space code.
                controlCallBack.sendKeyboardView(true, (short) 44, 32, false);
            }
        } else if (v == tv_up1 || v == tv_up2) {
            startVibrator();
            if (controlCallBack != null) {
                // 1073741899 is 0x40000000 plus 75, the same bit-30 pattern used for the case
                // toggle.
                controlCallBack.sendKeyboardView(true, (short) 75, 1073741899, false);
            }
        } else if (v == tv_down1 || v == tv_down2) {
            startVibrator();
            if (controlCallBack != null) {
                // 1073741902 is 0x40000000 plus 78, matching the first argument in the same way.
                controlCallBack.sendKeyboardView(true, (short) 78, 1073741902, false);
            }
        } else if (v == tv_enter) {
            //回车键
            startVibrator();
            if (controlCallBack != null) {
                // Enter sends 40 with 13, the ASCII carriage return.
                controlCallBack.sendKeyboardView(true, (short) 40, 13, false);
            }
        } else if (v == tv_douhao1 || v == tv_douhao2) {
            //                        逗号(小于号)
            startVibrator();
            if (controlCallBack != null) {
                // Comma sends 54 with 44, the ASCII code of ','. The combined variant of these
                // values is sent by tv_xiaoyu.
                controlCallBack.sendKeyboardView(true, (short) 54, 44, false);
            }
        } else if (v == tv_dianhao1 || v == tv_dianhao2) {
            //                        句号(大于号)
            startVibrator();
            if (controlCallBack != null) {
                // Period sends 55 with 46, the ASCII code of '.'. The combined variant is sent by
                // tv_dayu.
                controlCallBack.sendKeyboardView(true, (short) 55, 46, false);
            }
        } else if (v == tv_aite1 || v == tv_aite2) {
            //                        @符
            startVibrator();
            if (controlCallBack != null) {
                // Reuses digit 2's values (31, 50) with combined true, since @ shares that key.
                controlCallBack.sendKeyboardView(true, (short) 31, 50, true);
            }
        } else if (v == tv_gantanhao1 || v == tv_gantanhao2) {
            //                        感叹号
            startVibrator();
            if (controlCallBack != null) {
                // Reuses digit 1's values (30, 49) with combined true.
                controlCallBack.sendKeyboardView(true, (short) 30, 49, true);
            }
        } else if (v == tv_kuohao_l) {
            //                        左小括号
            startVibrator();
            if (controlCallBack != null) {
                // Reuses digit 9's values (38, 57) with combined true.
                controlCallBack.sendKeyboardView(true, (short) 38, 57, true);
            }
        } else if (v == tv_kuohao_r) {
            //                        右小括号
            startVibrator();
            if (controlCallBack != null) {
                // Reuses digit 0's values (39, 48) with combined true.
                controlCallBack.sendKeyboardView(true, (short) 39, 48, true);
            }
        } else if (v == tv_zhongkuohao_l) {
            //                        左中括号
            startVibrator();
            if (controlCallBack != null) {
                // Sends 47 with 91, the ASCII code of '['. tv_dakuohao_l sends the same pair with
                // combined true.
                controlCallBack.sendKeyboardView(true, (short) 47, 91, false);
            }
        } else if (v == tv_zhongkuohao_r) {
            //                        右中括号
            startVibrator();
            if (controlCallBack != null) {
                // Sends 48 with 93, the ASCII code of ']'. tv_dakuohao_r sends the same pair with
                // combined true.
                controlCallBack.sendKeyboardView(true, (short) 48, 93, false);
            }
        } else if (v == tv_tuozifu) {
            //                        脱字符
            startVibrator();
            if (controlCallBack != null) {
                // Reuses digit 6's values (35, 54) with combined true.
                controlCallBack.sendKeyboardView(true, (short) 35, 54, true);
            }
        } else if (v == tv_dakuohao_l) {
            //                        左大括号
            startVibrator();
            if (controlCallBack != null) {
                // Same values as the left square bracket, distinguished only by combined true.
                controlCallBack.sendKeyboardView(true, (short) 47, 91, true);
            }
        } else if (v == tv_dakuohao_r) {
            //                        右大括号
            startVibrator();
            if (controlCallBack != null) {
                // Same values as the right square bracket, distinguished only by combined true.
                controlCallBack.sendKeyboardView(true, (short) 48, 93, true);
            }
        } else if (v == tv_xiaoyu) {
            //                        小于号
            startVibrator();
            if (controlCallBack != null) {
                // Same values as the comma keys, distinguished only by combined true.
                controlCallBack.sendKeyboardView(true, (short) 54, 44, true);
            }
        } else if (v == tv_dayu) {
            //                        大于号
            startVibrator();
            if (controlCallBack != null) {
                // Same values as the period keys, distinguished only by combined true.
                controlCallBack.sendKeyboardView(true, (short) 55, 46, true);
            }
        } else if (v == tv_xiahengxian) {
            //                        下划线
            startVibrator();
            if (controlCallBack != null) {
                // Reuses the minus key's values, where both arguments happen to be 45 ('-' in
                // ASCII), with combined true.
                controlCallBack.sendKeyboardView(true, (short) 45, 45, true);
            }
        } else if (v == tv_jinghao) {
            //                        井号
            startVibrator();
            if (controlCallBack != null) {
                // Reuses digit 3's values (32, 51) with combined true.
                controlCallBack.sendKeyboardView(true, (short) 32, 51, true);
            }
        } else if (v == tv_xinghao) {
            //                        星号
            startVibrator();
            if (controlCallBack != null) {
                // Reuses digit 8's values (37, 56) with combined true.
                controlCallBack.sendKeyboardView(true, (short) 37, 56, true);
            }
        } else if (v == tv_baifenhao) {
            //                        百分号
            startVibrator();
            if (controlCallBack != null) {
                // Reuses digit 5's values (34, 53) with combined true.
                controlCallBack.sendKeyboardView(true, (short) 34, 53, true);
            }
        } else if (v == tv_meiyuanfu) {
            //                        美元符
            startVibrator();
            if (controlCallBack != null) {
                // Reuses digit 4's values (33, 52) with combined true.
                controlCallBack.sendKeyboardView(true, (short) 33, 52, true);
            }
        } else if (v == tv_andefu) {
            //                        按德符
            startVibrator();
            if (controlCallBack != null) {
                // Reuses digit 7's values (36, 55) with combined true.
                controlCallBack.sendKeyboardView(true, (short) 36, 55, true);
            }
        } else if (v == tv_xiegang) {
            //                        斜杠
            startVibrator();
            if (controlCallBack != null) {
                // Sends 56 with 47, the ASCII code of '/'. tv_wenhao sends the same pair with
                // combined true.
                controlCallBack.sendKeyboardView(true, (short) 56, 47, false);
            }
        } else if (v == tv_fanxiegang) {
            //                        反斜杠、
            startVibrator();
            if (controlCallBack != null) {
                // Sends 49 with 92, the ASCII code of the backslash. tv_chuixian sends the same
                // pair with combined true.
                controlCallBack.sendKeyboardView(true, (short) 49, 92, false);
            }
        } else if (v == tv_chuixian) {
            //                        |
            startVibrator();
            if (controlCallBack != null) {
                // Same values as the backslash key, with combined true.
                controlCallBack.sendKeyboardView(true, (short) 49, 92, true);
            }
        } else if (v == tv_danyinhao) {
            //                        '
            startVibrator();
            if (controlCallBack != null) {
                // Sends 52 with 39, the ASCII code of the single quote. tv_shuangyinhao sends the
                // same pair with combined true.
                controlCallBack.sendKeyboardView(true, (short) 52, 39, false);
            }
        } else if (v == tv_shuangyinhao) {
            //                        "
            startVibrator();
            if (controlCallBack != null) {
                // Same values as the single quote key, with combined true.
                controlCallBack.sendKeyboardView(true, (short) 52, 39, true);
            }
        } else if (v == tv_maohao) {
            //                        冒号
            startVibrator();
            if (controlCallBack != null) {
                // Reuses the semicolon's values (51, 59) with combined true.
                controlCallBack.sendKeyboardView(true, (short) 51, 59, true);
            }
        } else if (v == tv_fenhao) {
            //                        分号
            startVibrator();
            if (controlCallBack != null) {
                // Sends 51 with 59, the ASCII code of ';'.
                controlCallBack.sendKeyboardView(true, (short) 51, 59, false);
            }
        } else if (v == tv_wenhao) {
            //                        问号
            startVibrator();
            if (controlCallBack != null) {
                // Same values as the slash key, with combined true.
                controlCallBack.sendKeyboardView(true, (short) 56, 47, true);
            }
        } else if (v == tv_bolanghao) {
            //                        波浪号
            startVibrator();
            if (controlCallBack != null) {
                // Reuses the backtick's values (53, 96) with combined true.
                controlCallBack.sendKeyboardView(true, (short) 53, 96, true);
            }
        } else if (v == tv_kaidanyinhao) {
            //                        `
            startVibrator();
            if (controlCallBack != null) {
                // Sends 53 with 96, the ASCII code of '`'.
                controlCallBack.sendKeyboardView(true, (short) 53, 96, false);
            }
        } else if (v == tv_jiahao) {
            //                        加号
            startVibrator();
            if (controlCallBack != null) {
                // Reuses the equals key's values (46, 61) with combined true.
                controlCallBack.sendKeyboardView(true, (short) 46, 61, true);
            }
        } else if (v == tv_jianhao) {
            //                        减号
            startVibrator();
            if (controlCallBack != null) {
                // Sends 45 with 45, the ASCII code of '-', with combined false. The underscore key
                // sends the same pair with combined true.
                controlCallBack.sendKeyboardView(true, (short) 45, 45, false);
            }
        } else if (v == tv_dengyuhao) {
            //                        等于号
            startVibrator();
            if (controlCallBack != null) {
                // Sends 46 with 61, the ASCII code of '='.
                controlCallBack.sendKeyboardView(true, (short) 46, 61, false);
            }
        } else if (v == tv_zhong_ying) {
            // 中英转换按钮
            startVibrator();
        }
    }

    /**
     * Replaces any earlier callback. Passing null stops all sends, since every branch checks for
     * null before calling.
     */
    public void setControlCallBack(ControlCallBack controlCallBack) {
        this.controlCallBack = controlCallBack;
    }

    /**
     * Receives every key event this view produces. Here down is always true, the short and int
     * values come in fixed pairs per physical key, and combined is true only for the second symbol
     * sharing that key.
     */
    public interface ControlCallBack {
        void sendKeyboardView(boolean down, short nativeScanCode, int nativeScanCode2, boolean combined);
    }

}
