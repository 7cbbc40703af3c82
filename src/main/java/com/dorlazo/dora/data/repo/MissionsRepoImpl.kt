package com.dorlazo.dora.data.repo

import android.content.Context
import android.net.Uri
import android.os.Environment
import android.provider.OpenableColumns
import android.util.Log
import c.a.a.a.k
import c.d.a.d_2
import c.d.a.e.g_2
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
import e.c.b0.e_2
import e.c.i_2
import e.c.l
import e.c.n
import e.c.p
import e.c.q
import io.realm.l0
import io.realm.w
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
    private val jobManager: k
) : MissionsRepo {

  override fun clearMissions() {
    w.N().use {
      it.a {
        it.a(LocalMission::class.java)
      }
    }
  }

  override fun fetchReactionContentUrl(bckey: String): n<ContentUrlData> {
    // first() throws NoSuchElementException when the response holds no entries.
    return api.fetchContentUrl(bckey)
        .c { it.data.first() }
  }

  override fun fetchMission(bckey: String): n<Mission> {
    // Without a stored user key, the API is never called.
    val userKey = prefs.userKey ?: return n.g<Mission>()

    return api.fetchMission(bckey).c { missionResponse ->
      val missions = missionResponse.data.missions
      val users = missionResponse.data.users
      w.N().use { realm ->
        realm.a {
          // Throws on an empty mission list. Only the first mission is stored, tagged with the
          // current user.
          val mission = LocalMission.fromMissionList(missions).first()
          mission.userKey = userKey
          it.b(mission)
        }
      }
      missions[0]
    }
  }

  override fun fetchMissions(): n<List<Mission>> {
    val currentCommunity = prefs.currentCommunity ?: return n.g<List<Mission>>()

    return api.fetchAllMissions(currentCommunity)
        .c { missionResponse ->
          val missions = missionResponse.data.missions
          val users = missionResponse.data.users

          // If there are any missions saved locally in the database, but are not present within the list
          // of missions we just fetched, we'll need to remove them.
          cleanupMissions(missions.map { it.bckey })

          // Save every mission that we fetched locally.
          w.N().use { realm ->
            realm.a {
              val localMissions = LocalMission.fromMissionList(missions)
              val localUsers = users.map { LocalUser.fromUser(it) }
              it.a(localMissions)
              it.a(localUsers)
            }
          }

          missions
        }
  }

  private fun cleanupMissions(ckeys: List<String>) {
    return w.N().use { realm ->
      val missions = realm.c(LocalMission::class.java).c()
      val toNotDelete = missions.map { it.bckey }

      // bckeys that are only present locally but didn't get returned in this most recent fetch
      val toDelete = toNotDelete.filterNot { ckey -> ckeys.any { it == ckey } }

      // Skips the write transaction when nothing is stale.
      if (toDelete.isNotEmpty()) {
        realm.a {
          it.c(LocalMission::class.java)
              .a("bckey", toDelete.toTypedArray())
              .c()
              .e()
        }
      }
    }
  }

  override fun subscribeToMissions(): n<List<MissionListItem>> {
    val realm = w.N()
    val query = realm.c(LocalMission::class.java)
        .a(arrayOf("sortOrderField", "isOpen"), arrayOf(l0.ASCENDING, l0.DESCENDING))

    val missions = query.d()

    return n.a<List<LocalMission>> {
      missions.a { new -> it.a(new.toList()) }
    }
        .c { it.mapIndexed { i, mission -> Mission.fromLocal(mission).apply { order = i } } }
        .c {
          // mutableMapOf keeps insertion order. Missions with a null groupKey all collect under
          // the null key and stay ungrouped.
          val consolidatedItems = mutableMapOf<String?, MutableList<Mission>>()

          it.forEach { mission ->
            val ungroupedMissions = consolidatedItems
                .getOrPut(mission.groupKey) { mutableListOf() }
            ungroupedMissions.add(mission)
          }

          var orderedItems = listOf<MissionListItem>()

          consolidatedItems.forEach { (groupKey, missionList) ->
            if (groupKey != null) {
              // Missions without a serving URL add no thumbnail, so thumbnails can be shorter than
              // colors and names.
              val thumbnails = missionList.mapNotNull { it.logos?.primary?.servingUrl }
              val colors = missionList.map { it.missionType.colorForType() }

              // The group takes its name from its first mission in sort order.
              val groupName = missionList.first().groupName
              // Caps the group order at the highest index mapIndexed can give, then takes the
              // smallest member index. Example: 6 missions, group members at indexes 4 and 2, so
              // the cap is 5 and the group order is 2. The cap uses the full list size, not the
              // group size.
              val defaultCap = it.size - 1

              val order = missionList.fold(defaultCap) { currentOrder, mission ->
                if (mission.order < currentOrder) {
                  mission.order
                } else {
                  currentOrder
                }
              }

              val names = missionList.map { it.name }

              val group = MissionListItem.create(groupKey, thumbnails, colors, names, groupName, order)

              // Groups are prepended and ungrouped items appended, so this list is not in display
              // order until the sortedBy below.
              orderedItems = listOf(group) + orderedItems
            } else {
              orderedItems += MissionListItem.listOf(missionList)
            }
          }

          orderedItems.sortedBy { item -> item.order}
        }
        .a {
          // The realm opened above stays open for the whole subscription and is closed only here.
          missions.i()
          realm.close()
        }
  }

  /**
   * Maps a mission type to its list color. A null or unknown type falls back to black_87.
   */
  private fun String?.colorForType(): Int {
    return when (this) {
      "multiple" -> R.string.mission_type_multiple
      "video" -> R.color.mission_video_response
      "photo" -> R.color.mission_photo_response
      "poll" -> R.color.mission_poll
      "reaction" -> R.color.mission_watch
      else -> R.color.black_87
    }
  }

  override fun subscribeToGroup(key: String): n<List<MissionListItem>> {
    val realm = w.N()
    val query = realm.c(LocalMission::class.java)
        .a("end", l0.ASCENDING, "start", l0.ASCENDING)
        .a("groupKey", key)

    val missions = query.d()

    return n.a<List<LocalMission>> {
      missions.a { new -> it.a(new.toList()) }
    }
        .c { it.map { Mission.fromLocal(it) } }
        .c { MissionListItem.listOf(it) }
        .a {
          missions.i()
          realm.close()
        }
  }

  override fun subscribeToMissionByKey(bckey: String): n<Mission> {
    val realm = w.N()
    return realm.c(LocalMission::class.java)
        .a("bckey", bckey).d()
        .g()
        .a { results -> results.f() }
        .d()
        .c { Mission.fromLocal(it) }
        .a { realm.close() }
  }

  override fun findUpload(uploadId: String): i_2<Upload> {
    return i_2.a(l<Upload> {
      val realm = w.N()
      // The close is registered before the query runs, so every exit path closes the realm.
      it.a { realm.close() }

      val upload = realm.c(LocalUpload::class.java).a("id", uploadId).e() as LocalUpload?
      if (upload == null) {
        it.onComplete()
        return@l
      } else {
        it.onSuccess(Upload.from(upload))
      }
    })
  }

  override fun saveUpload(missionBckey: String, uri: Uri): n<Upload> {
    val communityKey = prefs.currentCommunity ?: return n.g<Upload>()

    return n.a(p<Mission> { emitter ->
      w.N().use {
        val query = it.c(LocalMission::class.java)
            .a("bckey", missionBckey)
            .e() as LocalMission?

        if (query != null) {
          emitter.a(Mission.fromLocal(query))
        }
        emitter.onComplete()
      }
    })
        .a(q<Mission> {
          fetchMissions()
              .b { n.a(it) }
              .a { it.bckey == missionBckey }
              .subscribe(it)
        })
        .c { mission ->
          val contentSize =
              if (uri.scheme == "file") {
                // file: Uris are measured on disk. Other schemes ask the provider for
                // OpenableColumns.SIZE, and a null cursor throws IllegalStateException.
                File(uri.path).length()
              } else {
                val cursor = checkNotNull(context.contentResolver.query(uri, arrayOf(OpenableColumns.SIZE), null, null, null))
                cursor.use {
                  cursor.moveToFirst()
                  cursor.getLong(cursor.getColumnIndex(OpenableColumns.SIZE))
                }
              }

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

          w.N().use {
            it.a {
              it.a(LocalUpload.from(upload))
            }
          }

          upload
        }
  }

  /**
   * Throws when no upload has this id. Both fields are always overwritten.
   */
  @Throws(IllegalArgumentException::class)
  override fun saveUploadDetails(uploadId: String, title: String, description: String): Upload {
    return w.N().use { realm ->
      val localUpload = realm.c(LocalUpload::class.java)
          .a("id", uploadId).e() as LocalUpload?
          ?: throw IllegalArgumentException("No upload found with the id:" + uploadId)

      realm.a {
        localUpload.title = title
        localUpload.description = description
        it.b(localUpload)
      }

      Upload.from(localUpload)
    }
  }

  override fun saveUploadDraft(uploadId: String, title: String?, description: String?): Upload {
    return w.N().use { realm ->
      val localUpload = realm.c(LocalUpload::class.java)
          .a("id", uploadId)
          .e() as LocalUpload?
          ?: throw IllegalArgumentException("No upload found with the id:$uploadId")

      realm.a {
        // A null argument leaves the stored value unchanged.
        title?.let { localUpload.title = title }
        description?.let { localUpload.description = description }
      }

      Upload.from(localUpload)
    }
  }

  override fun startUpload(uploadId: String) {
    jobManager.a(UploadCaptureJob(uploadId))
  }

  override fun createLocalCopy(uri: Uri): i_2<Uri> {
    return i_2.a(l<Uri> { emitter ->
      val contentType = context.contentResolver.getType(uri).orEmpty()
      // Example: "video/mp4" gives "mp4". An unknown type gives an empty extension, so the file
      // name ends in ".".
      val contentExtension = contentType.split("/").lastOrNull().orEmpty()

      val timestamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
      val prefix = "${timestamp}_"
      // createTempFile adds random digits after the prefix, so copies made in the same second get
      // distinct names.
      val localFile = File.createTempFile(prefix, ".$contentExtension", context.getExternalFilesDir(Environment.DIRECTORY_PICTURES))

      // If no stream opens, the empty temp file is still returned.
      context.contentResolver.openInputStream(uri)
          ?.use { context ->
            FileOutputStream(localFile).use { output ->
              context.copyTo(output)
            }
          }

      emitter.onSuccess(Uri.fromFile(localFile))
    })
  }

  override fun stitchVideosTogether(videos: List<Uri>, viewingOrientation: Int): n<Uri> {
    // A single clip is passed through without rotation or stitching. It is copied to public
    // storage only when that preference is set.
    if(videos.size == 1) {
      return n.a(p<Uri> { emitter ->
        if(prefs.saveVideosToCameraRoll) {
          val publicUri = copyToPublicStorage(videos.first())
          if(publicUri == null) {
            emitter.a(Exception("Could not write to public storage"))
          } else {
            emitter.a(publicUri)
          }
        } else {
          emitter.a(videos.first())
        }

        emitter.onComplete()
      })
    }

    // Each clip is rotated first, so path must be non-null (file Uris).
    return n.a(videos)
        .a { correctOrientation(it.path!!, viewingOrientation) }
        .e()
        .b()
        .b { stitchVideos(it) }
  }

  private fun correctOrientation(unrotatedPath: String, rotation: Int): n<String> = n.a(p<String> { emitter ->
    val correctedFile = "${System.currentTimeMillis()}.mp4"
    val outputFile = "${context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!.absolutePath}/$correctedFile"

    val encode = g_2(unrotatedPath, outputFile)
    encode.a(d_2.a(rotation))
    encode.a(object : g_2.b_2 {
      override fun onProgress(progress: Double) {}

      fun onCanceled() {
        emitter.onComplete()
      }

      override fun onCompleted() {
        emitter.a(outputFile)
        emitter.onComplete()
      }

      override fun onFailed(exception: Exception) {
        emitter.a(exception)
      }
    })

    encode.a()
  })

  private fun copyToPublicStorage(contentUri: Uri): Uri? {
    val input = context.contentResolver.openInputStream(contentUri)

    try {
      val videoUri = getOutputVideoUri("${System.currentTimeMillis()}.mp4", context, true) ?: return null
      context.contentResolver.openOutputStream(videoUri)?.use { input?.copyTo(it) }
      updateOutputUriIsPending(videoUri, context.contentResolver)

      return videoUri
    } finally {
      // The input closes even when no output Uri can be made.
      input?.close()
    }
  }

  private fun stitchVideos(videos: List<String>): n<Uri> {
    return n.a(p<Uri> { emitter ->
      try {
        val videoUri = checkNotNull(getOutputVideoUri("${System.currentTimeMillis()}.mp4", context, prefs.saveVideosToCameraRoll))
        checkNotNull(context
            .contentResolver
            .openOutputStream(videoUri))
            .use { outputStream ->
              Channels.newChannel(outputStream).use { writeChannel ->
                emitter.a(e_2 {
                  writeChannel.close()
                })

                val toStitch = videos.map { source -> com.googlecode.mp4parser.e.i.a.a_2.a(source) }
                val stitchedMovie = com.googlecode.mp4parser.e.d_2()
                val videoTracks = ArrayList<com.googlecode.mp4parser.e.g_2>(videos.size)
                val audioTracks = ArrayList<com.googlecode.mp4parser.e.g_2>(videos.size)

                // Sort the tracks of every source by their handler type
                toStitch.forEach { movie ->
                  movie.d().forEach { track ->
                    when {
                      // "vide" and "soun" are the MP4 handler types for video and audio. Tracks of
                      // any other type are dropped.
                      track.I() == "vide" -> videoTracks.add(track)
                      track.I() == "soun" -> audioTracks.add(track)
                    }
                  }
                }

                // All video tracks are appended into one track in list order. The audio tracks are
                // handled the same way below.
                stitchedMovie.a(com.googlecode.mp4parser.e.k.a_2(*videoTracks.toTypedArray()))
                stitchedMovie.a(com.googlecode.mp4parser.e.k.a_2(*audioTracks.toTypedArray()))

                DefaultMp4Builder()
                    .a(stitchedMovie).writeContainer(writeChannel)
              }
            }

        // Runs only after the stream is closed and the container fully written.
        updateOutputUriIsPending(videoUri, context.contentResolver)

        emitter.a(videoUri)
        emitter.onComplete()
      } catch (e: Exception) {
        if (!emitter.b()) {
          Log.e("JDH", e.localizedMessage, e)
          emitter.a(e)
        }
      }
    })
        .a {
          // These are the rotated copies from correctOrientation. The caller's original Uris are
          // not deleted.
          videos.map { File(it) }.forEach { it.delete() }
        }
  }
}
