/*
 * Persists a user profile as a Realm object keyed by bckey, with names, contact and location
 * strings, a nested logos object, a list of push-notification strings and an employee flag. Each
 * public accessor goes through a realmGet$/realmSet$ pair. On an unmanaged instance that pair
 * reads the plain field, and on a managed one Realm's proxy overrides it. Companion.fromUser turns
 * a domain User into a new unmanaged LocalUser. It converts logos through LocalLogos, copies the
 * push-notification collection into a fresh RealmList, and leaves absent nested values null.
 */
package com.dorlazo.dora.data.local;

import com.dorlazo.dora.domain.entity.User;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;
import java.util.Date;

public class LocalUser extends RealmObject {
  /**
   * Shared holder of fromUser, built through the marker constructor whose argument is unused.
   */
  public static final Companion Companion = new Companion(null);
  private String uuid;
  private String firstName;
  private String lastName;
  private String bio;
  private String email;
  private String parentKind;
  private String updatedBy;
  private Date lastUpdated;
  /**
   * Nested Realm object; it stays null unless set, and fromUser sets it only when the User has
   * logos.
   */
  private LocalLogos logos;
  /**
   * List of plain strings; it is null until set, since neither the constructor nor fromUser
   * creates an empty one.
   */
  private RealmList<String> pushNotifications;
  private boolean isDorlazoEmployee;
  /**
   * Primary key; it starts as the empty string and fromUser replaces it with the User's bckey,
   * where a null value throws in setBckey.
   */
  @PrimaryKey
  private String bckey;
  private String channelMobile;
  private String intercomHash;
  private String birthdate;
  private String gender;
  private String city;
  /**
   * A free-form String here, unlike the int state code kept by LocalUpload.
   */
  private String state;
  private String country;
  private String instagram;
  private String snapchat;
  private String facebook;
  private String twitter;

  public LocalUser() {
    // Managed proxies need their realm context before any field is touched.
    if (this instanceof RealmObjectProxy) {
      ((RealmObjectProxy) this).realm$injectObjectContext();
    }
    // Only firstName, lastName, bckey, channelMobile and uuid get empty-string defaults, matching
    // the setters that reject null. Every other reference field starts null, and lastUpdated gets
    // no date.
    realmSet$firstName("");
    realmSet$lastName("");
    realmSet$bckey("");
    realmSet$channelMobile("");
    realmSet$uuid("");
  }

  public final String getUuid() {
    return realmGet$uuid();
  }

  public final void setUuid(String uuid) {
    Intrinsics.checkParameterIsNotNull(uuid, "<set-?>");
    realmSet$uuid(uuid);
  }

  public final String getFirstName() {
    return realmGet$firstName();
  }

  public final void setFirstName(String firstName) {
    Intrinsics.checkParameterIsNotNull(firstName, "<set-?>");
    realmSet$firstName(firstName);
  }

  public final String getLastName() {
    return realmGet$lastName();
  }

  public final void setLastName(String lastName) {
    Intrinsics.checkParameterIsNotNull(lastName, "<set-?>");
    realmSet$lastName(lastName);
  }

  public final String getBio() {
    return realmGet$bio();
  }

  /**
   * Accepts null, like every setter below except setBckey and setChannelMobile.
   */
  public final void setBio(String bio) {
    realmSet$bio(bio);
  }

  public final String getEmail() {
    return realmGet$email();
  }

  public final void setEmail(String email) {
    realmSet$email(email);
  }

  public final String getParentKind() {
    return realmGet$parentKind();
  }

  public final void setParentKind(String parentKind) {
    realmSet$parentKind(parentKind);
  }

  public final String getUpdatedBy() {
    return realmGet$updatedBy();
  }

  public final void setUpdatedBy(String updatedBy) {
    realmSet$updatedBy(updatedBy);
  }

  public final Date getLastUpdated() {
    return realmGet$lastUpdated();
  }

  public final void setLastUpdated(Date lastUpdated) {
    realmSet$lastUpdated(lastUpdated);
  }

  public final LocalLogos getLogos() {
    return realmGet$logos();
  }

  public final void setLogos(LocalLogos logos) {
    realmSet$logos(logos);
  }

  public final RealmList<String> getPushNotifications() {
    return realmGet$pushNotifications();
  }

  /**
   * On an unmanaged instance the given list object itself is kept, so later changes to that list
   * show through getPushNotifications.
   */
  public final void setPushNotifications(RealmList<String> pushNotifications) {
    realmSet$pushNotifications(pushNotifications);
  }

  /**
   * The accessors are named isDorlazoEmployee/setDorlazoEmployee, while the Realm pair keeps the
   * field's full name, realmGet$isDorlazoEmployee.
   */
  public final boolean isDorlazoEmployee() {
    return realmGet$isDorlazoEmployee();
  }

  public final void setDorlazoEmployee(boolean isDorlazoEmployee) {
    realmSet$isDorlazoEmployee(isDorlazoEmployee);
  }

  public final String getBckey() {
    return realmGet$bckey();
  }

  public final void setBckey(String bckey) {
    Intrinsics.checkParameterIsNotNull(bckey, "<set-?>");
    realmSet$bckey(bckey);
  }

  public final String getChannelMobile() {
    return realmGet$channelMobile();
  }

  public final void setChannelMobile(String channelMobile) {
    Intrinsics.checkParameterIsNotNull(channelMobile, "<set-?>");
    realmSet$channelMobile(channelMobile);
  }

  public final String getIntercomHash() {
    return realmGet$intercomHash();
  }

  public final void setIntercomHash(String intercomHash) {
    realmSet$intercomHash(intercomHash);
  }

  public final String getBirthdate() {
    return realmGet$birthdate();
  }

  public final void setBirthdate(String birthdate) {
    realmSet$birthdate(birthdate);
  }

  public final String getGender() {
    return realmGet$gender();
  }

  public final void setGender(String gender) {
    realmSet$gender(gender);
  }

  public final String getCity() {
    return realmGet$city();
  }

  public final void setCity(String city) {
    realmSet$city(city);
  }

  public final String getState() {
    return realmGet$state();
  }

  public final void setState(String state) {
    realmSet$state(state);
  }

  public final String getCountry() {
    return realmGet$country();
  }

  public final void setCountry(String country) {
    realmSet$country(country);
  }

  public final String getInstagram() {
    return realmGet$instagram();
  }

  public final void setInstagram(String instagram) {
    realmSet$instagram(instagram);
  }

  public final String getSnapchat() {
    return realmGet$snapchat();
  }

  public final void setSnapchat(String snapchat) {
    realmSet$snapchat(snapchat);
  }

  public final String getFacebook() {
    return realmGet$facebook();
  }

  public final void setFacebook(String facebook) {
    realmSet$facebook(facebook);
  }

  public final String getTwitter() {
    return realmGet$twitter();
  }

  public final void setTwitter(String twitter) {
    realmSet$twitter(twitter);
  }

  public String realmGet$uuid() {
    return this.uuid;
  }

  public void realmSet$uuid(String uuid) {
    this.uuid = uuid;
  }

  public String realmGet$firstName() {
    return this.firstName;
  }

  public void realmSet$firstName(String firstName) {
    this.firstName = firstName;
  }

  public String realmGet$lastName() {
    return this.lastName;
  }

  public void realmSet$lastName(String lastName) {
    this.lastName = lastName;
  }

  public String realmGet$bio() {
    return this.bio;
  }

  public void realmSet$bio(String bio) {
    this.bio = bio;
  }

  public String realmGet$email() {
    return this.email;
  }

  public void realmSet$email(String email) {
    this.email = email;
  }

  public String realmGet$parentKind() {
    return this.parentKind;
  }

  public void realmSet$parentKind(String parentKind) {
    this.parentKind = parentKind;
  }

  public String realmGet$updatedBy() {
    return this.updatedBy;
  }

  public void realmSet$updatedBy(String updatedBy) {
    this.updatedBy = updatedBy;
  }

  public Date realmGet$lastUpdated() {
    return this.lastUpdated;
  }

  public void realmSet$lastUpdated(Date lastUpdated) {
    this.lastUpdated = lastUpdated;
  }

  public LocalLogos realmGet$logos() {
    return this.logos;
  }

  public void realmSet$logos(LocalLogos logos) {
    this.logos = logos;
  }

  /**
   * Declared with the raw RealmList type; the typed public accessors above convert it to
   * RealmList<String> without a check.
   */
  public RealmList realmGet$pushNotifications() {
    return this.pushNotifications;
  }

  public void realmSet$pushNotifications(RealmList pushNotifications) {
    this.pushNotifications = pushNotifications;
  }

  public boolean realmGet$isDorlazoEmployee() {
    return this.isDorlazoEmployee;
  }

  public void realmSet$isDorlazoEmployee(boolean isDorlazoEmployee) {
    this.isDorlazoEmployee = isDorlazoEmployee;
  }

  public String realmGet$bckey() {
    return this.bckey;
  }

  public void realmSet$bckey(String bckey) {
    this.bckey = bckey;
  }

  public String realmGet$channelMobile() {
    return this.channelMobile;
  }

  public void realmSet$channelMobile(String channelMobile) {
    this.channelMobile = channelMobile;
  }

  public String realmGet$intercomHash() {
    return this.intercomHash;
  }

  public void realmSet$intercomHash(String intercomHash) {
    this.intercomHash = intercomHash;
  }

  public String realmGet$birthdate() {
    return this.birthdate;
  }

  public void realmSet$birthdate(String birthdate) {
    this.birthdate = birthdate;
  }

  public String realmGet$gender() {
    return this.gender;
  }

  public void realmSet$gender(String gender) {
    this.gender = gender;
  }

  public String realmGet$city() {
    return this.city;
  }

  public void realmSet$city(String city) {
    this.city = city;
  }

  public String realmGet$state() {
    return this.state;
  }

  public void realmSet$state(String state) {
    this.state = state;
  }

  public String realmGet$country() {
    return this.country;
  }

  public void realmSet$country(String country) {
    this.country = country;
  }

  public String realmGet$instagram() {
    return this.instagram;
  }

  public void realmSet$instagram(String instagram) {
    this.instagram = instagram;
  }

  public String realmGet$snapchat() {
    return this.snapchat;
  }

  public void realmSet$snapchat(String snapchat) {
    this.snapchat = snapchat;
  }

  public String realmGet$facebook() {
    return this.facebook;
  }

  public void realmSet$facebook(String facebook) {
    this.facebook = facebook;
  }

  public String realmGet$twitter() {
    return this.twitter;
  }

  public void realmSet$twitter(String twitter) {
    this.twitter = twitter;
  }


  public static final class Companion {
    private Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }

    /**
     * Builds a new unmanaged LocalUser from user. A null user throws at the first check. A null
     * first name, last name, bckey, channel mobile or uuid throws in the matching setter, after
     * earlier fields have already been set on the abandoned object.
     */
    public final LocalUser fromUser(User user) {
      Intrinsics.checkParameterIsNotNull(user, "user");
      LocalUser u = new LocalUser();
      u.setBio(user.getBio());
      u.setParentKind(user.getParentKind());
      u.setLastUpdated(user.getLastUpdated());
      u.setUpdatedBy(user.getUpdatedBy());
      u.setFirstName(user.getFirstName());
      u.setLastName(user.getLastName());
      u.setEmail(user.getEmail());
      // Logos are converted only when present; otherwise logos stays null rather than becoming an
      // empty LocalLogos.
      if (user.getLogos() != null) {
        u.setLogos(LocalLogos.Companion.fromLogos(user.getLogos()));
      }

      u.setDorlazoEmployee(user.isDorlazoEmployee());
      if (user.getPushNotifications() != null) {
        // A fresh unmanaged RealmList receives every element of the User's collection in iteration
        // order, duplicates included. The stored list is therefore separate from the User's and
        // unaffected by later changes to it.
        RealmList rl = new RealmList();
        CollectionsKt.addAll((Collection) rl, (Iterable) user.getPushNotifications());
        u.setPushNotifications(rl);
      }

      // The primary key comes from getBckey(), not from uuid, which is copied separately just
      // below.
      u.setBckey(user.getBckey());
      u.setChannelMobile(user.getChannelMobile());
      u.setUuid(user.getUuid());
      u.setIntercomHash(user.getIntercomHash());
      u.setBirthdate(user.getBirthdate());
      u.setGender(user.getGender());
      u.setCity(user.getCity());
      u.setState(user.getState());
      u.setCountry(user.getCountry());
      u.setInstagram(user.getInstagram());
      u.setSnapchat(user.getSnapchat());
      u.setFacebook(user.getFacebook());
      // The remaining profile strings are copied unchanged and may be null.
      u.setTwitter(user.getTwitter());
      return u;
    }
  }
}
