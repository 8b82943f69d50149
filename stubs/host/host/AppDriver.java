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
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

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

    /** Starts the activity the manifest marks LAUNCHER and runs until the app settles. */
    public AppDriver launch() {
        Robolectric.setupContentProvider(MediaScanner.class, android.provider.MediaStore.AUTHORITY);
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
        shadowOf(Looper.getMainLooper()).idle();
        for (int guard = 0; guard < 20; guard++) {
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
        Class<? extends Activity> cls;
        try {
            cls = (Class<? extends Activity>) Class.forName(intent.getComponent() != null
                    ? intent.getComponent().getClassName()
                    : RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        } catch (Exception e) {
            log("(the app asked for " + intent + ", which no activity here handles)");
            if (requestCode >= 0) asked = new Object[]{top(), intent, requestCode};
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
            ActivityController<? extends Activity> c = stack.get(stack.size() - 1);
            c.pause();
        }
        stack.add(Robolectric.buildActivity(cls, intent).setup());
        requests.add(intent);
        requestCodes.add(requestCode);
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
            stack.get(stack.size() - 1).resume();
        }
    }

    /** A popup window (PopupWindow) showing over the screen, the last one opened, if any. */
    @SuppressWarnings("unchecked")
    private View popup() {
        try {
            Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
            java.lang.reflect.Field views = global.getClass().getDeclaredField("mViews");
            views.setAccessible(true);
            List<View> roots = (List<View>) views.get(global);
            View last = roots.isEmpty() ? null : roots.get(roots.size() - 1);
            return last != null && last.getClass().getName().contains("PopupDecorView") && last.isShown() ? last : null;
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    /** The dialog showing over the top activity, if any. */
    public Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d == null || !d.isShowing()) return null;
        // A dialog left open by a screen that has closed since is gone with that screen.
        android.content.Context c = d.getContext();
        while (c instanceof android.content.ContextWrapper && !(c instanceof Activity)) {
            c = ((android.content.ContextWrapper) c).getBaseContext();
        }
        return c instanceof Activity && ((Activity) c).isFinishing() ? null : d;
    }

    private View root() {
        View popup = popup();
        if (popup != null) return popup;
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

    public AppDriver tap(String idOrText) {
        log("> tap " + idOrText);
        View v = find(idOrText);
        // Like a finger: the tap goes to the nearest clickable view that holds what was named, or to the row
        // of a list (AdapterView) that holds it.
        while (!v.isClickable() && v.getParent() instanceof View) {
            if (v.getParent() instanceof android.widget.AdapterView) {
                android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) v.getParent();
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

    public AppDriver type(String id, String text) {
        log("> type " + id + " " + text);
        View v = find(id);
        ((EditText) v).setText(text);
        return settle(100);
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
