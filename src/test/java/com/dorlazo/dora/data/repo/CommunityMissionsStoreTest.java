package com.dorlazo.dora.data.repo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.config.Configuration;
import com.dorlazo.dora.data.PreferencesImpl;
import com.dorlazo.dora.data.api.IndexApi;
import com.dorlazo.dora.data.api.MissionApi;
import com.dorlazo.dora.data.api.response.ContentUrlResponse;
import com.dorlazo.dora.data.api.response.IndexResponse;
import com.dorlazo.dora.data.api.response.MissionResponse;
import com.dorlazo.dora.data.api.response.MobileConfigResponse;
import com.dorlazo.dora.di.AppModule;
import com.dorlazo.dora.domain.entity.Community;
import com.dorlazo.dora.presentation.missions.items.MissionListItem;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.adapter.rxjava2.Result;

/**
 * A community found through LoginRepoImpl and its missions fetched through MissionsRepoImpl are
 * stored in Realm, then read back through the repos' own queries: the cached community lookup by
 * subdomain and the sorted mission list.
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityMissionsStoreTest {
    private static final String INDEX = "{'community': {'parent_kind': 'Account', 'last_updated': '2019-05-01',"
            + " 'logo_pic_path': '', 'community': 'acme', 'created_on': '2019-01-01', 'billing': '',"
            + " 'active_sso_endpoints': [], 'hostname': 'acme.communityhost.example', 'rev': 3,"
            + " 'room_templates': [], 'subdomain': 'acme', 'parent': 'a1', 'account': 'a1', 'sso_only': false,"
            + " 'permissions': ['post'], 'logos': {}, 'kind': 'Community', 'name': 'Acme', 'bckey': 'c1',"
            + " 'url': 'https://acme.communityhost.example'},"
            + " 'account': {'strong_password': true, 'bckey': 'a1', 'sso_only': false, 'name': 'Acme Inc'}}";
    private static final String STATS = "{'follower_count': 0, 'completed_count': 0, 'contributer_count': 0}";

    private static String mission(String bckey, String name, String sortOrder) {
        return "{'bckey': '" + bckey + "', 'mission_plan_id': 'p', 'name': '" + name + "', 'description': '',"
                + " 'room': 'r', 'is_open': true, 'your_stats': " + STATS + ", 'stats': " + STATS + ","
                + " 'suggested_tags': [], 'created_on': '2019-05-01T10:00:00Z', 'type': 'photo',"
                + " 'sort_order_field': '" + sortOrder + "', 'your_completion_status': 'not_submitted'}";
    }

    @Test
    public void communityAndMissionsStoredAndReadBack() {
        Application app = RuntimeEnvironment.getApplication();
        Gson gson = new AppModule(app).gson();
        PreferencesImpl prefs = new PreferencesImpl(app);
        IndexResponse index = gson.fromJson(INDEX, IndexResponse.class);
        MissionResponse missions = gson.fromJson("{'data': {'users': [], 'pollquestion': [], 'mission': ["
                + mission("m1", "Second", "2") + ", " + mission("m2", "First", "1") + "]}, 'result': 'ok'}",
                MissionResponse.class);

        LoginRepoImpl loginRepo = new LoginRepoImpl(new IndexApi() {
            @Override public Observable<IndexResponse> indexCommunity(String url) {
                return Observable.just(index);
            }

            @Override public Observable<MobileConfigResponse> mobileConfig(String url) {
                return Observable.empty();
            }
        }, prefs, null, gson);
        MissionsRepoImpl missionsRepo = new MissionsRepoImpl(app, new MissionApi() {
            @Override public Observable<MissionResponse> fetchMission(String bckey) {
                return Observable.empty();
            }

            @Override public Observable<MissionResponse> fetchAllMissions(String bckey) {
                assertEquals("c1", bckey);
                return Observable.just(missions);
            }

            @Override public Observable<Result<Object>> uploadToMission(String bckey, String token,
                    String name, String description) {
                return Observable.empty();
            }

            @Override public Observable<ContentUrlResponse> fetchContentUrl(String bckey) {
                return Observable.empty();
            }
        }, prefs, new JobManager(new Configuration.Builder(app).build()));

        loginRepo.findCommunity("acme", true).blockingLast();
        missionsRepo.fetchMissions().blockingFirst();

        Community cached = loginRepo.findCommunity("acme", false).blockingFirst();
        assertEquals("Acme", cached.getName());
        assertEquals(Arrays.asList("post"), cached.getPermissions());
        TestObserver<List<MissionListItem>> items = missionsRepo.subscribeToMissions().test();
        shadowOf(Looper.getMainLooper()).idle();
        List<String> names = new ArrayList<>();
        for (MissionListItem item : items.values().get(0)) {
            names.add(item.getMission().getName());
        }
        assertEquals(Arrays.asList("First", "Second"), names);
        items.dispose();
    }
}
