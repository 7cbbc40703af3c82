/*
 * Persists one upload as a Realm object keyed by id, holding its text fields, timestamps, raw int
 * codes for state and type, and transfer counters such as bytes written, progress and speed. Every
 * public getter and setter goes through a realmGet$/realmSet$ pair. On a plain instance that pair
 * just reads or writes the Java field, while Realm's proxy subclass overrides it so a managed
 * object reads and writes the database. Companion.from builds an unmanaged instance from a domain
 * Upload by copying its fields through the checked setters. The result is not stored until it is
 * passed to a Realm.
 */
package com.dorlazo.dora.data.local;

import com.dorlazo.dora.domain.entity.Upload;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.Date;

public class LocalUpload extends RealmObject {
  /**
   * Single shared holder of the factory method; it is created through the marker constructor,
   * whose argument is unused.
   */
  public static final Companion Companion = new Companion(null);
  /**
   * Primary key; the constructor gives it the empty string, and from replaces it with the Upload's
   * id.
   */
  @PrimaryKey
  private String id;
  private String communityKey;
  private String uri;
  private String title;
  private String description;
  private String destination;
  /**
   * Nullable, like uploadedOn, uploadToken and lastError: their setters accept null and the
   * constructor leaves them null.
   */
  private String uploadUrl;
  private String missionTitle;
  private Date createdOn;
  private Date uploadedOn;
  /**
   * Raw int code that this class gives no meaning; from copies it unchanged, as it does
   * uploadType.
   */
  private int state;
  private String uploadToken;
  /**
   * contentLength and bytesWritten are independent longs copied as-is; this class does not derive
   * progress or speed from them.
   */
  private long contentLength;
  private int uploadType;
  private long bytesWritten;
  private String lastError;
  private int progress;
  private long speed;
  /**
   * Never set by from, so an instance built there keeps the Java default false.
   */
  private boolean dismissed;

  public LocalUpload() {
    // Managed proxies need their realm context before any field is touched.
    if (this instanceof RealmObjectProxy) {
      ((RealmObjectProxy) this).realm$injectObjectContext();
    }
    // Defaults are assigned through realmSet$ so a proxy subclass's overrides receive them too.
    // Only the strings whose setters reject null get the empty string here, and the other fields
    // keep Java defaults (null, 0, false).
    realmSet$id("");
    realmSet$communityKey("");
    realmSet$uri("");
    realmSet$title("");
    realmSet$description("");
    realmSet$destination("");
    realmSet$missionTitle("");
    // Defaults to the moment of construction; from overwrites it with the Upload's own value.
    realmSet$createdOn(new Date());
  }

  public final String getId() {
    return realmGet$id();
  }

  public final void setId(String id) {
    // Throws if given null. The same check guards communityKey, uri, title, description,
    // destination, missionTitle and createdOn, matching the non-null values the constructor
    // assigns.
    Intrinsics.checkParameterIsNotNull(id, "<set-?>");
    realmSet$id(id);
  }

  public final String getCommunityKey() {
    return realmGet$communityKey();
  }

  public final void setCommunityKey(String communityKey) {
    Intrinsics.checkParameterIsNotNull(communityKey, "<set-?>");
    realmSet$communityKey(communityKey);
  }

  public final String getUri() {
    return realmGet$uri();
  }

  public final void setUri(String uri) {
    Intrinsics.checkParameterIsNotNull(uri, "<set-?>");
    realmSet$uri(uri);
  }

  public final String getTitle() {
    return realmGet$title();
  }

  public final void setTitle(String title) {
    Intrinsics.checkParameterIsNotNull(title, "<set-?>");
    realmSet$title(title);
  }

  public final String getDescription() {
    return realmGet$description();
  }

  public final void setDescription(String description) {
    Intrinsics.checkParameterIsNotNull(description, "<set-?>");
    realmSet$description(description);
  }

  public final String getDestination() {
    return realmGet$destination();
  }

  public final void setDestination(String destination) {
    Intrinsics.checkParameterIsNotNull(destination, "<set-?>");
    realmSet$destination(destination);
  }

  public final String getUploadUrl() {
    return realmGet$uploadUrl();
  }

  public final void setUploadUrl(String uploadUrl) {
    realmSet$uploadUrl(uploadUrl);
  }

  public final String getMissionTitle() {
    return realmGet$missionTitle();
  }

  public final void setMissionTitle(String missionTitle) {
    Intrinsics.checkParameterIsNotNull(missionTitle, "<set-?>");
    realmSet$missionTitle(missionTitle);
  }

  public final Date getCreatedOn() {
    return realmGet$createdOn();
  }

  public final void setCreatedOn(Date createdOn) {
    Intrinsics.checkParameterIsNotNull(createdOn, "<set-?>");
    realmSet$createdOn(createdOn);
  }

  public final Date getUploadedOn() {
    return realmGet$uploadedOn();
  }

  public final void setUploadedOn(Date uploadedOn) {
    realmSet$uploadedOn(uploadedOn);
  }

  public final int getState() {
    return realmGet$state();
  }

  public final void setState(int state) {
    realmSet$state(state);
  }

  public final String getUploadToken() {
    return realmGet$uploadToken();
  }

  public final void setUploadToken(String uploadToken) {
    realmSet$uploadToken(uploadToken);
  }

  public final long getContentLength() {
    return realmGet$contentLength();
  }

  public final void setContentLength(long contentLength) {
    realmSet$contentLength(contentLength);
  }

  public final int getUploadType() {
    return realmGet$uploadType();
  }

  public final void setUploadType(int uploadType) {
    realmSet$uploadType(uploadType);
  }

  public final long getBytesWritten() {
    return realmGet$bytesWritten();
  }

  public final void setBytesWritten(long bytesWritten) {
    realmSet$bytesWritten(bytesWritten);
  }

  public final String getLastError() {
    return realmGet$lastError();
  }

  public final void setLastError(String lastError) {
    realmSet$lastError(lastError);
  }

  public final int getProgress() {
    return realmGet$progress();
  }

  public final void setProgress(int progress) {
    realmSet$progress(progress);
  }

  public final long getSpeed() {
    return realmGet$speed();
  }

  public final void setSpeed(long speed) {
    realmSet$speed(speed);
  }

  public final boolean getDismissed() {
    return realmGet$dismissed();
  }

  public final void setDismissed(boolean dismissed) {
    realmSet$dismissed(dismissed);
  }

  /**
   * From here on each realmGet$/realmSet$ pair touches only the Java field. Realm's proxy subclass
   * overrides these pairs for managed objects, which is why the public accessors above never read
   * the fields directly.
   */
  public String realmGet$id() {
    return this.id;
  }

  public void realmSet$id(String id) {
    this.id = id;
  }

  public String realmGet$communityKey() {
    return this.communityKey;
  }

  public void realmSet$communityKey(String communityKey) {
    this.communityKey = communityKey;
  }

  public String realmGet$uri() {
    return this.uri;
  }

  public void realmSet$uri(String uri) {
    this.uri = uri;
  }

  public String realmGet$title() {
    return this.title;
  }

  public void realmSet$title(String title) {
    this.title = title;
  }

  public String realmGet$description() {
    return this.description;
  }

  public void realmSet$description(String description) {
    this.description = description;
  }

  public String realmGet$destination() {
    return this.destination;
  }

  public void realmSet$destination(String destination) {
    this.destination = destination;
  }

  public String realmGet$uploadUrl() {
    return this.uploadUrl;
  }

  public void realmSet$uploadUrl(String uploadUrl) {
    this.uploadUrl = uploadUrl;
  }

  public String realmGet$missionTitle() {
    return this.missionTitle;
  }

  public void realmSet$missionTitle(String missionTitle) {
    this.missionTitle = missionTitle;
  }

  public Date realmGet$createdOn() {
    return this.createdOn;
  }

  public void realmSet$createdOn(Date createdOn) {
    this.createdOn = createdOn;
  }

  public Date realmGet$uploadedOn() {
    return this.uploadedOn;
  }

  public void realmSet$uploadedOn(Date uploadedOn) {
    this.uploadedOn = uploadedOn;
  }

  public int realmGet$state() {
    return this.state;
  }

  public void realmSet$state(int state) {
    this.state = state;
  }

  public String realmGet$uploadToken() {
    return this.uploadToken;
  }

  public void realmSet$uploadToken(String uploadToken) {
    this.uploadToken = uploadToken;
  }

  public long realmGet$contentLength() {
    return this.contentLength;
  }

  public void realmSet$contentLength(long contentLength) {
    this.contentLength = contentLength;
  }

  public int realmGet$uploadType() {
    return this.uploadType;
  }

  public void realmSet$uploadType(int uploadType) {
    this.uploadType = uploadType;
  }

  public long realmGet$bytesWritten() {
    return this.bytesWritten;
  }

  public void realmSet$bytesWritten(long bytesWritten) {
    this.bytesWritten = bytesWritten;
  }

  public String realmGet$lastError() {
    return this.lastError;
  }

  public void realmSet$lastError(String lastError) {
    this.lastError = lastError;
  }

  public int realmGet$progress() {
    return this.progress;
  }

  public void realmSet$progress(int progress) {
    this.progress = progress;
  }

  public long realmGet$speed() {
    return this.speed;
  }

  public void realmSet$speed(long speed) {
    this.speed = speed;
  }

  public boolean realmGet$dismissed() {
    return this.dismissed;
  }

  public void realmSet$dismissed(boolean dismissed) {
    this.dismissed = dismissed;
  }


  public static final class Companion {
    private Companion() {
    }

    /**
     * Only delegates to the private constructor; the marker argument is ignored.
     */
    public Companion(DefaultConstructorMarker marker) {
      this();
    }

    /**
     * Copies a domain Upload into a new unmanaged LocalUpload field by field. A null u throws at
     * the parameter check. A null from any getter that feeds a checked setter, for example
     * getTitle(), also throws. Nullable fields such as uploadUrl, uploadedOn, uploadToken or
     * lastError pass null through unchanged.
     */
    public final LocalUpload from(Upload u) {
      Intrinsics.checkParameterIsNotNull(u, "u");
      LocalUpload lu = new LocalUpload();
      lu.setId(u.getId());
      lu.setCommunityKey(u.getCommunityKey());
      // The Upload's uri object is stored in its string form; the next check throws if toString()
      // returns null.
      String uri = u.getUri().toString();
      Intrinsics.checkExpressionValueIsNotNull(uri, "u.uri.toString()");
      lu.setUri(uri);
      lu.setTitle(u.getTitle());
      lu.setDescription(u.getDescription());
      lu.setDestination(u.getDestination());
      lu.setUploadUrl(u.getUploadUrl());
      lu.setMissionTitle(u.getMissionTitle());
      lu.setCreatedOn(u.getCreatedOn());
      lu.setUploadedOn(u.getUploadedOn());
      // state and uploadType are copied as plain ints with no range check.
      lu.setState(u.getState());
      lu.setUploadToken(u.getUploadToken());
      lu.setContentLength(u.getContentLength());
      lu.setUploadType(u.getUploadType());
      lu.setBytesWritten(u.getBytesWritten());
      lu.setLastError(u.getLastError());
      lu.setProgress(u.getProgress());
      lu.setSpeed(u.getSpeed());
      // dismissed is not among the copied fields, so it is false on every result of from.
      return lu;
    }
  }
}
