package com.lanvobex.campus;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.lanvobex.campus.ui.SplashUI;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import campus.server.CampusServer;

/**
 * Drives the app under Robolectric the way a user would: starts the backend stand-in, points the app at it
 * (system property campus.server), launches SplashUI, follows every activity the app starts and plays steps:
 * type ID TEXT · click ID · click text:LABEL · back · wait MS · shot NAME · start ACTIVITY.
 */
public class Driver {
    private static final String PKG = "com.lanvobex.campus";
    public final CampusServer server;
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<Integer> requestCodes = new ArrayList<>();
    private final List<Intent> intents = new ArrayList<>();
    private final boolean print;
    private static long lastClick;

    public Driver(boolean print) {
        this.print = print;
        server = CampusServer.start(0);
        System.setProperty("campus.server", "http://127.0.0.1:" + server.port());
    }

    /** Launches SplashUI and waits until the app is quiet. */
    public Driver launch() {
        open(Robolectric.buildActivity(SplashUI.class), -1);
        settle();
        return this;
    }

    public void stop() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            try {
                stack.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // an activity that failed to start has nothing to tear down
            }
        }
        server.stop();
    }

    public Activity current() {
        return stack.get(stack.size() - 1).get();
    }

    public String screen() {
        return current().getClass().getSimpleName();
    }

    /** Plays steps separated by ';'. */
    public Driver steps(String steps) throws Exception {
        for (String step : steps.split(";")) {
            step = step.trim();
            if (step.isEmpty()) continue;
            play(step);
            settle();
            if (print) System.out.println("== " + step + " -> " + screen() + "\n" + String.join("\n", texts()));
        }
        return this;
    }

    private void play(String step) throws Exception {
        String[] p = step.split("\\s+", 3);
        switch (p[0]) {
            case "type":
                ((TextView) find(p[1])).setText(p.length > 2 ? p[2] : "");
                break;
            case "click":
                // listener/OnClickEvent drops clicks within 500 ms of the previous one
                Thread.sleep(Math.max(0, lastClick + 600 - System.currentTimeMillis()));
                lastClick = System.currentTimeMillis();
                View v = p[1].startsWith("text:") ? findText(step.substring(step.indexOf("text:") + 5)) : find(p[1]);
                while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
                v.performClick();
                break;
            case "back":
                current().onBackPressed();
                break;
            case "wait":
                waitMs(Long.parseLong(p[1]));
                break;
            case "shot":
                shot(p[1]);
                break;
            case "start":
                open(Robolectric.buildActivity(activityClass(p[1]), new Intent().setClassName(PKG, activityClass(p[1]).getName())), -1);
                break;
            default:
                throw new IllegalArgumentException("unknown step: " + step);
        }
    }

    /** Launches the app, waits for the login screen and logs in as the given user. */
    public Driver login(String user, String password) throws Exception {
        launch();
        waitFor("LoginActivity");
        return steps("type et_username " + user + "; type et_pwd " + password + "; click btn_login");
    }

    /** Waits (up to 10 s) until the given screen is on top. */
    public Driver waitFor(String screen) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!screen.equals(screen()) && System.currentTimeMillis() < end) waitMs(100);
        settle();
        return this;
    }

    /** The text of the latest toast, shown through the app's own layout or plainly. */
    public String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        if (toast.getView() != null) {
            List<String> out = new ArrayList<>();
            collect(toast.getView(), out, true);
            return out.isEmpty() ? null : out.get(0);
        }
        return ShadowToast.getTextOfLatestToast();
    }

    /** Lets real time pass while the main looper's clock moves along. */
    public void waitMs(long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
            follow();
        }
    }

    /** Runs the main looper and follows started/finished activities until nothing changes and no request is in flight. */
    public void settle() {
        long deadline = System.currentTimeMillis() + 15000;
        int quiet = 0;
        while (quiet < 8 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            boolean changed = follow();
            if (changed || server.inFlight() > 0 || workersBusy()) {
                quiet = 0;
            } else {
                quiet++;
            }
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** True while an Rx or OkHttp worker thread is running (a request on its way or its reply being read). */
    private static boolean workersBusy() {
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            String name = t.getName();
            if ((name.startsWith("RxCachedThreadScheduler") || name.startsWith("OkHttp")) && t.getState() == Thread.State.RUNNABLE) {
                return true;
            }
        }
        return false;
    }

    private boolean follow() {
        boolean changed = false;
        // Robolectric queues every start here (requestCode -1 for a plain startActivity).
        ShadowActivity.IntentForResult started = shadowOf(current()).getNextStartedActivityForResult();
        if (started != null && inApp(started.intent)) {
            open(Robolectric.buildActivity(classOf(started.intent), started.intent), started.requestCode);
            return true;
        }
        while (stack.size() > 1 && current().isFinishing()) {
            ActivityController<? extends Activity> done = stack.remove(stack.size() - 1);
            int requestCode = requestCodes.remove(requestCodes.size() - 1);
            Intent request = intents.remove(intents.size() - 1);
            ShadowActivity shadow = shadowOf(done.get());
            done.pause().stop().destroy();
            ActivityController<? extends Activity> back = stack.get(stack.size() - 1);
            if (requestCode >= 0) {
                shadowOf(back.get()).receiveResult(request, shadow.getResultCode(), shadow.getResultIntent());
            }
            back.restart().start().resume();
            changed = true;
        }
        return changed;
    }

    private void open(ActivityController<? extends Activity> controller, int requestCode) {
        if (!stack.isEmpty() && !current().isFinishing()) {
            stack.get(stack.size() - 1).pause();
        }
        stack.add(controller);
        requestCodes.add(requestCode);
        intents.add(controller.getIntent());
        controller.setup().windowFocusChanged(true);
        if (print) System.out.println("(opened " + controller.get().getClass().getSimpleName() + ")");
        if (stack.size() > 1 && stack.get(stack.size() - 2).get().isFinishing()) {
            ActivityController<? extends Activity> under = stack.remove(stack.size() - 2);
            requestCodes.remove(requestCodes.size() - 2);
            intents.remove(intents.size() - 2);
            under.stop().destroy();
        } else if (stack.size() > 1) {
            stack.get(stack.size() - 2).stop();
        }
    }

    /** An intent for another app (a picker, the dialer, settings) opens nothing here. */
    private boolean inApp(Intent intent) {
        boolean app = intent.getComponent() != null && intent.getComponent().getClassName().startsWith(PKG);
        if (!app && print) System.out.println("(outside the app: " + intent + ")");
        return app;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(String name) throws Exception {
        ActivityInfo[] infos = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(PKG, PackageManager.GET_ACTIVITIES).activities;
        for (ActivityInfo info : infos) {
            if (info.name.equals(name) || info.name.endsWith("." + name)) {
                return (Class<? extends Activity>) Class.forName(info.name);
            }
        }
        throw new IllegalArgumentException("no declared activity " + name);
    }

    /** The roots to search: the latest shown dialog or popup first, then the current activity. */
    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) roots.add(dialog.getWindow().getDecorView());
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (popup != null && popup.isShowing()) roots.add(popup.getContentView());
        roots.add(current().getWindow().getDecorView());
        return roots;
    }

    public View find(String idName) {
        int id = current().getResources().getIdentifier(idName, "id", PKG);
        if (id == 0) throw new IllegalArgumentException("no id " + idName);
        View activityView = current().findViewById(id);
        if (activityView != null && activityView.isShown()) return activityView;
        for (View root : roots()) {
            View v = root.findViewById(id);
            if (v != null) return v;
        }
        throw new IllegalStateException("no view " + idName + " on " + screen());
    }

    public View findText(String label) {
        for (View root : roots()) {
            View v = findText(root, label);
            if (v != null) return v;
        }
        throw new IllegalStateException("no text '" + label + "' on " + screen());
    }

    private static View findText(View view, String label) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && label.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), label);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The visible texts of the current screen and of a dialog or popup shown over it. */
    public List<String> texts() {
        List<String> out = new ArrayList<>();
        for (View root : roots()) collect(root, out, false);
        return out;
    }

    private static void collect(View view, List<String> out, boolean detached) {
        if (!detached && !view.isShown()) return;
        if (view instanceof TextView) {
            CharSequence t = ((TextView) view).getText();
            if (t != null && t.length() > 0) out.add(t.toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out, detached);
        }
    }

    /** Writes target/screens/NAME.png and NAME.txt. */
    public File shot(String name) throws Exception {
        File dir = new File("target/screens");
        dir.mkdirs();
        View decor = current().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        List<String> lines = new ArrayList<>();
        lines.add(screen());
        lines.addAll(texts());
        Files.write(new File(dir, name + ".txt").toPath(), lines, StandardCharsets.UTF_8);
        return png;
    }
}
