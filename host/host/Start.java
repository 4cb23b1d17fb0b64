package host;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.zenlavel.base.https.EasyConfig;
import app.common.main.widget.floatview.FloatManager;
import app.config.ApiConfig;
import com.zenlavel.yunjiwan.base.AppConfig;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import backend.Backend;

/**
 * The start command (README "Start"): the host's part. It runs the app under Robolectric as a
 * phone would (the manifest's launcher activity, with the Application that the manifest names)
 * against the backend stand-in, plays the activity manager (opens the screens the app starts,
 * closes the ones it finishes), takes the steps given in the system property "start" and prints
 * what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // as a phone draws: the free area measures a glyph to cut its rules text
public class Start {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Start.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @BeforeClass
    public static void pointAppAtStandIn() {
        System.setProperty(AppConfig.VERIFY_HOST_PROPERTY, Backend.hostUrl());
        System.setProperty(AppConfig.HOST_PROPERTY, Backend.hostUrl());
        System.setProperty(AppConfig.H5_HOST_PROPERTY, Backend.hostUrl());
        System.setProperty(AppConfig.SOCKET_PROPERTY, Backend.socketUrl());
        System.setProperty(ApiConfig.PAAS_PROPERTY, Backend.paasUrl());
    }

    private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();
    private final Set<ActivityController<? extends Activity>> stopped = new HashSet<>();
    /** The screens of the tasks moved to the back, hidden (stopped), in their order. */
    private final List<ActivityController<? extends Activity>> behind = new ArrayList<>();
    /** The task that each screen runs in (see task()). */
    private final Map<ActivityController<? extends Activity>, String> tasks = new HashMap<>();
    private ShadowActivity.PermissionsRequest answered;
    private String toast;

    @Test
    public void run() {
        install();
        // the phone has been on for a while
        shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.SECONDS);
        List<String> steps = new ArrayList<>(Arrays.asList(System.getProperty("start", "").trim().split("\\s+")));
        steps.removeIf(String::isEmpty);
        if (steps.isEmpty()) {
            steps.addAll(Arrays.asList("launch", "wait", "5"));
        } else if (!steps.get(0).equals("launch") && !steps.get(0).equals("open")) {
            steps.add(0, "launch");
        }
        for (int i = 0; i < steps.size(); i++) {
            String step = steps.get(i);
            int args = step.equals("type") ? 2 : step.matches("open|click|wait|tap|enter") ? 1 : 0;
            System.out.println("> " + String.join(" ", steps.subList(i, Math.min(i + 1 + args, steps.size()))));
            switch (step) {
                case "launch":
                    closeAll();
                    open(RuntimeEnvironment.getApplication().getPackageManager()
                            .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName()));
                    break;
                case "open":
                    Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), activityName(steps.get(++i)));
                    while (i + 1 < steps.size() && steps.get(i + 1).contains("=")) {
                        String[] extra = steps.get(++i).split("=", 2);
                        intent.putExtra(extra[0], value(extra[1]));
                    }
                    open(intent);
                    break;
                case "click":
                    find(steps.get(++i)).performClick();
                    break;
                case "type":
                    type(field(find(steps.get(++i))), steps.get(++i));
                    break;
                case "tap":
                    tap(steps.get(++i));
                    break;
                case "enter":
                    enter(field(find(steps.get(++i))));
                    break;
                case "back":
                    press(KeyEvent.KEYCODE_BACK);
                    break;
                case "grant":
                case "deny":
                    answer(step.equals("grant"));
                    break;
                case "wait":
                    // the phone's clock and the real one: the app's click guards read System.currentTimeMillis()
                    long slices = (long) (Double.parseDouble(steps.get(++i)) * 10);
                    long start = System.currentTimeMillis();
                    for (long s = 0; s < slices; s++) {
                        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
                        settle();
                        sleep(start + (s + 1) * 100 - System.currentTimeMillis());
                    }
                    break;
                case "show":
                    show();
                    break;
                default:
                    throw new IllegalArgumentException("unknown step " + step);
            }
            settle();
        }
        show();
    }

    /**
     * What a phone gives an app at install: it is signed (with the host's debug key), its normal
     * permissions are granted, and its storage has free space.
     */
    private static void install() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[]{new Signature("host debug key".getBytes())};
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
        ShadowStatFs.registerStats(app.getExternalCacheDir(), 100_000, 100_000, 100_000);
    }

    /**
     * Runs what is due on the main thread until the requests in flight are answered, opening and
     * closing screens and moving tasks as the app asks.
     */
    private void settle() {
        long end = System.currentTimeMillis() + 10000;
        do {
            sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            if (top() != null) {
                frame(top().get().getWindow().getDecorView());
            }
            Intent next;
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                open(next);
            }
            for (ActivityController<? extends Activity> screen : all()) {
                if (screen.get().isFinishing()) {
                    boolean wasTop = screen == top();
                    close(screen);
                    if (wasTop) {
                        showTop();
                    }
                } else if (shadowOf(screen.get()).isTaskMovedToBack()) {
                    moveToBack(screen);
                }
            }
        } while ((requestsInFlight() || !shadowOf(Looper.getMainLooper()).isIdle()) && System.currentTimeMillis() < end);
        String latest = ShadowToast.getTextOfLatestToast();
        if (latest != null && !latest.equals(toast)) {
            toast = latest;
            System.out.println("  (toast) " + latest);
        }
    }

    private static boolean requestsInFlight() {
        EasyConfig config = EasyConfig.getInstance();
        return config != null && config.getClient().dispatcher().runningCallsCount() + config.getClient().dispatcher().queuedCallsCount() > 0;
    }

    private void open(Intent intent) {
        if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
            return; // the system's permission dialog: see show(), answered by grant / deny
        }
        Class<? extends Activity> cls = intent.getComponent() == null ? null : activityClass(intent.getComponent().getClassName());
        if (cls == null) {
            System.out.println("  (started outside the app, or a screen not in the build: " + intent + ")");
            return;
        }
        ActivityInfo info = activityInfo(cls.getName());
        ActivityController<? extends Activity> below = top();
        ActivityController<? extends Activity> same = single(cls, info);
        boolean cover = below != null && !below.get().isFinishing() && below != same;
        if (cover) {
            below.pause();
        }
        if (same != null) {
            bringBack(same, intent);
        } else {
            ActivityController<? extends Activity> screen = Robolectric.buildActivity(cls, intent);
            tasks.put(screen, task(info, intent));
            screens.add(screen.setup());
        }
        if (cover) {
            below.stop();
            stopped.add(below);
        }
    }

    /**
     * The task that a screen opens in, as the activity manager picks it: a singleInstance screen
     * gets one of its own; a singleTask screen, or one started as a new task, goes to the task of
     * its affinity (the app's package unless the manifest names another); any other screen goes to
     * the task of the screen that starts it.
     */
    private String task(ActivityInfo info, Intent intent) {
        if (info != null && info.launchMode == ActivityInfo.LAUNCH_SINGLE_INSTANCE) {
            return "instance:" + info.name;
        }
        String from = top() == null ? null : tasks.get(top());
        if (from == null || from.startsWith("instance:") || (intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0
                || (info != null && info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK)) {
            return info == null || info.taskAffinity == null ? RuntimeEnvironment.getApplication().getPackageName() : info.taskAffinity;
        }
        return from;
    }

    /** The running instance of a screen that the manifest keeps single (singleTask, singleInstance), or null. */
    private ActivityController<? extends Activity> single(Class<? extends Activity> cls, ActivityInfo info) {
        if (info == null || (info.launchMode != ActivityInfo.LAUNCH_SINGLE_TASK && info.launchMode != ActivityInfo.LAUNCH_SINGLE_INSTANCE)) {
            return null;
        }
        for (ActivityController<? extends Activity> screen : all()) {
            if (screen.get().getClass() == cls && !screen.get().isFinishing()) {
                return screen;
            }
        }
        return null;
    }

    /**
     * Starting a single screen that runs already brings its task to the front, clears the screens
     * above it in that task and hands the intent to the same screen (onNewIntent) instead of making
     * a new one.
     */
    private void bringBack(ActivityController<? extends Activity> screen, Intent intent) {
        System.out.println("  (" + screen.get().getClass().getSimpleName() + " again: the same screen, onNewIntent)");
        if (screen == top() && !stopped.contains(screen)) {
            screen.pause().newIntent(intent).resume();
            return;
        }
        List<ActivityController<? extends Activity>> task = all();
        task.removeIf(other -> !tasks.get(screen).equals(tasks.get(other)));
        for (ActivityController<? extends Activity> above : task.subList(task.indexOf(screen) + 1, task.size())) {
            above.get().finish(); // the screens above it in its task are cleared
        }
        behind.removeAll(task);
        screens.removeAll(task);
        screens.addAll(task);
        screen.newIntent(intent);
        showTop();
    }

    /**
     * The screen moved its task to the back (moveTaskToBack): the task's screens are hidden and the
     * screen below them shows again.
     */
    private void moveToBack(ActivityController<? extends Activity> screen) {
        System.out.println("  (" + screen.get().getClass().getSimpleName() + " moved its task to the back)");
        ReflectionHelpers.setField(shadowOf(screen.get()), "isTaskMovedToBack", false); // to hear the next move
        for (ActivityController<? extends Activity> other : new ArrayList<>(screens)) {
            if (tasks.get(screen).equals(tasks.get(other))) {
                if (stopped.add(other)) {
                    other.pause().stop();
                }
                screens.remove(other);
                behind.add(other);
            }
        }
        showTop();
    }

    /** The screen on top shows again, restarted if it was stopped. */
    private void showTop() {
        if (top() != null && stopped.remove(top())) {
            top().restart().resume();
        }
    }

    private void close(ActivityController<? extends Activity> screen) {
        if (!stopped.remove(screen)) {
            screen.pause().stop();
        }
        screen.destroy();
        screens.remove(screen);
        behind.remove(screen);
        tasks.remove(screen);
    }

    private void closeAll() {
        for (ActivityController<? extends Activity> screen : all()) {
            screen.get().finish();
            close(screen);
        }
    }

    /** Every screen, the hidden ones (of tasks moved to the back) first. */
    private List<ActivityController<? extends Activity>> all() {
        List<ActivityController<? extends Activity>> all = new ArrayList<>(behind);
        all.addAll(screens);
        return all;
    }

    private ActivityController<? extends Activity> top() {
        return screens.isEmpty() ? null : screens.get(screens.size() - 1);
    }

    private static Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing()) {
                return shown.get(i);
            }
        }
        return null;
    }

    /** The open popup window (the latest shown, while it shows), or null. */
    private static PopupWindow popup() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup != null && popup.isShowing() ? popup : null;
    }

    /**
     * The windows whose views the steps reach, the front one first: the popup window, the dialog,
     * the app's floating window, the screen.
     */
    private List<View> windows() {
        List<View> windows = new ArrayList<>();
        if (popup() != null) {
            windows.add(popup().getContentView().getRootView());
        }
        if (dialog() != null) {
            windows.add(dialog().getWindow().getDecorView());
        }
        View floating = FloatManager.getInstance().floatView;
        if (floating != null && floating.isShown()) {
            windows.add(floating); // the app's floating window (回到房间) lies over the screen
        }
        if (top() != null) {
            windows.add(top().get().getWindow().getDecorView());
        }
        return windows;
    }

    /**
     * The shown view with this id name (a user reaches no hidden one): in the popup window, else in
     * the dialog, else in the screen.
     */
    private View find(String idName) {
        int id = RuntimeEnvironment.getApplication().getResources()
                .getIdentifier(idName, "id", RuntimeEnvironment.getApplication().getPackageName());
        for (View window : windows()) {
            for (View view : shown(window, new ArrayList<>())) {
                if (id != 0 && view.getId() == id) {
                    return view;
                }
            }
        }
        throw new IllegalArgumentException("no view " + idName + " on the screen");
    }

    /** The text field of a view: the view itself, or the first shown field in it (a code view's hidden box). */
    private static TextView field(View view) {
        for (View field : shown(view, new ArrayList<>())) {
            if (field == view && field instanceof TextView || field instanceof EditText) {
                return (TextView) field;
            }
        }
        throw new IllegalArgumentException("no text field in " + view);
    }

    /**
     * Types into a field as its keyboard would (what the field held is replaced): _ stands for a
     * space, and sms:PHONE for the last verification code that the backend sent to that phone.
     */
    private static void type(TextView field, String text) {
        if (text.startsWith("sms:")) {
            text = Backend.store().sentCode(text.substring(4));
            if (text == null) {
                throw new IllegalStateException("no verification code was sent to that phone");
            }
        }
        field.requestFocus();
        field.setText(text.replace('_', ' '));
        if (field instanceof EditText) {
            ((EditText) field).setSelection(field.length());
        }
    }

    /**
     * Taps the shown view that shows exactly this text, or its nearest clickable parent (list rows and
     * menu items have no id of their own): in the popup window first, then the dialog, then the screen;
     * when none shows it, the list is scrolled down to it, as a user would. _ stands
     * for a space, as in type.
     */
    private void tap(String text) {
        text = text.replace('_', ' ');
        for (int page = 0; page < 20; page++) {
            for (View window : windows()) {
                for (View view : shown(window, new ArrayList<>())) {
                    View target = view instanceof TextView && text.contentEquals(((TextView) view).getText()) ? view : null;
                    while (target != null && !target.isClickable()) {
                        target = target.getParent() instanceof View ? (View) target.getParent() : null;
                    }
                    if (target != null) {
                        target.performClick();
                        return;
                    }
                }
            }
            if (!scrollDown()) {
                break;
            }
        }
        throw new IllegalArgumentException("nothing shows " + text + " to tap on the screen");
    }

    /** Scrolls the first list that goes on further down, front window first, by its height; false when none does. */
    private boolean scrollDown() {
        for (View window : windows()) {
            for (View view : shown(window, new ArrayList<>())) {
                if (view.canScrollVertically(1)) {
                    view.scrollBy(0, view.getHeight());
                    settle();
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The keyboard's action key on this field (search, send, done: the field's IME action; done when
     * it names none) goes to the field's listener.
     */
    private static void enter(TextView field) {
        int action = field.getImeOptions() & EditorInfo.IME_MASK_ACTION;
        field.onEditorAction(action == EditorInfo.IME_ACTION_UNSPECIFIED ? EditorInfo.IME_ACTION_DONE : action);
    }

    /** Presses a key, down and up, in the window in front: a focusable popup window, the dialog or the screen. */
    private void press(int keyCode) {
        PopupWindow popup = popup();
        Dialog dialog = dialog();
        Predicate<KeyEvent> window = popup != null && popup.isFocusable() ? popup.getContentView().getRootView()::dispatchKeyEvent
                : dialog != null ? dialog::dispatchKeyEvent : top() != null ? top().get()::dispatchKeyEvent : null;
        if (window != null) {
            window.test(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
            window.test(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        }
    }

    /** Answers the system's permission request of the screen on top. */
    private void answer(boolean grant) {
        ShadowActivity.PermissionsRequest request = top() == null ? null : shadowOf(top().get()).getLastRequestedPermission();
        if (request == null || request == answered) {
            throw new IllegalStateException("no permission request is waiting");
        }
        answered = request;
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (grant) {
            List<String> granted = new ArrayList<>(Arrays.asList(request.requestedPermissions));
            if (granted.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                granted.add(Manifest.permission.READ_EXTERNAL_STORAGE); // one storage group: Android grants both
            }
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(granted.toArray(new String[0]));
        }
        top().get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    private void show() {
        ActivityController<? extends Activity> top = top();
        System.out.println("== screen: " + (top == null ? "none (the app has left the screen)" : top.get().getClass().getName()));
        if (top != null) {
            print(top.get().getWindow().getDecorView());
            ShadowActivity.PermissionsRequest request = shadowOf(top.get()).getLastRequestedPermission();
            if (request != null && request != answered) {
                System.out.println("== system permission request (answer: grant or deny): " + Arrays.toString(request.requestedPermissions));
            }
        }
        Dialog dialog = dialog();
        if (dialog != null) {
            System.out.println("== dialog: " + dialog.getClass().getName());
            print(dialog.getWindow().getDecorView());
        }
        PopupWindow popup = popup();
        if (popup != null) {
            System.out.println("== popup window: " + popup.getClass().getName());
            print(popup.getContentView().getRootView());
        }
    }

    /** What drawing a frame does for scrolling views (a pager turning a page): move them on. */
    private static void frame(View view) {
        view.computeScroll();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                frame(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** The shown views from this one down, in order: the visible ones, and of a pager's pages only the one on screen. */
    private static List<View> shown(View view, List<View> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View child = ((ViewGroup) view).getChildAt(i);
                if (!(view instanceof ViewPager) || child.getLeft() == view.getScrollX()) {
                    shown(child, out);
                }
            }
        }
        return out;
    }

    /** One line per shown view that has an id of the app or a text: id, class, text. */
    private static void print(View window) {
        for (View view : shown(window, new ArrayList<>())) {
            String id = null;
            if (view.getId() > 0x00ffffff) {
                try {
                    if (!"android".equals(view.getResources().getResourcePackageName(view.getId()))) {
                        id = view.getResources().getResourceEntryName(view.getId());
                    }
                } catch (android.content.res.Resources.NotFoundException e) {
                    // a generated id
                }
            }
            CharSequence text = view instanceof TextView ? ((TextView) view).getText() : null;
            if (id != null || (text != null && text.length() > 0)) {
                System.out.println("  " + (id != null ? id : "-") + " " + view.getClass().getSimpleName()
                        + (text != null && text.length() > 0 ? " \"" + text.toString().replace('\n', ' ') + "\"" : ""));
            }
        }
    }

    /** A screen's class name from its simple or full name, as the manifest declares it. */
    private static String activityName(String name) {
        ActivityInfo info = activityInfo(name);
        if (info == null) {
            throw new IllegalArgumentException("no screen " + name + " in the manifest");
        }
        return info.name;
    }

    /** What the manifest declares of a screen (by its simple or full name), or null. */
    private static ActivityInfo activityInfo(String name) {
        try {
            for (ActivityInfo info : RuntimeEnvironment.getApplication().getPackageManager().getPackageInfo(
                    RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
                if (info.name.equals(name) || info.name.endsWith("." + name)) {
                    return info;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(String name) {
        try {
            return (Class<? extends Activity>) Class.forName(name);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    /** An extra's value: int:5, bool:true, class:a.b.C (a Serializable class) or a string. */
    private static Serializable value(String text) {
        try {
            if (text.startsWith("int:")) {
                return Integer.parseInt(text.substring(4));
            } else if (text.startsWith("bool:")) {
                return Boolean.parseBoolean(text.substring(5));
            } else if (text.startsWith("class:")) {
                return Class.forName(text.substring(6));
            }
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException(e);
        }
        return text;
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(Math.max(0, millis));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
