/*
 * Links Android layout resource ids, the string tags on inflated root views, and binding classes,
 * so a binding object of the right type can be built for a view. A static table maps each layout
 * resource id to a local number from 1 to 35. getDataBinder switches on that number, checks the
 * root view's tag against the expected "layout/<name>_0" string and constructs the matching
 * binding. getLayoutId goes the other way, from a tag string back to a resource id, and
 * convertBrIdToString turns a numeric bindable-property id into its name. All lookup tables are
 * filled in static initializers and only read afterwards.
 */
package com.dorlazo.dora;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import com.dorlazo.dora.databinding.ActivityAdvancedSettingsBindingImpl;
import com.dorlazo.dora.databinding.ActivityFindCommunityBindingImpl;
import com.dorlazo.dora.databinding.ActivityLoginBindingImpl;
import com.dorlazo.dora.databinding.ActivityMissionCaptureBindingImpl;
import com.dorlazo.dora.databinding.ActivityMissionDetailBindingImpl;
import com.dorlazo.dora.databinding.ActivityMissionSubmitBindingImpl;
import com.dorlazo.dora.databinding.ActivityNewPasswordBindingImpl;
import com.dorlazo.dora.databinding.ActivityPasswordResetBindingImpl;
import com.dorlazo.dora.databinding.ActivityPollBindingImpl;
import com.dorlazo.dora.databinding.ActivityProfileBindingImpl;
import com.dorlazo.dora.databinding.ActivityProfilePhotoBindingImpl;
import com.dorlazo.dora.databinding.ActivityResetPasswordEmailBindingImpl;
import com.dorlazo.dora.databinding.ActivitySingleSignOnBindingImpl;
import com.dorlazo.dora.databinding.ActivitySplashBindingImpl;
import com.dorlazo.dora.databinding.ActivityWatchBindingImpl;
import com.dorlazo.dora.databinding.FragmentChoicePollQuestionBindingImpl;
import com.dorlazo.dora.databinding.FragmentCompleteAccountBindingImpl;
import com.dorlazo.dora.databinding.FragmentCreateAccountBindingImpl;
import com.dorlazo.dora.databinding.FragmentInviteCheckBindingImpl;
import com.dorlazo.dora.databinding.FragmentMissionCompletedBindingImpl;
import com.dorlazo.dora.databinding.FragmentMissionsBindingImpl;
import com.dorlazo.dora.databinding.FragmentMissionsGroupBindingImpl;
import com.dorlazo.dora.databinding.FragmentOnboardingBindingImpl;
import com.dorlazo.dora.databinding.FragmentSmscompleteAccountBindingImpl;
import com.dorlazo.dora.databinding.FragmentSmsregisterBindingImpl;
import com.dorlazo.dora.databinding.FragmentSubmitPollBindingImpl;
import com.dorlazo.dora.databinding.FragmentTextPollQuestionBindingImpl;
import com.dorlazo.dora.databinding.FragmentUploadBottomsheetBindingImpl;
import com.dorlazo.dora.databinding.ItemMissionBindingImpl;
import com.dorlazo.dora.databinding.ItemMissionGroupBindingImpl;
import com.dorlazo.dora.databinding.ItemMissionGroupListBindingImpl;
import com.dorlazo.dora.databinding.ItemMissionsListBindingImpl;
import com.dorlazo.dora.databinding.ItemQuestionBindingImpl;
import com.dorlazo.dora.databinding.ItemUploadBindingImpl;
import com.dorlazo.dora.databinding.VideoPlayerBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers start at 1, not 0, because SparseIntArray.get returns 0 for a key it does
   * not hold, and getDataBinder treats 0 as "not a layout of this mapper". Each number must also
   * match exactly one case label in the switch statements below.
   */
  private static final int LAYOUT_ACTIVITYADVANCEDSETTINGS = 1;

  private static final int LAYOUT_ACTIVITYFINDCOMMUNITY = 2;

  private static final int LAYOUT_ACTIVITYLOGIN = 3;

  private static final int LAYOUT_ACTIVITYMISSIONCAPTURE = 4;

  private static final int LAYOUT_ACTIVITYMISSIONDETAIL = 5;

  private static final int LAYOUT_ACTIVITYMISSIONSUBMIT = 6;

  private static final int LAYOUT_ACTIVITYNEWPASSWORD = 7;

  private static final int LAYOUT_ACTIVITYPASSWORDRESET = 8;

  private static final int LAYOUT_ACTIVITYPOLL = 9;

  private static final int LAYOUT_ACTIVITYPROFILE = 10;

  private static final int LAYOUT_ACTIVITYPROFILEPHOTO = 11;

  private static final int LAYOUT_ACTIVITYRESETPASSWORDEMAIL = 12;

  private static final int LAYOUT_ACTIVITYSINGLESIGNON = 13;

  private static final int LAYOUT_ACTIVITYSPLASH = 14;

  private static final int LAYOUT_ACTIVITYWATCH = 15;

  private static final int LAYOUT_FRAGMENTCHOICEPOLLQUESTION = 16;

  private static final int LAYOUT_FRAGMENTCOMPLETEACCOUNT = 17;

  private static final int LAYOUT_FRAGMENTCREATEACCOUNT = 18;

  private static final int LAYOUT_FRAGMENTINVITECHECK = 19;

  private static final int LAYOUT_FRAGMENTMISSIONCOMPLETED = 20;

  private static final int LAYOUT_FRAGMENTMISSIONS = 21;

  private static final int LAYOUT_FRAGMENTMISSIONSGROUP = 22;

  private static final int LAYOUT_FRAGMENTONBOARDING = 23;

  private static final int LAYOUT_FRAGMENTSMSCOMPLETEACCOUNT = 24;

  private static final int LAYOUT_FRAGMENTSMSREGISTER = 25;

  private static final int LAYOUT_FRAGMENTSUBMITPOLL = 26;

  private static final int LAYOUT_FRAGMENTTEXTPOLLQUESTION = 27;

  private static final int LAYOUT_FRAGMENTUPLOADBOTTOMSHEET = 28;

  private static final int LAYOUT_ITEMMISSION = 29;

  private static final int LAYOUT_ITEMMISSIONGROUP = 30;

  private static final int LAYOUT_ITEMMISSIONGROUPLIST = 31;

  private static final int LAYOUT_ITEMMISSIONSLIST = 32;

  private static final int LAYOUT_ITEMQUESTION = 33;

  private static final int LAYOUT_ITEMUPLOAD = 34;

  private static final int LAYOUT_VIDEOPLAYER = 35;

  /**
   * Keyed by R.layout resource id and valued by the local numbers above, sized 35 for one entry
   * per layout. Adding a layout takes a new constant, a put here, a switch case in getDataBinder
   * and a tag entry in InnerLayoutIdLookup. Without all four, lookups for that layout fall back to
   * 0 or null.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(35);

  static {
    // Runs once when the class is initialized, before any getDataBinder call can read the table.
    // For example, R.layout.activity_advanced_settings is stored under 1, so getDataBinder reaches
    // case 1 for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_advanced_settings, LAYOUT_ACTIVITYADVANCEDSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_find_community, LAYOUT_ACTIVITYFINDCOMMUNITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mission_capture, LAYOUT_ACTIVITYMISSIONCAPTURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mission_detail, LAYOUT_ACTIVITYMISSIONDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mission_submit, LAYOUT_ACTIVITYMISSIONSUBMIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_new_password, LAYOUT_ACTIVITYNEWPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_password_reset, LAYOUT_ACTIVITYPASSWORDRESET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_poll, LAYOUT_ACTIVITYPOLL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_profile, LAYOUT_ACTIVITYPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_profile_photo, LAYOUT_ACTIVITYPROFILEPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_reset_password_email, LAYOUT_ACTIVITYRESETPASSWORDEMAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_single_sign_on, LAYOUT_ACTIVITYSINGLESIGNON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_watch, LAYOUT_ACTIVITYWATCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_choice_poll_question, LAYOUT_FRAGMENTCHOICEPOLLQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_complete_account, LAYOUT_FRAGMENTCOMPLETEACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_create_account, LAYOUT_FRAGMENTCREATEACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_invite_check, LAYOUT_FRAGMENTINVITECHECK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mission_completed, LAYOUT_FRAGMENTMISSIONCOMPLETED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_missions, LAYOUT_FRAGMENTMISSIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_missions_group, LAYOUT_FRAGMENTMISSIONSGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_onboarding, LAYOUT_FRAGMENTONBOARDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_smscomplete_account, LAYOUT_FRAGMENTSMSCOMPLETEACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_smsregister, LAYOUT_FRAGMENTSMSREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_submit_poll, LAYOUT_FRAGMENTSUBMITPOLL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_text_poll_question, LAYOUT_FRAGMENTTEXTPOLLQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_upload_bottomsheet, LAYOUT_FRAGMENTUPLOADBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mission, LAYOUT_ITEMMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mission_group, LAYOUT_ITEMMISSIONGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mission_group_list, LAYOUT_ITEMMISSIONGROUPLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_missions_list, LAYOUT_ITEMMISSIONSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_question, LAYOUT_ITEMQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_upload, LAYOUT_ITEMUPLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_player, LAYOUT_VIDEOPLAYER);
  }

  /**
   * Each call builds a new ArrayList holding exactly one mapper, the one from the androidx base
   * adapters library. A caller that modifies the list does not affect later calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for a single inflated root view. Returns null when layoutId is not one of
   * this mapper's 35 layouts. Throws RuntimeException when a known layout's view has no tag, and
   * IllegalArgumentException when the tag differs from the one the case expects.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // An unknown resource id yields 0 here from SparseIntArray's default, which skips the whole
    // block and reaches the null return at the end.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // This greater-than-zero test is the only membership check; since every stored value is
    // between 1 and 35, any entry found passes it.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known, so views of unknown layouts may carry any
      // tag, including none.
      final Object tag = view.getTag();
      // A known layout with a null tag cannot match any case, so it fails here with
      // RuntimeException before the switch, rather than with the IllegalArgumentException used for
      // a wrong tag.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag with "layout/<layout name>_0", written constant-first. A tag
      // that is not a String therefore fails equals without an exception, reaches the
      // IllegalArgumentException, and its toString text appears in the message.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYADVANCEDSETTINGS: {
          if("layout/activity_advanced_settings_0".equals(tag)) {
            return new ActivityAdvancedSettingsBindingImpl(bindingComponent, view);
          }
          // Reaching this throw means the layout id and the view's tag disagree. For example, a
          // view tagged "layout/activity_login_0" passed with R.layout.activity_advanced_settings
          // maps to case 1, fails the equals test and lands here.
          throw new IllegalArgumentException("The tag for activity_advanced_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFINDCOMMUNITY: {
          if("layout/activity_find_community_0".equals(tag)) {
            return new ActivityFindCommunityBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_find_community is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMISSIONCAPTURE: {
          if("layout/activity_mission_capture_0".equals(tag)) {
            return new ActivityMissionCaptureBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_mission_capture is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMISSIONDETAIL: {
          if("layout/activity_mission_detail_0".equals(tag)) {
            return new ActivityMissionDetailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_mission_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMISSIONSUBMIT: {
          if("layout/activity_mission_submit_0".equals(tag)) {
            return new ActivityMissionSubmitBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_mission_submit is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEWPASSWORD: {
          if("layout/activity_new_password_0".equals(tag)) {
            return new ActivityNewPasswordBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_new_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPASSWORDRESET: {
          if("layout/activity_password_reset_0".equals(tag)) {
            return new ActivityPasswordResetBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_password_reset is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPOLL: {
          if("layout/activity_poll_0".equals(tag)) {
            return new ActivityPollBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_poll is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPROFILE: {
          if("layout/activity_profile_0".equals(tag)) {
            return new ActivityProfileBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPROFILEPHOTO: {
          if("layout/activity_profile_photo_0".equals(tag)) {
            return new ActivityProfilePhotoBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_profile_photo is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRESETPASSWORDEMAIL: {
          if("layout/activity_reset_password_email_0".equals(tag)) {
            return new ActivityResetPasswordEmailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_reset_password_email is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSINGLESIGNON: {
          if("layout/activity_single_sign_on_0".equals(tag)) {
            return new ActivitySingleSignOnBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_single_sign_on is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWATCH: {
          if("layout/activity_watch_0".equals(tag)) {
            return new ActivityWatchBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_watch is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHOICEPOLLQUESTION: {
          if("layout/fragment_choice_poll_question_0".equals(tag)) {
            return new FragmentChoicePollQuestionBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_choice_poll_question is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOMPLETEACCOUNT: {
          if("layout/fragment_complete_account_0".equals(tag)) {
            return new FragmentCompleteAccountBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_complete_account is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCREATEACCOUNT: {
          if("layout/fragment_create_account_0".equals(tag)) {
            return new FragmentCreateAccountBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_create_account is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINVITECHECK: {
          if("layout/fragment_invite_check_0".equals(tag)) {
            return new FragmentInviteCheckBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_invite_check is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMISSIONCOMPLETED: {
          if("layout/fragment_mission_completed_0".equals(tag)) {
            return new FragmentMissionCompletedBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mission_completed is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMISSIONS: {
          if("layout/fragment_missions_0".equals(tag)) {
            return new FragmentMissionsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_missions is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMISSIONSGROUP: {
          if("layout/fragment_missions_group_0".equals(tag)) {
            return new FragmentMissionsGroupBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_missions_group is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTONBOARDING: {
          if("layout/fragment_onboarding_0".equals(tag)) {
            return new FragmentOnboardingBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_onboarding is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSMSCOMPLETEACCOUNT: {
          if("layout/fragment_smscomplete_account_0".equals(tag)) {
            return new FragmentSmscompleteAccountBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_smscomplete_account is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSMSREGISTER: {
          if("layout/fragment_smsregister_0".equals(tag)) {
            return new FragmentSmsregisterBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_smsregister is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSUBMITPOLL: {
          if("layout/fragment_submit_poll_0".equals(tag)) {
            return new FragmentSubmitPollBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_submit_poll is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTEXTPOLLQUESTION: {
          if("layout/fragment_text_poll_question_0".equals(tag)) {
            return new FragmentTextPollQuestionBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_text_poll_question is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUPLOADBOTTOMSHEET: {
          if("layout/fragment_upload_bottomsheet_0".equals(tag)) {
            return new FragmentUploadBottomsheetBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_upload_bottomsheet is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMISSION: {
          if("layout/item_mission_0".equals(tag)) {
            return new ItemMissionBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_mission is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMISSIONGROUP: {
          if("layout/item_mission_group_0".equals(tag)) {
            return new ItemMissionGroupBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_mission_group is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMISSIONGROUPLIST: {
          if("layout/item_mission_group_list_0".equals(tag)) {
            return new ItemMissionGroupListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_mission_group_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMISSIONSLIST: {
          if("layout/item_missions_list_0".equals(tag)) {
            return new ItemMissionsListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_missions_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMQUESTION: {
          if("layout/item_question_0".equals(tag)) {
            return new ItemQuestionBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_question is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMUPLOAD: {
          if("layout/item_upload_0".equals(tag)) {
            return new ItemUploadBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_upload is invalid. Received: " + tag);
        }
        case  LAYOUT_VIDEOPLAYER: {
          if("layout/video_player_0".equals(tag)) {
            // The video_player binding's constructor takes an array of root views, so the single
            // view is wrapped in a one-element array. The tag check above still looks only at this
            // view.
            return new VideoPlayerBindingImpl(bindingComponent, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for video_player is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not in INTERNAL_LAYOUT_ID_LOOKUP, because each of the 35 local
    // numbers has a case that either returns or throws.
    return null;
  }

  /**
   * Array variant for bindings built from several root views. Only video_player has a case here,
   * so every other known layout falls out of the switch and returns null, as does an unknown
   * layout id.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Guards the views[0] read below: a null or empty array returns null before any lookup, even
    // for video_player.
    if(views == null || views.length == 0) {
      return null;
    }
    // The same table as in the single-view variant turns the resource id into a local number, with
    // 0 for ids it does not hold.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; tags on the other views in the array are not
      // examined here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // As in the single-view variant, a known layout whose first view has no tag fails here
        // before the switch.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_VIDEOPLAYER: {
          if("layout/video_player_0".equals(tag)) {
            // The whole array, not just views[0], is handed to the binding constructor.
            return new VideoPlayerBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for video_player is invalid. Received: " + tag);
        }
      }
    }
    // Example: R.layout.activity_login maps to local number 3, which has no case in this switch,
    // so the call ends here with null rather than an exception.
    return null;
  }

  /**
   * Reverse of the binder lookup: turns a root view's tag string back into its R.layout id, with 0
   * meaning "not one of this mapper's layouts".
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 at once, without initializing or reading the holder class's map.
    if (tag == null) {
      return 0;
    }
    // The first access here initializes InnerLayoutIdLookup and fills its map. For example,
    // "layout/item_mission_0" yields R.layout.item_mission, while "layout/item_mission_1" or any
    // other unlisted tag yields null.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing a null Integer would throw NullPointerException, so a missing entry is turned into
    // 0 before returning.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a numeric bindable-property id to its name, or returns null for an id with no entry.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a missing key, and that null is passed straight to the
    // caller. For example, 12 gives "mission", while 21 or -1 gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * A holder class: under Java's class initialization rules, its table is built on the first call
   * to convertBrIdToString, not when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * A capacity of 22 covers the 21 ids, 0 through 20, put below, so filling the table never
     * needs to grow it.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(22);

    static {
      // Id 0 is named "_all"; ids 1 to 20 each map to one property name, and no two ids share a
      // name.
      sKeys.put(0, "_all");
      sKeys.put(1, "item");
      sKeys.put(2, "question");
      sKeys.put(3, "upload");
      sKeys.put(4, "dueDate");
      sKeys.put(5, "loading");
      sKeys.put(6, "version");
      sKeys.put(7, "showNotificationIcon");
      sKeys.put(8, "prefs");
      sKeys.put(9, "isLoading");
      sKeys.put(10, "numQuestions");
      sKeys.put(11, "watched");
      sKeys.put(12, "mission");
      sKeys.put(13, "canSwitch");
      sKeys.put(14, "flashSupported");
      sKeys.put(15, "missionType");
      sKeys.put(16, "due");
      sKeys.put(17, "vo");
      sKeys.put(18, "state");
      sKeys.put(19, "user");
      sKeys.put(20, "canSubmit");
    }
  }

  /**
   * A holder class for the tag-to-layout map. It is initialized on the first getLayoutId call with
   * a non-null tag, so apps that never call getLayoutId never build it.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Holds 35 entries, one per layout, keyed by the same "layout/<name>_0" strings that the
     * getDataBinder cases compare against.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(35);

    static {
      // Each tag here must equal, character for character, the string checked in the matching
      // getDataBinder case. Otherwise getLayoutId could resolve a tag that getDataBinder then
      // rejects with IllegalArgumentException.
      sKeys.put("layout/activity_advanced_settings_0", R.layout.activity_advanced_settings);
      sKeys.put("layout/activity_find_community_0", R.layout.activity_find_community);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_mission_capture_0", R.layout.activity_mission_capture);
      sKeys.put("layout/activity_mission_detail_0", R.layout.activity_mission_detail);
      sKeys.put("layout/activity_mission_submit_0", R.layout.activity_mission_submit);
      sKeys.put("layout/activity_new_password_0", R.layout.activity_new_password);
      sKeys.put("layout/activity_password_reset_0", R.layout.activity_password_reset);
      sKeys.put("layout/activity_poll_0", R.layout.activity_poll);
      sKeys.put("layout/activity_profile_0", R.layout.activity_profile);
      sKeys.put("layout/activity_profile_photo_0", R.layout.activity_profile_photo);
      sKeys.put("layout/activity_reset_password_email_0", R.layout.activity_reset_password_email);
      sKeys.put("layout/activity_single_sign_on_0", R.layout.activity_single_sign_on);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/activity_watch_0", R.layout.activity_watch);
      sKeys.put("layout/fragment_choice_poll_question_0", R.layout.fragment_choice_poll_question);
      sKeys.put("layout/fragment_complete_account_0", R.layout.fragment_complete_account);
      sKeys.put("layout/fragment_create_account_0", R.layout.fragment_create_account);
      sKeys.put("layout/fragment_invite_check_0", R.layout.fragment_invite_check);
      sKeys.put("layout/fragment_mission_completed_0", R.layout.fragment_mission_completed);
      sKeys.put("layout/fragment_missions_0", R.layout.fragment_missions);
      sKeys.put("layout/fragment_missions_group_0", R.layout.fragment_missions_group);
      sKeys.put("layout/fragment_onboarding_0", R.layout.fragment_onboarding);
      sKeys.put("layout/fragment_smscomplete_account_0", R.layout.fragment_smscomplete_account);
      sKeys.put("layout/fragment_smsregister_0", R.layout.fragment_smsregister);
      sKeys.put("layout/fragment_submit_poll_0", R.layout.fragment_submit_poll);
      sKeys.put("layout/fragment_text_poll_question_0", R.layout.fragment_text_poll_question);
      sKeys.put("layout/fragment_upload_bottomsheet_0", R.layout.fragment_upload_bottomsheet);
      sKeys.put("layout/item_mission_0", R.layout.item_mission);
      sKeys.put("layout/item_mission_group_0", R.layout.item_mission_group);
      sKeys.put("layout/item_mission_group_list_0", R.layout.item_mission_group_list);
      sKeys.put("layout/item_missions_list_0", R.layout.item_missions_list);
      sKeys.put("layout/item_question_0", R.layout.item_question);
      sKeys.put("layout/item_upload_0", R.layout.item_upload);
      // This is the last entry. The 35 puts in this map match, layout for layout, the 35 puts into
      // INTERNAL_LAYOUT_ID_LOOKUP, so every layout the binder knows also resolves from its tag.
      sKeys.put("layout/video_player_0", R.layout.video_player);
    }
  }
}
