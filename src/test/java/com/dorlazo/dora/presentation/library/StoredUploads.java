package com.dorlazo.dora.presentation.library;

import android.content.Context;
import android.net.Uri;

import com.dorlazo.dora.data.local.LocalUpload;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Date;

import com.google.common.io.ByteStreams;

import io.realm.Realm;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.robolectric.RuntimeEnvironment;

/** Uploads in the app's store as its capture and poll screens leave them, for the upload job tests. */
public final class StoredUploads {
    private StoredUploads() {
    }

    /** A captured photo (test resource uploads/photo.jpg) in the app's files, as a file: uri. */
    public static String photo() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        File file = new File(app.getFilesDir(), "photo.jpg");
        try (InputStream in = StoredUploads.class.getResourceAsStream("/uploads/photo.jpg")) {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return Uri.fromFile(file).toString();
    }

    /** Stores an upload of the seeded photo mission; type 0 image, 1 video, 2 poll. */
    public static void store(String id, int type, int state, String uri, Date createdOn, Date uploadedOn) {
        LocalUpload upload = new LocalUpload();
        upload.setId(id);
        upload.setCommunityKey("com-demo");
        upload.setUri(uri);
        upload.setTitle("Upload " + id);
        upload.setDescription("");
        upload.setDestination("mis-photo");
        upload.setMissionTitle("Your desk");
        upload.setCreatedOn(createdOn);
        upload.setUploadedOn(uploadedOn);
        upload.setUploadType(type);
        upload.setState(state);
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(r -> r.copyToRealm(upload));
        }
    }

    /** What the stand-in server holds of the upload's file, as the app's upload url names it. */
    public static byte[] onServer(String id) throws Exception {
        String url = find(id).getUploadUrl().replace("/upload/", "/files/");
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            return response.body().bytes();
        }
    }

    /** The bytes of the upload's own file (a file or a media-store row), read as the app reads it. */
    public static byte[] local(String id) throws Exception {
        try (InputStream in = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(Uri.parse(find(id).getUri()))) {
            return ByteStreams.toByteArray(in);
        }
    }

    /** The stored upload, or null. */
    public static LocalUpload find(String id) {
        try (Realm realm = Realm.getDefaultInstance()) {
            return realm.where(LocalUpload.class).equalTo("id", id).findFirst();
        }
    }
}
