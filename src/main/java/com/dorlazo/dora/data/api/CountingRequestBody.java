/*
 * Streams the content behind a content Uri as an OkHttp request body, beginning at a byte offset.
 * contentLength counts only the bytes after that offset. writeTo opens a new stream from the
 * ContentResolver, skips the offset, and copies the rest in 8192-byte chunks, reporting after each
 * chunk the running total measured from the start of the file. The listener can halt the copy by
 * answering paused, which makes writeTo throw UploadCaptureJob.CancelException.
 */
package com.dorlazo.dora.data.api;

import android.content.ContentResolver;
import android.net.Uri;

import com.dorlazo.dora.data.job.UploadCaptureJob;

import kotlin.io.CloseableKt;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

public final class CountingRequestBody extends RequestBody {

    private final Uri uri;
    private final ContentResolver contentResolver;
    private final long fileLength;
    private final MediaType mediaType;
    private final long offSet;
    private ProgressListener listener;

    public CountingRequestBody(Uri uri, ContentResolver contentResolver,
                               long fileLength, MediaType mediaType, long offSet, ProgressListener listener) {
        super();
        this.uri = uri;
        this.contentResolver = contentResolver;
        this.fileLength = fileLength;
        this.mediaType = mediaType;
        this.offSet = offSet;
        this.listener = listener;
    }

    @Override
    public long contentLength() {
        // Example: fileLength 10,000 with offSet 4,000 declares 6,000 bytes, the amount writeTo
        // sends after skipping.
        return this.fileLength - this.offSet;
    }

    @Override
    public MediaType contentType() {
        return this.mediaType;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        byte[] buffer = new byte[8192];
        // Counting from offSet makes transferred() report file positions: with offSet 4,000 the
        // first full chunk reports 12,192.
        long uploaded = this.offSet;
        try {
            InputStream input = contentResolver.openInputStream(this.uri);
            if (input == null) {
                throw new IllegalStateException("Required value was null.".toString());
            }
            try {
                InputStream inputStream = input;
                int bytesRead;
                // resume after the bytes that were already uploaded
                if (offSet > 0) {
                    long remaining = offSet;
                    while (remaining > 0) {
                        long skipped = inputStream.skip(remaining);
                        // skip may return 0 before the end. Reading one byte tells a stall from
                        // end of stream, and a file shorter than offSet ends in EOFException.
                        if (skipped <= 0) {
                            if (inputStream.read() == -1) throw new EOFException();
                            skipped = 1;
                        }
                        remaining -= skipped;
                    }
                }
                while ((bytesRead = inputStream.read(buffer)) != -1) {
                    // Polled before each chunk, so chunks already written stay on the sink and the
                    // throw comes before the next one.
                    if (listener != null && listener.isPaused()) throw new UploadCaptureJob.CancelException();

                    uploaded += bytesRead;
                    sink.write(buffer, 0, bytesRead);
                    sink.flush();
                    if (this.listener != null) this.listener.transferred(uploaded);
                }
            } catch (Throwable e1) {
                try {
                    throw e1;
                } catch (Throwable e2) {
                    // closeFinally closes the stream and attaches any close failure to e1 as
                    // suppressed, so the original error is the one rethrown.
                    CloseableKt.closeFinally(input, e1);
                    throw e2;
                }
            }
            CloseableKt.closeFinally(input, null);
        } finally {
            // The listener is dropped even when the read or a write throws. A later writeTo call
            // therefore reports no progress and cannot be paused. OkHttp closes the sink after a
            // complete body; closing a cut-short one here threw over the CancelException.
            this.listener = null;
        }
    }

    public interface ProgressListener {
        void transferred(long num) throws IOException;
        boolean isPaused();
    }
}
