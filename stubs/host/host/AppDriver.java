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
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.fendatix.changan.R;
import com.fendatix.changan.widget.zxingscanner.ScannerView;
import com.fendatix.changan.widget.zxingscanner.camera.CameraManager;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.fendatix.changan.widget.materialcalendarview.CalendarDay;
import com.fendatix.changan.widget.materialcalendarview.MyDayView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

public class AppDriver {
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<Intent> requests = new ArrayList<>();
    private final List<Integer> requestCodes = new ArrayList<>();
    private final File screens;
    private final boolean print;
    private String lastScreen = "";
    private Intent unhandled;
    private int shot;
    private int toasts;
    /** The app's request behind the system's prompt (turn Bluetooth on, grant a permission) while it shows. */
    private Intent prompt;
    /** The last request for a result that no activity here handles: requester, intent, request code. */
    private Object[] asked;
    /** Results waiting for their requester to come back to the top. */
    private final java.util.Map<Activity, Object[]> results = new java.util.HashMap<>();

    public AppDriver(File screens, boolean print) {
        this.screens = screens;
        this.print = print;
    }

    /** The device's media scanner, as far as the camera request of an older app needs it: a file stays itself. */
    public static class MediaScanner extends android.content.ContentProvider {
        @Override public android.os.Bundle call(String method, String arg, android.os.Bundle extras) {
            android.os.Bundle out = new android.os.Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, android.net.Uri.fromFile(new File(arg)));
            return out;
        }
        @Override public boolean onCreate() { return true; }
        @Override public android.database.Cursor query(android.net.Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(android.net.Uri u) { return null; }
        @Override public android.net.Uri insert(android.net.Uri u, android.content.ContentValues v) { return null; }
        @Override public int delete(android.net.Uri u, String s, String[] a) { return 0; }
        @Override public int update(android.net.Uri u, android.content.ContentValues v, String s, String[] a) { return 0; }
    }

    /** How far the phone's clock has run, over every launch in this process. */
    private static long phoneClock;

    /** Starts the activity the manifest marks LAUNCHER and runs until the app settles. */
    public AppDriver launch() {
        // The phone has Bluetooth LE (switched off until the user allows it on).
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        Robolectric.setupContentProvider(MediaScanner.class, android.provider.MediaStore.AUTHORITY);
        // A new process: FileProvider's cache of the app's file roots (a static) starts empty.
        try {
            java.lang.reflect.Field roots = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // The phone's clock runs on from where an earlier launch left it (each test's clock starts again).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.max(0, phoneClock - SystemClock.uptimeMillis())));
        Intent main = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        start(main, -1);
        return settle(500);
    }

    /** The user closes every screen and opens the app again, as a new process; what the app stored stays. */
    public AppDriver relaunch() {
        log("> relaunch");
        while (!stack.isEmpty()) finish(0);
        requests.clear();
        requestCodes.clear();
        results.clear();
        prompt = null;
        asked = null;
        unhandled = null;
        return launch();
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
        phoneClock = Math.max(phoneClock, SystemClock.uptimeMillis());
        return this;
    }

    private void step() {
        CarBox.advertise();
        shadowOf(Looper.getMainLooper()).idle();
        if (top() != null) computeScroll(top().getWindow().getDecorView());
        for (int guard = 0; guard < 20; guard++) {
            Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            if (service != null) {
                startService(service);
                continue;
            }
            Activity top = top();
            if (top == null) {
                // With every screen closed, what the app still starts (from a service) the system starts.
                ShadowActivity.IntentForResult started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivityForResult();
                if (started == null) return;
                start(started.intent, started.requestCode);
                continue;
            }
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

    /** What a drawn frame does first: each view moves on its own scroll or slide (a drawer opening, a list flung). */
    private void computeScroll(View v) {
        v.computeScroll();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) computeScroll(((ViewGroup) v).getChildAt(i));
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
            if (requestCode >= 0) asked = new Object[]{top(), intent, requestCode};
            return;
        }
        Activity below = top();
        boolean clearTop = (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0;
        if (below != null && (isSingle(cls) || clearTop)) {
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (stack.get(i).get().getClass() == cls) {
                    while (stack.size() - 1 > i) finish(stack.size() - 1);
                    if (isSingle(cls) || (intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0) {
                        stack.get(i).newIntent(intent).resume();
                        return;
                    }
                    finish(i);
                    break;
                }
            }
            below = top();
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

    /** Taps the item of a list or grid (an AdapterView) that shows this text; a text in no such list is tapped. */
    public AppDriver item(String text) {
        log("> item " + text);
        View v = find(text);
        while (v.getParent() instanceof View && !(v.getParent() instanceof AdapterView)) v = (View) v.getParent();
        if (!(v.getParent() instanceof AdapterView)) {
            log("(\"" + text + "\" is in no list: tapped)");
            return tap(text);
        }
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
        // The result goes to the requester, the activity below, when it comes back to the top.
        if (index > 0 && code >= 0) {
            results.put(stack.get(index - 1).get(), new Object[]{code, sa.getResultCode(), sa.getResultIntent()});
        }
        if (index > 0 && index == stack.size()) {
            Object[] result = results.remove(top());
            // By its request code: Robolectric's own lookup mixes up requests for the same activity.
            if (result != null) shadowOf(top()).callOnActivityResult((Integer) result[0], (Integer) result[1], (Intent) result[2]);
            stack.get(stack.size() - 1).restart().resume();
        }
    }

    /** The windows (dialogs, popup windows) showing over the top activity, bottom first. */
    @SuppressWarnings("unchecked")
    private List<View> windows() {
        List<View> over = new ArrayList<>();
        try {
            Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
            java.lang.reflect.Field views = global.getClass().getDeclaredField("mViews");
            views.setAccessible(true);
            for (View v : (List<View>) views.get(global)) {
                if (!v.isShown() || ((WindowManager.LayoutParams) v.getLayoutParams()).type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION) continue;
                // A window of a screen below (or one that has closed since) is hidden with it.
                Context c = v.getContext();
                while (c instanceof android.content.ContextWrapper && !(c instanceof Activity)) {
                    c = ((android.content.ContextWrapper) c).getBaseContext();
                }
                if (!(c instanceof Activity) || c == top() && !top().isFinishing()) over.add(v);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return over;
    }

    /** The topmost dialog showing over the top activity, if any. */
    public Dialog dialog() {
        List<View> over = windows();
        for (int i = over.size() - 1; i >= 0; i--) {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.getWindow().peekDecorView() == over.get(i)) return d;
            }
        }
        return null;
    }

    private View root() {
        List<View> over = windows();
        return over.isEmpty() ? top().getWindow().getDecorView() : over.get(over.size() - 1);
    }

    /** A window's name: its dialog's class, or PopupWindow. */
    private String name(View window) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.getWindow().peekDecorView() == window) return d.getClass().getSimpleName();
        }
        return window.getClass().getName().contains("PopupDecorView") ? "PopupWindow" : window.getClass().getSimpleName();
    }

    /** Finds a shown view by its id name (e.g. "btnLogin") or else by the text it shows. */
    public View find(String idOrText) {
        View root = root();
        int id = RuntimeEnvironment.getApplication().getResources()
                .getIdentifier(idOrText, "id", RuntimeEnvironment.getApplication().getPackageName());
        View v = id != 0 ? root.findViewById(id) : null;
        if (v != null && !v.isShown()) {
            View shown = findShown(root, id);
            if (shown != null) v = shown;
        }
        if (v == null) v = findText(root, idOrText);
        // Other dialogs still showing (the app may show several at once; the latest one shown may be gone).
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (v == null && d.isShowing()) v = findText(d.getWindow().getDecorView(), idOrText);
        }
        if (v == null) throw new AssertionError("nothing called \"" + idOrText + "\" shows on " + screenName());
        return v;
    }

    /** The first shown view with this id (of several, as in the rows of a list). */
    private View findShown(View v, int id) {
        if (!v.isShown()) return null;
        if (v.getId() == id) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = findShown(((ViewGroup) v).getChildAt(i), id);
                if (f != null) return f;
            }
        }
        return null;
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

    /**
     * Like a user, waits (up to 15 s, e.g. behind a loading dialog) for what is named to show; the day's banner
     * popup, which comes whenever its request is answered, is closed when what is named is not on it.
     */
    private View findSoon(String idOrText) {
        for (long end = System.nanoTime() + 15_000_000_000L; ; settle(200)) {
            try {
                return find(idOrText);
            } catch (AssertionError e) {
                if (System.nanoTime() > end) throw e;
                Dialog d = dialog();
                View close = d == null ? null : d.findViewById(R.id.img_cancel);
                if (close != null && close.isShown()) close.performClick();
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
        if (v.isFocusableInTouchMode()) v.requestFocus();
        v.performClick();
        return settle(300);
    }

    /**
     * Taps a day on the calendar showing (yyyy-MM-dd, or +N days from today), paging with its "<" and ">" buttons
     * as a user would until that day's month shows.
     */
    public AppDriver pick(String day) {
        log("> pick " + day);
        java.util.Calendar c = java.util.Calendar.getInstance();
        try {
            if (day.startsWith("+")) c.add(java.util.Calendar.DAY_OF_MONTH, Integer.parseInt(day.substring(1)));
            else c.setTime(new java.text.SimpleDateFormat("yyyy-MM-dd").parse(day));
        } catch (java.text.ParseException e) {
            throw new AssertionError("not a day: " + day);
        }
        CalendarDay wanted = CalendarDay.from(c);
        for (int page = 0; page < 24; page++) {
            View cell = findDay(root(), wanted);
            if (cell != null) {
                if (!cell.isEnabled()) throw new AssertionError("day " + day + " cannot be picked on " + screenName());
                cell.performClick();
                return settle(300);
            }
            View shown = findDay(root(), null);
            tap(shown != null && wanted.isBefore(((MyDayView) shown).getDate()) ? "<" : ">");
        }
        throw new AssertionError("no day " + day + " on " + screenName());
    }

    private View findDay(View v, CalendarDay day) {
        if (v instanceof MyDayView && v.isShown() && (day == null || day.equals(((MyDayView) v).getDate()))) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = findDay(((ViewGroup) v).getChildAt(i), day);
                if (f != null) return f;
            }
        }
        return null;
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

    /** Drags the view (e.g. a wheel, or a list sideways) by dy and dx dp, slowly, so that it settles where the finger lets go. */
    public AppDriver swipe(String id, int dy, int dx) {
        log("> swipe " + id + " " + dy + " " + dx);
        View v = find(id);
        float density = v.getResources().getDisplayMetrics().density;
        float x = v.getWidth() / 2f, y = v.getHeight() / 2f, d = dy * density, e = dx * density;
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, MotionEvent.ACTION_MOVE, x + e * i / 10, y + d * i / 10, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 900, MotionEvent.ACTION_MOVE, x + e, y + d, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, x + e, y + d, 0));
        // The frames after the finger lifts, in which the view runs its scroll on to where it settles.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            v.computeScroll();
        }
        return settle(300);
    }

    /** The user allows the app a permission (e.g. "CAMERA") in the system's settings. */
    public AppDriver allow(String permission) {
        log("> allow " + permission);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission." + permission);
        return settle(100);
    }

    /**
     * Plays the camera or the gallery: a picture (a small JPEG; card, when given, is the text printed on the
     * card it shows, which the OCR stand-in reads) goes to the app's own camera screen (onCapture), or answers
     * the system's camera, gallery or crop request the app made last.
     */
    public AppDriver photo(String card) {
        log("> photo " + card);
        try {
            File file = File.createTempFile("photo", ".jpg");
            Bitmap bitmap = Bitmap.createBitmap(64, 40, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(0xFF3A7BD5);
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                if (!card.isEmpty()) out.write(("CARD:" + card).getBytes("UTF-8"));
            }
            Activity top = top();
            try {
                java.lang.reflect.Method onCapture = top.getClass().getMethod("onCapture", boolean.class, String.class);
                onCapture.invoke(top, true, file.getPath());
                return settle(300);
            } catch (NoSuchMethodException notCamera) {
                // not the app's own camera: answer the system request below
            }
            if (asked == null) throw new AssertionError("nothing asks for a picture on " + screenName());
            Intent request = (Intent) asked[1], data = new Intent();
            android.net.Uri output = request.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
            if (output != null) java.nio.file.Files.copy(file.toPath(), new File(output.getPath()).toPath(),
                    java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            else if ("com.android.camera.action.CROP".equals(request.getAction())) data.putExtra("data", bitmap);
            else data.setData(android.net.Uri.fromFile(file));
            shadowOf((Activity) asked[0]).callOnActivityResult((Integer) asked[2], Activity.RESULT_OK, data);
            asked = null;
        } catch (Exception e) {
            e.printStackTrace();
            throw new AssertionError("no picture: " + e, e);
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

    /** Taps the dot of the map marker whose title (or else the data it carries) holds text, on the map the top screen shows. */
    public AppDriver tapMarker(String text) {
        log("> marker " + text);
        MapView map = mapView();
        try {
            java.lang.reflect.Method markers = AMap.class.getDeclaredMethod("markers");
            markers.setAccessible(true);
            for (Object o : (List<?>) markers.invoke(map.getMap())) {
                Marker m = (Marker) o;
                String shown = m.getTitle() != null ? m.getTitle() : m.getObject() != null ? new com.google.gson.Gson().toJson(m.getObject()) : "";
                if (shown.contains(text) && m.isVisible()) {
                    Point p = map.getMap().getProjection().toScreenLocation(m.getPosition());
                    touch(map, p, 0);
                    return settle(300);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        throw new AssertionError("no map marker \"" + text + "\" on " + screenName());
    }

    /** Presses on the map at "lat,lon" (a long press, the way a point is picked on a map). */
    public AppDriver pressMap(String latLon) {
        log("> mappoint " + latLon);
        String[] ll = latLon.split(",");
        MapView map = mapView();
        touch(map, map.getMap().getProjection().toScreenLocation(
                new LatLng(Double.parseDouble(ll[0].trim()), Double.parseDouble(ll[1].trim()))), 1000);
        return settle(300);
    }

    /** Slides the control id with a finger to the right end of the row it stands in (slide-to-confirm). */
    public AppDriver slide(String id) {
        log("> slide " + id);
        View v = find(id);
        int y = v.getHeight() / 2, to = ((View) v.getParent()).getWidth();
        long t = android.os.SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_MOVE, to, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, to, y, 0));
        return settle(300);
    }

    /**
     * Picks a picture (a generated one, saved as name.png) in the system's gallery that the app asked for
     * (ACTION_GET_CONTENT or ACTION_PICK), and hands it back to the screen that asked.
     */
    public AppDriver pickImage(String name) {
        log("> pick " + name);
        if (unhandled == null || !(Intent.ACTION_GET_CONTENT.equals(unhandled.getAction()) || Intent.ACTION_PICK.equals(unhandled.getAction()))) {
            throw new AssertionError("the app asks for no picture on " + screenName());
        }
        File file = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), name + ".png");
        Bitmap bitmap = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF000000 | name.hashCode());
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        Intent request = unhandled;
        unhandled = null;
        shadowOf(top()).receiveResult(request, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(file)));
        return settle(300);
    }

    private MapView mapView() {
        if (!windows().isEmpty()) throw new AssertionError("a window covers the map on " + screenName());
        View v = findType(top().getWindow().getDecorView(), MapView.class);
        if (v == null) throw new AssertionError("no map shows on " + screenName());
        return (MapView) v;
    }

    private View findType(View v, Class<?> type) {
        if (!v.isShown()) return null;
        if (type.isInstance(v)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = findType(((ViewGroup) v).getChildAt(i), type);
                if (f != null) return f;
            }
        }
        return null;
    }

    private void touch(View v, Point p, long holdMs) {
        long t = android.os.SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p.x, p.y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(holdMs));
        t = android.os.SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, p.x, p.y, 0));
    }

    /**
     * Holds a picture of a QR code of text before the camera of the scanner showing: the system creates the
     * preview surface, and the camera hands the next preview frame (NV21, the code in its middle) to the app.
     */
    public AppDriver scan(String text) {
        log("> scan " + text);
        ScannerView scanner = (ScannerView) findType(top().getWindow().getDecorView(), ScannerView.class);
        if (scanner == null) throw new AssertionError("no scanner shows on " + screenName());
        SurfaceView surface = (SurfaceView) findType(scanner, SurfaceView.class);
        for (SurfaceHolder.Callback cb : new ArrayList<>(((ShadowSurfaceView.FakeSurfaceHolder) surface.getHolder()).getCallbacks())) {
            cb.surfaceCreated(surface.getHolder());
        }
        settle(100);
        try {
            java.lang.reflect.Field f = CameraManager.class.getDeclaredField("camera");
            f.setAccessible(true);
            java.lang.reflect.Field m = ScannerView.class.getDeclaredField("cameraManager");
            m.setAccessible(true);
            Camera camera = (Camera) f.get(m.get(scanner));
            if (camera == null) throw new AssertionError("the scanner's camera is not open");
            Camera.Size size = camera.getParameters().getPreviewSize();
            int side = Math.min(size.width, size.height) / 2;
            BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
            byte[] nv21 = new byte[size.width * size.height * 3 / 2];
            java.util.Arrays.fill(nv21, (byte) 128);
            int x0 = (size.width - side) / 2, y0 = (size.height - side) / 2;
            for (int y = 0; y < size.height; y++) {
                for (int x = 0; x < size.width; x++) {
                    boolean dark = x >= x0 && y >= y0 && x < x0 + side && y < y0 + side && code.get(x - x0, y - y0);
                    nv21[y * size.width + x] = (byte) (dark ? 0 : 255);
                }
            }
            shadowOf(camera).invokePreviewCallback(nv21);
        } catch (ReflectiveOperationException | com.google.zxing.WriterException e) {
            throw new IllegalStateException(e);
        }
        return settle(1000);
    }

    /** The texts now shown: the top window's (a dialog or popup) if one shows, else the top activity's. */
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
        if (top == null) return "(none)";
        StringBuilder name = new StringBuilder(top.getClass().getSimpleName());
        for (View w : windows()) name.append(" + ").append(name(w));
        return name.toString();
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
        // The windows under the top one, each with its texts.
        List<View> over = windows();
        for (View w : over.subList(0, Math.max(0, over.size() - 1))) {
            StringBuilder sb = new StringBuilder();
            collect(w, sb);
            log("   under it, " + name(w) + ": " + sb);
        }
        if (shown != toasts) log("   toast: " + lastToast());
        toasts = shown;
        if (screens != null) save();
    }

    private void save() {
        try {
            View root = top().getWindow().getDecorView();
            int w = root.getWidth(), h = root.getHeight();
            if (w <= 0 || h <= 0) return;
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            root.draw(canvas);
            // Each window over the screen where the window manager puts it, dimming what is behind as it asks.
            for (View window : windows()) {
                WindowManager.LayoutParams lp = (WindowManager.LayoutParams) window.getLayoutParams();
                if ((lp.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) canvas.drawColor(Color.argb((int) (lp.dimAmount * 255), 0, 0, 0));
                Rect at = new Rect();
                Gravity.apply(lp.gravity, window.getWidth(), window.getHeight(), new Rect(0, 0, w, h), lp.x, lp.y, at, View.LAYOUT_DIRECTION_LTR);
                canvas.save();
                canvas.translate(at.left, at.top);
                window.draw(canvas);
                canvas.restore();
            }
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
