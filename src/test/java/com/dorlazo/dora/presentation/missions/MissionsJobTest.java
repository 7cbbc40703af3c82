/*
 * Robolectric tests for the home screen's missions list, each run against a fresh StubServer from
 * setUp and closed by TestSupport.finish. Most tests sign in, wait for the list to fill, then
 * inspect it through the static helpers: row finds a horizontal list inside the outer list, count
 * sizes it, card scrolls one card into view, and name and text read its labels. Together they
 * cover the empty message, the group cards, opening a group and a mission, and storing missions
 * when one cannot be stored. The last test turns mission notifications off over HTTP before
 * signing in, then turns them back on through the home screen.
 */
package com.dorlazo.dora.presentation.missions;

import static com.dorlazo.dora.TestSupport.await;
import static com.dorlazo.dora.TestSupport.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlazo.dora.R;
import com.dorlazo.dora.TestSupport;
import com.dorlazo.dora.data.local.LocalMission;
import com.dorlazo.dora.domain.entity.Mission;
import com.dorlazo.dora.presentation.DoraApp;
import com.dorlazo.dora.presentation.home.HomeActivity;
import com.dorlazo.dora.presentation.missionDetail.MissionDetailActivity;
import com.dorlazo.dora.presentation.tos.TosJobTest;
import com.google.gson.JsonParser;

import java.io.IOException;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.realm.Realm;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import server.StubServer;

/** Browse the community's missions and groups; turn on mission notifications. */
@RunWith(RobolectricTestRunner.class)
public class MissionsJobTest {
    /**
     * Replaced before each test; only the notifications test uses it directly, to create a new
     * account.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = TestSupport.server();
    }

    @After
    public void finish() {
        TestSupport.finish();
    }

    /** The horizontal list of cards in the given row of the missions screen (1: the open group). */
    static RecyclerView row(HomeActivity home, int row) {
        // Row 0 is the groups row, whose inner list has the id recycler_view; any other row, such
        // as an opened group, uses recyclerView instead.
        RecyclerView outer = home.findViewById(R.id.recycler_view);
        View rowView = outer.getLayoutManager().findViewByPosition(row);
        // Returns null while the row is not laid out, so callers that poll can keep waiting
        // instead of throwing.
        return rowView == null ? null : rowView.findViewById(row == 0 ? R.id.recycler_view : R.id.recyclerView);
    }

    static int count(HomeActivity home, int row) {
        RecyclerView list = row(home, row);
        // A missing row counts as 0, so await conditions such as count == 2 retry until the row
        // appears; the empty-state test also relies on this to get 0.
        return list == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Scrolls the row to the card and returns it, laid out. */
    static View card(HomeActivity home, int row, int position) {
        RecyclerView list = row(home, row);
        // Scrolling alone does not lay out the card: idling the main looper runs the layout pass,
        // without which findViewByPosition can return null for a card off screen.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** A single mission card's name (its first text, bound without an id). */
    static String name(View card) {
        // The cast assumes the first child of linearLayout is a TextView; a layout change there
        // shows up as a ClassCastException rather than a failed assertion.
        return ((TextView) ((ViewGroup) card.findViewById(R.id.linearLayout)).getChildAt(0)).getText().toString();
    }

    static String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheEmptyStateWhenThereAreNone() {
        HomeActivity home = next(TestSupport.signIn("quiet"), HomeActivity.class);
        // Polls until the message is both visible and equal to missions_empty; a message that is
        // shown but still holds other text keeps it waiting.
        await("the empty message", () -> {
            TextView message = home.findViewById(R.id.message);
            return message != null && message.isShown()
                    && home.getString(R.string.missions_empty).equals(message.getText().toString());
        });
        assertEquals(0, count(home, 0));
    }

    @Test
    public void browsesMissionsAndOpensAGroup() {
        HomeActivity home = next(TestSupport.signIn(), HomeActivity.class);
        // The default sign-in's stub data yields two groups, so the test waits for exactly two
        // group cards.
        await("the group cards", () -> count(home, 0) == 2);
        View week = card(home, 0, 0);
        assertEquals("This week", name(week));
        assertEquals("Morning routine", text(week, R.id.mission_1_name));
        // The empty message stays hidden once groups exist.
        assertFalse(home.findViewById(R.id.message).isShown());

        // "Later" starts with a "multiple" mission: its slot takes the type's colour.
        View later = card(home, 0, 1);
        assertEquals("Later", name(later));
        assertEquals("Your bike", text(later, R.id.mission_1_name));
        // The frame's background must be a ColorDrawable for this cast; its colour is compared
        // with the resolved mission_multiple colour, not the resource id.
        assertEquals(ContextCompat.getColor(home, R.color.mission_multiple),
                ((ColorDrawable) later.findViewById(R.id.mission_1_frame).getBackground()).getColor());

        // Tapping a group card adds that group's missions as row 1, which here holds four cards.
        later.performClick();
        await("the group's missions", () -> count(home, 1) == 4);
        // Cards are keyed by their shown name, so the checks below do not depend on the order
        // within the group; a repeated name would keep only the last card.
        Map<String, View> cards = new HashMap<>();
        for (int i = 0; i < 4; i++) {
            // Each card is scrolled into view first, because cards far along the horizontal list
            // are not laid out.
            View card = card(home, 1, i);
            cards.put(name(card), card);
        }
        assertEquals(home.getString(R.string.mission_type_multiple), text(cards.get("Your bike").findViewById(R.id.type_badge), R.id.text));
        assertEquals(home.getString(R.string.mission_type_watch), text(cards.get("React to the ad").findViewById(R.id.type_badge), R.id.text));
        assertEquals("Closed", text(cards.get("Holiday photos").findViewById(R.id.date_badge), R.id.text));

        // A card opens the mission's details; back closes the group.
        cards.get("Your bike").performClick();
        MissionDetailActivity detail = next(home, MissionDetailActivity.class);
        await("the details", () -> "Your bike".equals(((TextView) detail.findViewById(R.id.title)).getText().toString()));
        // Back closes the open group, so the outer list drops to a single row, the groups row.
        home.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((RecyclerView) home.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    /** A mission the store cannot take (its name missing) is left out; the ones after it are still stored. */
    @Test
    public void storesTheMissionsAfterOneThatCannotBeStored() throws Exception {
        // Signing in and waiting for the cards ensures Realm already holds the synced missions
        // before they are read back.
        HomeActivity home = next(TestSupport.signIn(), HomeActivity.class);
        await("the group cards", () -> count(home, 0) == 2);
        List<Mission> missions = new ArrayList<>();
        try (Realm realm = Realm.getDefaultInstance()) {
            for (LocalMission mission : realm.where(LocalMission.class).findAll()) {
                // Each stored LocalMission is turned back into a domain Mission so the list can go
                // through fromMissionList again.
                missions.add(Mission.Companion.fromLocal(mission));
            }
        }
        // Reflection sets the private name to null, a mission the conversion cannot store.
        Field name = Mission.class.getDeclaredField("name");
        name.setAccessible(true);
        name.set(missions.get(0), null);
        List<LocalMission> stored = LocalMission.Companion.fromMissionList(missions);
        // Exactly one mission is dropped; with three missions, for example, two are stored.
        assertEquals(missions.size() - 1, stored.size());
        // The first stored entry carries the second mission's bckey, which shows the conversion
        // carried on past the bad one.
        assertEquals(missions.get(1).getBckey(), stored.get(0).getBckey());
    }

    /**
     * Turns the account's mission notifications off where they are kept, on the server, as its web
     * profile would: Home stores the server's answer anew on each resume.
     */
    static void missionNotificationsOff(String email) throws IOException {
        OkHttpClient web = new OkHttpClient();
        // Logs in with a form post using the fixed password that the sign-in in the notifications
        // test also uses.
        Request login = new Request.Builder().url("https://demo.communityhost.example/api/v1/account/acc-demo/user/login")
                .post(new FormBody.Builder().add("email", email).add("password", "password1").build()).build();
        String cookie;
        String key;
        try (Response response = web.newCall(login).execute()) {
            // Keeps only the name=value part of Set-Cookie, before the first ';', to send back as
            // the Cookie header.
            cookie = response.header("Set-Cookie").split(";")[0];
            // The user's bckey is read from the first entry of the response's data array and
            // becomes part of the profile URL.
            key = JsonParser.parseString(response.body().string()).getAsJsonObject().getAsJsonArray("data")
                    .get(0).getAsJsonObject().get("bckey").getAsString();
        }
        Request off = new Request.Builder().url("https://demo.communityhost.example/api/v1/user/" + key).header("Cookie", cookie)
                .put(new FormBody.Builder().add("push_notifications[]", "").build()).build();
        try (Response response = web.newCall(off).execute()) {
            assertEquals(200, response.code());
        }
    }

    @Test
    public void turnsOnMissionNotifications() throws Exception {
        // A new account gives the server a user whose settings no other test has changed.
        String email = TosJobTest.newAccount(server);
        missionNotificationsOff(email);
        ActivityController<HomeActivity> screen = TestSupport.follow(TestSupport.signIn(TestSupport.COMMUNITY, email, "password1"),
                HomeActivity.class);
        HomeActivity home = screen.get();
        await("the missions", () -> count(home, 0) == 2);
        // Waits for Home's refresh so the preference it stores from the server reflects the
        // turned-off notifications before the icon is checked.
        TestSupport.awaitHomeRefresh();
        DoraApp app = (DoraApp) RuntimeEnvironment.getApplication();
        View icon = home.findViewById(R.id.notifications_disabled);
        // The icon appears only once the stored preference says notifications are off.
        await("the notifications icon", () -> icon.getVisibility() == View.VISIBLE);
        icon.performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(home.getString(R.string.mission_notifications_disabled), shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The positive button asks the server to turn notifications on; the test waits until the
        // local preference, stored from the server's answer, reads true.
        await("the preference stored from the server's answer", () -> app.getPrefs().getShowMissionNotifications());
        assertFalse(dialog.isShowing());
        // Pausing and resuming makes Home store the server's answer again, which hides the icon.
        screen.pause().resume();
        await("the icon gone", () -> icon.getVisibility() == View.GONE);
    }
}
