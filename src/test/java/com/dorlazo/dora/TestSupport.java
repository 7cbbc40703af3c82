package com.dorlazo.dora;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.dorlazo.dora.presentation.findCommunity.FindCommunityActivity;

import java.util.function.BooleanSupplier;

import io.realm.Realm;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import server.StubServer;

/**
 * Shared steps of the job tests: the stand-in server, a clean store, waiting for the app's
 * background work, following the intents the app starts, and signing in as a user would.
 */
public final class TestSupport {
    /** The seeded community and its ready account (stubs/server/seed.json). */
    public static final String COMMUNITY = "demo";
    public static final String EMAIL = "ready@demo.example";
    public static final String PASSWORD = "password1";

    private TestSupport() {
    }

    /**
     * Starts the server (once per JVM), empties the app's store left by an earlier test and gives
     * the device its media store.
     */
    public static StubServer server() {
        StubServer server = StubServer.start();
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(r -> r.deleteAll());
        }
        Robolectric.setupContentProvider(DeviceMediaStore.class, "media");
        return server;
    }

    /** Runs the main looper until the condition holds; network, jobs and Rx threads go on meanwhile. */
    public static void await(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for the activity to start another one of the given class, and starts it. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        return follow(from, type).get();
    }

    /** The same, handing back the controller that drives the screen's lifecycle. */
    public static <T extends Activity> ActivityController<T> follow(Activity from, Class<T> type) {
        Intent[] started = new Intent[1];
        await("start of " + type.getSimpleName(), () -> {
            Intent intent = shadowOf(from).getNextStartedActivity();
            while (intent != null && (intent.getComponent() == null
                    || !type.getName().equals(intent.getComponent().getClassName()))) {
                intent = shadowOf(from).getNextStartedActivity();
            }
            started[0] = intent;
            return intent != null;
        });
        return Robolectric.buildActivity(type, started[0]).setup();
    }

    public static void type(Activity activity, int id, String text) {
        EditText field = activity.findViewById(id);
        assertNotNull(field);
        field.setText(text);
    }

    public static void tap(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull(view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Finds the community and logs in with the seeded account; returns the login screen. */
    public static Activity signIn() {
        return signIn(COMMUNITY);
    }

    /** The same in another community of the seeded account. */
    public static Activity signIn(String community) {
        return signIn(community, EMAIL, PASSWORD);
    }

    /** Finds the community and logs in with this account; returns the login screen. */
    public static Activity signIn(String community, String email, String password) {
        FindCommunityActivity find = Robolectric.buildActivity(FindCommunityActivity.class).setup().get();
        type(find, R.id.name, community);
        tap(find, R.id.find_button);
        Activity login = next(find, com.dorlazo.dora.presentation.login.LoginActivity.class);
        type(login, R.id.email, email);
        type(login, R.id.pass, password);
        tap(login, R.id.button);
        await("sign-in", () -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(email, ((com.dorlazo.dora.presentation.DoraApp) RuntimeEnvironment.getApplication()).getPrefs().getEmail());
        return login;
    }
}
