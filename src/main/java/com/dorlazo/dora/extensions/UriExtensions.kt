/*
 * Helpers that choose where captured images and videos are written, and that inspect or remove
 * media URIs. getOutputImageUri and getOutputVideoUri both delegate to getOutputMediaUri. On
 * Android Q and later with shared storage, that function inserts a pending MediaStore row;
 * otherwise it builds a file URI in the public or app-specific Movies or Pictures directory. A
 * pending row must be cleared with updateOutputUriIsPending once the media is written. isImage and
 * isVideo classify a URI by its resolver type, falling back to its file extension.
 */
package com.dorlazo.dora.extensions

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.webkit.MimeTypeMap

import java.io.File

/**
 * Only file-scheme URIs are deleted; content URIs such as MediaStore rows are left untouched.
 */
fun Uri.deleteIfFile() {
    when (this.scheme) {
        "file" -> {
            val file = File(this.path)
            if (file.exists()) {
                file.delete()
            }
        }
    }
}

fun getOutputImageUri(filename: String, context: Context, useSharedStorage: Boolean = false): Uri? {
    return getOutputMediaUri(filename, context, useSharedStorage, MediaType.IMAGE)
}

fun getOutputVideoUri(filename: String, context: Context, useSharedStorage: Boolean = false): Uri? {
    return getOutputMediaUri(filename, context, useSharedStorage, MediaType.VIDEO)
}

private fun getOutputMediaUri(filename: String, context: Context, useSharedStorage: Boolean, type: MediaType): Uri? {
    val directory: File
    if (useSharedStorage) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Shared storage on Q+ goes through MediaStore; the entry stays pending until updateOutputUriIsPending
            return with(context.contentResolver) {
                val (mimeType, collection) = when (type) {
                    MediaType.VIDEO -> "video/mp4" to MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    MediaType.IMAGE -> "image/jpeg" to MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                }
                val values = ContentValues().apply {
                    put(MediaStore.MediaColumns.DISPLAY_NAME, filename)
                    put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
                    put(MediaStore.MediaColumns.IS_PENDING, 1)
                }
                // insert returns null if the provider rejects the row, and that null becomes the
                // function's result.
                insert(collection, values)
            }
        } else {
            val directoryName = when (type) {
                MediaType.VIDEO -> Environment.DIRECTORY_MOVIES
                MediaType.IMAGE -> Environment.DIRECTORY_PICTURES
            }
            directory = Environment.getExternalStoragePublicDirectory(directoryName)
            if (!directory.exists()) {
                directory.mkdirs()
            }
        }
    } else {
        val directoryName = when (type) {
            MediaType.VIDEO -> Environment.DIRECTORY_MOVIES
            MediaType.IMAGE -> Environment.DIRECTORY_PICTURES
        }
        // getExternalFilesDir returns null when external storage is unavailable, so no URI is
        // produced.
        directory = context.getExternalFilesDir(directoryName) ?: return null
    }

    // Reached only by the two file-based branches, since the Q+ shared-storage branch has already
    // returned.
    return Uri.fromFile(directory).buildUpon().appendPath(filename).build()
}

fun Uri.isImage(context: Context): Boolean {
    val localType = context.contentResolver.getType(this)
    // When the resolver reports no type, the extension of the URI string is mapped to a MIME type
    // instead; an unknown extension yields false.
    return localType?.startsWith("image") ?: run {
        val extension = MimeTypeMap.getFileExtensionFromUrl(this.toString())
        val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
        mimeType?.startsWith("image") ?: false
    }
}

fun Uri.isVideo(context: Context): Boolean {
    val localType = context.contentResolver.getType(this)
    return localType?.startsWith("video") ?: run {
        val extension = MimeTypeMap.getFileExtensionFromUrl(this.toString())
        val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
        mimeType?.startsWith("video") ?: false
    }
}

/**
 * Clearing IS_PENDING makes the row visible to other apps; below Q the URI is a plain file, so
 * nothing is done.
 */
fun updateOutputUriIsPending(uri: Uri, contentResolver: ContentResolver) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.IS_PENDING, 0)
        }
        contentResolver.update(uri, values, null, null)
    }
}
