package com.belrarix.rapidpay;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;
import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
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
 * (click ID also taps an item of the drawer's menu by its id) | tap TEXT or clicktext TEXT (the row or button showing TEXT,
 * or the linked words of a text) | swipe ID left|right | pick ID TEXT | push KEY=VALUE ... | biometric enrol|ok|fail
 * | open URI | navigate ID URL (the page in a WebView goes to URL by itself) | install PACKAGE (the device has that app)
 * It does the device's part (touch, keys, time passing, push messages, a fixed location, intents that leave
 * the app, printing a page to PDF, toasts) and no more.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(shadows = {DeviceBiometricPrompt.class, DeviceWebViewPrint.class})
// the screenshot draws as a device does (Robolectric's default graphics draw nothing); the tests keep theirs
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class Drive {
    private ActivityController<? extends Activity> current;

    @Test
    public void drive() throws Exception {
        GatewayServer server = GatewayServer.start(0);
        server.logRequests = true;
        // frames only as the clock passes each vsync: a binding that asks for a rebind on every frame
        // (the dashboard's card balance and its included card) would otherwise keep an idle looping
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        // a touch screen: a tapped view takes no focus unless it is focusable in touch mode (a list's
        // layout anchors on a focused row, so a deleted row that kept focus left its list blank)
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        System.setProperty("rapidpay.gateway.url", server.baseUrl());
        try {
            Application app = RuntimeEnvironment.getApplication();
            // a device has an Android id; Robolectric's settings provider starts without one
            android.provider.Settings.Secure.putString(app.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "0123456789abcdef");
            // the user allowed the app its location, and the device knows where it is (a fixed place)
            shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
            android.location.Location here = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
            here.setLatitude(40.7484);
            here.setLongitude(-73.9857);
            here.setAccuracy(10);
            here.setTime(System.currentTimeMillis());
            here.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            android.location.LocationManager locations = app.getSystemService(android.location.LocationManager.class);
            if (!locations.isLocationEnabled()) shadowOf(locations).setLocationEnabled(true);
            for (String provider : new String[] {android.location.LocationManager.GPS_PROVIDER, android.location.LocationManager.NETWORK_PROVIDER}) {
                if (!locations.isProviderEnabled(provider)) shadowOf(locations).setProviderEnabled(provider, true);
                android.location.Location at = new android.location.Location(here);
                at.setProvider(provider);
                shadowOf(locations).setLastKnownLocation(provider, at);
            }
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
                ShadowLooper.idleMainLooper(16, java.util.concurrent.TimeUnit.MILLISECONDS); // and lays out what the draw changed (a drawer's rows)
                System.out.println("=== " + current.get().getClass().getName() + " ===");
                dump(current.get().getWindow().getDecorView(), "");
                for (View window : windows()) {
                    int type = ((android.view.WindowManager.LayoutParams) window.getLayoutParams()).type;
                    System.out.println(type >= 1000 && type < 2000 ? "=== popup ===" : "=== dialog ===");
                    dump(window, "");
                }
                android.hardware.biometrics.BiometricPrompt prompt = org.robolectric.shadows.ShadowBiometricPrompt.getCurrentPrompt();
                if (prompt != null) System.out.println("=== biometric prompt \"" + prompt.getTitle() + "\" ===");
                break;
            case "click":
                if (!clickMenuItem(s[1])) click(find(s[1]), s[1]);
                break;
            case "tap":
            case "clicktext":
                tap(String.join(" ", java.util.Arrays.copyOfRange(s, 1, s.length)));
                break;
            case "type":
                type(find(s[1]), s[1], s.length > 2 ? s[2] : "");
                break;
            case "swipe":
                swipe(find(s[1]), "left".equals(s[2]));
                break;
            case "pick":
                pick(find(s[1]), s[1], s[2]);
                break;
            case "drag":
                String[] rows = s[2].split("\\s+");
                drag((androidx.recyclerview.widget.RecyclerView) find(s[1]), Integer.parseInt(rows[0]), Integer.parseInt(rows[1]));
                break;
            case "push":
                push(s.length > 1 ? String.join(" ", java.util.Arrays.copyOfRange(s, 1, s.length)) : "");
                break;
            case "biometric":
                biometric(s[1]);
                break;
            case "open": // a link the user opens (from an e-mail or SMS): the device hands it to the app
                Intent link = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(s[1]))
                        .setClassName(RuntimeEnvironment.getApplication(), "com.belrarix.rapidpay.screen.main.MainActivity");
                // the activity is single-top: the one showing takes the link
                if (link.getComponent().getClassName().equals(current.get().getClass().getName())) current.newIntent(link);
                else launch(link);
                break;
            case "navigate": // the page a WebView shows goes to URL by itself (a link or script of the page)
                navigate((android.webkit.WebView) find(s[1]), s[2]);
                break;
            case "back":
                back();
                break;
            case "install": // the device gets that app from now on (the package manager lists it)
                android.content.pm.PackageInfo info = new android.content.pm.PackageInfo();
                info.packageName = s[1];
                info.applicationInfo = new android.content.pm.ApplicationInfo();
                info.applicationInfo.packageName = s[1];
                org.robolectric.shadows.ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
                packages.installPackage(info);
                // an installed app has its launcher activity (MAIN/LAUNCHER), which its launch intent opens
                android.content.ComponentName launcher = new android.content.ComponentName(s[1], s[1] + ".LauncherActivity");
                packages.addActivityIfNotPresent(launcher);
                android.content.IntentFilter filter = new android.content.IntentFilter(Intent.ACTION_MAIN);
                filter.addCategory(Intent.CATEGORY_LAUNCHER);
                packages.addIntentFilterForActivity(launcher, filter);
                System.out.println("installed: " + s[1]);
                break;
            case "wait":
                draw(); // the screen is drawn as time passes: a changed check box's animation starts as it is drawn
                settle(Long.parseLong(s[1]));
                break;
            case "screenshot":
                View root = current.get().getWindow().getDecorView();
                Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                root.draw(canvas);
                // then each dialog, sheet and drop-down over it, oldest first, where its window stands
                for (View window : windows()) {
                    android.view.WindowManager.LayoutParams params = (android.view.WindowManager.LayoutParams) window.getLayoutParams();
                    if ((params.flags & android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                        canvas.drawColor(android.graphics.Color.argb((int) (255 * params.dimAmount), 0, 0, 0));
                    }
                    int[] at = new int[2];
                    window.getLocationOnScreen(at);
                    if (at[0] == 0 && at[1] == 0 && params.type >= 1000 && params.type < 2000) {
                        at[0] = params.x;
                        at[1] = params.y;
                    } else if (at[0] == 0 && at[1] == 0) {
                        at[0] = (root.getWidth() - window.getWidth()) / 2;
                        int gravity = params.gravity & android.view.Gravity.VERTICAL_GRAVITY_MASK;
                        at[1] = gravity == android.view.Gravity.BOTTOM ? root.getHeight() - window.getHeight()
                                : gravity == android.view.Gravity.TOP ? 0 : (root.getHeight() - window.getHeight()) / 2;
                    }
                    canvas.save();
                    canvas.translate(at[0], at[1]);
                    window.draw(canvas);
                    canvas.restore();
                }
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
            if (inApp(next)) launch(next); else leave(next);
        }
        finishPageLoads(current.get().getWindow().getDecorView());
        ShadowLooper.idleMainLooper(16, java.util.concurrent.TimeUnit.MILLISECONDS); // bounded: endless animations never leave the looper idle
        // what the device hands on: a document the app printed, a toast it showed
        for (String document : DeviceWebViewPrint.printed) System.out.println("prints to PDF: " + document.replace("\n", "\n    "));
        DeviceWebViewPrint.printed.clear();
        if (org.robolectric.shadows.ShadowToast.shownToastCount() > toasts) {
            toasts = org.robolectric.shadows.ShadowToast.shownToastCount();
            System.out.println("toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        }
    }

    private int toasts;

    private final java.util.Set<View> loadedPages = Collections.newSetFromMap(new java.util.WeakHashMap<>());

    /** Robolectric's WebView renders nothing: as a device's would, a page it was given has finished loading once time passed. */
    private void finishPageLoads(View view) {
        if (view instanceof android.webkit.WebView) {
            org.robolectric.shadows.ShadowWebView web = shadowOf((android.webkit.WebView) view);
            boolean given = web.getLastLoadDataWithBaseURL() != null || web.getLastLoadData() != null || web.getLastLoadedUrl() != null;
            if (given && web.getWebViewClient() != null && loadedPages.add(view)) {
                web.getWebViewClient().onPageFinished((android.webkit.WebView) view, String.valueOf(web.getLastLoadedUrl()));
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) finishPageLoads(((ViewGroup) view).getChildAt(i));
        }
    }

    /**
     * The page in the WebView navigates to URL as its own link or script does: as a device's WebView, it asks
     * its client's shouldOverrideUrlLoading first and, unless the client takes the load over, loads the URL,
     * which finishes (onPageFinished) as time passes.
     */
    private void navigate(android.webkit.WebView web, String url) {
        android.net.Uri uri = android.net.Uri.parse(url);
        android.webkit.WebResourceRequest request = new android.webkit.WebResourceRequest() {
            @Override public android.net.Uri getUrl() { return uri; }
            @Override public boolean isForMainFrame() { return true; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return true; }
            @Override public String getMethod() { return "GET"; }
            @Override public java.util.Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
        android.webkit.WebViewClient client = shadowOf(web).getWebViewClient();
        if (client != null && client.shouldOverrideUrlLoading(web, request)) return;
        web.loadUrl(url);
        loadedPages.remove(web);
    }

    @SuppressWarnings("unchecked")
    private void launch(Intent intent) {
        try {
            Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            if (current != null && current.get().isFinishing()) current.pause().stop().destroy();
            current = Robolectric.buildActivity(c, intent).setup();
            ShadowLooper.idleMainLooper(16, java.util.concurrent.TimeUnit.MILLISECONDS);
            // once the first frame has attached its window: as a device's foreground activity, the window has focus (an AutoCompleteTextView shows its list only then)
            if (current.get().getWindow().getDecorView().isAttachedToWindow()) current.windowFocusChanged(true);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** An activity of the app that the intent names (or that its action resolves to in the app). */
    private static boolean inApp(Intent intent) {
        Application app = RuntimeEnvironment.getApplication();
        if (intent.getComponent() == null) {
            List<ResolveInfo> own = app.getPackageManager().queryIntentActivities(new Intent(intent).setPackage(app.getPackageName()), 0);
            if (own.isEmpty()) return false;
            intent.setClassName(app, own.get(0).activityInfo.name);
        }
        try {
            return intent.getComponent().getPackageName().equals(app.getPackageName())
                    && Activity.class.isAssignableFrom(Class.forName(intent.getComponent().getClassName()));
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /** An intent that leaves the app (dialler, store, browser, viewer, another app): printed as the device hands it on. */
    private static void leave(Intent intent) {
        Intent inner = Intent.ACTION_CHOOSER.equals(intent.getAction()) ? intent.getParcelableExtra(Intent.EXTRA_INTENT) : null;
        Intent shown = inner != null ? inner : intent;
        StringBuilder line = new StringBuilder("leaves the app: ").append(shown.getAction());
        if (shown.getData() != null) line.append(' ').append(shown.getData());
        if (shown.getType() != null) line.append(" type=").append(shown.getType());
        if (shown.getComponent() != null) line.append(" to=").append(shown.getComponent().flattenToShortString());
        else if (shown.getPackage() != null) line.append(" to=").append(shown.getPackage());
        if (shown.getExtras() != null && !shown.getExtras().isEmpty()) {
            for (String key : shown.getExtras().keySet()) line.append(' ').append(key).append('=').append(shown.getExtras().get(key));
        }
        System.out.println(line);
    }

    private View find(String idName) {
        Activity a = current.get();
        // ID#N: the Nth shown view with that id (the fields a form adds at run time share one id)
        java.util.regex.Matcher nth = java.util.regex.Pattern.compile("(.+)#(\\d+)").matcher(idName);
        if (nth.matches()) {
            int twin = a.getResources().getIdentifier(nth.group(1), "id", a.getPackageName());
            int left = Integer.parseInt(nth.group(2));
            for (View root : roots()) {
                java.util.ArrayDeque<View> todo = new java.util.ArrayDeque<>(Collections.singleton(root));
                while (!todo.isEmpty()) {
                    View view = todo.poll();
                    if (view.getId() == twin && view.isShown() && --left == 0) return view;
                    if (view instanceof ViewGroup) {
                        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) todo.add(((ViewGroup) view).getChildAt(i));
                    }
                }
            }
            throw new IllegalArgumentException("no view #" + idName + " on this screen");
        }
        int id = a.getResources().getIdentifier(idName, "id", a.getPackageName());
        int platform = a.getResources().getIdentifier(idName, "id", "android"); // a platform dialog's button1, ...
        View v = null;
        for (View root : roots()) {
            if (v == null && id != 0) v = onScreen(root, id);
            if (v == null && platform != 0) v = onScreen(root, platform);
        }
        // a view the layout marks only by its binding tag (binding_N)
        for (View root : roots()) if (v == null) v = root.findViewWithTag(idName);
        if (v == null) throw new IllegalArgumentException("no view #" + idName + " on this screen");
        return v;
    }

    /**
     * The view with that id that a user sees (a pager keeps its neighbour pages laid out beside the
     * shown one, where twin views hold the same ids), else the first one the window holds.
     */
    private static View onScreen(View root, int id) {
        java.util.ArrayDeque<View> todo = new java.util.ArrayDeque<>(Collections.singleton(root));
        while (!todo.isEmpty()) {
            View v = todo.poll();
            if (v.getId() == id && v.isShown() && v.getGlobalVisibleRect(new android.graphics.Rect())) return v;
            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) todo.add(((ViewGroup) v).getChildAt(i));
            }
        }
        return root.findViewById(id);
    }

    /**
     * A finger's tap on the view: a hidden view takes none (printed as not shown: NAME); a disabled view takes no click (printed as disabled: NAME); a view that takes
     * no tap (not clickable) leaves it to the clickable view around it, and where none is the tap does nothing
     * (printed as takes no click: NAME); a view that is focusable in touch mode (a text field) takes focus,
     * and a tap that took focus clicks nothing more.
     */
    private static void click(View v, String name) {
        if (!v.isShown()) { // a hidden view is out of a finger's reach
            System.out.println("not shown: " + name);
            return;
        }
        if (!v.isEnabled()) {
            System.out.println("disabled: " + name);
            return;
        }
        View taker = v;
        while (!taker.isClickable() && taker.getParent() instanceof View && !(taker.getParent() instanceof AdapterView)) {
            taker = (View) taker.getParent();
        }
        if (!taker.isClickable() && taker.getParent() instanceof AdapterView) { // a row of a list: the list takes it
            AdapterView<?> list = (AdapterView<?>) taker.getParent();
            int at = list.getPositionForView(taker);
            list.performItemClick(taker, at, list.getItemIdAtPosition(at));
            return;
        }
        if (!taker.isClickable()) {
            System.out.println("takes no click: " + name);
            return;
        }
        if (!taker.isEnabled()) {
            System.out.println("disabled: " + name);
            return;
        }
        if (!focus(taker)) taker.performClick();
    }

    /**
     * The back key, as a device hands it on: to the newest window over the screen (a dialog, sheet or
     * drop-down, which closes where it may be cancelled and else ignores it), or else to the activity.
     */
    private void back() {
        List<View> over = windows();
        if (over.isEmpty()) {
            current.get().onBackPressed();
            return;
        }
        View top = over.get(over.size() - 1);
        long now = SystemClock.uptimeMillis();
        top.dispatchKeyEvent(new android.view.KeyEvent(now, now, android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK, 0));
        top.dispatchKeyEvent(new android.view.KeyEvent(now, SystemClock.uptimeMillis(), android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK, 0));
    }

    /** Gives the view focus as a tap does in touch mode; true when it took focus it did not have. */
    private static boolean focus(View v) {
        return v.isFocusableInTouchMode() && !v.isFocused() && v.requestFocus();
    }

    /**
     * Types into the view's field as a user does: the field takes focus as a tap gives it (its focus
     * listeners run), what it holds is selected, then the keyboard enters TEXT one character at a time
     * (the first replaces the selection), so the field's watchers see each length; a row of one-character
     * boxes (a code entered box by box) gets one character in each box. A disabled field takes nothing,
     * nor a field that opens no keyboard or that a tap gives no focus (printed as takes no typing: NAME).
     */
    private static void type(View v, String name, String text) {
        java.util.List<EditText> boxes = new java.util.ArrayList<>();
        java.util.ArrayDeque<View> todo = new java.util.ArrayDeque<>(Collections.singleton(v));
        while (!todo.isEmpty()) {
            View next = todo.poll();
            if (next instanceof EditText) boxes.add((EditText) next);
            else if (next instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) next).getChildCount(); i++) todo.add(((ViewGroup) next).getChildAt(i));
            }
        }
        if (!(v instanceof TextView) && boxes.size() > 1 && boxes.size() == text.length()) {
            for (int i = 0; i < boxes.size(); i++) keys(boxes.get(i), name, text.substring(i, i + 1));
            return;
        }
        TextView field = field(v);
        if (!field.isEnabled()) {
            System.out.println("disabled: " + name);
            return;
        }
        keys(field, name, text);
    }

    /** The keyboard's part: focus as a tap gives it, the field's text selected, then one key a character. */
    private static void keys(TextView field, String name, String text) {
        focus(field);
        android.view.inputmethod.InputConnection keyboard = field.onCreateInputConnection(new android.view.inputmethod.EditorInfo());
        // a field that a tap gives no focus (a read-only or locked field) opens no keyboard
        if (keyboard == null || !(field instanceof EditText) || !field.isFocused()) {
            System.out.println("takes no typing: " + name);
            return;
        }
        ((EditText) field).setSelection(0, field.getText().length());
        for (int i = 0; i < text.length(); i++) {
            keyboard.commitText(text.substring(i, i + 1), 1);
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS); // a key at a time
        }
    }

    /** The text field of a view found by id: the view itself, or the field a TextInputLayout (or other box) holds. */
    private static TextView field(View v) {
        if (v instanceof TextView) return (TextView) v;
        java.util.ArrayDeque<View> todo = new java.util.ArrayDeque<>(Collections.singleton(v));
        while (!todo.isEmpty()) {
            View next = todo.poll();
            if (next instanceof EditText) return (TextView) next;
            if (next instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) next).getChildCount(); i++) todo.add(((ViewGroup) next).getChildAt(i));
            }
        }
        throw new IllegalArgumentException("no text field in #" + v.getResources().getResourceEntryName(v.getId()));
    }

    /**
     * A finger swiping across the view: left shows the next page or cards further right, right the ones before.
     * A pager turns a page as its swipe does; other views (horizontal lists, scroll views) get the touch events.
     */
    private void swipe(View v, boolean left) throws InterruptedException {
        int step = left ? 1 : -1;
        if (v instanceof androidx.viewpager.widget.ViewPager) {
            androidx.viewpager.widget.ViewPager pager = (androidx.viewpager.widget.ViewPager) v;
            pager.setCurrentItem(pager.getCurrentItem() + step, true);
        } else if (v instanceof androidx.viewpager2.widget.ViewPager2) {
            androidx.viewpager2.widget.ViewPager2 pager = (androidx.viewpager2.widget.ViewPager2) v;
            pager.setCurrentItem(pager.getCurrentItem() + step, true);
        } else {
            float y = v.getHeight() / 2f, from = v.getWidth() * (left ? 0.9f : 0.1f), to = v.getWidth() * (left ? 0.1f : 0.9f);
            // a drawer: right drags it open from the screen's edge, left drags the open drawer back (the finger on it)
            if (v instanceof androidx.drawerlayout.widget.DrawerLayout) from = left ? v.getWidth() * 0.5f : 1;
            long down = SystemClock.uptimeMillis();
            v.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, from, y, 0));
            for (int i = 1; i <= 8; i++) {
                ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.MILLISECONDS);
                v.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, from + (to - from) * i / 8, y, 0));
            }
            v.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, to, y, 0));
        }
        settle(500);
    }

    /**
     * Long-presses row FROM of a list (positions from 0) and drags it past row TO, as a finger does;
     * the list's own touch handling (an ItemTouchHelper) moves the row.
     */
    private void drag(androidx.recyclerview.widget.RecyclerView list, int from, int to) throws InterruptedException {
        View row = list.getLayoutManager().findViewByPosition(from), target = list.getLayoutManager().findViewByPosition(to);
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        float end = target.getTop() + target.getHeight() / 2f + Math.signum(to - from) * row.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        ShadowLooper.idleMainLooper(android.view.ViewConfiguration.getLongPressTimeout() + 200, java.util.concurrent.TimeUnit.MILLISECONDS);
        for (int i = 1; i <= 8; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y + (end - y) * i / 8, 0));
            ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, end, 0));
        settle(500);
    }

    /**
     * Chooses the entry showing TEXT of a drop-down or spinner as a finger does: a tap's touch events on the
     * field open its list (or none: printed as no list opens: NAME, and nothing is chosen), then the finger
     * taps the entry in the list that opened.
     */
    private void pick(View v, String name, String text) throws InterruptedException {
        if (!v.isShown()) {
            System.out.println("not shown: " + name);
            return;
        }
        List<View> before = windows();
        View field = v instanceof AdapterView ? v : field(v);
        float x = field.getWidth() / 2f, y = field.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        field.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        field.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        settle(0);
        List<View> opened = windows();
        List<View> still = new ArrayList<>(opened);
        opened.removeAll(before);
        still.retainAll(before);
        opened.addAll(still); // a drop-down that opened by itself (as search results came in) and stays counts too
        for (View window : opened) {
            AdapterView<?> list = list(window);
            if (list == null) continue;
            int at = position(list, text);
            if (at < 0) throw new IllegalArgumentException("no entry \"" + text + "\" to pick");
            View row = list.getChildAt(at - list.getFirstVisiblePosition());
            list.performItemClick(row != null ? row : list.getAdapter().getView(at, null, list), at, list.getAdapter().getItemId(at));
            return;
        }
        System.out.println("no list opens: " + name);
    }

    private static AdapterView<?> list(View v) {
        if (v instanceof AdapterView) return (AdapterView<?>) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                AdapterView<?> found = list(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The position of the entry that reads TEXT (its item, or the row its adapter makes), or -1. */
    private static int position(AdapterView<?> list, String text) {
        android.widget.Adapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            if (text.equals(String.valueOf(adapter.getItem(i)).trim())) return i;
            if (findText(adapter.getView(i, null, list), text, false) != null) return i;
        }
        return -1;
    }

    /**
     * A push message as Google's service delivers it: the app's messaging service from the manifest gets
     * onMessageReceived, on a worker thread, with a RemoteMessage of the KEY=VALUE pairs (a value may hold
     * spaces); the notifications it posts are printed as the device shows them.
     */
    private void push(String pairs) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        android.os.Bundle bundle = new android.os.Bundle();
        for (String pair : pairs.split("\\s+(?=[^\\s=]+=)")) {
            int eq = pair.indexOf('=');
            if (eq > 0) bundle.putString(pair.substring(0, eq), pair.substring(eq + 1));
        }
        bundle.putString("google.message_id", "0:" + SystemClock.uptimeMillis());
        for (String key : bundle.keySet().toArray(new String[0])) {
            // a message with notification fields comes marked as a notification message
            if (key.startsWith("gcm.n.") || key.startsWith("gcm.notification.")) bundle.putString("gcm.n.e", "1");
        }
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
        List<ResolveInfo> services = app.getPackageManager().queryIntentServices(event, 0);
        if (services.isEmpty()) throw new IllegalStateException("the manifest names no messaging service");
        @SuppressWarnings("unchecked")
        Class<? extends android.app.Service> c = (Class<? extends android.app.Service>) Class.forName(services.get(0).serviceInfo.name);
        com.google.firebase.messaging.FirebaseMessagingService service =
                (com.google.firebase.messaging.FirebaseMessagingService) Robolectric.buildService(c, event).create().get();
        android.app.NotificationManager notifications = app.getSystemService(android.app.NotificationManager.class);
        // the shadow keeps notifications by tag and id, not in posting order: the new ones are those not shown before
        java.util.Set<android.app.Notification> shown = Collections.newSetFromMap(new java.util.IdentityHashMap<>());
        shown.addAll(shadowOf(notifications).getAllNotifications());
        Throwable[] failed = new Throwable[1];
        Thread worker = new Thread(() -> {
            try {
                service.onMessageReceived(new com.google.firebase.messaging.RemoteMessage(bundle));
            } catch (Throwable t) {
                failed[0] = t;
            }
        }, "push");
        worker.start();
        worker.join(10_000);
        if (failed[0] != null) throw new IllegalStateException("the messaging service failed", failed[0]);
        settle(0);
        for (android.app.Notification n : shadowOf(notifications).getAllNotifications()) {
            if (!shown.contains(n)) System.out.println("notification: " + n.extras.getCharSequence(android.app.Notification.EXTRA_TITLE)
                    + " | " + n.extras.getCharSequence(android.app.Notification.EXTRA_TEXT));
        }
    }

    /**
     * The device's biometrics: enrol gives it a fingerprint (BiometricManager then reports one), ok and fail
     * answer the prompt that is showing with the enrolled finger or with another one.
     */
    private static void biometric(String what) {
        switch (what) {
            case "enrol":
                android.hardware.biometrics.BiometricManager manager =
                        RuntimeEnvironment.getApplication().getSystemService(android.hardware.biometrics.BiometricManager.class);
                ((org.robolectric.shadows.ShadowBiometricManager) org.robolectric.shadow.api.Shadow.extract(manager)).setCanAuthenticate(true);
                break;
            case "ok":
                DeviceBiometricPrompt.succeed();
                break;
            case "fail":
                org.robolectric.shadows.ShadowBiometricPrompt.failCurrentSessionOnce();
                break;
            default:
                throw new IllegalArgumentException("biometric enrol|ok|fail");
        }
    }

    /**
     * Taps the row or button that shows TEXT (the nearest clickable view around the text), for list rows
     * that have no id of their own; scrolls the screen's lists and scroll views down as a user would
     * until the text shows.
     */
    private void tap(String text) throws InterruptedException {
        for (int scrolls = 0; scrolls < 20; scrolls++) {
            for (View root : roots()) {
                View shown = findText(root, text, true);
                if (shown == null) shown = findText(root, text, false);
                if (shown != null) {
                    if (!shown.isEnabled()) { // a button the screen has turned off
                        System.out.println("disabled: \"" + text + "\"");
                        return;
                    }
                    View v = shown;
                    while (!v.isClickable() && v.getParent() instanceof View && !(v.getParent() instanceof AdapterView)) v = (View) v.getParent();
                    if (!v.isClickable() && v.getParent() instanceof AdapterView) { // a row of a list or grid (a calendar's day)
                        AdapterView<?> list = (AdapterView<?>) v.getParent();
                        int at = list.getPositionForView(v);
                        list.performItemClick(v, at, list.getItemIdAtPosition(at));
                        return;
                    }
                    // nothing clickable holds the text: a list row whose radio button (or box) is beside it;
                    // another control beside the text (a row's delete button) is not where the finger is
                    View control = v.isClickable() || !(shown.getParent() instanceof ViewGroup) ? null
                            : checkableIn((ViewGroup) shown.getParent());
                    if (control == null && !v.isClickable()) System.out.println("nothing takes a tap on \"" + text + "\"");
                    else click(control != null ? control : v, "\"" + text + "\"");
                    return;
                }
            }
            for (View root : roots()) if (tapLink(root, text)) return;
            boolean scrolled = false;
            for (View root : roots()) if (!scrolled) scrolled = scrollDown(root);
            if (!scrolled) break;
            settle(100);
        }
        throw new IllegalArgumentException("no view shows \"" + text + "\" on this screen");
    }

    private static View checkableIn(ViewGroup row) {
        for (int i = 0; i < row.getChildCount(); i++) {
            View child = row.getChildAt(i);
            if (child.isClickable() && child.isShown() && child instanceof android.widget.Checkable) return child;
        }
        return null;
    }

    /** The view showing TEXT; with onScreen, only one within the screen (not on a pager's neighbour page). */
    private static View findText(View v, String text, boolean onScreen) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())
                && (!onScreen || v.getGlobalVisibleRect(new android.graphics.Rect()))) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findText(((ViewGroup) v).getChildAt(i), text, onScreen);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The linked words of a text (a ClickableSpan over TEXT), tapped as a finger on them does. */
    private static boolean tapLink(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return false;
        if (v instanceof TextView && ((TextView) v).getText() instanceof Spanned) {
            Spanned t = (Spanned) ((TextView) v).getText();
            for (ClickableSpan link : t.getSpans(0, t.length(), ClickableSpan.class)) {
                if (text.equals(t.subSequence(t.getSpanStart(link), t.getSpanEnd(link)).toString().trim())) {
                    link.onClick(v);
                    return true;
                }
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (tapLink(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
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
        for (View window : windows()) window.draw(new Canvas(bitmap)); // and the dialogs, sheets and drop-downs over it
        bitmap.recycle();
    }

    /**
     * An item of the drawer's menu: NavigationView shows its items without their ids, so an id that no
     * view has is looked up in the menu and performed as a tap on its row does.
     */
    private boolean clickMenuItem(String idName) {
        Activity a = current.get();
        int id = a.getResources().getIdentifier(idName, "id", a.getPackageName());
        if (id == 0) return false;
        for (View root : roots()) if (root.findViewById(id) != null && onScreen(root, id).isShown()) return false;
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

    /**
     * Every window showing over the current activity (dialogs, sheets, drop-downs, menus), oldest first: the
     * device's window manager holds them all, not only the newest.
     */
    private List<View> windows() {
        List<View> found = new ArrayList<>();
        android.view.WindowManagerGlobal manager = android.view.WindowManagerGlobal.getInstance();
        for (String name : manager.getViewRootNames()) {
            View root = manager.getRootView(name);
            if (root == null || root == current.get().getWindow().getDecorView() || root.getVisibility() != View.VISIBLE) continue;
            android.content.Context c = root.getContext();
            while (!(c instanceof Activity) && c instanceof android.content.ContextWrapper) c = ((android.content.ContextWrapper) c).getBaseContext();
            if (c == current.get()) found.add(root);
        }
        return found;
    }

    /** Where click, type and tap look: the windows over the screen, newest first, then the activity's own. */
    private List<View> roots() {
        List<View> roots = windows();
        Collections.reverse(roots);
        roots.add(current.get().getWindow().getDecorView());
        return roots;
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
