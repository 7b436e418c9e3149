package com.belrarix.rapidpay;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import stubserver.GatewayServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command, not a test (its name is outside Surefire's default includes): starts the
 * stand-in server, launches the app from its launcher activity under Robolectric and follows steps read
 * from the file named by -Dsteps (or standard input), one a line:
 *   show | click ID | type ID TEXT | back | wait MILLIS | screenshot FILE.png
 * (click ID also taps an item of the drawer's menu by its id) | tap TEXT or clicktext TEXT (the row or button showing TEXT)
 * It does the device's part (touch, keys, time passing) and no more.
 */
@RunWith(RobolectricTestRunner.class)
public class Drive {
    private ActivityController<? extends Activity> current;

    @Test
    public void drive() throws Exception {
        GatewayServer server = GatewayServer.start(0);
        server.logRequests = true;
        // frames only as the clock passes each vsync: a binding that asks for a rebind on every frame
        // (the dashboard's card balance and its included card) would otherwise keep an idle looping
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        System.setProperty("rapidpay.gateway.url", server.baseUrl());
        try {
            Application app = RuntimeEnvironment.getApplication();
            // a device has an Android id; Robolectric's settings provider starts without one
            android.provider.Settings.Secure.putString(app.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "0123456789abcdef");
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(main, 0);
            launch(new Intent().setClassName(app, launchers.get(0).activityInfo.name));
            String file = System.getProperty("steps");
            try (BufferedReader in = new BufferedReader(file == null || file.isEmpty()
                    ? new InputStreamReader(System.in) : new FileReader(file))) {
                for (String line; (line = in.readLine()) != null; ) {
                    line = line.trim();
                    if (line.isEmpty() || line.startsWith("#")) continue;
                    System.out.println("> " + line);
                    step(line.split("\\s+", 3));
                    settle(0);
                }
            }
        } finally {
            server.stop();
        }
    }

    private void step(String[] s) throws Exception {
        switch (s[0]) {
            case "show":
                draw(); // a device draws each frame; sliding views (the drawer) move only while drawn
                System.out.println("=== " + current.get().getClass().getName() + " ===");
                dump(current.get().getWindow().getDecorView(), "");
                if (dialog() != null) {
                    System.out.println("=== dialog ===");
                    dump(dialog().getWindow().getDecorView(), "");
                }
                break;
            case "click":
                if (!clickMenuItem(s[1])) find(s[1]).performClick();
                break;
            case "tap":
            case "clicktext":
                tap(String.join(" ", java.util.Arrays.copyOfRange(s, 1, s.length)));
                break;
            case "type":
                ((TextView) find(s[1])).setText(s.length > 2 ? s[2] : "");
                break;
            case "open": // a link the user opens (from an e-mail or SMS): the device hands it to the app
                Intent link = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(s[1]))
                        .setClassName(RuntimeEnvironment.getApplication(), "com.belrarix.rapidpay.screen.main.MainActivity");
                // the activity is single-top: the one showing takes the link
                if (link.getComponent().getClassName().equals(current.get().getClass().getName())) current.newIntent(link);
                else launch(link);
                break;
            case "back":
                current.get().onBackPressed();
                break;
            case "wait":
                settle(Long.parseLong(s[1]));
                break;
            case "screenshot":
                View root = current.get().getWindow().getDecorView();
                Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
                root.draw(new Canvas(bitmap));
                try (FileOutputStream out = new FileOutputStream(s[1])) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                System.out.println("saved " + s[1]);
                break;
            default:
                System.out.println("unknown step: " + s[0]);
        }
    }

    /** Lets time pass on the main looper and follows the activities the app starts. */
    private void settle(long millis) throws InterruptedException {
        // the app's network calls run on real threads: let real time pass beside the looper's
        for (long done = 0; done < millis; done += 50) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            launch(next);
        }
        ShadowLooper.idleMainLooper(16, java.util.concurrent.TimeUnit.MILLISECONDS); // bounded: endless animations never leave the looper idle
    }

    @SuppressWarnings("unchecked")
    private void launch(Intent intent) {
        try {
            Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            if (current != null && current.get().isFinishing()) current.pause().stop().destroy();
            current = Robolectric.buildActivity(c, intent).setup();
            ShadowLooper.idleMainLooper(16, java.util.concurrent.TimeUnit.MILLISECONDS);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private View find(String idName) {
        Activity a = current.get();
        int id = a.getResources().getIdentifier(idName, "id", a.getPackageName());
        View v = id == 0 || dialog() == null ? null : dialog().getWindow().getDecorView().findViewById(id);
        if (v == null && id != 0) v = a.getWindow().getDecorView().findViewById(id);
        // a view the layout marks only by its binding tag (binding_N)
        if (v == null && dialog() != null) v = dialog().getWindow().getDecorView().findViewWithTag(idName);
        if (v == null) v = a.getWindow().getDecorView().findViewWithTag(idName);
        if (v == null) throw new IllegalArgumentException("no view #" + idName + " on this screen");
        return v;
    }

    /**
     * Taps the row or button that shows TEXT (the nearest clickable view around the text), for list rows
     * that have no id of their own; scrolls the screen's lists and scroll views down as a user would
     * until the text shows.
     */
    private void tap(String text) throws InterruptedException {
        for (int scrolls = 0; scrolls < 20; scrolls++) {
            View root = dialog() != null ? dialog().getWindow().getDecorView() : current.get().getWindow().getDecorView();
            View shown = findText(root, text);
            if (shown != null) {
                View v = shown;
                while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
                (v.isClickable() ? v : shown).performClick();
                return;
            }
            if (!scrollDown(root)) break;
            settle(100);
        }
        throw new IllegalArgumentException("no view shows \"" + text + "\" on this screen");
    }

    private static View findText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Scrolls the first shown view that can scroll down by its height; false when none can. */
    private static boolean scrollDown(View v) {
        if (v.getVisibility() != View.VISIBLE) return false;
        if (v.canScrollVertically(1)) {
            if (v instanceof androidx.recyclerview.widget.RecyclerView) {
                ((androidx.recyclerview.widget.RecyclerView) v).scrollBy(0, Math.max(1, v.getHeight() / 2));
            } else {
                v.scrollBy(0, Math.max(1, v.getHeight() / 2));
            }
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (scrollDown(((ViewGroup) v).getChildAt(i))) return true;
            }
        }
        return false;
    }

    /** Draws the screen once, as a device's frame does, so computeScroll-driven slides advance. */
    private void draw() {
        View root = current.get().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        bitmap.recycle();
    }

    /**
     * An item of the drawer's menu: NavigationView shows its items without their ids, so an id that no
     * view has is looked up in the menu and performed as a tap on its row does.
     */
    private boolean clickMenuItem(String idName) {
        Activity a = current.get();
        int id = a.getResources().getIdentifier(idName, "id", a.getPackageName());
        if (id == 0 || a.getWindow().getDecorView().findViewById(id) != null) return false;
        if (dialog() != null && dialog().getWindow().getDecorView().findViewById(id) != null) return false;
        java.util.ArrayDeque<View> todo = new java.util.ArrayDeque<>();
        todo.add(a.getWindow().getDecorView());
        while (!todo.isEmpty()) {
            View v = todo.poll();
            if (v instanceof com.google.android.material.navigation.NavigationView) {
                android.view.Menu menu = ((com.google.android.material.navigation.NavigationView) v).getMenu();
                android.view.MenuItem item = menu.findItem(id);
                if (item != null && item.isVisible()) return menu.performIdentifierAction(id, 0) || true;
            }
            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) todo.add(((ViewGroup) v).getChildAt(i));
            }
        }
        return false;
    }

    /** The dialog the app shows over the screen, if one is showing. */
    private static android.app.Dialog dialog() {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    private static void dump(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        String id = "";
        if (v.getId() != View.NO_ID) {
            try { id = " #" + v.getResources().getResourceEntryName(v.getId()); } catch (Exception e) { id = " #" + v.getId(); }
        }
        if (id.isEmpty() && v.getTag() instanceof String && ((String) v.getTag()).startsWith("binding_")) id = " #" + v.getTag();
        String text = "";
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t.length() == 0 && v instanceof EditText && ((EditText) v).getHint() != null) t = "(hint) " + ((EditText) v).getHint();
            text = " \"" + t + "\"";
        }
        System.out.println(indent + v.getClass().getSimpleName() + id + text);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), indent + "  ");
        }
    }
}
