package com.dorlazo.dora.domain.entity

import android.net.Uri
import android.os.Parcelable
import com.dorlazo.dora.data.local.LocalUpload
import kotlinx.android.parcel.Parcelize
import java.util.Date

/**
 * The domain copy of a stored LocalUpload. uploadType is an UploadType code and state an
 * UploadState code; a new upload starts READY with nothing written.
 */
@Parcelize
data class Upload(
    val id: String,
    val communityKey: String,
    val uri: Uri,
    val title: String,
    val description: String,
    val destination: String,
    val uploadUrl: String?,
    val missionTitle: String,
    val createdOn: Date,
    val uploadedOn: Date?,
    val contentLength: Long,
    val uploadType: Int,
    val state: Int = 0,
    val uploadToken: String? = null,
    val bytesWritten: Long = 0,
    val lastError: String? = null,
    val progress: Int = 0,
    val speed: Long = 0
) : Parcelable {

    companion object {

        /**
         * Copies every stored field; the stored uri text is parsed back. dismissed is not carried.
         */
        fun from(local: LocalUpload): Upload {
            return Upload(
                id = local.id,
                communityKey = local.communityKey,
                uri = Uri.parse(local.uri),
                title = local.title,
                description = local.description,
                destination = local.destination,
                uploadUrl = local.uploadUrl,
                missionTitle = local.missionTitle,
                createdOn = local.createdOn,
                uploadedOn = local.uploadedOn,
                contentLength = local.contentLength,
                uploadType = local.uploadType,
                state = local.state,
                uploadToken = local.uploadToken,
                bytesWritten = local.bytesWritten,
                lastError = local.lastError,
                progress = local.progress,
                speed = local.speed
            )
        }
    }
}
