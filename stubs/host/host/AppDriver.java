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

import com.fendatix.changan.widget.materialcalendarview.CalendarDay;
import com.fendatix.changan.widget.materialcalendarview.MyDayView;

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

    public AppDriver(File screens, boolean print) {
        this.screens = screens;
        this.print = print;
    }

    /** Starts the activity the manifest marks LAUNCHER and runs until the app settles. */
    public AppDriver launch() {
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
        if (top() != null) computeScroll(top().getWindow().getDecorView());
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

    /** What a drawn frame does first: each view moves on its own scroll or slide (a drawer opening, a list flung). */
    private void computeScroll(View v) {
        v.computeScroll();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) computeScroll(((ViewGroup) v).getChildAt(i));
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
        if (index > 0 && index == stack.size()) {
            Activity parent = top();
            if (code >= 0) {
                shadowOf(parent).receiveResult(request, sa.getResultCode(), sa.getResultIntent());
            }
            stack.get(stack.size() - 1).resume();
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
        if (v != null && !v.isShown()) {
            View shown = findShown(root, id);
            if (shown != null) v = shown;
        }
        if (v == null) v = findText(root, idOrText);
        if (v == null) throw new AssertionError("nothing called \"" + idOrText + "\" shows on " + screenName() + ": " + texts());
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

    public AppDriver tap(String idOrText) {
        log("> tap " + idOrText);
        // Like a user, wait (up to 15 s) for it to show, as while a request's loading dialog is up.
        View v = null;
        for (long end = System.nanoTime() + 15_000_000_000L; v == null; ) {
            try {
                v = find(idOrText);
            } catch (AssertionError e) {
                if (System.nanoTime() > end) throw e;
                settle(200);
            }
        }
        // Like a finger: the tap goes to the nearest clickable view that holds what was named.
        while (!v.isClickable() && v.getParent() instanceof View) {
            if (v.getParent() instanceof android.widget.AdapterView) {
                // A row of a ListView or GridView: the list takes the tap as an item click.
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
        View v = find(id);
        ((EditText) v).setText(text);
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
