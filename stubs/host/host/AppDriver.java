/*
 * Host for the app: Robolectric stands in for the device (see README). AppDriver plays the part of
 * the system for the app's own start: it launches the activity the manifest marks LAUNCHER, runs
 * the main looper, starts every activity the app asks for, hands results back, and lets a person
 * (or a test) tap and type on what is showing. Each screen reached is printed (activity and
 * visible texts) and saved as a screenshot.
 */
package host;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

public class AppDriver {
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<Intent> requests = new ArrayList<>();
    private final List<Integer> requestCodes = new ArrayList<>();
    private final File screens;
    private final boolean print;
    private String lastScreen = "";
    private int shot;
    private int toasts;
    /** The app's request behind the system's prompt (turn Bluetooth on, grant a permission) while it shows. */
    private Intent prompt;
    private Intent unhandled;

    public AppDriver(File screens, boolean print) {
        this.screens = screens;
        this.print = print;
    }

    /** Starts the activity the manifest marks LAUNCHER and runs until the app settles. */
    public AppDriver launch() {
        // The phone has Bluetooth LE (switched off until the user allows it on).
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        Intent main = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        start(main, -1);
        return settle(500);
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** Runs the looper for the given time of the app's clock, letting network threads answer. */
    public AppDriver settle(long ms) {
        for (long t = 0; t <= ms; t += 100) {
            step();
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        step();
        report();
        return this;
    }

    private void step() {
        CarBox.advertise();
        shadowOf(Looper.getMainLooper()).idle();
        for (int guard = 0; guard < 20; guard++) {
            Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            if (service != null) {
                startService(service);
                continue;
            }
            Activity top = top();
            if (top == null) return;
            ShadowActivity.IntentForResult next = shadowOf(top).getNextStartedActivityForResult();
            if (next != null) {
                start(next.intent, next.requestCode);
                continue;
            }
            boolean popped = false;
            for (int i = stack.size() - 1; i >= 0; i--) {
                Activity a = stack.get(i).get();
                if (a.isFinishing()) {
                    finish(i);
                    popped = true;
                    break;
                }
            }
            if (!popped) return;
        }
    }

    @SuppressWarnings("unchecked")
    private void start(Intent intent, int requestCode) {
        if (BluetoothAdapter.ACTION_REQUEST_ENABLE.equals(intent.getAction())
                || "android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction())) {
            log("(the system's prompt covers the app: allow)");
            stack.get(stack.size() - 1).pause();
            prompt = intent;
            return;
        }
        Class<? extends Activity> cls;
        try {
            cls = (Class<? extends Activity>) Class.forName(intent.getComponent() != null
                    ? intent.getComponent().getClassName()
                    : RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        } catch (Exception e) {
            log("(the app asked for " + intent + ", which no activity here handles)");
            unhandled = intent;
            return;
        }
        Activity below = top();
        if (below != null && isSingle(cls)) {
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (stack.get(i).get().getClass() == cls) {
                    while (stack.size() - 1 > i) finish(stack.size() - 1);
                    stack.get(i).newIntent(intent).resume();
                    return;
                }
            }
        }
        if (below != null) {
            // As on a device, the screen below is stopped, and restarted (onRestart) when it shows again.
            stack.get(stack.size() - 1).pause().stop();
        }
        stack.add(Robolectric.buildActivity(cls, intent).setup());
        requests.add(intent);
        requestCodes.add(requestCode);
    }

    /** Like the system: creates the service the app asked for and hands it the start command. */
    @SuppressWarnings("unchecked")
    private void startService(Intent intent) {
        try {
            Class<? extends Service> cls = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
            log("(service " + cls.getSimpleName() + " started)");
            Robolectric.buildService(cls, intent).create().startCommand(0, 1);
        } catch (Exception e) {
            log("(the app asked for the service " + intent + ", which does not start: " + e + ")");
        }
    }

    /**
     * Hands MessageReceiver a broadcast as the JPush service does: a custom message ("message", the payload under
     * EXTRA_MESSAGE) or a tapped notification ("opened", its extras under EXTRA_EXTRA).
     */
    public AppDriver push(String kind, String payload) {
        log("> push " + kind + " " + payload);
        boolean opened = kind.equals("opened");
        Intent intent = new Intent(opened ? JPushInterface.ACTION_NOTIFICATION_OPENED : JPushInterface.ACTION_MESSAGE_RECEIVED);
        intent.addCategory(RuntimeEnvironment.getApplication().getPackageName());
        intent.putExtra(opened ? JPushInterface.EXTRA_EXTRA : JPushInterface.EXTRA_MESSAGE, payload);
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        return settle(300);
    }

    /** The last intent the app asked for that no activity here handles (a share chooser, the installer, the dialer). */
    public Intent unhandled() {
        return unhandled;
    }

    /** Taps the item of a list or grid (an AdapterView) that shows this text. */
    public AppDriver item(String text) {
        log("> item " + text);
        View v = find(text);
        while (!(v.getParent() instanceof AdapterView)) v = (View) v.getParent();
        AdapterView<?> list = (AdapterView<?>) v.getParent();
        int position = list.getPositionForView(v);
        list.performItemClick(v, position, list.getItemIdAtPosition(position));
        return settle(300);
    }

    /** The shown page follows a link (resolved against its address), as when a user taps it: its WebViewClient decides. */
    public AppDriver link(String href) {
        log("> link " + href);
        WebView web = webView();
        String url = java.net.URI.create(shadowOf(web).getLastLoadedUrl()).resolve(href).toString();
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url);
        return settle(300);
    }

    /** The shown page's script calls method(arg) of the JS object it was given under this name (e.g. JsBridge). */
    public AppDriver js(String object, String method, String arg) {
        log("> js " + object + "." + method + "(" + (arg == null ? "" : arg) + ")");
        Object bridge = shadowOf(webView()).getJavascriptInterface(object);
        try {
            if (arg == null) bridge.getClass().getMethod(method).invoke(bridge);
            else bridge.getClass().getMethod(method, String.class).invoke(bridge, arg);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError("the page cannot call " + object + "." + method + ": " + e);
        }
        return settle(300);
    }

    private WebView webView(View v) {
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView w = webView(((ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }

    private WebView webView() {
        WebView web = webView(root());
        if (web == null) throw new AssertionError("no web page shows on " + screenName());
        return web;
    }

    private boolean isSingle(Class<?> cls) {
        try {
            android.content.pm.ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                    .getActivityInfo(new android.content.ComponentName(RuntimeEnvironment.getApplication(), cls), 0);
            return info.launchMode == android.content.pm.ActivityInfo.LAUNCH_SINGLE_TASK
                    || info.launchMode == android.content.pm.ActivityInfo.LAUNCH_SINGLE_TOP;
        } catch (Exception e) {
            return false;
        }
    }

    private void finish(int index) {
        ActivityController<? extends Activity> c = stack.remove(index);
        Intent request = requests.remove(index);
        int code = requestCodes.remove(index);
        Activity a = c.get();
        ShadowActivity sa = shadowOf(a);
        c.pause().stop().destroy();
        if (index > 0 && index == stack.size()) {
            Activity parent = top();
            if (code >= 0) {
                // By the code it was asked with (two requests for one activity class differ only in their codes).
                ReflectionHelpers.callInstanceMethod(Activity.class, parent, "onActivityResult",
                        ClassParameter.from(int.class, code), ClassParameter.from(int.class, sa.getResultCode()),
                        ClassParameter.from(Intent.class, sa.getResultIntent()));
            }
            stack.get(stack.size() - 1).restart().resume();
        }
    }

    /** The dialog showing over the top activity, if any. */
    public Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    private View root() {
        Dialog d = dialog();
        if (d != null) return d.getWindow().getDecorView();
        return top().getWindow().getDecorView();
    }

    /** Finds a shown view by its id name (e.g. "btnLogin") or else by the text it shows. */
    public View find(String idOrText) {
        View root = root();
        int id = RuntimeEnvironment.getApplication().getResources()
                .getIdentifier(idOrText, "id", RuntimeEnvironment.getApplication().getPackageName());
        View v = id != 0 ? root.findViewById(id) : null;
        if (v == null) v = findText(root, idOrText);
        // Other dialogs still showing (the app may show several at once; the latest one shown may be gone).
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (v == null && d.isShowing()) v = findText(d.getWindow().getDecorView(), idOrText);
        }
        if (v == null) throw new AssertionError("nothing called \"" + idOrText + "\" shows on " + screenName());
        return v;
    }

    private View findText(View v, String text) {
        if (!v.isShown()) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = findText(g.getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Like a user, waits (up to 5 s, e.g. behind a loading dialog) for what is named to show. */
    private View findSoon(String idOrText) {
        for (long end = System.nanoTime() + 5_000_000_000L; ; settle(200)) {
            try {
                return find(idOrText);
            } catch (AssertionError e) {
                if (System.nanoTime() > end) throw e;
            }
        }
    }

    public AppDriver tap(String idOrText) {
        log("> tap " + idOrText);
        View v = findSoon(idOrText);
        // Like a finger: the tap goes to the nearest clickable view that holds what was named.
        while (!v.isClickable() && v.getParent() instanceof View) {
            if (v.getParent() instanceof AdapterView) {
                // A list row: the list hands the tap to its item listener.
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                return settle(300);
            }
            v = (View) v.getParent();
        }
        // Like a user, wait (up to 15 s) for a disabled control to become enabled.
        for (long end = System.nanoTime() + 15_000_000_000L; !v.isEnabled() && System.nanoTime() < end; ) {
            settle(200);
        }
        if (!v.isEnabled()) throw new AssertionError("\"" + idOrText + "\" stays disabled on " + screenName());
        v.performClick();
        return settle(300);
    }

    public AppDriver type(String id, String text) {
        log("> type " + id + " " + text);
        View v = findSoon(id);
        ((EditText) v).setText(text);
        return settle(100);
    }

    /** Taps "allow" on the system's prompt: Bluetooth is turned on, or the permissions asked for granted. */
    public AppDriver allow() {
        log("> allow");
        if (prompt == null) throw new AssertionError("no system prompt shows on " + screenName());
        Activity top = top();
        if (BluetoothAdapter.ACTION_REQUEST_ENABLE.equals(prompt.getAction())) {
            shadowOf(((BluetoothManager) top.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter()).setEnabled(true);
            shadowOf(top).receiveResult(prompt, Activity.RESULT_OK, null);
        } else {
            ShadowActivity.PermissionsRequest r = shadowOf(top).getLastRequestedPermission();
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(r.requestedPermissions);
            int[] granted = new int[r.requestedPermissions.length]; // all PERMISSION_GRANTED (0)
            top.onRequestPermissionsResult(r.requestCode, r.requestedPermissions, granted);
        }
        prompt = null;
        stack.get(stack.size() - 1).resume();
        return settle(300);
    }

    /** Drags the wheel (a WheelView) id, as a finger would, until the item showing text stops in its middle row. */
    public AppDriver wheel(String id, String text) {
        log("> wheel " + id + " " + text);
        com.fendatix.changan.widget.WheelView w = (com.fendatix.changan.widget.WheelView) find(id);
        int index = -1;
        for (com.fendatix.changan.widget.WheelView.ItemObject item : w.getItemList()) {
            if (text.equals(item.itemText)) index = item.id;
        }
        if (index < 0) throw new AssertionError("the wheel " + id + " holds no \"" + text + "\" on " + screenName());
        float row = android.util.TypedValue.applyDimension(android.util.TypedValue.COMPLEX_UNIT_DIP, 40, w.getResources().getDisplayMetrics());
        float y = w.getHeight() / 2f, top = y + 100000, to = top - index * row;
        long t = android.os.SystemClock.uptimeMillis();
        int[] actions = {android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_MOVE, android.view.MotionEvent.ACTION_MOVE, android.view.MotionEvent.ACTION_UP};
        float[] ys = {y, top, to, to};
        for (int i = 0; i < actions.length; i++) {
            android.view.MotionEvent e = android.view.MotionEvent.obtain(t, t + i * 1000L, actions[i], w.getWidth() / 2f, ys[i], 0);
            w.dispatchTouchEvent(e);
            e.recycle();
        }
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            w.computeScroll();
        }
        return settle(100);
    }

    /** Touches the rating bar id where its star number stars is, as a finger would. */
    public AppDriver rate(String id, int stars) {
        log("> rate " + id + " " + stars);
        android.widget.RatingBar bar = (android.widget.RatingBar) find(id);
        int width = bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight();
        float x = bar.getPaddingLeft() + width * (stars - 0.5f) / bar.getNumStars();
        long t = android.os.SystemClock.uptimeMillis();
        for (int action : new int[]{android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
            android.view.MotionEvent e = android.view.MotionEvent.obtain(t, t, action, x, bar.getHeight() / 2f, 0);
            bar.dispatchTouchEvent(e);
            e.recycle();
        }
        return settle(100);
    }

    /** Drags the view (e.g. a wheel) by dy dp, slowly, so that it settles where the finger lets go. */
    public AppDriver swipe(String id, int dy) {
        log("> swipe " + id + " " + dy);
        View v = find(id);
        float x = v.getWidth() / 2f, y = v.getHeight() / 2f, d = dy * v.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, MotionEvent.ACTION_MOVE, x, y + d * i / 10, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 900, MotionEvent.ACTION_MOVE, x, y + d, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, x, y + d, 0));
        // The frames after the finger lifts, in which the view runs its scroll on to where it settles.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            v.computeScroll();
        }
        return settle(300);
    }

    /** The ride dispatch (backend stand-in) moves each open ride of the member with this phone on by one stage. */
    public AppDriver dispatch(String phone) {
        log("> dispatch " + phone);
        Backend.SERVER.dispatchRides(phone);
        return settle(100);
    }

    public AppDriver back() {
        log("> back");
        Dialog d = dialog();
        if (d != null) d.onBackPressed();
        else top().onBackPressed();
        return settle(300);
    }

    /** The texts now shown: the dialog's if one shows, else the top activity's. */
    public String texts() {
        StringBuilder sb = new StringBuilder();
        collect(root(), sb);
        return sb.toString();
    }

    private void collect(View v, StringBuilder sb) {
        if (!v.isShown()) return;
        if (v instanceof TextView) {
            CharSequence t = v instanceof EditText && ((EditText) v).getText().length() == 0
                    ? ((EditText) v).getHint() : ((TextView) v).getText();
            if (t != null && t.toString().trim().length() > 0) {
                sb.append(v instanceof CompoundButton && ((CompoundButton) v).isChecked() ? "[*" : "[")
                        .append(t.toString().trim().replace('\n', ' ')).append("] ");
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), sb);
        }
    }

    public String screenName() {
        Activity top = top();
        String name = top == null ? "(none)" : top.getClass().getSimpleName();
        Dialog d = dialog();
        return d != null ? name + " + " + d.getClass().getSimpleName() : name;
    }

    public String lastToast() {
        CharSequence t = ShadowToast.getTextOfLatestToast();
        return t == null ? null : t.toString();
    }

    private void report() {
        if (top() == null) return;
        String screen = screenName() + ": " + texts();
        int shown = ShadowToast.shownToastCount();
        if (screen.equals(lastScreen) && shown == toasts) return;
        lastScreen = screen;
        log("== " + screen);
        if (shown != toasts) log("   toast: " + lastToast());
        toasts = shown;
        if (screens != null) save();
    }

    private void save() {
        try {
            View root = root();
            int w = root.getWidth(), h = root.getHeight();
            if (w <= 0 || h <= 0) return;
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            screens.mkdirs();
            File f = new File(screens, String.format("%02d-%s.png", ++shot, screenName().replace(" + ", "-")));
            try (FileOutputStream out = new FileOutputStream(f)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            log("   screenshot: " + f.getPath());
        } catch (Throwable e) {
            log("   (no screenshot: " + e + ")");
        }
    }

    private void log(String s) {
        if (print) System.out.println(s);
    }
}
