/*
 * Tests recording video answers to a mission's questions under Robolectric, with a fake back and
 * front camera. Robolectric's recorder writes nothing, so `recorded` copies a bundled MP4 to its
 * output path each time recording starts. The test reads the brief, checks the question cards, and
 * starts the preview by hand. It records two clips that reach the 14- and 15-minute limits, and
 * checks the stitched video holds both clips' samples. It then retakes with a single clip ended
 * while a question is unanswered. Finally it saves, submits with a title and checks that the
 * uploaded bytes match the stored video.
 */
package com.dorlazo.dora.presentation.questionVideoCapture;

import static com.dorlazo.dora.TestSupport.await;
import static com.dorlazo.dora.TestSupport.next;
import static com.dorlazo.dora.TestSupport.tap;
import static com.dorlazo.dora.TestSupport.type;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import androidx.appcompat.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.net.Uri;
import android.os.Looper;
import android.view.TextureView;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlazo.dora.R;
import com.dorlazo.dora.TestSupport;
import com.dorlazo.dora.data.local.LocalUpload;
import com.dorlazo.dora.databinding.ItemQuestionBinding;
import com.dorlazo.dora.presentation.library.StoredUploads;
import com.dorlazo.dora.presentation.missionDetail.MissionDetailActivity;
import com.dorlazo.dora.presentation.missionSubmit.MissionSubmitActivity;
import com.dorlazo.dora.presentation.missionSubmit.MissionSubmitJobTest;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;

import io.realm.Realm;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCameraCharacteristics;

/** Record video answers to a mission's questions. */
@RunWith(RobolectricTestRunner.class)
public class MissionCaptureJobTest {
    @After
    public void finish() {
        TestSupport.finish();
    }

    /** The device's cameras (back and front) and the permissions the screen asks for. */
    static void device(Application app) {
        // Both permissions are granted up front so the screen never stops on a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        CameraManager cameras = (CameraManager) app.getSystemService(Context.CAMERA_SERVICE);
        // Each camera's id is its facing constant as a string; both sensors report a 90 degree
        // orientation.
        for (int facing : new int[]{CameraCharacteristics.LENS_FACING_BACK, CameraCharacteristics.LENS_FACING_FRONT}) {
            CameraCharacteristics c = ShadowCameraCharacteristics.newCameraCharacteristics();
            ShadowCameraCharacteristics sc = Shadow.extract(c);
            sc.set(CameraCharacteristics.LENS_FACING, facing);
            sc.set(CameraCharacteristics.SENSOR_ORIENTATION, 90);
            shadowOf(cameras).addCamera(String.valueOf(facing), c);
        }
    }

    /** Waits for the recorder to run and writes what the device's recorder would: a short MP4. */
    static void recorded(MissionCaptureActivity capture) throws Exception {
        // The output path exists only once recording has started, hence the wait before copying.
        await("recording", () -> capture.isRecording());
        try (InputStream clip = MissionCaptureJobTest.class.getResourceAsStream("/missions/clip.mp4")) {
            Files.copy(clip, new File(shadowOf(capture.getMediaRecorder()).getOutputPath()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }

    static void confirm(MissionCaptureActivity capture, String tag) {
        // Pending transactions run first, or a dialog fragment just shown may not be found by its
        // tag yet.
        capture.getSupportFragmentManager().executePendingTransactions();
        DialogFragment dialog = (DialogFragment) capture.getSupportFragmentManager().findFragmentByTag(tag);
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    static View question(MissionCaptureActivity capture, int position) {
        RecyclerView list = capture.findViewById(R.id.question_recycler);
        // Returns null until the list has laid out that position, so callers wait for a non-null
        // view.
        return list.getLayoutManager().findViewByPosition(position);
    }

    @Test
    public void recordsAnswersToTheQuestions() throws Exception {
        TestSupport.server();
        TestSupport.signIn();
        Application app = RuntimeEnvironment.getApplication();
        device(app);
        MissionDetailActivity detail = Robolectric.buildActivity(MissionDetailActivity.class,
                MissionDetailActivity.Companion.createIntent(app, "mis-video", false)).setup().get();
        await("the mission", () -> detail.findViewById(R.id.begin).isEnabled()
                && "Morning routine".equals(((TextView) detail.findViewById(R.id.title)).getText().toString()));
        detail.findViewById(R.id.begin).performClick();
        MissionCaptureActivity capture = next(detail, MissionCaptureActivity.class);

        // The brief, read from the info button.
        capture.findViewById(R.id.info).performClick();
        capture.getSupportFragmentManager().executePendingTransactions();
        DialogFragment info = (DialogFragment) capture.getSupportFragmentManager().findFragmentByTag("info");
        await("the brief", () -> "Show us how your day starts.".equals(((TextView) info.getDialog().findViewById(R.id.info_area)).getText().toString()));
        info.dismiss();

        // The questions, each card bound to its question.
        await("the questions", () -> question(capture, 0) != null);
        ItemQuestionBinding first = DataBindingUtil.getBinding(question(capture, 0));
        assertEquals("Where are you?", first.getQuestion().getPrimary());
        // The first card shows its place as 1 of the mission's 2 questions.
        assertEquals(app.getString(R.string.question_of, 1, 2), first.indicator.getText().toString());

        TextureView preview = capture.findViewById(R.id.texture);
        // A texture is set on the preview by hand and the listener is told it is available at
        // 1280×720. That starts the camera, which the next line waits for.
        preview.setSurfaceTexture(new SurfaceTexture(0));
        preview.getSurfaceTextureListener().onSurfaceTextureAvailable(preview.getSurfaceTexture(), 1280, 720);
        await("the camera", () -> capture.getCapArgs().getCaptureSession() != null);

        // Two clips: one per answered question. At 14:00 the timer warns, at 15:00 it stops.
        capture.findViewById(R.id.record_button).performClick();
        recorded(capture);
        // Tapping the first card during recording marks that question complete. `recorded` then
        // waits for the recorder to run again and writes the second clip.
        question(capture, 0).performClick();
        assertTrue(capture.getViewModel().getQData().getValue().get(0).isComplete());
        recorded(capture);
        // At 14 minutes 5 seconds of virtual time the warning banner is showing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(14).plusSeconds(5));
        assertEquals(View.VISIBLE, capture.findViewById(R.id.timer_banner).getVisibility());
        assertEquals(app.getString(R.string.capture_time_running_out), ((TextView) capture.findViewById(R.id.timer_banner)).getText().toString());
        // One more minute passes the 15-minute limit, and the time-limit dialog must be confirmed
        // to go on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        confirm(capture, "timeLimit");
        await("the stitched video", () -> capture.getViewModel().getState().getValue() == CaptureState.REVIEW);
        File stitched = File.createTempFile("stitched", ".mp4");
        try (InputStream in = app.getContentResolver().openInputStream(capture.getViewModel().getProcessed())) {
            Files.copy(in, stitched.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        // Two copies of the same clip were stitched, so the first track holds exactly twice the
        // clip's sample count.
        assertEquals(2 * clipSamples(), MovieCreator.build(stitched.getPath()).getTracks().get(0).getSamples().size());

        // Retake: everything goes; then one clip ended with a question unanswered, after a warning.
        capture.findViewById(R.id.retry).performClick();
        assertEquals(CaptureState.PREVIEW, capture.getViewModel().getState().getValue());
        // Retake drops every recorded clip.
        assertEquals(0, capture.getVideos().size());
        // The camera closed for the review reopens on the screen's camera thread; record once the preview is back.
        await("the camera again", () -> capture.getCapArgs().getCaptureSession() != null);
        capture.findViewById(R.id.record_button).performClick();
        recorded(capture);
        ((RecyclerView) capture.findViewById(R.id.question_recycler)).scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        // Stopping with a question left unanswered brings up the "warning" dialog, which must be
        // confirmed to reach review.
        capture.findViewById(R.id.record_button).performClick();
        confirm(capture, "warning");
        await("the video", () -> capture.getViewModel().getState().getValue() == CaptureState.REVIEW);
        capture.findViewById(R.id.save).performClick();
        MissionSubmitActivity submit = MissionSubmitJobTest.loaded(next(capture, MissionSubmitActivity.class));
        assertEquals("Morning routine", ((TextView) submit.findViewById(R.id.mission_name)).getText().toString());
        try (Realm realm = Realm.getDefaultInstance()) {
            assertEquals(1, realm.where(LocalUpload.class).findFirst().getUploadType());
        }

        // Submitted with a title: the video goes whole from the device's media store to the server.
        String id = submit.getIntent().getStringExtra("missionSubmit.uploadId");
        // The saved video is referenced by a content Uri, not a file path.
        assertEquals("content", Uri.parse(StoredUploads.find(id).getUri()).getScheme());
        type(submit, R.id.title_field, "Gate and roses");
        tap(submit, R.id.submit);
        await("the upload to finish", () -> StoredUploads.find(id).getState() == 4);
        // The server reports the full byte length of the stored video, and the bytes on the server
        // equal the local ones.
        assertEquals(StoredUploads.local(id).length, StoredUploads.find(id).getContentLength());
        assertArrayEquals(StoredUploads.local(id), StoredUploads.onServer(id));
    }

    /**
     * The bundled clip is copied to a temporary file because `MovieCreator.build` reads from a
     * path; the count is its first track's samples.
     */
    static int clipSamples() throws Exception {
        File copy = File.createTempFile("clip", ".mp4");
        try (InputStream clip = MissionCaptureJobTest.class.getResourceAsStream("/missions/clip.mp4")) {
            Files.copy(clip, copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return MovieCreator.build(copy.getPath()).getTracks().get(0).getSamples().size();
    }
}
