/*
 * Keeps missions and uploads in the local Realm database in step with the mission API, and
 * prepares captured media for upload. Fetch methods call the API, write the results into Realm,
 * and return the domain objects. The subscribe methods then watch Realm queries, so screens update
 * whenever a fetch rewrites the stored rows. Uploads are first recorded as LocalUpload rows by
 * saveUpload, edited through the details or draft methods, and handed to the job queue by
 * startUpload. Video helpers rotate each clip, join the clips into one MP4 and write it either to
 * public storage or to app storage, depending on a preference.
 */
package com.dorlazo.dora.data.repo

import android.content.Context
import android.net.Uri
import android.os.Environment
import android.provider.OpenableColumns
import android.util.Log
import com.birbit.android.jobqueue.JobManager
import com.daasuu.mp4compose.Rotation
import com.daasuu.mp4compose.composer.Mp4Composer
import com.dorlazo.dora.R
import com.dorlazo.dora.data.api.MissionApi
import com.dorlazo.dora.data.api.response.ContentUrlData
import com.dorlazo.dora.data.job.UploadCaptureJob
import com.dorlazo.dora.data.local.LocalMission
import com.dorlazo.dora.data.local.LocalUpload
import com.dorlazo.dora.data.local.LocalUser
import com.dorlazo.dora.domain.entity.Mission
import com.dorlazo.dora.domain.entity.Upload
import com.dorlazo.dora.domain.gateway.MissionsRepo
import com.dorlazo.dora.domain.gateway.Preferences
import com.dorlazo.dora.extensions.getOutputVideoUri
import com.dorlazo.dora.extensions.isImage
import com.dorlazo.dora.extensions.updateOutputUriIsPending
import com.dorlazo.dora.presentation.missions.items.MissionListItem
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder
import io.reactivex.functions.Cancellable
import io.reactivex.Maybe
import io.reactivex.MaybeOnSubscribe
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.ObservableSource
import io.realm.Sort
import io.realm.Realm
import java.io.File
import java.io.FileOutputStream
import java.nio.channels.Channels
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID

class MissionsRepoImpl(
    private val context: Context,
    private val api: MissionApi,
    private val prefs: Preferences,
    private val jobManager: JobManager
) : MissionsRepo {

  /**
   * Removes every stored LocalMission in one transaction; uploads and users stay in the database.
   */
  override fun clearMissions() {
    Realm.getDefaultInstance().use {
      it.executeTransaction {
        it.delete(LocalMission::class.java)
      }
    }
  }

  /**
   * first() throws NoSuchElementException on an empty data list, and that reaches subscribers as
   * an error.
   */
  override fun fetchReactionContentUrl(bckey: String): Observable<ContentUrlData> {
    return api.fetchContentUrl(bckey)
        .map { it.data.first() }
  }

  override fun fetchMission(bckey: String): Observable<Mission> {
    // With no stored user key, the result completes without fetching anything.
    val userKey = prefs.userKey ?: return Observable.empty<Mission>()

    return api.fetchMission(bckey).map { missionResponse ->
      val missions = missionResponse.data.missions
      val users = missionResponse.data.users
      Realm.getDefaultInstance().use { realm ->
        realm.executeTransaction {
          // Only the first converted mission is stored, tagged with the current user's key so the
          // local row is tied to that user.
          val mission = LocalMission.Companion!!.fromMissionList(missions).first()
          mission.userKey = userKey
          it.copyToRealmOrUpdate(mission)
        }
      }
      // The subscriber receives the API's own object, not the Realm copy that was just written.
      missions[0]
    }
  }

  override fun fetchMissions(): Observable<List<Mission>> {
    // With no current community, the result completes without calling the API.
    val currentCommunity = prefs.currentCommunity ?: return Observable.empty<List<Mission>>()

    return api.fetchAllMissions(currentCommunity)
        .map { missionResponse ->
          val missions = missionResponse.data.missions
          val users = missionResponse.data.users

          // If there are any missions saved locally in the database, but are not present within the list
          // of missions we just fetched, we'll need to remove them.
          cleanupMissions(missions.map { it.bckey })

          // Save every mission that we fetched locally.
          Realm.getDefaultInstance().use { realm ->
            realm.executeTransaction {
              val localMissions = LocalMission.Companion!!.fromMissionList(missions)
              val localUsers = users.map { LocalUser.Companion!!.fromUser(it) }
              it.copyToRealmOrUpdate(localMissions)
              it.copyToRealmOrUpdate(localUsers)
            }
          }

          missions
        }
  }

  /**
   * Deletes stored missions whose bckey is missing from ckeys. For example, with local keys [a, b,
   * c] and fetched keys [a, c], only b is removed.
   */
  private fun cleanupMissions(ckeys: List<String>) {
    return Realm.getDefaultInstance().use { realm ->
      val missions = realm.where(LocalMission::class.java).findAll()
      val toNotDelete = missions.map { it.bckey }

      // bckeys that are only present locally but didn't get returned in this most recent fetch
      val toDelete = toNotDelete.filterNot { ckey -> ckeys.any { it == ckey } }

      // The write transaction is opened only when something needs deleting.
      if (toDelete.isNotEmpty()) {
        realm.executeTransaction {
          it.where(LocalMission::class.java)
              .`in`("bckey", toDelete.toTypedArray())
              .findAll()
              .deleteAllFromRealm()
        }
      }
    }
  }

  /**
   * Emits the full mission list as list items each time the Realm results change, with groups
   * collapsed into one item. Index positions from the sorted query become each mission's order.
   */
  override fun subscribeToMissions(): Observable<List<MissionListItem>> {
    val realm = Realm.getDefaultInstance()
    val query = realm.where(LocalMission::class.java)
        .sort(arrayOf("sortOrderField", "isOpen"), arrayOf(Sort.ASCENDING, Sort.DESCENDING))

    // The async query delivers results through the change listener, so nothing is emitted until
    // the first load finishes.
    val missions = query.findAllAsync()

    return Observable.create<List<LocalMission>> {
      missions.addChangeListener { new -> it.onNext(new.toList()) }
    }
        .map { it.mapIndexed { i, mission -> Mission.fromLocal(mission).apply { order = i } } }
        .map {
          // mutableMapOf keeps insertion order, and a null key collects the missions that have no
          // group.
          val consolidatedItems = mutableMapOf<String?, MutableList<Mission>>()

          it.forEach { mission ->
            val ungroupedMissions = consolidatedItems
                .getOrPut(mission.groupKey) { mutableListOf() }
            ungroupedMissions.add(mission)
          }

          var orderedItems = listOf<MissionListItem>()

          consolidatedItems.forEach { (groupKey, missionList) ->
            if (groupKey != null) {
              val thumbnails = missionList.mapNotNull { it.logos?.primary?.servingUrl }
              val colors = missionList.map { it.missionType.colorForType() }

              val groupName = missionList.first().groupName
              // The group's order starts from the last index of the whole list, so the fold below
              // always finds a value no larger than it.
              val defaultCap = it.size - 1

              // A group takes the smallest order of its members. For example, with 5 missions and
              // a group holding orders 2 and 4, the fold starts at 4 and ends at 2.
              val order = missionList.fold(defaultCap) { currentOrder, mission ->
                if (mission.order < currentOrder) {
                  mission.order
                } else {
                  currentOrder
                }
              }

              val names = missionList.map { it.name }

              val group = MissionListItem.create(groupKey, thumbnails, colors, names, groupName, order)

              // Groups are prepended, but the final sortedBy decides the actual positions.
              orderedItems = listOf(group) + orderedItems
            } else {
              orderedItems += MissionListItem.listOf(missionList)
            }
          }

          orderedItems.sortedBy { item -> item.order}
        }
        .doFinally {
          // The listener and the Realm instance live until the stream terminates or is disposed,
          // so they are released here.
          missions.removeAllChangeListeners()
          realm.close()
        }
  }

  /**
   * Maps a mission type string to a color resource, and falls back to black_87 for null or unknown
   * types.
   */
  private fun String?.colorForType(): Int {
    return when (this) {
      "multiple" -> R.color.mission_multiple
      "video" -> R.color.mission_video_response
      "photo" -> R.color.mission_photo_response
      "poll" -> R.color.mission_poll
      "reaction" -> R.color.mission_watch
      else -> R.color.black_87
    }
  }

  /**
   * Streams the missions of one group, ordered by end and then by start, as plain list items.
   */
  override fun subscribeToGroup(key: String): Observable<List<MissionListItem>> {
    val realm = Realm.getDefaultInstance()
    val query = realm.where(LocalMission::class.java)
        .sort("end", Sort.ASCENDING, "start", Sort.ASCENDING)
        .equalTo("groupKey", key)

    val missions = query.findAllAsync()

    return Observable.create<List<LocalMission>> {
      missions.addChangeListener { new -> it.onNext(new.toList()) }
    }
        .map { it.map { Mission.fromLocal(it) } }
        .map { MissionListItem.listOf(it) }
        .doFinally {
          missions.removeAllChangeListeners()
          realm.close()
        }
  }

  /**
   * asFlowable emits again on every change to the matching rows, so edits to the stored mission
   * reach the subscriber.
   */
  override fun subscribeToMissionByKey(bckey: String): Observable<Mission> {
    val realm = Realm.getDefaultInstance()
    return realm.where(LocalMission::class.java)
        .equalTo("bckey", bckey).findAllAsync()
        .asFlowable()
        // Until the mission is stored (a link or push before any fetch) there is nothing to show.
        .filter { results -> results.isNotEmpty() }
        .map { results -> results.first() }
        .toObservable()
        .map { Mission.fromLocal(it) }
        .doFinally { realm.close() }
  }

  /**
   * Completes without a value when no upload has this id.
   */
  override fun findUpload(uploadId: String): Maybe<Upload> {
    return Maybe.create(MaybeOnSubscribe<Upload> {
      val realm = Realm.getDefaultInstance()
      // The realm is closed by the cancellable when the emitter is disposed, and onSuccess or
      // onComplete dispose it after emitting.
      it.setCancellable { realm.close() }

      val upload = realm.where(LocalUpload::class.java).equalTo("id", uploadId).findFirst() as LocalUpload?
      if (upload == null) {
        it.onComplete()
        return@MaybeOnSubscribe
      } else {
        it.onSuccess(Upload.from(upload))
      }
    })
  }

  override fun saveUpload(missionBckey: String, uri: Uri): Observable<Upload> {
    // Needs a current community, which is stored on the upload; without one the result completes
    // empty.
    val communityKey = prefs.currentCommunity ?: return Observable.empty<Upload>()

    // Looks the mission up locally first and completes empty when it isn't stored, which triggers
    // the fallback below.
    return Observable.create(ObservableOnSubscribe<Mission> { emitter ->
      Realm.getDefaultInstance().use {
        val query = it.where(LocalMission::class.java)
            .equalTo("bckey", missionBckey)
            .findFirst() as LocalMission?

        if (query != null) {
          emitter.onNext(Mission.fromLocal(query))
        }
        emitter.onComplete()
      }
    })
        .switchIfEmpty(ObservableSource<Mission> {
          // The fallback refreshes all missions from the API and keeps only the one with the
          // requested bckey.
          fetchMissions()
              .flatMap { Observable.fromIterable(it) }
              .filter { it.bckey == missionBckey }
              .subscribe(it)
        })
        .map { mission ->
          val contentSize =
              if (uri.scheme == "file") {
                // File URIs are measured directly on disk; other URIs are asked for their size
                // through the content resolver.
                File(uri.path).length()
              } else {
                // checkNotNull turns a null cursor into an IllegalStateException, which ends the
                // stream with an error.
                val cursor = checkNotNull(context.contentResolver.query(uri, arrayOf(OpenableColumns.SIZE), null, null, null))
                cursor.use {
                  cursor.moveToFirst()
                  cursor.getLong(cursor.getColumnIndex(OpenableColumns.SIZE))
                }
              }

          // A fresh UUID identifies the upload. The final argument is 0 for images and 1 for
          // anything else.
          val upload = Upload(
              UUID.randomUUID().toString(),
              communityKey,
              uri,
              "",
              "",
              mission.bckey,
              null,
              mission.name,
              Date(),
              null,
              contentSize,
              if (uri.isImage(context)) 0 else 1
          )

          Realm.getDefaultInstance().use {
            it.executeTransaction {
              // copyToRealm inserts a new row, which the random id keeps unique.
              it.copyToRealm(LocalUpload.Companion!!.from(upload))
            }
          }

          upload
        }
  }

  @Throws(IllegalArgumentException::class)
  override fun saveUploadDetails(uploadId: String, title: String, description: String): Upload {
    // Throws IllegalArgumentException when no upload has the id. Both title and description are
    // overwritten.
    return Realm.getDefaultInstance().use { realm ->
      val localUpload = realm.where(LocalUpload::class.java)
          .equalTo("id", uploadId).findFirst() as LocalUpload?
          ?: throw IllegalArgumentException("No upload found with the id:" + uploadId)

      realm.executeTransaction {
        localUpload.title = title
        localUpload.description = description
        it.copyToRealmOrUpdate(localUpload)
      }

      // Built from the managed object while the realm is still open.
      Upload.from(localUpload)
    }
  }

  override fun saveUploadDraft(uploadId: String, title: String?, description: String?): Upload {
    return Realm.getDefaultInstance().use { realm ->
      val localUpload = realm.where(LocalUpload::class.java)
          .equalTo("id", uploadId)
          .findFirst() as LocalUpload?
          ?: throw IllegalArgumentException("No upload found with the id:$uploadId")

      // Unlike saveUploadDetails, only the non-null arguments change, so a draft can update one
      // field and keep the other.
      realm.executeTransaction {
        title?.let { localUpload.title = title }
        description?.let { localUpload.description = description }
      }

      Upload.from(localUpload)
    }
  }

  override fun startUpload(uploadId: String) {
    // The background job receives only the id and loads the upload itself.
    jobManager.addJobInBackground(UploadCaptureJob(uploadId))
  }

  override fun createLocalCopy(uri: Uri): Maybe<Uri> {
    return Maybe.create(MaybeOnSubscribe<Uri> { emitter ->
      val contentType = context.contentResolver.getType(uri).orEmpty()
      // The extension is the MIME subtype; for example, video/mp4 gives mp4. An unknown type
      // yields an empty extension.
      val contentExtension = contentType.split("/").lastOrNull().orEmpty()

      val timestamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
      val prefix = "${timestamp}_"
      // The copy goes into the app's external Pictures directory, with a timestamp prefix and a
      // random suffix added by createTempFile.
      val localFile = File.createTempFile(prefix, ".$contentExtension", context.getExternalFilesDir(Environment.DIRECTORY_PICTURES))

      context.contentResolver.openInputStream(uri)
          ?.use { context ->
            FileOutputStream(localFile).use { output ->
              context.copyTo(output)
            }
          }

      // When the input stream can't be opened, the empty temp file is still emitted.
      emitter.onSuccess(Uri.fromFile(localFile))
    })
  }

  override fun stitchVideosTogether(videos: List<Uri>, viewingOrientation: Int): Observable<Uri> {
    // A single clip skips rotation and stitching; it is returned as is or copied to public
    // storage.
    if(videos.size == 1) {
      return Observable.create(ObservableOnSubscribe<Uri> { emitter ->
        if(prefs.saveVideosToCameraRoll) {
          val publicUri = copyToPublicStorage(videos.first())
          if(publicUri == null) {
            emitter.onError(Exception("Could not write to public storage"))
          } else {
            emitter.onNext(publicUri)
          }
        } else {
          emitter.onNext(videos.first())
        }

        emitter.onComplete()
      })
    }

    // concatMap rotates the clips one after another and keeps their order, so they are joined in
    // the order given. path!! requires URIs that have a file path.
    return Observable.fromIterable(videos)
        .concatMap { correctOrientation(it.path!!, viewingOrientation) }
        .toList()
        .toObservable()
        .flatMap { stitchVideos(it) }
  }

  /**
   * Re-encodes a clip with the given rotation into a millisecond-named MP4 in the app's Pictures
   * directory, then emits that path.
   */
  private fun correctOrientation(unrotatedPath: String, rotation: Int): Observable<String> = Observable.create(ObservableOnSubscribe<String> { emitter ->
    val correctedFile = "${System.currentTimeMillis()}.mp4"
    val outputFile = "${context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!.absolutePath}/$correctedFile"

    val encode = Mp4Composer(unrotatedPath, outputFile)
    encode.rotation(Rotation.fromInt(rotation))
    encode.listener(object : Mp4Composer.Listener {
      override fun onProgress(progress: Double) {}

      fun onCanceled() {
        emitter.onComplete()
      }

      override fun onCompleted() {
        emitter.onNext(outputFile)
        emitter.onComplete()
      }

      override fun onFailed(exception: Exception) {
        emitter.onError(exception)
      }
    })

    encode.start()
  })

  private fun copyToPublicStorage(contentUri: Uri): Uri? {
    val input = context.contentResolver.openInputStream(contentUri)

    try {
      // Returns null when no output URI could be made. The third argument asks for public storage.
      val videoUri = getOutputVideoUri("${System.currentTimeMillis()}.mp4", context, true) ?: return null
      context.contentResolver.openOutputStream(videoUri)?.use { input?.copyTo(it) }
      // The pending flag is updated only after the bytes are written.
      updateOutputUriIsPending(videoUri, context.contentResolver)

      return videoUri
    } finally {
      // The input is closed even when creating or writing the output fails.
      input?.close()
    }
  }

  /**
   * Joins the clips into one MP4, with all video tracks appended in order and all audio tracks
   * appended in order.
   */
  private fun stitchVideos(videos: List<String>): Observable<Uri> {
    return Observable.create(ObservableOnSubscribe<Uri> { emitter ->
      try {
        // Whether the output goes to public storage follows the same preference checked for single
        // clips.
        val videoUri = checkNotNull(getOutputVideoUri("${System.currentTimeMillis()}.mp4", context, prefs.saveVideosToCameraRoll))
        checkNotNull(context
            .contentResolver
            .openOutputStream(videoUri))
            .use { outputStream ->
              Channels.newChannel(outputStream).use { writeChannel ->
                emitter.setCancellable(Cancellable {
                  // Disposing the stream closes the channel and stops the write.
                  writeChannel.close()
                })

                val toStitch = videos.map { source -> com.googlecode.mp4parser.authoring.container.mp4.MovieCreator.build(source) }
                val stitchedMovie = com.googlecode.mp4parser.authoring.Movie()
                val videoTracks = ArrayList<com.googlecode.mp4parser.authoring.Track>(videos.size)
                val audioTracks = ArrayList<com.googlecode.mp4parser.authoring.Track>(videos.size)

                // Sort the tracks of every source by their handler type
                toStitch.forEach { movie ->
                  movie.tracks.forEach { track ->
                    when {
                      // Tracks are told apart by MP4 handler type: vide for video and soun for
                      // audio. Other tracks are dropped.
                      track.handler == "vide" -> videoTracks.add(track)
                      track.handler == "soun" -> audioTracks.add(track)
                    }
                  }
                }

                stitchedMovie.addTrack(com.googlecode.mp4parser.authoring.tracks.AppendTrack(*videoTracks.toTypedArray()))
                stitchedMovie.addTrack(com.googlecode.mp4parser.authoring.tracks.AppendTrack(*audioTracks.toTypedArray()))

                DefaultMp4Builder()
                    .build(stitchedMovie).writeContainer(writeChannel)
              }
            }

        // This runs after the output stream is closed, so the file is complete when the pending
        // flag changes.
        updateOutputUriIsPending(videoUri, context.contentResolver)

        emitter.onNext(videoUri)
        emitter.onComplete()
      } catch (e: Exception) {
        // Once disposed there is no subscriber, so the error is neither logged nor emitted.
        if (!emitter.isDisposed) {
          Log.e("JDH", e.localizedMessage, e)
          emitter.onError(e)
        }
      }
    })
        .doFinally {
          // The inputs are the rotated temp files from correctOrientation, so they are deleted
          // whether stitching succeeds, fails or is disposed.
          videos.map { File(it) }.forEach { it.delete() }
        }
  }
}
