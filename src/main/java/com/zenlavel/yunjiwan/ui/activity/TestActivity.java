/*
 * Input test screen that pairs an on-screen keyboard with a virtual gamepad mapper and logs what
 * both report. initData sets up the keyboard with a logging listener, clears and shows the mapper,
 * adds one button at once and a full gamepad layout after a 1500 delay, and attaches a listener
 * that logs joypad actions. Hardware input is logged too: key-down events from keyboards and
 * gamepads in dispatchKeyEvent, and joystick movement through onGenericMotionEvent, logAxisValues
 * and the dead-zone filter getFilteredAxisValue.
 */
package com.zenlavel.yunjiwan.ui.activity;

import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import butterknife.BindView;

import com.zenlavel.base.https.Logger;
import com.zenlavel.yunjiwan.base.MActivity;
import com.zenlavel.yunjiwan.helper.Utils;
import com.galririx.cloudgamesdk.view.keyboard.KeyBoardBut;
import com.galririx.cloudgamesdk.view.keyboard.WindowKeyboardView;
import com.galririx.cloudgamesdk.view.tincorekeymapper.KeymapperView;
import com.galririx.cloudgamesdk.view.tincorekeymapper.OperationButton;

public class TestActivity extends MActivity {
    @BindView(2131230824)
    public WindowKeyboardView androidKeyboard;
    @BindView(2131231989)
    public KeymapperView virtualHandleMapper;

    @Override
    public int getLayoutId() {
        return 2131427418;
    }

    @Override
    public void initData() {
        androidKeyboard.setTextSize(5);
        androidKeyboard.setKeyboardActionListener(new WindowKeyboardView.KeyboardActionListener() {
            @Override
            public void OnKeyboardAction(boolean isUp, short scanCode, int keyCode, KeyBoardBut keyBoardBut) {
                Logger.d("      键       " + keyBoardBut.keyText + "  scancode=" + scanCode + "   keycode=" + keyCode);
            }
        });
        // The mapper is cleared before any button is added, so only the buttons added below
        // remain.
        virtualHandleMapper.clean();
        virtualHandleMapper.setVisibility(View.VISIBLE);
        // The batch below is posted with a 1500 delay and adds 15 buttons; every position pair
        // passed lies between 0 and 1.
        postDelayed(new Runnable() {
            @Override
                    public void run() {
            virtualHandleMapper.addXboxJoypadButton(KeymapperView.JoypadType.LB, 0.08f, 0.1f);
            virtualHandleMapper.addXboxJoypadButton(KeymapperView.JoypadType.RT, 0.92f, 0.1f);
            virtualHandleMapper.addXboxJoypadButton(KeymapperView.JoypadType.LT, 0.13f, 0.2f);
            virtualHandleMapper.addXboxJoypadButton(KeymapperView.JoypadType.RB, 0.87f, 0.2f);
            virtualHandleMapper.addXboxJoypadButton(KeymapperView.JoypadType.L_ROCKER, 0.08f, 0.53f);
            virtualHandleMapper.addXboxJoypadButton(KeymapperView.JoypadType.LS, 0.08f, 0.87f);
            virtualHandleMapper.addXboxJoypadButton(KeymapperView.JoypadType.DIRECTION, 0.23f, 0.68f);
            virtualHandleMapper.addXboxJoypadButton(KeymapperView.JoypadType.BACK, 0.4f, 0.9f);
            virtualHandleMapper.addXboxJoypadButton(KeymapperView.JoypadType.START, 0.55f, 0.9f);
            virtualHandleMapper.addXboxJoypadButton(KeymapperView.JoypadType.RS, 0.8f, 0.87f);
            virtualHandleMapper.addXboxJoypadButton(KeymapperView.JoypadType.R_ROCKER, 0.69f, 0.72f);
            virtualHandleMapper.addXboxJoypadButton(KeymapperView.JoypadType.B, 0.95f, 0.65f);
            virtualHandleMapper.addXboxJoypadButton(KeymapperView.JoypadType.X, 0.85f, 0.65f);
            virtualHandleMapper.addXboxJoypadButton(KeymapperView.JoypadType.Y, 0.9f, 0.53f);
            virtualHandleMapper.addXboxJoypadButton(KeymapperView.JoypadType.A, 0.9f, 0.77f);
                    }
        }, 1500);
        // This LB button is added immediately, before the delayed batch runs.
        virtualHandleMapper.addXboxJoypadButton(KeymapperView.JoypadType.LB, 0.08f, 0.1f);
        virtualHandleMapper.setKeyboardActionListener(new KeymapperView.KeyboardActionListener() {
            @Override
            public void OnEditModeClick(OperationButton button) {

            }

            @Override
            public void OnKeyboardAction(boolean isUp, short scanCode, int keyCode) {

            }

            // Only joypad actions are logged; the edit-mode, key and mouse callbacks are empty.
            @Override
            public void OnJoypadKeyAction(int p1, int p2, int p3) {
                Logger.d("  =" + p1 + "   参数2=" + p2 + "   参数3=" + p3);
            }

            @Override
            public void OnMouseKeyAction(boolean p1, int p2, int p3, int p4) {

            }
        });
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only key-down events are logged, tagged K for keyboards and P for gamepads; devices
        // matching neither check are not logged.
        if (Utils.isKeyboard(event.getDevice())) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                Logger.d("K-dispatchKeyEvent-K：   keycode="+event.getKeyCode()+"   scancode="+event.getScanCode());
            }
        } else if (Utils.isGamePad(event.getDevice())) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                Logger.d("K-dispatchKeyEvent-P：   keycode="+event.getKeyCode()+"   scancode="+event.getScanCode());
            }
        }
        // Every key event still reaches the default dispatch, so the logging never consumes input.
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent motionEvent) {
        return super.dispatchGenericMotionEvent(motionEvent);
    }

    /**
     * Returns 0 when the device reports no range for the axis, or when the value's magnitude is
     * within that range's flat zone; otherwise it returns the raw value. A historyPos below 0
     * reads the current sample. With flat 0.1, a reading of 0.05 gives 0 and -0.3 gives -0.3.
     */
    public static float getFilteredAxisValue(MotionEvent event, InputDevice device, int axis, int historyPos) {
        // Get the axis info if the device contains the requested axis.
        InputDevice.MotionRange range = device.getMotionRange(axis, event.getSource());
        if (range != null) {
            float flat = range.getFlat();
            float value = historyPos < 0 ? event.getAxisValue(axis) : event.getHistoricalAxisValue(axis, historyPos);

            // Do not report the axis value if it is within the flat region (noisy indeterminate zone).
            // Even when the joystick is not being deflected, it can report slightly non-zero data.
            if (Math.abs(value) > flat) {
                return value;
            }
        }
        return 0.0f;
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        // Only move events whose source includes every SOURCE_JOYSTICK bit are handled here; all
        // others go to the default handler.
        if ((event.getSource() & InputDevice.SOURCE_JOYSTICK) == InputDevice.SOURCE_JOYSTICK
                && event.getAction() == MotionEvent.ACTION_MOVE) {
            // Process all historical movement samples in the batch.
            final int historySize = event.getHistorySize();
            // Historical samples run from index 0, the oldest, to historySize - 1, and then the
            // current sample is read at -1, so the log follows time order.
            for (int i = 0; i < historySize; i++) {
                logAxisValues(event, i);
            }

            // Process the current movement sample in the batch.
            logAxisValues(event, -1);
            // Returning true marks joystick moves as consumed, so the default handler never sees
            // them.
            return true;
        }
        return super.onGenericMotionEvent(event);
    }

    public final void logAxisValues(MotionEvent event, int histPos) {
        InputDevice inputDevice = event.getDevice();

        // X, Y, Z and RZ are each read through the dead-zone filter, so readings inside a flat
        // zone, or axes the device lacks, log as 0.0.
        float x = getFilteredAxisValue(event, inputDevice, MotionEvent.AXIS_X, histPos);
        float y = getFilteredAxisValue(event, inputDevice, MotionEvent.AXIS_Y, histPos);
        Logger.d("axis_x===" + x);
        Logger.d("axis_y===" + y);

        float z = getFilteredAxisValue(event, inputDevice, MotionEvent.AXIS_Z, histPos);
        float rz = getFilteredAxisValue(event, inputDevice, MotionEvent.AXIS_RZ, histPos);
        Logger.d("axis_z===" + z);
        Logger.d("axis_rz===" + rz);

    }

    /**
     * Title-bar callbacks are left empty on this test screen.
     */
    @Override
    public void onRightClick(View view) {

    }

    @Override
    public void onTitleClick(View view) {

    }
}
