/*
 * Mutable holder for the profile data gathered while completing an invited account, exposed
 * through plain getters and setters. Every String field starts as an empty string and birthdate
 * starts as null, so a freshly created object never passes isComplete. The caller fills fields one
 * by one and can call isComplete at any point to decide whether the required set is present.
 */
package com.dorlazo.dora.presentation.smsInvites.complete;

import kotlin.text.StringsKt;

import org.threeten.bp.Instant;

public final class SetProfileVO {
  /**
   * This field stays null until it is set, and isComplete treats null as missing.
   */
  private Instant birthdate;

  /**
   * The empty-string defaults count as unfilled, because isComplete uses a blank test rather than
   * a null test.
   */
  private String city = "";

  private String country = "";

  private String email = "";

  private String facebook = "";

  private String firstName = "";

  private String gender = "";

  /**
   * This value is carried along with the profile but is not one of the fields isComplete inspects.
   */
  private String inviteBckey = "";

  private String instagram = "";

  private String lastName = "";

  private String password = "";

  private String phoneNumber = "";

  private String snapchat = "";

  private String state = "";

  private String twitter = "";

  /**
   * This getter returns null if setBirthdate has never been called or was given null.
   */
  public final Instant getBirthdate() {
    return this.birthdate;
  }

  /**
   * Any value is accepted here, and passing null makes the profile incomplete again.
   */
  public final void setBirthdate(Instant birthdate) {
    this.birthdate = birthdate;
  }

  public final String getCity() {
    return this.city;
  }

  public final void setCity(String city) {
    this.city = city;
  }

  public final String getCountry() {
    return this.country;
  }

  public final void setCountry(String country) {
    this.country = country;
  }

  public final String getEmail() {
    return this.email;
  }

  public final void setEmail(String email) {
    this.email = email;
  }

  public final String getFacebook() {
    return this.facebook;
  }

  public final void setFacebook(String facebook) {
    this.facebook = facebook;
  }

  public final String getFirstName() {
    return this.firstName;
  }

  public final void setFirstName(String firstName) {
    this.firstName = firstName;
  }

  public final String getGender() {
    return this.gender;
  }

  public final void setGender(String gender) {
    this.gender = gender;
  }

  public final String getInviteBckey() {
    return this.inviteBckey;
  }

  public final void setInviteBckey(String inviteBckey) {
    this.inviteBckey = inviteBckey;
  }

  public final String getInstagram() {
    return this.instagram;
  }

  public final void setInstagram(String instagram) {
    this.instagram = instagram;
  }

  public final String getLastName() {
    return this.lastName;
  }

  public final void setLastName(String lastName) {
    this.lastName = lastName;
  }

  public final String getPassword() {
    return this.password;
  }

  public final void setPassword(String password) {
    this.password = password;
  }

  public final String getPhoneNumber() {
    return this.phoneNumber;
  }

  public final void setPhoneNumber(String phoneNumber) {
    this.phoneNumber = phoneNumber;
  }

  public final String getSnapchat() {
    return this.snapchat;
  }

  public final void setSnapchat(String snapchat) {
    this.snapchat = snapchat;
  }

  public final String getState() {
    return this.state;
  }

  public final void setState(String state) {
    this.state = state;
  }

  public final String getTwitter() {
    return this.twitter;
  }

  public final void setTwitter(String twitter) {
    this.twitter = twitter;
  }

  // Email, phone number and social handles are optional; everything else must be filled in.
  public final boolean isComplete() {
    // The checks short-circuit in the order listed. A value made only of whitespace counts as
    // blank, so a firstName of "   " returns false without checking the rest. For example, a
    // profile with every required field filled but state left at "" returns false at the state
    // check. A filled birthdate with the other required fields still empty fails at the first
    // check.
    return !StringsKt.isBlank(this.firstName)
        && !StringsKt.isBlank(this.lastName)
        && this.birthdate != null
        && !StringsKt.isBlank(this.gender)
        && !StringsKt.isBlank(this.country)
        && !StringsKt.isBlank(this.state)
        && !StringsKt.isBlank(this.city)
        && !StringsKt.isBlank(this.password);
  }
}
