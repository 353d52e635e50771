/*
 * Drives the app through a scripted run. start() installs the key store provider and a fingerprint
 * sensor, opens the launcher intent, and then calls perform() and show() for each step. The object
 * keeps its own back stack of ActivityControllers with the top at the head: open() pushes, and
 * follow() pops finished activities and opens the ones the app asked for. settle() runs after
 * every step, so the looper and that stack agree before anything is printed. find(), show() and
 * writePng() all work on the windows() list, which puts the topmost window last.
 */
package com.taldalin.dx;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvetro.dxmarket.client.model.chart.data.ChartParams;
import com.fenvetro.dxmarket.client.ui.quote.details.ChartView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.security.Security;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import app.core.PriceSeries;

/**
 * The start command: starts the app under Robolectric from its manifest (the Application, then the
 * launcher activity), runs the main looper and prints what the screen shows after each step.
 * Not a test of its own (surefire's default patterns leave it out); run it by name:
 * <pre>mvn -q test -Dtest=StartApp -Dsteps='wait:2500;type:auth_email=demo;type:auth_password=demo123'</pre>
 * Steps, separated by ';': {@code wait:MS}, {@code tap:ID-or-TEXT[#N]}, {@code hold:ID-or-TEXT[#N]} (a long press; #N: the Nth match),
 * {@code type:ID=TEXT}, {@code back}, {@code relaunch[:MS]} (every activity ends; MS ms later the launcher
 * activity starts again in the same process), {@code finger:ok|bad} (the enrolled or another finger on the
 * fingerprint sensor), {@code setting:KEY=TEXT} (a string in the app's own preferences file).
 * Where Robolectric's native graphics runtime has a build for this machine, each screen is also
 * written as a PNG to {@code -Dshots=DIR} (default app/target/start-shots).
 */
@RunWith(StartApp.Host.class)
@Config(shadows = {DeviceTokenService.Messaging.class, DeviceTokenService.Installations.class})
@ConscryptMode(ConscryptMode.Mode.OFF)
public class StartApp {

    /** Robolectric, in its native graphics mode where its native runtime has a build for this machine. */
    public static class Host extends RobolectricTestRunner {
        static {
            // Runs when the runner class loads, before any runner is built, so the property it
            // sets chooses native graphics for the whole run. A graphics mode already given with
            // -D is left alone.
            if (System.getProperty(GRAPHICS) == null && nativeRuntimeServed()) {
                System.setProperty(GRAPHICS, GraphicsMode.Mode.NATIVE.name());
            }
        }

        public Host(Class<?> testClass) throws InitializationError {
            super(testClass);
        }

        /**
         * Looks on the class path for the native library under native/OS/ARCH, first mapping
         * Java's arch names to the ones used there. For example, Linux with os.arch amd64 checks
         * native/linux/x86_64/librobolectric-nativeruntime.so.
         */
        private static boolean nativeRuntimeServed() {
            String os = System.getProperty("os.name", "").toLowerCase();
            String arch = System.getProperty("os.arch", "");
            arch = arch.equals("amd64") ? "x86_64" : arch.equals("arm64") ? "aarch64" : arch;
            String file = os.contains("mac") ? "mac/" + arch + "/librobolectric-nativeruntime.dylib"
                    : os.contains("win") ? "windows/" + arch + "/robolectric-nativeruntime.dll"
                    : "linux/" + arch + "/librobolectric-nativeruntime.so";
            return Host.class.getClassLoader().getResource("native/" + file) != null;
        }
    }

    private static final String GRAPHICS = "robolectric.graphicsMode";

    // The activities this host has started and not yet destroyed, with the top one at the head
    // (push, peek, pop); open() and follow() keep it in step with the app.
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final Application app = RuntimeEnvironment.getApplication();
    // The toast text seen after the previous step, so a toast that is still the latest one isn't
    // printed again.
    private String lastToast;
    // Number of the next PNG, giving screen-00.png, screen-01.png and so on.
    private int shot;

    @Test
    public void start() throws Exception {
        // When the property is unset, the legacy mode is printed, because the runner then uses
        // Robolectric's default.
        System.out.println("== application " + app.getClass().getName() + ", graphics "
                + System.getProperty(GRAPHICS, GraphicsMode.Mode.LEGACY.name()).toLowerCase());
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (launch == null) {
            throw new AssertionError("the manifest names no launcher activity");
        }
        launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The device's key store (the passcode and the saved login are kept encrypted with its keys).
        Security.addProvider(new DeviceKeyStore());
        // A fingerprint sensor with one enrolled finger (the step finger:ok|bad touches it).
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        // The extracted shadow lets the run set the sensor's state: hardware present and one
        // finger enrolled, so the app sees fingerprint login as available.
        ShadowFingerprintManager sensor = Shadow.extract(app.getSystemService(FingerprintManager.class));
        sensor.setIsHardwareDetected(true);
        sensor.setDefaultFingerprints(1);
        // The first screen is printed before any step runs.
        open(launch);
        show("start");
        // An empty or missing property splits into a single empty string, which the loop skips, so
        // only the start screen is shown.
        String steps = System.getProperty("steps", "");
        for (String step : steps.split(";")) {
            step = step.trim();
            if (step.isEmpty()) {
                continue;
            }
            perform(step);
            show(step);
            // Once the last activity has finished there is no screen to act on, so the remaining
            // steps are dropped.
            if (stack.isEmpty()) {
                System.out.println("== the app has no activity left");
                return;
            }
        }
    }

    // Splits the step at its first colon, so 'type:url=a:b' keeps 'url=a:b' whole. It then runs
    // the step and settles the looper, so the next step and show() see the result.
    private void perform(String step) throws Exception {
        int colon = step.indexOf(':');
        String verb = colon < 0 ? step : step.substring(0, colon);
        String arg = colon < 0 ? "" : step.substring(colon + 1);
        switch (verb) {
            case "wait":
                waitFor(Long.parseLong(arg.trim()));
                break;
            case "tap":
            case "hold": {
                View view = find(arg);
                View target = view;
                // Climbs from the matched view to its nearest clickable ancestor, because a label
                // inside a button is often not clickable itself. A tap stops at a direct child of
                // an AdapterView, so that row can get the list's item click instead.
                while (target != null && !target.isClickable() && target.getParent() instanceof View
                        && !(verb.equals("tap") && target.getParent() instanceof AdapterView)) {
                    target = (View) target.getParent();
                }
                if (verb.equals("tap") && target != null && target.getParent() instanceof AdapterView) {
                    // a list row (ListView, GridView, a dialog's choices): the list's item click, as a touch on the row gives
                    AdapterView<?> list = (AdapterView<?>) target.getParent();
                    // The row view maps back to its adapter position, which also gives the item id
                    // the list's listener receives.
                    int position = list.getPositionForView(target);
                    list.performItemClick(target, position, list.getItemIdAtPosition(position));
                    break;
                }
                // When no clickable ancestor exists, the matched view itself gets the click.
                if (target == null || !target.isClickable()) {
                    target = view;
                }
                if (!target.isEnabled()) {
                    // a finger on a disabled view does nothing
                    System.out.println("== " + arg + " is disabled: the " + verb + " does nothing");
                    break;
                }
                if (verb.equals("hold")) {
                    // A hold is a long click on the same target a tap would use.
                    target.performLongClick();
                } else {
                    target.performClick();
                }
                break;
            }
            case "type": {
                // Splits at the first '=', so the text may contain '=' itself: 'type:note=a=b'
                // types 'a=b' into note.
                int eq = arg.indexOf('=');
                if (eq < 0) {
                    throw new IllegalArgumentException("type:ID=TEXT expected, got " + step);
                }
                View view = find(arg.substring(0, eq));
                // A matched layout (a field's wrapper) stands for the first EditText inside it. If
                // it holds none, the layout comes back and the check below rejects it.
                if (view instanceof ViewGroup) {
                    view = firstEditText((ViewGroup) view);
                }
                if (!(view instanceof TextView)) {
                    throw new IllegalArgumentException(describe(view) + " takes no text");
                }
                // Focus comes first, as a finger would give it, so the field can print as
                // [focused] after the step.
                view.requestFocus();
                ((TextView) view).setText(arg.substring(eq + 1));
                break;
            }
            case "setting": {
                int eq = arg.indexOf('=');
                // commit() writes synchronously, so the next step already reads the value.
                app.getSharedPreferences("!DXprefs!", Context.MODE_PRIVATE).edit().putString(arg.substring(0, eq), arg.substring(eq + 1)).commit();
                break;
            }
            case "relaunch": {
                // As when the user closes the app and opens it again MS ms later: every activity
                // ends, the process stays (the saved preferences too), then the launcher icon
                // starts the launcher activity, or brings back a task the app started meanwhile.
                while (!stack.isEmpty()) {
                    ActivityController<? extends Activity> closed = stack.pop();
                    closed.get().finish();
                    System.out.println("== finished " + closed.get().getClass().getName());
                    // Each activity is finished and then driven through pause, stop and destroy,
                    // top first, in the order a device closes them.
                    closed.pause().stop().destroy();
                }
                // Without MS the wait is zero and no slice runs. With MS, posted work can start an
                // activity (through follow()), and then no launcher intent is opened.
                waitFor(arg.isEmpty() ? 0 : Long.parseLong(arg.trim()));
                if (stack.isEmpty()) {
                    open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
                break;
            }
            case "finger": {
                // The enrolled finger (ok) or another one (bad) on the sensor.
                ShadowFingerprintManager sensor = Shadow.extract(app.getSystemService(FingerprintManager.class));
                // Any argument other than 'ok' counts as the wrong finger.
                if (arg.trim().equals("ok")) {
                    sensor.authenticationSucceeds();
                } else {
                    sensor.authenticationFails();
                }
                break;
            }
            case "back": {
                View root = topWindow();
                KeyEvent down = new KeyEvent(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
                        KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0);
                // The back key first goes to the topmost window (a dialog, say), down and then up.
                // The up event is only sent if the down was consumed, and the activity's
                // onBackPressed runs only if that window doesn't consume both.
                boolean handled = root != null && root.dispatchKeyEvent(down)
                        && root.dispatchKeyEvent(KeyEvent.changeAction(down, KeyEvent.ACTION_UP));
                if (!handled) {
                    top().onBackPressed();
                }
                break;
            }
            default:
                throw new IllegalArgumentException("unknown step " + step + " (wait:MS, tap:X, hold:X, type:X=TEXT, back, relaunch[:MS], finger:ok|bad, setting:KEY=TEXT)");
        }
        // Every step, including one that only failed to find a target, ends with the looper idle
        // and the stack in step.
        settle();
    }

    /** The first text field inside a field's layout, or the layout itself when it holds none. */
    private static View firstEditText(ViewGroup group) {
        // Depth first, in child order. A nested layout with no EditText comes back as itself,
        // which fails the instanceof test, so the search goes on with the next child.
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            View found = child instanceof ViewGroup ? firstEditText((ViewGroup) child) : child;
            if (found instanceof EditText) {
                return found;
            }
        }
        return group;
    }

    /** Runs the main looper for {@code ms} of its clock, giving real background threads the same time. */
    private void waitFor(long ms) throws InterruptedException {
        // Works in 20 ms slices: each slice sleeps in real time, moves the looper clock by the
        // same amount and then follows started or finished activities. A 50 ms wait runs slices of
        // 20, 20 and 10.
        long slice = 20;
        for (long done = 0; done < ms; done += slice) {
            Thread.sleep(Math.min(slice, ms - done));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(slice, ms - done)));
            follow();
        }
    }

    // Idle, follow, idle again: the first idle runs what the step posted, follow() may open or
    // resume activities, and the second idle runs what their lifecycle callbacks posted.
    private void settle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        follow();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The host's part: starts the activities the app asked for and drops the finished ones. */
    private void follow() {
        Intent next;
        // Every activity the app has started since the last call, in order, each pushed on top of
        // the one before.
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            open(next);
        }
        // As on a device: the finished activity pauses, the one below comes back, then the finished
        // one stops (so the app never has no started activity in between).
        List<ActivityController<? extends Activity>> done = new ArrayList<>();
        // Pops only finished activities at the head, stopping at the first one still running.
        while (!stack.isEmpty() && stack.peek().get().isFinishing()) {
            ActivityController<? extends Activity> finished = stack.pop();
            System.out.println("== finished " + finished.get().getClass().getName());
            done.add(finished.pause());
        }
        if (!done.isEmpty() && !stack.isEmpty()) {
            // The uncovered activity was stopped when it was covered (see open), so it comes back
            // through restart and then resume.
            stack.peek().restart().resume();
        }
        for (ActivityController<? extends Activity> finished : done) {
            finished.stop().destroy();
        }
        // One that started the next activity and then finished (below the top now) is destroyed too.
        for (ActivityController<? extends Activity> below : new ArrayList<>(stack)) {
            if (below != stack.peek() && below.get().isFinishing()) {
                stack.remove(below);
                System.out.println("== finished " + below.get().getClass().getName());
                // It was already stopped when it was covered, so only destroy is left.
                below.destroy();
            }
        }
    }

    private void open(Intent intent) {
        ComponentName component = intent.getComponent();
        if (component == null) {
            // An intent with no component is resolved against the package manager. If nothing
            // handles it, it is printed and dropped without failing the run.
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            if (info == null || info.activityInfo == null) {
                System.out.println("== no activity of the app handles " + intent
                        + (intent.getData() == null ? "" : " (" + intent.getDataString() + ")"));
                return;
            }
            component = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
            intent.setComponent(component);
        }
        Class<? extends Activity> type;
        try {
            // asSubclass throws ClassCastException when the named component isn't an Activity.
            type = Class.forName(component.getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError("activity " + component.getClassName() + " is not built", e);
        }
        // As on a device: the activities below pause, the new one starts, then they stop.
        int flags = intent.getFlags();
        // Either clear flag empties the whole stack below the new activity.
        boolean clear = (flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0 || (flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0;
        List<ActivityController<? extends Activity>> below = new ArrayList<>();
        // With a clear flag every activity is popped and paused. Otherwise only the top one is
        // paused and stays on the stack, because a non-empty below ends the loop after one pass.
        while (!stack.isEmpty() && (clear || below.isEmpty())) {
            below.add(clear ? stack.pop().pause() : stack.peek().pause());
        }
        System.out.println("== start " + type.getName());
        // setup() drives the new activity through create, start, post-create, resume and visible
        // before it is pushed.
        stack.push(Robolectric.buildActivity(type, intent).setup());
        // The covered activities stop only after the new one is resumed; with a clear flag they
        // are destroyed as well.
        for (ActivityController<? extends Activity> paused : below) {
            paused.stop();
            if (clear) {
                paused.destroy();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Activity top() {
        // Reads the head of the stack, so callers must only use it while an activity is open.
        return stack.peek().get();
    }

    /** The views of every window on the screen, the activity's first, the topmost last. */
    @SuppressWarnings("unchecked")
    private List<View> windows() {
        List<View> roots = new ArrayList<>();
        try {
            // WindowManagerGlobal is hidden from the SDK, so it is reached by reflection; it lists
            // the root view of every window that has been added.
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            Method views = global.getMethod("getWindowViews");
            for (View view : (List<View>) views.invoke(instance)) {
                if (view.isShown() && !behindTop(view)) {
                    roots.add(view);
                }
            }
        } catch (ReflectiveOperationException e) {
            // A failed reflective call leaves no partial list behind; the fallback below then uses
            // only the top activity's decor view.
            roots.clear();
        }
        if (roots.isEmpty() && !stack.isEmpty()) {
            roots.add(top().getWindow().getDecorView());
        }
        return roots;
    }

    /** The window of an activity the top one covers. */
    private boolean behindTop(View root) {
        for (ActivityController<? extends Activity> controller : stack) {
            // peekDecorView doesn't create a decor view, so an activity whose window has none
            // simply never matches.
            if (controller != stack.peek() && controller.get().getWindow().peekDecorView() == root) {
                return true;
            }
        }
        return false;
    }

    private View topWindow() {
        List<View> roots = windows();
        // windows() lists the topmost window last, so the last root is the one that gets keys
        // first.
        return roots.isEmpty() ? null : roots.get(roots.size() - 1);
    }

    /** A shown view by id name, else by its text (exact, then ignoring case, then a part), topmost window first. */
    private View find(String key) {
        key = key.trim();
        // ID-or-TEXT#N: the Nth such view (a list's second row, say)
        int hash = key.matches(".+#\\d+") ? key.lastIndexOf('#') : -1;
        int nth = hash < 0 ? 1 : Integer.parseInt(key.substring(hash + 1));
        key = hash < 0 ? key : key.substring(0, hash);
        List<View> roots = windows();
        // Four passes from strictest to loosest: id name, exact text, text ignoring case, then
        // text containing the key. A pass wins only if it finds at least N views. For 'OK#2' with
        // an 'OK' button and an 'Ok' label, pass 1 finds one match, too few, and pass 2 finds both
        // and returns the second.
        for (int pass = 0; pass < 4; pass++) {
            List<View> hits = new ArrayList<>();
            // Windows are searched from the topmost down, so a dialog's match comes before one in
            // the activity behind it.
            for (int i = roots.size() - 1; i >= 0; i--) {
                collect(roots.get(i), key, pass, hits);
            }
            if (hits.size() >= nth) {
                return hits.get(nth - 1);
            }
        }
        throw new AssertionError("no view on the screen has the id or text '" + key + "'");
    }

    private void collect(View view, String key, int pass, List<View> hits) {
        // A hidden view and everything under it are skipped.
        if (!view.isShown()) {
            return;
        }
        // A matching view's children aren't searched, so views inside a matching layout are never
        // counted as separate hits.
        if (matches(view, key, pass)) {
            hits.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), key, pass, hits);
            }
        }
    }

    private boolean matches(View view, String key, int pass) {
        if (pass == 0) {
            return key.equals(idName(view));
        }
        // The text comes from a TextView, or from the content description when the text is empty
        // or the view isn't a TextView, so an icon button can be found by its description.
        String text = view instanceof TextView ? String.valueOf(((TextView) view).getText()) : null;
        if (text == null || text.isEmpty()) {
            CharSequence description = view.getContentDescription();
            text = description == null ? null : description.toString();
        }
        if (text == null) {
            return false;
        }
        switch (pass) {
            case 1:
                return text.equals(key);
            case 2:
                return text.equalsIgnoreCase(key);
            default:
                // Pass 3 and above: the key anywhere in the text, with case ignored on both sides.
                return text.toLowerCase().contains(key.toLowerCase());
        }
    }

    private void show(String step) throws Exception {
        System.out.println();
        System.out.println("== after " + step + (stack.isEmpty() ? "" : "  [" + top().getClass().getSimpleName() + "]"));
        List<View> roots = windows();
        for (int i = 0; i < roots.size(); i++) {
            // Windows are numbered from 1 in windows() order, and the last one is marked top.
            System.out.println("-- window " + (i + 1) + (i == roots.size() - 1 ? " (top)" : ""));
            print(roots.get(i), 1);
        }
        String toast = ShadowToast.getTextOfLatestToast();
        // A toast is printed only when its text differs from the text seen after the previous
        // step.
        if (toast != null && !toast.equals(lastToast)) {
            System.out.println("-- toast \"" + toast + "\"");
        }
        // Updated even when the toast is null or unchanged, so the comparison is always with the
        // previous step.
        lastToast = toast;
        writePng(roots);
    }

    private void print(View view, int depth) {
        // A view that isn't VISIBLE is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String line = describe(view);
        // Only views worth reading are printed: those with an id name, text, a check state, or an
        // image with a description. Their children indent one level under them, while containers
        // that aren't printed add no indent.
        boolean shown = idName(view) != null || view instanceof TextView || view instanceof Checkable
                || (view instanceof ImageView && view.getContentDescription() != null);
        if (shown) {
            StringBuilder indent = new StringBuilder();
            for (int i = 0; i < depth; i++) {
                indent.append("  ");
            }
            System.out.println(indent + line);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), shown ? depth + 1 : depth);
            }
        }
    }

    private String describe(View view) {
        // For example, a disabled EditText with id auth_email, no text and hint Email gives
        // 'EditText #auth_email "" hint="Email" [disabled]'.
        StringBuilder line = new StringBuilder(view.getClass().getSimpleName());
        String id = idName(view);
        if (id != null) {
            line.append(" #").append(id);
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            line.append(" \"").append(text.getText()).append('"');
            if (view instanceof EditText && text.getHint() != null) {
                line.append(" hint=\"").append(text.getHint()).append('"');
            }
        } else if (view instanceof WebView) {
            line.append(" url=").append(shadowOf((WebView) view).getLastLoadedUrl());
        } else if (view.getContentDescription() != null) {
            line.append(" desc=\"").append(view.getContentDescription()).append('"');
        }
        if (view instanceof ChartView && ((ChartView) view).series != null) {
            // the series the chart draws (no PNG where native graphics is missing)
            PriceSeries series = ((ChartView) view).series;
            // The last close is formatted with the series' own digit count: with getDigits() of 5
            // the format is '%.5f', so 1.2345 prints as 1.23450. An empty series prints no close.
            line.append(" [").append(((ChartParams) ((ChartView) view).chartData).chartType).append(' ').append(series.getPeriod())
                    .append(", ").append(series.size()).append(" bars, ").append(series.getStudyCount()).append(" studies")
                    .append(series.size() > 0 ? String.format(", last close %." + series.getDigits() + "f", series.getClose(series.size() - 1)) : "").append(']');
        }
        if (!view.isEnabled()) {
            line.append(" [disabled]");
        }
        if (view instanceof Checkable) {
            line.append(((Checkable) view).isChecked() ? " [checked]" : " [unchecked]");
        }
        // Checkables already print their checked state, so [selected] is added only for other
        // views.
        if (view.isSelected() && !(view instanceof Checkable)) {
            line.append(" [selected]");
        }
        if (view.isFocused()) {
            line.append(" [focused]");
        }
        return line.toString();
    }

    private String idName(View view) {
        int id = view.getId();
        // A resource id carries its package in the top eight bits, so an id whose top byte is zero
        // has no entry to name.
        if (id == View.NO_ID || (id >>> 24) == 0) {
            return null;
        }
        try {
            return view.getResources().getResourceEntryName(id);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private void writePng(List<View> roots) {
        // Only in native graphics mode, where drawing yields real pixels.
        if (roots.isEmpty() || !GraphicsMode.Mode.NATIVE.name().equals(System.getProperty(GRAPHICS))) {
            return;
        }
        // The default path is relative to the working directory.
        File dir = new File(System.getProperty("shots", "target/start-shots"));
        // The first window, the activity's own, sets the image size; later windows such as dialogs
        // are drawn over it at their screen position.
        View base = roots.get(0);
        int width = base.getWidth();
        int height = base.getHeight();
        // A window with zero size (not yet laid out) or a directory that can't be created gives no
        // image, and the shot number doesn't advance.
        if (width <= 0 || height <= 0 || !(dir.isDirectory() || dir.mkdirs())) {
            return;
        }
        try {
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            for (View root : roots) {
                int[] at = new int[2];
                root.getLocationOnScreen(at);
                canvas.save();
                canvas.translate(at[0], at[1]);
                root.draw(canvas);
                canvas.restore();
            }
            // Two-digit numbering: shot 3 writes screen-03.png, and shot 100 writes
            // screen-100.png.
            File file = new File(dir, String.format("screen-%02d.png", shot++));
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("-- png " + file.getAbsolutePath());
        } catch (Exception | LinkageError e) {
            System.out.println("-- no png: " + e);
        }
    }
}
