/*
 * Runs the poll flow end to end under Robolectric against the stub server that
 * `TestSupport.server()` starts in `setUp`. `openMission` signs in, waits until Home has stored
 * the mission in Realm, then opens its detail screen directly. The main test walks three
 * questions, checks the picture's requested size, and goes back and forward to see the text answer
 * kept. It then submits and checks three stored answers and a finished upload. `passTime` advances
 * the main looper's virtual clock, which the image load, delays and clip playback need. A second
 * test drives the question view model directly with proxies that fail every repository call and
 * run work where they are called.
 */
package com.dorlazo.dora.presentation.poll;

import static com.dorlazo.dora.TestSupport.await;
import static com.dorlazo.dora.TestSupport.next;
import static com.dorlazo.dora.TestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dorlazo.dora.R;
import com.dorlazo.dora.TestSupport;
import com.dorlazo.dora.data.local.LocalMission;
import com.dorlazo.dora.data.local.LocalPollAnswer;
import com.dorlazo.dora.data.local.LocalUpload;
import com.dorlazo.dora.domain.ExecutionWrapper;
import com.dorlazo.dora.domain.gateway.PollRepo;
import com.dorlazo.dora.presentation.home.HomeActivity;
import com.dorlazo.dora.presentation.missionDetail.MissionDetailActivity;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import io.reactivex.Observable;
import io.reactivex.plugins.RxJavaPlugins;
import io.realm.Realm;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Answer a poll, with next and back; the answers are stored and sent. */
@RunWith(RobolectricTestRunner.class)
public class PollJobTest {

    @Before
    public void setUp() {
        // Each test starts with a fresh stub server; `finish` in `@After` undoes what the test set
        // up.
        TestSupport.server();
    }

    @After
    public void finish() {
        TestSupport.finish();
    }

    /** Signs in, lets Home store the missions, and opens a mission's details as a card tap does. */
    public static MissionDetailActivity openMission(String key) {
        // `next` waits for Home to be started from the sign-in screen and returns it, so the
        // missions it downloads can be awaited below.
        next(TestSupport.signIn(), HomeActivity.class);
        // Exactly one stored mission must carry the key; until Home has synced, the count is 0.
        await("the missions", () -> count(LocalMission.class, "bckey", key) == 1);
        // The final `false` is passed through to the detail screen's intent factory exactly as a
        // card tap would pass it.
        Intent intent = MissionDetailActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), key, false);
        MissionDetailActivity detail = Robolectric.buildActivity(MissionDetailActivity.class, intent).setup().get();
        // The begin button is enabled only once the detail screen has loaded the mission, so
        // callers can tap it straight away.
        await("the begin button", () -> detail.findViewById(R.id.begin).isEnabled());
        return detail;
    }

    public static long count(Class<? extends io.realm.RealmModel> type, String field, String value) {
        try (Realm realm = Realm.getDefaultInstance()) {
            // The Realm instance is closed by try-with-resources, so a count can be taken from any
            // test thread without leaking instances.
            return realm.where(type).equalTo(field, value).count();
        }
    }

    /** Lets time pass (the clock the main looper, delays and players go by) until the condition holds. */
    public static void passTime(String what, BooleanSupplier condition) {
        await(what, () -> {
            // Each check first moves the main looper's clock on by 100 ms. Work posted with a
            // delay, Glide callbacks and the player's progress then run before the condition is
            // read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The address the image view's picture was asked for with. */
    private static String requested(ImageView view) {
        // Glide keeps its request on the view under this tag; the request's private `model` field
        // holds the address it loads.
        Object request = view.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        try {
            Field model = request.getClass().getDeclaredField("model");
            model.setAccessible(true);
            return model.get(request).toString();
        } catch (ReflectiveOperationException e) {
            // A missing field turns into a test failure rather than a checked exception.
            throw new AssertionError(e);
        }
    }

    @Test
    public void answersAndSubmitsAPoll() {
        MissionDetailActivity detail = openMission("mis-poll");
        tap(detail, R.id.begin);
        PollActivity poll = next(detail, PollActivity.class);
        await("the first question", () -> poll.findViewById(R.id.radio_container) != null);
        assertEquals("Question 1/3", text(poll, R.id.question_index));
        assertEquals("Which pet do you like best?", text(poll, R.id.prompt));

        // The picture question counts as seen once its image loaded; a choice then moves on.
        passTime("the picture", () -> poll.findViewById(R.id.next_question).isClickable());
        // The picture is asked for at the size the view shows it.
        ImageView picture = poll.findViewById(R.id.question_image);
        String address = requested(picture);
        assertTrue(picture.getWidth() > 0);
        // Only the part from the last '=' is compared, so a 320×240 view must end its address in
        // "=w320-h240-v1", whatever comes before.
        assertEquals("=w" + picture.getWidth() + "-h" + picture.getHeight() + "-v1", address.substring(address.lastIndexOf('=')));
        ((RadioButton) ((android.view.ViewGroup) poll.findViewById(R.id.radio_container)).getChildAt(1)).setChecked(true);
        // Checking the second radio button is enough to answer; no next tap is needed, and the
        // text question replaces the radio group.
        passTime("the text question", () -> poll.findViewById(R.id.response) != null);
        assertEquals("Question 2/3", text(poll, R.id.question_index));
        ((EditText) poll.findViewById(R.id.response)).setText("Slow and sunny");
        tap(poll, R.id.done);

        // Back shows the text answer kept; next returns.
        await("the video question", () -> text(poll, R.id.question_index).equals("Question 3/3"));
        // Going back from question 3 must restore the typed text from the kept answer, checked on
        // the next line.
        tap(poll, R.id.previous_question);
        await("the text again", () -> poll.findViewById(R.id.response) != null);
        assertEquals("Slow and sunny", ((EditText) poll.findViewById(R.id.response)).getText().toString());
        tap(poll, R.id.next_question);
        await("the video question", () -> poll.findViewById(R.id.radio_container) != null);

        // The video question is seen once the clip played to its end.
        assertFalse(poll.findViewById(R.id.next_question).isClickable());
        // The play control is shown only after the player is ready, which needs virtual time to
        // pass.
        passTime("the clip", () -> poll.findViewById(com.google.android.exoplayer2.ui.R.id.exo_play).isShown());
        tap(poll, com.google.android.exoplayer2.ui.R.id.exo_play);
        passTime("the end of the clip", () -> poll.findViewById(R.id.next_question).isClickable());
        ((RadioButton) ((android.view.ViewGroup) poll.findViewById(R.id.radio_container)).getChildAt(0)).setChecked(true);
        passTime("the submit page", () -> poll.findViewById(R.id.submit) != null);
        assertTrue(poll.findViewById(R.id.submit).isEnabled());
        tap(poll, R.id.submit);

        await("the poll to close", poll::isFinishing);
        // Closing the poll starts Home with the submitted action, so Home can react to the
        // finished poll.
        assertEquals(HomeActivity.ACTION_SUBMITTED, shadowOf(poll).getNextStartedActivity().getAction());
        // Three answers, one per question, are stored under the mission's key before sending.
        assertEquals(3, count(LocalPollAnswer.class, "missionKey", "mis-poll"));
        await("the answers sent", () -> {
            try (Realm realm = Realm.getDefaultInstance()) {
                LocalUpload upload = realm.where(LocalUpload.class).equalTo("destination", "mis-poll").findFirst();
                // The upload row is keyed by the mission; the test waits until its state reaches
                // 4.
                return upload != null && upload.getState() == 4;
            }
        });
    }

    /** Without the network the clip's address cannot be had: the question keeps waiting, the app goes on. */
    @Test
    public void outlivesAClipAddressThatCannotBeFetched() {
        // Every repository method returns an Observable that fails at once with an `IOException`,
        // as when there is no network.
        PollRepo offline = (PollRepo) Proxy.newProxyInstance(PollRepo.class.getClassLoader(), new Class<?>[] {PollRepo.class},
                (proxy, method, args) -> Observable.error(new IOException("no network")));
        // The wrapper gives back its first argument unchanged, so the view model's streams run
        // without any scheduler change, on this thread.
        ExecutionWrapper atOnce = (ExecutionWrapper) Proxy.newProxyInstance(ExecutionWrapper.class.getClassLoader(),
                new Class<?>[] {ExecutionWrapper.class}, (proxy, method, args) -> args[0]);
        List<Throwable> uncaught = new ArrayList<>();
        // RxJava sends errors that no subscriber handles to this global handler. Collecting them
        // here shows whether the failed fetch escaped as an undelivered error.
        RxJavaPlugins.setErrorHandler(uncaught::add);
        try {
            new PollQuestionViewModel(atOnce, offline).fetchQuestionMediaUrl("q-clip");
        } finally {
            // Restored in `finally` so later tests get RxJava's default handling even if the fetch
            // throws.
            RxJavaPlugins.setErrorHandler(null);
        }
        // Comparing with an empty list puts any escaped errors into the failure message.
        assertEquals(new ArrayList<Throwable>(), uncaught);
    }
}
