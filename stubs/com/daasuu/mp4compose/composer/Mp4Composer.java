// Stand-in for Mp4Composer-android's com.daasuu.mp4compose.composer.Mp4Composer (re-encodes a video on the
// device's media codecs, which a JVM does not have): start() copies the source file to the destination on
// a background thread (RxJava's io scheduler, whose tasks the job tests see), without applying the rotation,
// and reports to the listener.
package com.daasuu.mp4compose.composer;

import com.daasuu.mp4compose.Rotation;

import io.reactivex.schedulers.Schedulers;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class Mp4Composer {
    private final String srcPath;
    private final String destPath;
    private Rotation rotation = Rotation.NORMAL;
    private Listener listener;

    public Mp4Composer(String srcPath, String destPath) {
        this.srcPath = srcPath;
        this.destPath = destPath;
    }

    public Mp4Composer rotation(Rotation rotation) {
        this.rotation = rotation;
        return this;
    }

    public Mp4Composer listener(Listener listener) {
        this.listener = listener;
        return this;
    }

    public Mp4Composer start() {
        Schedulers.io().scheduleDirect(new Runnable() {
            @Override
            public void run() {
                try (InputStream in = new FileInputStream(srcPath);
                     OutputStream out = new FileOutputStream(destPath)) {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                } catch (Exception e) {
                    if (listener != null) listener.onFailed(e);
                    return;
                }
                if (listener != null) {
                    listener.onProgress(1);
                    listener.onCompleted();
                }
            }
        });
        return this;
    }

    public interface Listener {
        void onProgress(double progress);

        void onCompleted();

        void onFailed(Exception exception);
    }
}
