package com.lanvobex.campus;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Camera;
import android.location.Location;
import android.location.LocationManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.service.notification.StatusBarNotification;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;
import com.lanvobex.campus.base.zxing.camera.CameraManager;
import com.lanvobex.campus.ui.SplashUI;
import com.minew.beacon.MinewBeacon;
import com.minew.beacon.MinewBeaconManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.util.ReflectionHelpers;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import campus.server.CampusServer;

/**
 * Drives the app under Robolectric the way a user would: starts the backend stand-in, points the app at it
 * (system property campus.server), launches SplashUI, follows every activity the app starts and plays steps
 * separated by ';'. After each step it prints the screen, the toasts shown during the step and the visible texts.
 * <pre>
 * type T TEXT     types into the shown text field T (a six-digit code box: the digits; a wheel: its value,
 *                 a date yyyy-MM-dd, a time HH:mm or a number)
 * click T         taps T (a row of a list, dialog or popup: that row)
 * press T         a long press on T
 * hold T MS       a finger held down on T for MS milliseconds, then lifted
 * swipe T WAY [DP] a finger moved across T (WAY up, down, left or right), or by DP about its middle
 * back            the device's back key
 * wait MS         lets MS milliseconds pass
 * shot NAME [T]   writes target/screens/NAME.png (of T alone when given) and NAME.txt
 * start ACTIVITY  starts an activity of the app
 * pick FILE       answers the system picker or camera the app opened with the file
 * scan FILE|TEXT  shows the scan screen's camera the code picture (or a QR code of the text)
 * </pre>
 * In a step, {sms:MOBILE} stands for the last code the stand-in texted to that number (printed on its console).
 * A target T is an id (ID#N: the Nth shown view with that id), text:LABEL (the view showing the label),
 * menu:TITLE (a toolbar action), @X,Y (a point of the screen, to click), banner:N (the Nth banner page),
 * day:yyyy-MM-dd (a day of the duty calendar), :focused (the focused text field), :date or :time (the shown date or
 * time wheel) or :screen. Steps wait up to 10 s for their target to show. Fingers (hold, press, swipe, click @X,Y)
 * go through the touch dispatch of the window they touch. A launcher started with campus.server set uses that
 * stand-in instead of its own. Device stand-ins are set by system properties, read before every step:
 * campus.bluetooth=on|off, campus.beacons=NAME,... (the beacons in range), campus.location=LAT,LON (location on,
 * with that fix).
 * After a step it also prints each new notification in the tray; click notification:TITLE taps the one with the title.
 */
public class Driver {
    private static final String PKG = "com.lanvobex.campus";
    public final CampusServer server;
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<Integer> requestCodes = new ArrayList<>();
    private final List<Intent> intents = new ArrayList<>();
    private final boolean print;
    private static long lastClick;
    /** The last request to another app (a picker, the camera) and the screen that made it. */
    private ShadowActivity.IntentForResult outside;
    private Activity asker;
    private String bluetooth;
    private String beacons;

    /** Starts its own backend stand-in, unless campus.server already names one (a second device against it). */
    public Driver(boolean print) {
        this.print = print;
        server = System.getProperty("campus.server") == null ? CampusServer.start(0) : null;
        if (server != null) System.setProperty("campus.server", "http://127.0.0.1:" + server.port());
    }

    /** Launches SplashUI and waits until the app is quiet. The device has a camera app and lets it be used. */
    public Driver launch() {
        for (String action : new String[]{MediaStore.ACTION_IMAGE_CAPTURE, MediaStore.ACTION_VIDEO_CAPTURE}) {
            ResolveInfo camera = new ResolveInfo();
            camera.activityInfo = new ActivityInfo();
            camera.activityInfo.packageName = "com.example.camera";
            camera.activityInfo.name = "com.example.camera.Capture";
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(action), camera);
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        devices();
        ShadowMediaPlayer.setMediaInfoProvider(source -> { // the device's player knows a clip's length
            String clip = ReflectionHelpers.getField(source, "dataSource");
            long ms = length(clip);
            if (print && ms >= 0) System.out.println("(the device plays " + clip + ": " + ms + " ms)");
            return ms < 0 ? null : new ShadowMediaPlayer.MediaInfo((int) ms, 0);
        });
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
        if (server == null) return;
        server.stop();
        System.clearProperty("campus.server");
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
            Matcher sms = Pattern.compile("\\{sms:(\\d+)}").matcher(step);
            while (sms.find()) {
                if (server == null) throw new IllegalStateException("the stand-in's own console prints the code for " + sms.group(1));
                step = step.replace(sms.group(), String.valueOf(server.lastSmsCode(sms.group(1))));
            }
            int before = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts().size();
            devices();
            play(step);
            settle();
            if (!print) continue;
            boolean left = stack.size() == 1 && current().isFinishing();
            System.out.println("== " + step + " -> " + (left ? "(the app has left)" : screen()));
            List<Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
            for (Toast t : toasts.subList(before, toasts.size())) System.out.println("toast: " + text(t));
            for (Notification n : newInTray()) System.out.println("notification: " + n.extras.getCharSequence(Notification.EXTRA_TITLE) + " " + n.extras.getCharSequence(Notification.EXTRA_TEXT));
            System.out.println(String.join("\n", texts()));
        }
        return this;
    }

    private void play(String step) throws Exception {
        String[] p = step.split("\\s+", 3);
        switch (p[0]) {
            case "type":
                type(target(p[1]), p.length > 2 ? p[2] : "");
                break;
            case "click":
                // listener/OnClickEvent drops clicks within 500 ms of the previous one
                Thread.sleep(Math.max(0, lastClick + 600 - System.currentTimeMillis()));
                lastClick = System.currentTimeMillis();
                String t = step.substring(6).trim();
                if (t.startsWith("menu:")) menu(t.substring(5));
                else if (t.startsWith("banner:")) banner(Integer.parseInt(t.substring(7)));
                else if (t.startsWith("day:")) day(LocalDate.parse(t.substring(4)));
                else if (t.startsWith("@")) point(Float.parseFloat(t.substring(1).split(",")[0]), Float.parseFloat(t.split(",")[1]));
                else if (t.startsWith("notification:")) notification(t.substring(13));
                else tap(target(t));
                break;
            case "press":
                press(target(step.substring(6).trim()));
                break;
            case "hold":
                hold(target(step.substring(5, step.lastIndexOf(' ')).trim()), Long.parseLong(step.substring(step.lastIndexOf(' ') + 1)));
                break;
            case "swipe":
                String[] w = step.split("\\s+");
                boolean dp = w[w.length - 1].matches("\\d+");
                String way = w[w.length - (dp ? 2 : 1)];
                swipe(target(String.join(" ", Arrays.copyOfRange(w, 1, w.length - (dp ? 2 : 1)))), way, dp ? Integer.parseInt(w[w.length - 1]) : -1);
                break;
            case "back":
                back();
                break;
            case "wait":
                waitMs(Long.parseLong(p[1]));
                break;
            case "shot":
                if (p.length > 2) shot(p[1], target(p[2]));
                else shot(p[1]);
                break;
            case "start":
                open(Robolectric.buildActivity(activityClass(p[1]), new Intent().setClassName(PKG, activityClass(p[1]).getName())), -1);
                break;
            case "pick":
                pick(new File(step.substring(5).trim()));
                break;
            case "scan":
                String s = step.substring(5).trim();
                if (new File(s).isFile()) scan(Files.readAllBytes(new File(s).toPath()));
                else scan(code(s));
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

    /** Waits (up to 15 s) while the app and the stand-in work until ok holds; answers whether it does. */
    public boolean until(BooleanSupplier ok) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!ok.getAsBoolean()) {
            if (System.currentTimeMillis() > end) return false;
            waitMs(100);
        }
        return true;
    }

    /** Retries the check (an assertion) for up to 15 s while the app and the stand-in work. */
    public void eventually(Runnable check) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            try {
                check.run();
                return;
            } catch (AssertionError | RuntimeException e) {
                if (System.currentTimeMillis() > end) throw e;
                waitMs(100);
            }
        }
    }

    /** The text of the latest toast, shown through the app's own layout or plainly. */
    public String toast() {
        List<Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        return toasts.isEmpty() ? null : text(toasts.get(toasts.size() - 1));
    }

    private static String text(Toast toast) {
        if (toast.getView() == null) return ReflectionHelpers.getField(shadowOf(toast), "text");
        List<String> out = texts(toast.getView(), true);
        return out.isEmpty() ? null : out.get(0);
    }

    /** The system recreates the current activity (e.g. after it was killed in the background): state saved, a new instance restored. */
    public void recreate() {
        stack.get(stack.size() - 1).recreate();
        settle();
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
            if (changed || server != null && server.inFlight() > 0 || workersBusy()) {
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
        } else if (started != null) {
            outside = started;
            asker = current();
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

    /** An intent for another app (a picker, the camera, the dialer, settings) opens nothing here. */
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

    // ---- the device and its services ----

    /** Sets Bluetooth, the beacons in range and the location service from the campus.* system properties. */
    private void devices() {
        String on = System.getProperty("campus.bluetooth");
        if (on != null && !on.equals(bluetooth)) {
            if (on.equals("on")) BluetoothAdapter.getDefaultAdapter().enable();
            else BluetoothAdapter.getDefaultAdapter().disable();
        }
        bluetooth = on;
        String names = System.getProperty("campus.beacons", "");
        if (!names.equals(beacons)) {
            MinewBeaconManager.BEACONS_IN_RANGE.clear();
            for (String name : names.split(",")) {
                if (!name.isBlank()) MinewBeaconManager.BEACONS_IN_RANGE.add(new MinewBeacon(name.trim()));
            }
        }
        beacons = names;
        String fix = System.getProperty("campus.location");
        if (fix != null) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION);
            LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                shadowOf(lm).setProviderEnabled(provider, true);
                Location location = new Location(provider);
                location.setLatitude(Double.parseDouble(fix.split(",")[0]));
                location.setLongitude(Double.parseDouble(fix.split(",")[1]));
                location.setAccuracy(10);
                location.setTime(System.currentTimeMillis());
                location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
                shadowOf(lm).simulateLocation(location);
            }
        }
    }

    /** Answers the system picker or camera the app opened last with the user's file. */
    public void pick(File file) throws Exception {
        if (outside == null) throw new IllegalStateException("no picker or camera is open");
        Intent request = outside.intent;
        Uri output = request.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Intent data = new Intent().setData(Uri.fromFile(file));
        if (output != null) {
            // a camera writes into the file it was handed
            try (OutputStream out = current().getContentResolver().openOutputStream(output)) {
                out.write(Files.readAllBytes(file.toPath()));
            }
            data = MediaStore.ACTION_IMAGE_CAPTURE.equals(request.getAction()) ? null : new Intent().setData(output);
        }
        shadowOf(asker).callOnActivityResult(outside.requestCode, Activity.RESULT_OK, data);
        outside = null;
        settle();
    }

    /** Shows the scan screen's camera the picture (PNG or JPEG bytes) as the preview delivers it. */
    public void scan(byte[] picture) throws Exception {
        scan(ImageIO.read(new ByteArrayInputStream(picture)));
    }

    /**
     * Holds the picture in front of the scan screen's camera: it fills most of the frame, and each frame the screen
     * asks for (up to 12) sees it at another slight tilt and distance, as from a hand.
     */
    private void scan(BufferedImage picture) throws Exception {
        SurfaceView preview = (SurfaceView) target("capturePreview");
        for (SurfaceHolder.Callback cb : new ArrayList<>(shadowOf(preview).getFakeSurfaceHolder().getCallbacks())) {
            cb.surfaceCreated(preview.getHolder());
        }
        int[] size = CameraManager.get().getPreviewSize();
        int w = size[0], h = size[1];
        Camera camera = ReflectionHelpers.getField(CameraManager.get(), "camera");
        Activity scanner = current();
        HandlerThread decoder = ReflectionHelpers.getField(scanner, "decodeThread");
        for (int i = 0; i < 12 && (boolean) ReflectionHelpers.getField(scanner, "scanning"); i++) {
            BufferedImage frame = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = frame.createGraphics();
            g.setColor(java.awt.Color.WHITE);
            g.fillRect(0, 0, w, h);
            g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
            g.rotate(Math.toRadians((i % 2 == 0 ? 1 : -1) * (1 + i % 5)), w / 2.0, h / 2.0);
            double k = Math.min(w, h) * (0.8 - 0.05 * (i % 6)) / Math.max(picture.getWidth(), picture.getHeight());
            int pw = (int) (picture.getWidth() * k), ph = (int) (picture.getHeight() * k);
            g.drawImage(picture, (w - pw) / 2, (h - ph) / 2, pw, ph, null);
            g.dispose();
            byte[] nv21 = new byte[w * h * 3 / 2];
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    int rgb = frame.getRGB(x, y);
                    nv21[y * w + x] = (byte) ((((rgb >> 16) & 0xFF) + ((rgb >> 8) & 0xFF) + (rgb & 0xFF)) / 3);
                }
            }
            shadowOf(camera).invokePreviewCallback(nv21);
            shadowOf(decoder.getLooper()).idle(); // the frame decoded
            waitMs(100); // and its result handed back
        }
        waitMs(300);
    }

    /** A printed QR code of the text. */
    private static BufferedImage code(String text) throws Exception {
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 0, 0);
        BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < m.getHeight(); y++) {
            for (int x = 0; x < m.getWidth(); x++) img.setRGB(x, y, m.get(x, y) ? 0 : 0xFFFFFF);
        }
        return img;
    }

    // ---- the notification tray ----

    private final List<Notification> printedTray = new ArrayList<>();

    /** The notifications posted to the tray since the last call. */
    private List<Notification> newInTray() {
        List<Notification> out = new ArrayList<>();
        for (Notification n : shadowOf(tray()).getAllNotifications()) {
            if (printedTray.stream().noneMatch(p -> p == n)) out.add(n);
        }
        printedTray.addAll(out);
        return out;
    }

    private static NotificationManager tray() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** Taps the tray notification with the title (the system then removes an auto-cancel one). */
    private void notification(String title) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            for (StatusBarNotification sbn : tray().getActiveNotifications()) {
                Notification n = sbn.getNotification();
                if (!title.contentEquals(n.extras.getCharSequence(Notification.EXTRA_TITLE))) continue;
                n.contentIntent.send();
                if ((n.flags & Notification.FLAG_AUTO_CANCEL) != 0) tray().cancel(sbn.getTag(), sbn.getId());
                return;
            }
            if (System.currentTimeMillis() > end) throw new IllegalStateException("no notification " + title + " in the tray");
            waitMs(100);
        }
    }

    // ---- what a finger and the keys do ----

    private static void type(View v, String text) {
        if (v instanceof DatePicker) {
            LocalDate day = LocalDate.parse(text);
            ((DatePicker) v).updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        } else if (v instanceof TimePicker) {
            ((TimePicker) v).setHour(Integer.parseInt(text.split(":")[0]));
            ((TimePicker) v).setMinute(Integer.parseInt(text.split(":")[1]));
        } else if (v instanceof NumberPicker) {
            ((NumberPicker) v).setValue(Integer.parseInt(text));
        } else if (v instanceof TextView) {
            ((TextView) v).setText(text);
        } else {
            first(v, EditText.class).setText(text); // a code box (GridPasswordView) holds its input field
        }
    }

    /** Taps the view, or the first clickable one holding it; a row of a list, dialog or popup is tapped as a row. */
    private static void tap(View v) {
        while (!v.isClickable() && v.getParent() instanceof View && !(v.getParent() instanceof AdapterView)) v = (View) v.getParent();
        if (!v.isClickable() && v.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) v.getParent();
            int position = list.getPositionForView(v);
            list.performItemClick(v, position, list.getItemIdAtPosition(position));
        } else {
            v.performClick();
        }
    }

    /** A finger held on the view past the long-press time. */
    private void press(View v) throws InterruptedException {
        stroke(v, v.getWidth() / 2f, v.getHeight() / 2f, 0, 0, 0, ViewConfiguration.getLongPressTimeout() + 200);
    }

    /** A finger on the view for ms, then lifted. */
    private void hold(View v, long ms) throws InterruptedException {
        stroke(v, v.getWidth() / 2f, v.getHeight() / 2f, 0, 0, 0, ms);
    }

    /**
     * A finger moved across the view (up: from near its bottom edge to near its top), or by dp density-independent
     * pixels about its middle.
     */
    private void swipe(View v, String way, int dp) throws InterruptedException {
        boolean across = way.equals("left") || way.equals("right");
        float size = across ? v.getWidth() : v.getHeight();
        float length = dp < 0 ? size * 0.8f : dp * v.getResources().getDisplayMetrics().density;
        float sign = way.equals("up") || way.equals("left") ? -1 : 1;
        float x = v.getWidth() / 2f, y = v.getHeight() / 2f, from = size / 2f - sign * length / 2;
        if (across) stroke(v, from, y, sign * length, 0, 200, 0);
        else stroke(v, x, from, 0, sign * length, 200, 0);
    }

    /** A tap on the point of the screen (as shot draws it): the dialog or popup in front there takes it, else the activity. */
    private void point(float x, float y) throws InterruptedException {
        View window = current().getWindow().getDecorView();
        int[] at = new int[2];
        for (View root : roots()) {
            int[] here = new int[2];
            root.getRootView().getLocationOnScreen(here);
            if (x >= here[0] && y >= here[1] && x < here[0] + root.getRootView().getWidth() && y < here[1] + root.getRootView().getHeight()) {
                window = root.getRootView();
                at = here;
                break;
            }
        }
        stroke(window, x - at[0], y - at[1], 0, 0, 0, 60);
    }

    /**
     * A finger put down at (x, y) of the view, moved by (dx, dy) over moveMs, held still for holdMs and lifted; the
     * events go to the view's window (the activity, a dialog or a popup) as the device delivers them.
     */
    private void stroke(View v, float x, float y, float dx, float dy, long moveMs, long holdMs) throws InterruptedException {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        View window = v.getRootView();
        float x0 = at[0] + x, y0 = at[1] + y;
        long down = SystemClock.uptimeMillis();
        finger(window, MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x0, y0, 0));
        for (int i = 1; moveMs > 0 && i <= 10; i++) {
            waitMs(moveMs / 10);
            finger(window, MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x0 + dx * i / 10, y0 + dy * i / 10, 0));
        }
        waitMs(holdMs);
        finger(window, MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x0 + dx, y0 + dy, 0));
    }

    private void finger(View window, MotionEvent e) {
        Dialog dialog = dialog();
        if (window == current().getWindow().getDecorView()) current().dispatchTouchEvent(e);
        else if (dialog != null && window == dialog.getWindow().getDecorView()) dialog.dispatchTouchEvent(e);
        else window.dispatchTouchEvent(e);
        e.recycle();
    }

    /** The back key goes to the dialog or focusable popup in front, else to the activity (onKeyDown/onKeyUp). */
    private void back() {
        KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK), up = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
        Dialog dialog = dialog();
        PopupWindow popup = popup();
        if (dialog != null) {
            dialog.dispatchKeyEvent(down);
            dialog.dispatchKeyEvent(up);
        } else if (popup != null && popup.isFocusable()) {
            popup.getContentView().getRootView().dispatchKeyEvent(down);
            popup.getContentView().getRootView().dispatchKeyEvent(up);
        } else {
            // a device in touch mode gives no tab or button the focus that would take the key on its way
            KeyEvent.DispatcherState state = current().getWindow().getDecorView().getKeyDispatcherState();
            if (!down.dispatch(current(), state, current()) & !up.dispatch(current(), state, current())) current().onBackPressed();
        }
    }

    /** The toolbar action with the title. */
    private void menu(String title) throws InterruptedException {
        Menu menu = first(Toolbar.class).getMenu();
        for (int i = 0; i < menu.size(); i++) {
            if (title.contentEquals(menu.getItem(i).getTitle())) {
                menu.performIdentifierAction(menu.getItem(i).getItemId(), 0);
                return;
            }
        }
        throw new IllegalStateException("no menu action " + title + " on " + screen());
    }

    /** Turns the banner to its Nth page (from 1) and taps it. */
    private void banner(int n) throws InterruptedException {
        View roll = target("rollpager");
        ViewPager pager = (ViewPager) ((ViewGroup) roll).getChildAt(0);
        until(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > 0);
        int real = pager.getAdapter() instanceof LoopPagerAdapter ? ((LoopPagerAdapter) pager.getAdapter()).getRealCount() : pager.getAdapter().getCount();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400)); // no double tap
        pager.setCurrentItem(pager.getCurrentItem() - pager.getCurrentItem() % real + n - 1, false);
        stroke(roll, 10, 10, 0, 0, 0, 50);
    }

    /** Taps the day on the duty calendar (turning to the next month first when the day is there). */
    private void day(LocalDate day) throws Exception {
        if (day.getMonthValue() != LocalDate.now().getMonthValue()) {
            tap(target("tvNextMonth"));
            waitMs(1500);
        }
        ViewPager pager = (ViewPager) target("calendar");
        View month = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) month = pager.getChildAt(i);
        }
        int cell = day.withDayOfMonth(1).getDayOfWeek().getValue() % 7 + day.getDayOfMonth() - 1;
        stroke(month, month.getWidth() / 7f * (cell % 7 + 0.5f), month.getHeight() / 7f * (cell / 7 + 1.5f), 0, 0, 0, 50);
    }

    // ---- what is on the screen ----

    /** The view a step names, once it shows (up to 10 s). */
    private View target(String t) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            View v = null;
            try {
                v = view(t);
            } catch (IllegalStateException e) {
                if (System.currentTimeMillis() > end) throw e;
            }
            if (v != null) return v;
            if (System.currentTimeMillis() > end) throw new IllegalStateException("no shown " + t + " on " + screen());
            waitMs(100);
        }
    }

    private View view(String t) {
        if (t.startsWith("text:")) return findText(t.substring(5));
        if (t.equals(":screen")) return current().getWindow().getDecorView();
        if (t.equals(":date")) return first(DatePicker.class);
        if (t.equals(":time")) return first(TimePicker.class);
        if (t.equals(":focused")) {
            for (View root : roots()) {
                View focus = root.findFocus();
                if (focus instanceof EditText && focus.isShown()) return focus;
            }
            return first(EditText.class);
        }
        String[] p = t.split("#");
        List<View> shown = shown(p[0]);
        int n = p.length > 1 ? Integer.parseInt(p[1]) : 1;
        return shown.size() >= n ? shown.get(n - 1) : null;
    }

    /** The dialog in front of the current screen (one whose activity is gone is not). */
    private Dialog dialog() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing() && ofCurrent(dialogs.get(i).getContext())) return dialogs.get(i);
        }
        return null;
    }

    private PopupWindow popup() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup != null && popup.isShowing() && ofCurrent(popup.getContentView().getContext()) ? popup : null;
    }

    private boolean ofCurrent(Context c) {
        while (c instanceof ContextWrapper && !(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
        return !(c instanceof Activity) || c == current();
    }

    /** The roots to search: the dialog or popup in front first, then the current activity. */
    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        if (dialog() != null) roots.add(dialog().getWindow().getDecorView());
        if (popup() != null) roots.add(popup().getContentView());
        roots.add(current().getWindow().getDecorView());
        return roots;
    }

    /** The shown views with the id, the dialog or popup in front first. */
    public List<View> shown(String idName) {
        int id = current().getResources().getIdentifier(idName, "id", PKG);
        if (id == 0) throw new IllegalArgumentException("no id " + idName);
        List<View> out = new ArrayList<>();
        for (View root : roots()) collect(root, id, out);
        return out;
    }

    private static void collect(View v, int id, List<View> out) {
        if (!v.isShown()) return;
        if (v.getId() == id) out.add(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), id, out);
    }

    /** The shown view with the id (ID#N: the Nth), else a hidden one. */
    public View find(String idName) {
        View v = view(idName);
        if (v != null) return v;
        int id = current().getResources().getIdentifier(idName, "id", PKG);
        for (View root : roots()) {
            v = root.findViewById(id);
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
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = findText(((ViewGroup) view).getChildAt(i), label);
            if (found != null) return found;
        }
        return null;
    }

    /** The first shown view of the type, the dialog or popup in front first. */
    public <T extends View> T first(Class<T> type) {
        for (View root : roots()) {
            T found = first(root, type);
            if (found != null) return found;
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T first(View view, Class<T> type) {
        if (!view.isShown()) return null;
        if (type.isInstance(view)) return (T) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = first(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    /** The visible texts of the current screen and of a dialog or popup shown over it. */
    public List<String> texts() {
        List<String> out = new ArrayList<>();
        for (View root : roots()) out.addAll(texts(root, false));
        return out;
    }

    /** The texts inside the view (detached: also when the view is not on a window). */
    public static List<String> texts(View view, boolean detached) {
        List<String> out = new ArrayList<>();
        if (!detached && !view.isShown() || view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.addAll(texts(((ViewGroup) view).getChildAt(i), detached));
        }
        return out;
    }

    /** Writes target/screens/NAME.png and NAME.txt. */
    public File shot(String name) throws Exception {
        View decor = current().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        for (View root : roots()) { // a dialog or popup in front, where it shows
            View top = root.getRootView();
            if (top == decor) continue;
            int[] at = new int[2];
            top.getLocationOnScreen(at);
            canvas.translate(at[0], at[1]);
            top.draw(canvas);
            canvas.translate(-at[0], -at[1]);
        }
        return save(name, bitmap);
    }

    /** Writes target/screens/NAME.png of the view alone (e.g. the code it shows) and NAME.txt. */
    public File shot(String name, View view) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return save(name, bitmap);
    }

    private File save(String name, Bitmap bitmap) throws Exception {
        File dir = new File("target/screens");
        dir.mkdirs();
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

    // ---- the device's microphone and media framework ----

    /** The microphone: a recording stopped after t ms leaves t ms of AMR-NB audio (12.2 kbit/s frames) in its file. */
    @Implements(MediaRecorder.class)
    public static class Microphone extends ShadowMediaRecorder {
        private long started;

        @Override
        @Implementation
        protected void start() {
            super.start();
            started = System.currentTimeMillis();
        }

        @Override
        @Implementation
        protected void stop() {
            super.stop();
            try (OutputStream out = new FileOutputStream(getOutputPath())) {
                out.write("#!AMR\n".getBytes(StandardCharsets.ISO_8859_1));
                for (long t = started; t < System.currentTimeMillis(); t += 20) {
                    out.write(0x3C);
                    out.write(new byte[31]);
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    /** The media framework reads a video's or a recording's length from the file itself. */
    @Implements(MediaMetadataRetriever.class)
    public static class MediaLength extends ShadowMediaMetadataRetriever {
        private String path;

        @Override
        @Implementation
        protected void setDataSource(String path) {
            this.path = path;
            super.setDataSource(path);
        }

        @Override
        @Implementation
        protected String extractMetadata(int key) {
            String value = super.extractMetadata(key);
            if (value != null || key != MediaMetadataRetriever.METADATA_KEY_DURATION || path == null) return value;
            long ms = length(path);
            return ms < 0 ? null : String.valueOf(ms);
        }
    }

    /** The length in ms of a recording (AMR-NB) or a video (MP4) at a local path or on the backend; -1 when unknown. */
    static long length(String where) {
        try {
            File file = new File(where.replaceFirst("^file://", ""));
            byte[] b;
            if (file.isFile()) {
                b = Files.readAllBytes(file.toPath());
            } else {
                try (InputStream in = new URL(System.getProperty("campus.server") + where.replaceFirst("^https?://[^/]+", "")).openStream()) {
                    b = in.readAllBytes();
                }
            }
            if (new String(b, 0, Math.min(6, b.length), StandardCharsets.ISO_8859_1).equals("#!AMR\n")) {
                int[] frame = {12, 13, 15, 17, 19, 20, 26, 31, 5, 0, 0, 0, 0, 0, 0, 0};
                long ms = 0;
                for (int i = 6; i < b.length; i += frame[(b[i] >> 3) & 15] + 1) ms += 20;
                return ms;
            }
            for (int i = 4; i + 32 <= b.length; i++) {
                if (b[i] == 'm' && b[i + 1] == 'v' && b[i + 2] == 'h' && b[i + 3] == 'd') {
                    ByteBuffer box = ByteBuffer.wrap(b, i + 4, b.length - i - 4);
                    boolean wide = box.get() == 1;
                    box.position(box.position() + 3 + (wide ? 16 : 8));
                    long scale = box.getInt() & 0xFFFFFFFFL;
                    return (wide ? box.getLong() : box.getInt() & 0xFFFFFFFFL) * 1000 / scale;
                }
            }
        } catch (IOException | RuntimeException e) {
            // neither a file here nor one the backend serves
        }
        return -1;
    }
}
