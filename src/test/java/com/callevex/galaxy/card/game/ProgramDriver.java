/*
 * Drives the whole app in a Robolectric test, the way a phone and its user would. The constructor
 * resets the app's singletons, binds the music service and starts a GameServer that GameConfig is
 * pointed at. launch opens the launcher activity, and tap, touch, tapItem, menuItem and type act
 * on views found by their resource id names. After every action, settle advances the main looper
 * in steps, opens the activities and starts the services the app requested, brings back the
 * activity below when the top one finishes, and stops once the described screen stays unchanged.
 * sendAs and receivedBy play other players over UDP sockets of their own.
 */
package com.callevex.galaxy.card.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.callevex.galaxy.card.game.constants.GameConfig;
import com.callevex.galaxy.card.game.customview.PlayerView;
import com.callevex.galaxy.card.game.util.ResourceManager;
import com.callevex.galaxy.card.game.manager.AdManager;
import com.callevex.galaxy.card.game.manager.MessageHistory;
import com.callevex.galaxy.card.game.manager.UserInfoManager;
import com.callevex.galaxy.card.game.match.handler.BauCuaHandler;
import com.callevex.galaxy.card.game.match.handler.TienLenUpdater;
import com.callevex.galaxy.card.game.match.handler.XitoResponseHandler;
import com.callevex.galaxy.card.game.match.handler.XocDiaMatchHandler;
import com.callevex.galaxy.card.game.model.BauCuaMatchInfo;
import com.callevex.galaxy.card.game.model.TienLenMatchInfo;
import com.callevex.galaxy.card.game.model.XitoMatchInfo;
import com.callevex.galaxy.card.game.model.XocDiaMatchInfo;
import com.callevex.galaxy.card.game.musix.MusicService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowMediaPlayer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import standin.GameServer;

/**
 * Runs the program under Robolectric as a user would: starts the launcher activity against the stand-in game server,
 * delivers the services it starts, follows the screens it opens and taps views by their id names.
 */
public class ProgramDriver {

    public final GameServer server;
    /** The program's music service, as the system bound it. */
    public final MusicService music;
    /**
     * The activity on top. open replaces it, and so does settle when a finished activity gives way
     * to the one below.
     */
    public Activity current;
    /** The last intent the program sent to another app (a browser, the SMS app). */
    public Intent outside;
    /**
     * This is the controller of current, and lifecycle calls for the top activity go through it.
     */
    private ActivityController<? extends Activity> controller;
    /** The activities under the top one, as the system keeps them. */
    private final List<ActivityController<? extends Activity>> below = new ArrayList<ActivityController<? extends Activity>>();
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * There is one controller per service component, so a second start of the same service reaches
     * the same instance instead of creating a new one.
     */
    private final Map<ComponentName, ServiceController<? extends Service>> services =
            new HashMap<ComponentName, ServiceController<? extends Service>>();
    private final PrintStream log;
    /**
     * This stays null until saveScreens is called, and while it is null show only prints.
     */
    private File shots;
    /**
     * It counts saved screens from 1, so the files are numbered in the order the screens appeared.
     */
    private int shotCount;

    public ProgramDriver(PrintStream log) throws Exception {
        this.log = log;
        // The system binds the program's music service, as a phone does.
        music = Robolectric.buildService(MusicService.class).create().get();
        // Every bindService call for MusicService gets this service's binder, so the app talks to
        // the same music instance the driver holds.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MusicService.class), music.onBind(null));
        // The phone plays sound: each source the program gives its player lasts a minute.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        // The phone has a SIM card.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimOperatorName("Viettel");
        // The process of an earlier run is gone: its splash no longer watches the unzip.
        ResourceManager.getInstance().deleteObservers();
        // Its messages and ad manager, made with that run's application, are gone too.
        MessageHistory.getInstance().clearMessages();
        // AdManager's static field instance is set to null through reflection. setAccessible lets
        // the write pass Java's access checks.
        Field ads = AdManager.class.getDeclaredField("instance");
        ads.setAccessible(true);
        ads.set(null, null);
        // The match handlers outlive a test's screens, as they do a closed table (104) in the program.
        TienLenUpdater.getInstance().setMatch((TienLenMatchInfo) null);
        XitoResponseHandler.getInstance().setMatch((XitoMatchInfo) null);
        XocDiaMatchHandler.getInstance().setMatch((XocDiaMatchInfo) null);
        BauCuaHandler.getInstance().setMatch((BauCuaMatchInfo) null);
        // The server is started first, so that getAddress gives the address it is actually using
        // when GameConfig is pointed at it.
        server = new GameServer(0).start();
        GameConfig.pointAt(server.getAddress());
    }

    /** Prints each screen reached and saves a PNG of it into the given folder. */
    public ProgramDriver saveScreens(File folder) {
        shots = folder;
        folder.mkdirs();
        return this;
    }

    /** Starts the manifest's MAIN/LAUNCHER activity and follows the program until it settles. */
    public Activity launch() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // found.get(0) takes the first matching activity. With none, this throws
        // IndexOutOfBoundsException.
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        main.setClassName(app, found.get(0).activityInfo.name);
        // The user allows what the manifest asks for.
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        open(main);
        // The class is remembered so the loop can tell when the splash has moved on. The loop
        // settles at most ten more times and stops early once the top activity changes class or a
        // dialog shows.
        Class<?> launcher = current.getClass();
        // The splash waits on its unzip, the IP lookup and the config before it moves on.
        for (int round = 0; round < 10 && current.getClass() == launcher && dialog() == null; round++) {
            settle();
        }
        return current;
    }

    /** Taps the view with this id name on the top screen (an open dialog first), then follows the program. */
    public Activity tap(String idName) throws Exception {
        if (idName.contains("#")) {
            // A name such as "list#3" goes to tapItem with position 3. The position is the text
            // after the first '#', and parseInt throws if it is not a number.
            return tapItem(idName.substring(0, idName.indexOf('#')), Integer.parseInt(idName.substring(idName.indexOf('#') + 1)));
        }
        View view = find(idName);
        if (view == null) {
            // A reply slowed by a busy machine may still be on its way: the program settles once more to show the view.
            settle();
            view = find(idName);
        }
        if (view == null) {
            throw new AssertionError("no view " + idName + " on " + current.getClass().getSimpleName());
        }
        // performClick runs the click handling directly, without touch events, and then settle
        // lets the app react to it.
        view.performClick();
        return settle();
    }

    /** Puts a finger down on the view with this id name, for views that act on the touch itself (the betting pots). */
    public Activity touch(String idName) throws Exception {
        long now = SystemClock.uptimeMillis();
        // Only ACTION_DOWN is sent, at (5, 5) in the view's own coordinates, and no UP follows.
        // Unlike tap, there is no second look, so an unknown name fails here with a
        // NullPointerException.
        find(idName).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        return settle();
    }

    /** Taps the seat with this id name, then item i of the radial menu it opens (add friend, put out, profile). */
    public Activity menuItem(String seat, int index) throws Exception {
        tap(seat);
        ((ViewGroup) ((PlayerView) find(seat)).getmFloatingView().getSubActionItems().get(index).view).getChildAt(0).performClick();
        return settle();
    }

    /** Taps the item at this position of the list with this id name ("list#position" in taps). */
    public Activity tapItem(String listName, int position) throws Exception {
        View list = find(listName);
        if (list instanceof RecyclerView) {
            ((RecyclerView) list).scrollToPosition(position);
            // Idling lets the RecyclerView lay out after the scroll, so a view holder exists for
            // the position. Without it, findViewHolderForAdapterPosition could return null.
            shadowOf(Looper.getMainLooper()).idle();
            View item = ((RecyclerView) list).findViewHolderForAdapterPosition(position).itemView;
            // The touch lands at the item's centre, in the list's coordinates. An item at left 0
            // and width 720, top 200 and height 100 is touched at (360, 250).
            float x = item.getLeft() + item.getWidth() / 2f;
            float y = item.getTop() + item.getHeight() / 2f;
            long now = SystemClock.uptimeMillis();
            list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
            // The UP follows the DOWN 50 ms later at the same point, so the list's own touch
            // handling sees a short tap.
            list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        } else if (!(list instanceof AdapterView)) {
            ((ViewGroup) list).getChildAt(position).performClick();
        } else {
            AdapterView<?> adapterView = (AdapterView<?>) list;
            // getChildAt counts only the rows that are laid out, so the position is shifted by the
            // first visible one. Position 12 with first visible 10 is child 2.
            adapterView.performItemClick(adapterView.getChildAt(position - adapterView.getFirstVisiblePosition()),
                    position, adapterView.getItemIdAtPosition(position));
        }
        return settle();
    }

    /** From the start screen, logs in with an account through the login screen. */
    public Activity logIn(String name, String password) throws Exception {
        tap("btnStartLogin");
        type("edUserName", name);
        type("edPass", password);
        return tap("btnLogin");
    }

    /** Types text into the field with this id name. */
    public void type(String idName, String text) {
        ((TextView) find(idName)).setText(text);
    }

    /**
     * getIdentifier gives 0 for an unknown name. The dialog's window is searched before the
     * activity's, so a view with the same id in both is taken from the dialog.
     */
    public View find(String idName) {
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        for (View root : roots()) {
            View view = find(root, id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    /** The first shown view with this id under a view, where hidden ones share the id. */
    private View find(View view, int id) {
        // A hidden view is skipped, but its children are still searched. They fail isShown too,
        // because isShown also checks their ancestors.
        if (view.getId() == id && view.isShown()) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public DialogFragment dialog() {
        // An activity that is not a FragmentActivity has no support fragments to ask, so it never
        // reports a dialog.
        return current instanceof FragmentActivity ? dialog(((FragmentActivity) current).getSupportFragmentManager()) : null;
    }

    /** The shown dialog among these fragments and the ones they hold, the last one opened on top. */
    private DialogFragment dialog(FragmentManager manager) {
        DialogFragment top = null;
        for (Fragment fragment : manager.getFragments()) {
            // A later fragment overwrites top, so the last showing dialog in list order wins. A
            // dialog found among a fragment's children replaces whatever was found before it.
            if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null
                    && ((DialogFragment) fragment).getDialog().isShowing()) {
                top = (DialogFragment) fragment;
            }
            // Only an added fragment is asked for its children, since getChildFragmentManager on
            // one that is not attached throws. getFragments may hold null entries, hence the null
            // check.
            DialogFragment inner = fragment != null && fragment.isAdded() ? dialog(fragment.getChildFragmentManager()) : null;
            top = inner != null ? inner : top;
        }
        return top;
    }

    /** Runs the program until nothing new happens for four seconds of its clock (and no wheel spins), at most forty. */
    public Activity settle() throws Exception {
        // A countdown's digits alone do not keep the screen busy; a spinning wheel, which locks the hub, does.
        String last = describe().replaceAll("\\d+", "#") + server.handled;
        // quiet counts steps in a row with no change. A change at step 10 resets it to 0, so the
        // earliest return after that is at the end of step 50.
        int quiet = 0;
        for (int step = 0; step < 400 && quiet < 40; step++) {
            // The real 50 ms sleep gives the server and network threads time to answer. Only the
            // main looper's clock is advanced by idleFor.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            draw();
            deliverServices();
            // Each step opens at most one requested activity. Any others wait for the following
            // steps.
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                open(next);
            } else if (current.isFinishing() && !below.isEmpty()) {
                // The activity under a finished one comes back.
                controller.pause().stop().destroy();
                // The activity below was stopped but never destroyed, so restart and then resume
                // bring it back through onRestart, onStart and onResume.
                controller = below.remove(below.size() - 1);
                current = controller.get();
                controller.restart().resume();
                onTop(current.getClass());
            }
            String now = describe().replaceAll("\\d+", "#") + server.handled;
            // Digits are masked as #, so "00:05" and "00:04" compare equal. server.handled counts
            // as change whenever the server handles a request, and while UserInfoManager reports
            // enabled, quiet stays at 0.
            quiet = now.equals(last) && !UserInfoManager.getInstance().isEnabled() ? quiet + 1 : 0;
            last = now;
        }
        show();
        return current;
    }

    private String shown = "";

    /** Prints the top screen when it differs from the one printed last, and saves it. */
    private void show() throws Exception {
        String now = describe();
        // With no log, nothing is printed or saved. The same screen seen twice in a row is printed
        // once.
        if (log == null || now.equals(shown)) {
            return;
        }
        shown = now;
        log.println(now);
        if (shots != null) {
            save();
        }
    }

    private void open(Intent intent) throws Exception {
        // An intent with no component is meant for another app. It is kept in outside and logged,
        // and nothing is opened.
        if (intent.getComponent() == null) {
            outside = intent;
            if (log != null) {
                log.println("-- intent " + intent.getAction() + " " + intent.getData());
            }
            return;
        }
        Class<?> type = Class.forName(intent.getComponent().getClassName());
        // A component that is not an Activity is ignored here.
        if (!Activity.class.isAssignableFrom(type)) {
            return;
        }
        if (controller != null) {
            controller.pause().stop();
            // A finishing activity is destroyed. Otherwise it is pushed onto below, to come back
            // when the new one finishes.
            if (current.isFinishing()) {
                controller.destroy();
            } else {
                below.add(controller);
            }
        }
        // setup takes the new activity through create, start, post-create and resume and makes it
        // visible.
        controller = Robolectric.buildActivity(type.asSubclass(Activity.class), intent).setup();
        current = controller.get();
        onTop(type);
        show();
    }

    /** The system knows the activity on top of the task. */
    private void onTop(Class<?> type) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app, type.getName());
        // The task list is replaced by this single task, so code asking the ActivityManager which
        // activity is on top sees the one the driver shows.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
    }

    @SuppressWarnings("unchecked")
    private void deliverServices() throws Exception {
        ShadowApplication shadow = shadowOf(app);
        Intent intent;
        // This drains every service start queued since the last step, first starts and repeat
        // starts alike.
        while ((intent = shadow.getNextStartedService()) != null) {
            ComponentName name = intent.getComponent();
            ServiceController<? extends Service> controller = services.get(name);
            if (controller == null) {
                Class<? extends Service> type = (Class<? extends Service>) Class.forName(name.getClassName());
                controller = Robolectric.buildService(type, intent).create();
                services.put(name, controller);
                // The host lists it among the running services.
                ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
                running.service = name;
                List<ActivityManager.RunningServiceInfo> list = new ArrayList<ActivityManager.RunningServiceInfo>(
                        ((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).getRunningServices(100));
                list.add(running);
                shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(list);
            }
            // Every start, first or not, hands its intent to onStartCommand with flags 0 and start
            // id 1.
            controller.withIntent(intent).startCommand(0, 1);
        }
    }

    private List<View> roots() {
        List<View> roots = new ArrayList<View>();
        DialogFragment dialog = dialog();
        if (dialog != null) {
            // The dialog's window comes first, so find and draw prefer it over the activity
            // beneath.
            roots.add(dialog.getDialog().getWindow().getDecorView());
        }
        roots.add(current.getWindow().getDecorView());
        return roots;
    }

    /** The top screen: its activity, its open dialog, and each shown view with an id or a text. */
    public String describe() {
        StringBuilder out = new StringBuilder("== " + current.getClass().getSimpleName());
        DialogFragment dialog = dialog();
        if (dialog != null) {
            out.append(" + ").append(dialog.getClass().getSimpleName());
        }
        for (View root : roots()) {
            describe(root, out, "\n  ");
        }
        return out.toString();
    }

    private void describe(View view, StringBuilder out, String indent) {
        if (!view.isShown()) {
            return;
        }
        // Only an id whose top byte is 0x7f gets a name. For 0x7f0a0012, 0x7f0a0012 >>> 24 is
        // 0x7f. A view with any other id, or with none (-1), prints only its text.
        String id = view.getId() > 0 && (view.getId() >>> 24) == 0x7f ? app.getResources().getResourceEntryName(view.getId()) : null;
        CharSequence text = view instanceof TextView ? ((TextView) view).getText() : null;
        // A view with neither a named id nor text adds no line, but its children are still
        // described.
        if (id != null || (text != null && text.length() > 0)) {
            out.append(indent).append(view.getClass().getSimpleName());
            if (id != null) {
                out.append(" #").append(id);
            }
            if (text != null && text.length() > 0) {
                out.append(" \"").append(text).append('"');
            }
        }
        // Children are visited in drawing order, with the same indent, so the output is a flat
        // list and not a tree.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                describe(((ViewGroup) view).getChildAt(i), out, indent);
            }
        }
    }

    private void save() throws Exception {
        Bitmap bitmap = draw();
        // %02d pads the count, so the third shot taken while an activity X is on top is
        // "03-X.png", and the files sort in the order they were taken.
        File file = new File(shots, String.format("%02d-%s.png", ++shotCount, current.getClass().getSimpleName()));
        FileOutputStream out = new FileOutputStream(file);
        // The quality 100 has no effect for PNG, which is lossless.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        log.println("   saved " + file);
    }

    /** Draws the top screen, as the device does on each frame; views that measure themselves while drawing need it. */
    private Bitmap draw() throws Exception {
        View screen = current.getWindow().getDecorView();
        dropDisappeared(screen);
        // Math.max keeps the bitmap at least 1x1, because createBitmap rejects a zero size, which
        // a window has before layout.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(screen.getWidth(), 1), Math.max(screen.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        View top = roots().get(0);
        if (top != screen) {
            // The dialog is drawn centred over the activity. A 1280x720 screen with a 600x400
            // dialog translates by (340, 160).
            canvas.translate((screen.getWidth() - top.getWidth()) / 2f, (screen.getHeight() - top.getHeight()) / 2f);
            top.draw(canvas);
        }
        return bitmap;
    }

    /**
     * The host runs a view's animation apart from drawing it: a view removed when its animation ended stays among the
     * views its parent draws while they disappear, with no running animation left to end it. A device drops it; so
     * does this.
     */
    @SuppressWarnings("unchecked")
    private static void dropDisappeared(View view) throws Exception {
        if (view instanceof ViewGroup) {
            // mDisappearingChildren is a ViewGroup field reached by reflection. It is null while
            // no child is disappearing, which the loop's null check allows for.
            Field disappearing = ViewGroup.class.getDeclaredField("mDisappearingChildren");
            disappearing.setAccessible(true);
            List<View> children = (List<View>) disappearing.get(view);
            for (int i = 0; children != null && i < children.size(); i++) {
                if (children.get(i).getAnimation() == null || children.get(i).getAnimation().hasEnded()) {
                    // The i-- keeps the index on the element that moved into the removed slot, so
                    // no child is skipped.
                    children.remove(i--);
                }
            }
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                dropDisappeared(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /**
     * There is one UDP socket per other player's name, so each player keeps the same local port
     * across calls.
     */
    private final Map<String, DatagramSocket> others = new HashMap<String, DatagramSocket>();

    /** Another player sends these requests from a client of its own, logged in under its name first. */
    public void sendAs(String username, JSONObject... requests) throws Exception {
        if (!others.containsKey(username)) {
            others.put(username, new DatagramSocket());
            // The first send for a name opens its socket and then logs in with mid 1000, the name
            // and an empty password. The recursive call skips this block because the name is now
            // in others.
            sendAs(username, new JSONObject().put("mid", 1000).put("username", username).put("password", ""));
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // All requests travel in one datagram, as a JSON array under "req". writeUTF puts a
        // two-byte length before the text and encodes it as modified UTF-8.
        new DataOutputStream(bytes).writeUTF(new JSONObject().put("req", new JSONArray(Arrays.asList(requests))).toString());
        int handled = server.handled;
        others.get(username).send(new DatagramPacket(bytes.toByteArray(), bytes.size(), InetAddress.getByName("127.0.0.1"), server.getPort()));
        // This waits until server.handled has grown by the number of requests: three requests sent
        // at 17 wait for 20. There is no time limit on the wait.
        while (server.handled < handled + requests.length) {
            Thread.sleep(10);
        }
    }

    /** What another player's client has received since it last looked, each datagram unzipped. */
    public String receivedBy(String username) throws Exception {
        StringBuilder text = new StringBuilder();
        // Reading goes on until 200 ms pass with no datagram. That timeout ends the loop and
        // returns what arrived. A name never used with sendAs has no socket here.
        others.get(username).setSoTimeout(200);
        try {
            while (true) {
                DatagramPacket in = new DatagramPacket(new byte[65536], 65536);
                others.get(username).receive(in);
                // The first two bytes of each datagram are skipped, and the rest is gunzipped and
                // read as UTF-8 text. Texts from several datagrams are joined with nothing between
                // them.
                text.append(new String(new GZIPInputStream(new ByteArrayInputStream(in.getData(), 2, in.getLength() - 2)).readAllBytes(), "UTF-8"));
            }
        } catch (SocketTimeoutException e) {
            return text.toString();
        }
    }

    /** Stops the stand-in server; the program's services stay as a sticky service does. */
    public void stop() {
        // Only the server and the other players' sockets are closed. Activities and services
        // started by the driver are left as they are.
        server.stop();
        for (DatagramSocket other : others.values()) {
            other.close();
        }
    }
}
