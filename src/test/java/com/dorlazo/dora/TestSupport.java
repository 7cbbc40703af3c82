package com.dorlazo.dora;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.test.platform.app.InstrumentationRegistry;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.callback.JobManagerCallbackAdapter;
import com.bumptech.glide.Glide;
import com.dorlazo.dora.data.local.LocalCommunity;
import com.dorlazo.dora.presentation.DoraApp;
import com.dorlazo.dora.presentation.findCommunity.FindCommunityActivity;
import com.dorlazo.dora.presentation.notification.upload.UploadReceiver;
import com.google.firebase.iid.FirebaseInstanceId;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.FutureTask;
import java.util.function.BooleanSupplier;

import io.reactivex.plugins.RxJavaPlugins;
import io.realm.Realm;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import server.StubServer;

/**
 * Shared steps of the job tests: the stand-in server, a clean store, waiting for the app's
 * background work, ending what a test started, following the intents the app starts, and
 * signing in as a user would.
 */
public final class TestSupport {
    /** The seeded community and its ready account (stubs/server/seed.json). */
    public static final String COMMUNITY = "demo";
    public static final String EMAIL = "ready@demo.example";
    public static final String PASSWORD = "password1";

    /** Guards the two counts below. */
    private static final Object WORK = new Object();
    /** The app's Rx tasks (network calls, store writes, deliveries to the screens) running now. */
    private static int running;
    /** Raised when a test ends: a task scheduled before that does not run any more. */
    private static int generation;

    private TestSupport() {
    }

    /**
     * Starts the server (once per JVM), empties the app's store left by an earlier test, gives
     * the device its media store and has every Rx task of the app counted while it runs.
     */
    public static StubServer server() {
        RxJavaPlugins.setScheduleHandler(TestSupport::counted);
        StubServer server = StubServer.start();
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(r -> r.deleteAll());
        }
        Robolectric.setupContentProvider(DeviceMediaStore.class, "media");
        return server;
    }

    private static Runnable counted(Runnable task) {
        int born;
        synchronized (WORK) {
            born = generation;
        }
        return () -> {
            synchronized (WORK) {
                if (born != generation) {
                    return;
                }
                running++;
            }
            try {
                task.run();
            } finally {
                synchronized (WORK) {
                    running--;
                }
            }
        };
    }

    /**
     * Ends what the test started, so that none of it reaches the next test (each job test calls
     * it after each test): closes the open screens as the system does, stops the job queue, waits
     * for the Rx tasks that are running and drops those that have not started, then stops the
     * image loads and lets go of the device's instance id.
     */
    public static void finish() {
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        for (Stage stage : new Stage[] {Stage.RESUMED, Stage.PAUSED, Stage.STARTED, Stage.RESTARTED, Stage.STOPPED, Stage.CREATED}) {
            for (Activity screen : new ArrayList<>(ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(stage))) {
                if (stage == Stage.RESUMED) {
                    instrumentation.callActivityOnPause(screen);
                }
                if (stage != Stage.STOPPED && stage != Stage.CREATED) {
                    instrumentation.callActivityOnStop(screen);
                }
                instrumentation.callActivityOnDestroy(screen);
                View decor = screen.getWindow().getDecorView();
                if (decor.isAttachedToWindow()) {
                    screen.getWindowManager().removeViewImmediate(decor);
                }
            }
        }
        JobManager jobs = jobs();
        // destroy() waits for an answer from the queue's callback thread, which a callback starts
        jobs.addCallback(new JobManagerCallbackAdapter());
        Thread stop = new Thread(jobs::destroy, "stop the job queue");
        stop.start();
        await("the job queue to stop", () -> !stop.isAlive());
        await("the app's running work", () -> {
            synchronized (WORK) {
                if (running > 0) {
                    return false;
                }
                generation++;
                return true;
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        Glide.tearDown();
        try {
            // the instance id is the device's for this install: the next test's app is a new one
            FirebaseInstanceId.getInstance().deleteInstanceId();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The app's job queue, as the app's component hands it to the upload receiver. */
    private static JobManager jobs() {
        UploadReceiver receiver = new UploadReceiver();
        ((DoraApp) RuntimeEnvironment.getApplication()).getAppComponent().inject(receiver);
        return receiver.getJobManager();
    }

    /** The number of jobs in the app's queue, waiting or running (asked off the main thread, as the queue demands). */
    public static int queuedJobs() {
        FutureTask<Integer> count = new FutureTask<>(jobs()::count);
        new Thread(count, "count the queued jobs").start();
        try {
            return count.get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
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

    /**
     * Waits for the refresh of the community that Home starts on each resume: it stores the
     * signed-in user anew and brings the membership, which the community found before sign-in
     * lacks.
     */
    public static void awaitHomeRefresh() {
        await("Home's refresh of the community", () -> {
            try (Realm realm = Realm.getDefaultInstance()) {
                LocalCommunity community = realm.where(LocalCommunity.class).findFirst();
                return community != null && community.getMembership() != null;
            }
        });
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
