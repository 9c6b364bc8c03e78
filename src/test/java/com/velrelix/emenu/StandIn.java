/*
 * Sets up each test's server and terminal state, then offers the waiting and alert helpers the
 * tests share. start runs in a fixed order: it clears the app's static singletons, copies
 * stubs/data into a new temp directory, starts the server there, and commits its address and port
 * into default preferences. After that it marks Wi-Fi connected and sets ANDROID_ID, and only then
 * calls EmenuConfig.init and loadServerConfig. Everything asynchronous is awaited by waitUntil,
 * which advances the main looper in 50 ms steps.
 */
package com.velrelix.emenu;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.velrelix.baselib.android.AppContext;
import com.velrelix.emenu.bizdata.BizDataMgr;

import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import stubserver.RestaurantServer;

/**
 * Test helper: the restaurant server stand-in on a free 127.0.0.1 port over a fresh copy of
 * stubs/data, with the terminal's server preference pointed at it and Wi-Fi connected.
 */
public final class StandIn {
    /**
     * Tests read getPort from it to build URLs that match the preferences.
     */
    public final RestaurantServer server;
    /**
     * The temp copy the server serves; tests may change files in it without touching stubs/data.
     */
    public final File dataDir;

    private StandIn(RestaurantServer server, File dataDir) {
        this.server = server;
        this.dataDir = dataDir;
    }

    /** Static state of the app's singletons is kept between tests in one sandbox; a test starts clean. */
    private static void resetStatics() {
        // A misspelt field name fails the test with an AssertionError rather than being silently
        // skipped.
        try {
            for (String name : new String[]{"preferences", "editor"}) {
                java.lang.reflect.Field f = com.velrelix.emenu.exlib.AppPreferences.class.getDeclaredField(name);
                f.setAccessible(true);
                f.set(null, null);
            }
            // the waiter screen's pages belong to its activity, which a test does not destroy
            java.lang.reflect.Field cache = com.velrelix.emenu.profess.FragmentSwitcher.class.getDeclaredField("fragmentCache");
            cache.setAccessible(true);
            cache.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // Called after the reflective clearing, and before login state and the order menu are
        // reset.
        com.velrelix.emenu.profess.FragmentSwitcher.clearCurrent();
        LoginManager.resetLoginState();
        com.velrelix.emenu.bizdata.OrderMenuMgr.init();
    }

    public static StandIn start() throws IOException {
        resetStatics();
        // A new directory every call; stop does not delete it.
        File data = Files.createTempDirectory("standin").toFile();
        copyTree(Paths.get("stubs/data"), data.toPath());
        // Port 0 is passed, and getPort then gives the port actually used, which is what goes into
        // preferences.
        RestaurantServer server = new RestaurantServer(0, data);
        server.start();
        Context app = AppContext.getContext();
        // commit is synchronous, so the values are stored before EmenuConfig.init runs below.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString(app.getString(R.string.key_server_addr), "127.0.0.1")
                .putString(app.getString(R.string.key_server_port), String.valueOf(server.getPort()))
                .commit();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        // Both the Wi-Fi entry and the active network are set, so either kind of lookup sees a
        // connected Wi-Fi.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        shadowOf(cm).setActiveNetworkInfo(wifi);
        // A fixed ANDROID_ID is written before EmenuConfig.init runs.
        android.provider.Settings.Secure.putString(app.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "5a3c9e01d2b47f86");
        EmenuConfig.init();
        EmenuConfig.loadServerConfig(app);
        return new StandIn(server, data);
    }

    public void stop() {
        server.stop();
    }

    /** Business data as an installed download leaves it, loaded into BizDataMgr. */
    public void installBizData() throws IOException {
        copyTree(new File(dataDir, "bizdata").toPath(), Paths.get(EmenuConfig.dataDir));
        for (String dir : new String[]{"foodpic", "intro", "disc", "video"}) {
            copyTree(new File(dataDir, dir).toPath(), Paths.get(EmenuConfig.dataDir, dir));
        }
        Files.write(Paths.get(EmenuConfig.dataDir, "BizPicList.csv"), server.bizPicList().getBytes("UTF-8"));
        Files.write(Paths.get(EmenuConfig.dataDir, "downfinished.dat"), new byte[0]);
        BizDataMgr.loadAll();
    }

    static void copyTree(Path from, Path to) throws IOException {
        try (Stream<Path> paths = Files.walk(from)) {
            // walk yields the root first, which maps to to itself, so the target root is created
            // before any file is copied into it.
            for (Path p : (Iterable<Path>) paths::iterator) {
                // Resolves via toString because the two paths may come from different file system
                // providers; files that already exist are replaced.
                Path target = to.resolve(from.relativize(p).toString());
                if (Files.isDirectory(p)) {
                    Files.createDirectories(target);
                } else {
                    Files.copy(p, target, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    /** Runs the main looper until the condition holds (the network replies arrive on other threads). */
    public static void waitUntil(String what, BooleanSupplier condition) {
        // The deadline is wall-clock time, 15 s, and is separate from the looper's own clock.
        long end = System.currentTimeMillis() + 15000;
        // The condition is checked before any idling, so one that already holds returns at once.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            // Each round moves the looper clock 50 ms ahead and runs the tasks that are due,
            // including replies posted from network threads.
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
        }
    }

    /** Sends a command straight to the stand-in (as another terminal would) and returns {errcode, msg}. */
    public String[] ask(com.velrelix.emenu.rest.EmenuCmd.Cmdbase cmd) {
        // A one-slot array holds the reply, because the lambdas can only capture effectively final
        // variables.
        Object[] reply = new Object[1];
        new com.velrelix.baselib.android.net.rest.edjrest.EdjRestClient(AppContext.getContext(),
                "http://127.0.0.1:" + server.getPort() + "/emenu/rest").execute(cmd,
                (com.android.volley.Response.Listener) r -> reply[0] = r,
                (com.android.volley.Response.ErrorListener) e -> reply[0] = e);
        waitUntil("the stand-in's reply", () -> reply[0] != null);
        com.velrelix.baselib.android.net.rest.edjrest.EdjRestRespond r = (com.velrelix.baselib.android.net.rest.edjrest.EdjRestRespond) reply[0];
        // The error code comes back as a string next to the message.
        return new String[]{String.valueOf(r.getErrorCode()), r.getMessage()};
    }

    /** The stand-in's server config, as a terminal that fetched it before keeps it. */
    public void loadServerConfig() throws IOException {
        // The file content is trimmed before it is parsed.
        com.velrelix.emenu.bizdata.WxConfig.loadConfig(new String(Files.readAllBytes(new File(dataDir, "wxconfig.txt").toPath()), "UTF-8").trim());
    }

    /** The showing alert whose message contains the text, or null. */
    public static android.app.AlertDialog alert(String text) {
        // Returns the first showing AlertDialog whose message contains the text; dismissed dialogs
        // are skipped.
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (d instanceof android.app.AlertDialog && d.isShowing()
                    && String.valueOf(shadowOf((android.app.AlertDialog) d).getMessage()).contains(text)) {
                return (android.app.AlertDialog) d;
            }
        }
        return null;
    }

    /** Waits for the alert whose message contains the text, then presses its button. */
    public static void answer(String text, int button) {
        waitUntil("the alert " + text, () -> alert(text) != null);
        // alert is looked up again after the wait, and idle then runs the work the click posted.
        alert(text).getButton(button).performClick();
        idle();
    }

    public static void idle() {
        // Runs only the tasks that are due now and does not move the clock; delayed work needs
        // waitUntil.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
