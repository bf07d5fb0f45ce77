/*
 * Resolves a layout resource id and an inflated root view to the binding object for that layout,
 * and maps binding tag strings back to layout ids. A call to getDataBinder first turns the
 * R.layout id into a dense internal id from 1 to 66 through INTERNAL_LAYOUT_ID_LOOKUP. It then
 * hands ids 1 to 50 to internalGetViewDataBinding0 and ids 51 to 66 to
 * internalGetViewDataBinding1, where the root view's tag must equal one expected string before the
 * matching binding class is built. getLayoutId runs the opposite direction through
 * InnerLayoutIdLookup, collectDependencies names one further mapper, and convertBrIdToString reads
 * a one-entry BR name table.
 */
package com.calbedor.tvcast.screenmirroring;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calbedor.tvcast.screenmirroring.databinding.ActivityAboutUsBindingImpl;
import com.calbedor.tvcast.screenmirroring.databinding.ActivityAudioAlbumBindingImpl;
import com.calbedor.tvcast.screenmirroring.databinding.ActivityAudioBindingImpl;
import com.calbedor.tvcast.screenmirroring.databinding.ActivityAudioPreviewBindingImpl;
import com.calbedor.tvcast.screenmirroring.databinding.ActivityAudioRecorderBindingImpl;
import com.calbedor.tvcast.screenmirroring.databinding.ActivityAudioShowBindingImpl;
import com.calbedor.tvcast.screenmirroring.databinding.ActivityBillingOfferBindingImpl;
import com.calbedor.tvcast.screenmirroring.databinding.ActivityBillingStandard1BindingImpl;
import com.calbedor.tvcast.screenmirroring.databinding.ActivityBillingStandard2BindingImpl;
import com.calbedor.tvcast.screenmirroring.databinding.ActivityCloudBindingImpl;
import com.calbedor.tvcast.screenmirroring.databinding.ActivityConfirmPolicyBindingImpl;
import com.calbedor.tvcast.screenmirroring.databinding.ActivityConnectBindingImpl;
import com.calbedor.tvcast.screenmirroring.databinding.ActivityHelpBindingImpl;
import com.calbedor.tvcast.screenmirroring.databinding.ActivityImageSearchBindingImpl;
import com.calbedor.tvcast.screenmirroring.databinding.ActivityMainBindingImpl;
import com.calbedor.tvcast.screenmirroring.databinding.ActivityPhotoAlbumBindingImpl;
import com.calbedor.tvcast.screenmirroring.databinding.ActivityPhotoBindingImpl;
import com.calbedor.tvcast.screenmirroring.databinding.ActivityPhotoPreviewBindingImpl;
import com.calbedor.tvcast.screenmirroring.databinding.ActivityPhotoShowBindingImpl;
import com.calbedor.tvcast.screenmirroring.databinding.ActivityResourceShowBindingImpl;
import com.calbedor.tvcast.screenmirroring.databinding.ActivitySettingBindingImpl;
import com.calbedor.tvcast.screenmirroring.databinding.ActivitySplashBindingImpl;
import com.calbedor.tvcast.screenmirroring.databinding.ActivityVideoAlbumBindingImpl;
import com.calbedor.tvcast.screenmirroring.databinding.ActivityVideoBindingImpl;
import com.calbedor.tvcast.screenmirroring.databinding.ActivityVideoPreviewBindingImpl;
import com.calbedor.tvcast.screenmirroring.databinding.ActivityVideoShowBindingImpl;
import com.calbedor.tvcast.screenmirroring.databinding.ActivityWebsiteBindingImpl;
import com.calbedor.tvcast.screenmirroring.databinding.BottomSheetAudioQueueBindingImpl;
import com.calbedor.tvcast.screenmirroring.databinding.BottomSheetResourceBindingImpl;
import com.calbedor.tvcast.screenmirroring.databinding.BottomSheetVideoQueueBindingImpl;
import com.calbedor.tvcast.screenmirroring.databinding.DialogAppReviewBindingImpl;
import com.calbedor.tvcast.screenmirroring.databinding.DialogExitAppBindingImpl;
import com.calbedor.tvcast.screenmirroring.databinding.DialogExitBindingImpl;
import com.calbedor.tvcast.screenmirroring.databinding.DialogRewardCloudStorageBindingImpl;
import com.calbedor.tvcast.screenmirroring.databinding.DialogRewardImageSearchBindingImpl;
import com.calbedor.tvcast.screenmirroring.databinding.DialogRewardScreenMirroringBindingImpl;
import com.calbedor.tvcast.screenmirroring.databinding.DialogRewardSocialWebsiteBindingImpl;
import com.calbedor.tvcast.screenmirroring.databinding.DialogSaveFileBindingImpl;
import com.calbedor.tvcast.screenmirroring.databinding.DialogUpdateBindingImpl;
import com.calbedor.tvcast.screenmirroring.databinding.DialogWarringResourceBindingImpl;
import com.calbedor.tvcast.screenmirroring.databinding.EmptyLayoutBindingImpl;
import com.calbedor.tvcast.screenmirroring.databinding.FragmentAlbumBindingImpl;
import com.calbedor.tvcast.screenmirroring.databinding.FragmentAudioBindingImpl;
import com.calbedor.tvcast.screenmirroring.databinding.FragmentHomeBindingImpl;
import com.calbedor.tvcast.screenmirroring.databinding.FragmentMeBindingImpl;
import com.calbedor.tvcast.screenmirroring.databinding.FragmentPhotoBindingImpl;
import com.calbedor.tvcast.screenmirroring.databinding.FragmentRecentBindingImpl;
import com.calbedor.tvcast.screenmirroring.databinding.FragmentVideoBindingImpl;
import com.calbedor.tvcast.screenmirroring.databinding.ItemAudioBindingImpl;
import com.calbedor.tvcast.screenmirroring.databinding.ItemAudioCloudBindingImpl;
import com.calbedor.tvcast.screenmirroring.databinding.ItemAudioQueueBindingImpl;
import com.calbedor.tvcast.screenmirroring.databinding.ItemBillingDescBindingImpl;
import com.calbedor.tvcast.screenmirroring.databinding.ItemCameraBindingImpl;
import com.calbedor.tvcast.screenmirroring.databinding.ItemCameraVideoBindingImpl;
import com.calbedor.tvcast.screenmirroring.databinding.ItemDeviceBindingImpl;
import com.calbedor.tvcast.screenmirroring.databinding.ItemFileBindingImpl;
import com.calbedor.tvcast.screenmirroring.databinding.ItemFolderBindingImpl;
import com.calbedor.tvcast.screenmirroring.databinding.ItemPhotoBindingImpl;
import com.calbedor.tvcast.screenmirroring.databinding.ItemPhotoCloudBindingImpl;
import com.calbedor.tvcast.screenmirroring.databinding.ItemPhotoShowBindingImpl;
import com.calbedor.tvcast.screenmirroring.databinding.ItemResourceBindingImpl;
import com.calbedor.tvcast.screenmirroring.databinding.ItemVideoBindingImpl;
import com.calbedor.tvcast.screenmirroring.databinding.ItemVideoCloudBindingImpl;
import com.calbedor.tvcast.screenmirroring.databinding.ItemVideoQueueBindingImpl;
import com.calbedor.tvcast.screenmirroring.databinding.NavContentMainBindingImpl;
import com.calbedor.tvcast.screenmirroring.databinding.SliderPhotoItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends the data binding library's DataBinderMapper, so the library can ask this object for a
 * binding by layout id or for a layout id by tag; a null from getDataBinder means the layout is
 * not one of the 66 listed here. Three tables must stay in step: the LAYOUT_ constants used as
 * case labels, the integer literals in the static block, and the tag strings used both in the
 * switch cases and as InnerLayoutIdLookup keys.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids run densely from 1, in alphabetical order of the layout names, with no gaps. 0 is
   * kept free because SparseIntArray.get returns 0 for a missing key, which getDataBinder reads as
   * a layout this mapper does not handle. Changing a value here without changing the matching
   * literal in the static block would send that layout to the wrong case or to none.
   */
  private static final int LAYOUT_ACTIVITYABOUTUS = 1;
  private static final int LAYOUT_ACTIVITYAUDIO = 2;
  private static final int LAYOUT_ACTIVITYAUDIOALBUM = 3;
  private static final int LAYOUT_ACTIVITYAUDIOPREVIEW = 4;
  private static final int LAYOUT_ACTIVITYAUDIORECORDER = 5;
  private static final int LAYOUT_ACTIVITYAUDIOSHOW = 6;
  private static final int LAYOUT_ACTIVITYBILLINGOFFER = 7;
  private static final int LAYOUT_ACTIVITYBILLINGSTANDARD1 = 8;
  private static final int LAYOUT_ACTIVITYBILLINGSTANDARD2 = 9;
  private static final int LAYOUT_ACTIVITYCLOUD = 10;
  private static final int LAYOUT_ACTIVITYCONFIRMPOLICY = 11;
  private static final int LAYOUT_ACTIVITYCONNECT = 12;
  private static final int LAYOUT_ACTIVITYHELP = 13;
  private static final int LAYOUT_ACTIVITYIMAGESEARCH = 14;
  private static final int LAYOUT_ACTIVITYMAIN = 15;
  private static final int LAYOUT_ACTIVITYPHOTO = 16;
  private static final int LAYOUT_ACTIVITYPHOTOALBUM = 17;
  private static final int LAYOUT_ACTIVITYPHOTOPREVIEW = 18;
  private static final int LAYOUT_ACTIVITYPHOTOSHOW = 19;
  private static final int LAYOUT_ACTIVITYRESOURCESHOW = 20;
  private static final int LAYOUT_ACTIVITYSETTING = 21;
  private static final int LAYOUT_ACTIVITYSPLASH = 22;
  private static final int LAYOUT_ACTIVITYVIDEO = 23;
  private static final int LAYOUT_ACTIVITYVIDEOALBUM = 24;
  private static final int LAYOUT_ACTIVITYVIDEOPREVIEW = 25;
  private static final int LAYOUT_ACTIVITYVIDEOSHOW = 26;
  private static final int LAYOUT_ACTIVITYWEBSITE = 27;
  private static final int LAYOUT_BOTTOMSHEETAUDIOQUEUE = 28;
  private static final int LAYOUT_BOTTOMSHEETRESOURCE = 29;
  private static final int LAYOUT_BOTTOMSHEETVIDEOQUEUE = 30;
  private static final int LAYOUT_DIALOGAPPREVIEW = 31;
  private static final int LAYOUT_DIALOGEXIT = 32;
  private static final int LAYOUT_DIALOGEXITAPP = 33;
  private static final int LAYOUT_DIALOGREWARDCLOUDSTORAGE = 34;
  private static final int LAYOUT_DIALOGREWARDIMAGESEARCH = 35;
  private static final int LAYOUT_DIALOGREWARDSCREENMIRRORING = 36;
  private static final int LAYOUT_DIALOGREWARDSOCIALWEBSITE = 37;
  private static final int LAYOUT_DIALOGSAVEFILE = 38;
  private static final int LAYOUT_DIALOGUPDATE = 39;
  private static final int LAYOUT_DIALOGWARRINGRESOURCE = 40;
  private static final int LAYOUT_EMPTYLAYOUT = 41;
  private static final int LAYOUT_FRAGMENTALBUM = 42;
  private static final int LAYOUT_FRAGMENTAUDIO = 43;
  private static final int LAYOUT_FRAGMENTHOME = 44;
  private static final int LAYOUT_FRAGMENTME = 45;
  private static final int LAYOUT_FRAGMENTPHOTO = 46;
  private static final int LAYOUT_FRAGMENTRECENT = 47;
  private static final int LAYOUT_FRAGMENTVIDEO = 48;
  private static final int LAYOUT_ITEMAUDIO = 49;
  private static final int LAYOUT_ITEMAUDIOCLOUD = 50;
  private static final int LAYOUT_ITEMAUDIOQUEUE = 51;
  private static final int LAYOUT_ITEMBILLINGDESC = 52;
  private static final int LAYOUT_ITEMCAMERA = 53;
  private static final int LAYOUT_ITEMCAMERAVIDEO = 54;
  private static final int LAYOUT_ITEMDEVICE = 55;
  private static final int LAYOUT_ITEMFILE = 56;
  private static final int LAYOUT_ITEMFOLDER = 57;
  private static final int LAYOUT_ITEMPHOTO = 58;
  private static final int LAYOUT_ITEMPHOTOCLOUD = 59;
  private static final int LAYOUT_ITEMPHOTOSHOW = 60;
  private static final int LAYOUT_ITEMRESOURCE = 61;
  private static final int LAYOUT_ITEMVIDEO = 62;
  private static final int LAYOUT_ITEMVIDEOCLOUD = 63;
  private static final int LAYOUT_ITEMVIDEOQUEUE = 64;
  private static final int LAYOUT_NAVCONTENTMAIN = 65;
  /**
   * 66 is the highest id, so the ids split into two buckets: 1 to 50 go to
   * internalGetViewDataBinding0 and 51 to 66 go to internalGetViewDataBinding1. Ids up to 100
   * would still land in the second bucket; 101 and above would need a third bucket method and a
   * new case in getDataBinder.
   */
  private static final int LAYOUT_SLIDERPHOTOITEM = 66;

  /**
   * Maps each R.layout id of this module to its internal id. SparseIntArray keeps its keys sorted
   * and finds them by binary search without boxing, and the capacity of 66 matches the number of
   * puts below, so the backing arrays are not grown while the static block runs. A layout id
   * absent from the table yields 0.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(66);

  static {
    // Values are written as literals rather than as the LAYOUT_ constants, so each literal must
    // equal the constant for the same layout: activity_about_us is 1 here and
    // LAYOUT_ACTIVITYABOUTUS is 1 above. The block runs once, when the class is initialized,
    // before any getDataBinder call can read the table.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about_us, 1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_audio, 2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_audio_album, 3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_audio_preview, 4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_audio_recorder, 5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_audio_show, 6);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_billing_offer, 7);
    // Layout names that end in a digit keep that digit in the key; activity_billing_standard_1 and
    // activity_billing_standard_2 are two separate layouts with ids 8 and 9.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_billing_standard_1, 8);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_billing_standard_2, 9);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cloud, 10);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_confirm_policy, 11);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_connect, 12);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_help, 13);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_image_search, 14);
    // Worked example used below: activity_main maps to 15, so (15 - 1) / 50 = 0 selects
    // internalGetViewDataBinding0, and case LAYOUT_ACTIVITYMAIN there builds the binding.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, 15);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_photo, 16);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_photo_album, 17);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_photo_preview, 18);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_photo_show, 19);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_resource_show, 20);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, 21);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, 22);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video, 23);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_album, 24);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_preview, 25);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_show, 26);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_website, 27);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_audio_queue, 28);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_resource, 29);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_video_queue, 30);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_app_review, 31);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_exit, 32);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_exit_app, 33);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_reward_cloud_storage, 34);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_reward_image_search, 35);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_reward_screen_mirroring, 36);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_reward_social_website, 37);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_save_file, 38);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_update, 39);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_warring_resource, 40);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.empty_layout, 41);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_album, 42);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_audio, 43);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, 44);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_me, 45);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_photo, 46);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_recent, 47);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_video, 48);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_audio, 49);
    // 50 is the last id of the first bucket, because (50 - 1) / 50 = 0. The next entry, 51, is the
    // first to go to internalGetViewDataBinding1.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_audio_cloud, 50);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_audio_queue, 51);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_billing_desc, 52);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_camera, 53);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_camera_video, 54);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_device, 55);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_file, 56);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_folder, 57);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_photo, 58);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_photo_cloud, 59);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_photo_show, 60);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_resource, 61);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_video, 62);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_video_cloud, 63);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_video_queue, 64);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nav_content_main, 65);
    // Last entry, id 66, bucket (66 - 1) / 50 = 1. The capacity of 66 above is only a size hint,
    // so the table still accepts more entries, but any new id also needs a case in the bucket
    // method that its number selects.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slider_photo_item, 66);
  }

  /**
   * Builds the binding for internal ids 1 to 50. internalId comes from INTERNAL_LAYOUT_ID_LOOKUP,
   * and tag comes from the root view, already checked non-null by getDataBinder. Each case accepts
   * exactly one tag string, the same string InnerLayoutIdLookup maps to that layout, and returns a
   * new binding object for the given view. Any other tag throws IllegalArgumentException naming
   * the layout and the received tag. The view is passed to the binding constructor as received;
   * nothing is inflated here.
   */
  public final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // Ids outside 1 to 50 match no case and reach the final return null. getDataBinder only passes
    // ids whose bucket is 0, and every id from 1 to 50 has a case, so from there a case always
    // matches.
    switch(internalId) {
      case  LAYOUT_ACTIVITYABOUTUS: {
        // equals is called on the literal, so a null tag would give false and reach the throw
        // rather than a NullPointerException. Trace for activity_about_us: the layout id maps to
        // 1, the bucket is (1 - 1) / 50 = 0, this case matches, the tag
        // "layout/activity_about_us_0" is accepted, and ActivityAboutUsBindingImpl is returned.
        if ("layout/activity_about_us_0".equals(tag)) {
          return new ActivityAboutUsBindingImpl(component, view);
        }
        // A tag that does not match means the view does not carry activity_about_us's tag, for
        // example a view from another layout passed with this layout's id. Throwing here keeps
        // ActivityAboutUsBindingImpl from being given that view.
        throw new IllegalArgumentException("The tag for activity_about_us is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAUDIO: {
        if ("layout/activity_audio_0".equals(tag)) {
          return new ActivityAudioBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_audio is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAUDIOALBUM: {
        if ("layout/activity_audio_album_0".equals(tag)) {
          return new ActivityAudioAlbumBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_audio_album is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAUDIOPREVIEW: {
        if ("layout/activity_audio_preview_0".equals(tag)) {
          return new ActivityAudioPreviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_audio_preview is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAUDIORECORDER: {
        if ("layout/activity_audio_recorder_0".equals(tag)) {
          return new ActivityAudioRecorderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_audio_recorder is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAUDIOSHOW: {
        if ("layout/activity_audio_show_0".equals(tag)) {
          return new ActivityAudioShowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_audio_show is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBILLINGOFFER: {
        if ("layout/activity_billing_offer_0".equals(tag)) {
          return new ActivityBillingOfferBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_billing_offer is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBILLINGSTANDARD1: {
        // The tag must match the whole string, including the "_0" after the layout's own digit, so
        // "layout/activity_billing_standard_1" without that suffix is rejected.
        if ("layout/activity_billing_standard_1_0".equals(tag)) {
          return new ActivityBillingStandard1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_billing_standard_1 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBILLINGSTANDARD2: {
        if ("layout/activity_billing_standard_2_0".equals(tag)) {
          return new ActivityBillingStandard2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_billing_standard_2 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCLOUD: {
        if ("layout/activity_cloud_0".equals(tag)) {
          return new ActivityCloudBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_cloud is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCONFIRMPOLICY: {
        if ("layout/activity_confirm_policy_0".equals(tag)) {
          return new ActivityConfirmPolicyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_confirm_policy is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCONNECT: {
        if ("layout/activity_connect_0".equals(tag)) {
          return new ActivityConnectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_connect is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHELP: {
        if ("layout/activity_help_0".equals(tag)) {
          return new ActivityHelpBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_help is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYIMAGESEARCH: {
        if ("layout/activity_image_search_0".equals(tag)) {
          return new ActivityImageSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_image_search is invalid. Received: " + tag);
      }
      // activity_main path: internal id 15, tag "layout/activity_main_0", result
      // ActivityMainBindingImpl. This string must stay identical to the key for activity_main in
      // InnerLayoutIdLookup, or getLayoutId and this check will disagree about the same view.
      case  LAYOUT_ACTIVITYMAIN: {
        if ("layout/activity_main_0".equals(tag)) {
          return new ActivityMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPHOTO: {
        if ("layout/activity_photo_0".equals(tag)) {
          return new ActivityPhotoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_photo is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPHOTOALBUM: {
        if ("layout/activity_photo_album_0".equals(tag)) {
          return new ActivityPhotoAlbumBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_photo_album is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPHOTOPREVIEW: {
        if ("layout/activity_photo_preview_0".equals(tag)) {
          return new ActivityPhotoPreviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_photo_preview is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPHOTOSHOW: {
        if ("layout/activity_photo_show_0".equals(tag)) {
          return new ActivityPhotoShowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_photo_show is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRESOURCESHOW: {
        if ("layout/activity_resource_show_0".equals(tag)) {
          return new ActivityResourceShowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_resource_show is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSETTING: {
        if ("layout/activity_setting_0".equals(tag)) {
          return new ActivitySettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSPLASH: {
        if ("layout/activity_splash_0".equals(tag)) {
          return new ActivitySplashBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIDEO: {
        if ("layout/activity_video_0".equals(tag)) {
          return new ActivityVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_video is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIDEOALBUM: {
        if ("layout/activity_video_album_0".equals(tag)) {
          return new ActivityVideoAlbumBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_video_album is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIDEOPREVIEW: {
        if ("layout/activity_video_preview_0".equals(tag)) {
          return new ActivityVideoPreviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_video_preview is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIDEOSHOW: {
        if ("layout/activity_video_show_0".equals(tag)) {
          return new ActivityVideoShowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_video_show is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWEBSITE: {
        if ("layout/activity_website_0".equals(tag)) {
          return new ActivityWebsiteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_website is invalid. Received: " + tag);
      }
      // Bottom sheet layouts, ids 28 to 30, take the same path as the activity layouts: the same
      // tag pattern and no extra checks.
      case  LAYOUT_BOTTOMSHEETAUDIOQUEUE: {
        if ("layout/bottom_sheet_audio_queue_0".equals(tag)) {
          return new BottomSheetAudioQueueBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_audio_queue is invalid. Received: " + tag);
      }
      case  LAYOUT_BOTTOMSHEETRESOURCE: {
        if ("layout/bottom_sheet_resource_0".equals(tag)) {
          return new BottomSheetResourceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_resource is invalid. Received: " + tag);
      }
      case  LAYOUT_BOTTOMSHEETVIDEOQUEUE: {
        if ("layout/bottom_sheet_video_queue_0".equals(tag)) {
          return new BottomSheetVideoQueueBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_video_queue is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGAPPREVIEW: {
        if ("layout/dialog_app_review_0".equals(tag)) {
          return new DialogAppReviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_app_review is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGEXIT: {
        if ("layout/dialog_exit_0".equals(tag)) {
          return new DialogExitBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_exit is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGEXITAPP: {
        if ("layout/dialog_exit_app_0".equals(tag)) {
          return new DialogExitAppBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_exit_app is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGREWARDCLOUDSTORAGE: {
        if ("layout/dialog_reward_cloud_storage_0".equals(tag)) {
          return new DialogRewardCloudStorageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_reward_cloud_storage is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGREWARDIMAGESEARCH: {
        if ("layout/dialog_reward_image_search_0".equals(tag)) {
          return new DialogRewardImageSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_reward_image_search is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGREWARDSCREENMIRRORING: {
        if ("layout/dialog_reward_screen_mirroring_0".equals(tag)) {
          return new DialogRewardScreenMirroringBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_reward_screen_mirroring is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGREWARDSOCIALWEBSITE: {
        if ("layout/dialog_reward_social_website_0".equals(tag)) {
          return new DialogRewardSocialWebsiteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_reward_social_website is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSAVEFILE: {
        if ("layout/dialog_save_file_0".equals(tag)) {
          return new DialogSaveFileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_save_file is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGUPDATE: {
        if ("layout/dialog_update_0".equals(tag)) {
          return new DialogUpdateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_update is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGWARRINGRESOURCE: {
        if ("layout/dialog_warring_resource_0".equals(tag)) {
          return new DialogWarringResourceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_warring_resource is invalid. Received: " + tag);
      }
      case  LAYOUT_EMPTYLAYOUT: {
        if ("layout/empty_layout_0".equals(tag)) {
          return new EmptyLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for empty_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTALBUM: {
        if ("layout/fragment_album_0".equals(tag)) {
          return new FragmentAlbumBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_album is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAUDIO: {
        if ("layout/fragment_audio_0".equals(tag)) {
          return new FragmentAudioBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_audio is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHOME: {
        if ("layout/fragment_home_0".equals(tag)) {
          return new FragmentHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTME: {
        if ("layout/fragment_me_0".equals(tag)) {
          return new FragmentMeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_me is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPHOTO: {
        if ("layout/fragment_photo_0".equals(tag)) {
          return new FragmentPhotoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_photo is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRECENT: {
        if ("layout/fragment_recent_0".equals(tag)) {
          return new FragmentRecentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_recent is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTVIDEO: {
        if ("layout/fragment_video_0".equals(tag)) {
          return new FragmentVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_video is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMAUDIO: {
        if ("layout/item_audio_0".equals(tag)) {
          return new ItemAudioBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_audio is invalid. Received: " + tag);
      }
      // Last case of this bucket, id 50. item_audio_queue, which sorts next, is 51 and is handled
      // in internalGetViewDataBinding1.
      case  LAYOUT_ITEMAUDIOCLOUD: {
        if ("layout/item_audio_cloud_0".equals(tag)) {
          return new ItemAudioCloudBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_audio_cloud is invalid. Received: " + tag);
      }
    }
    // Reached only when internalId is not between 1 and 50, for example when this method is called
    // directly with a second-bucket id; such a call yields null instead of an exception.
    return null;
  }

  /**
   * Same contract as internalGetViewDataBinding0, for internal ids 51 to 66. getDataBinder picks
   * this method when (internalId - 1) / 50 equals 1, which holds for each of those 16 ids.
   */
  public final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // First id of this bucket: item_audio_queue is 51, and (51 - 1) / 50 = 1.
      case  LAYOUT_ITEMAUDIOQUEUE: {
        if ("layout/item_audio_queue_0".equals(tag)) {
          return new ItemAudioQueueBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_audio_queue is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBILLINGDESC: {
        if ("layout/item_billing_desc_0".equals(tag)) {
          return new ItemBillingDescBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_billing_desc is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCAMERA: {
        if ("layout/item_camera_0".equals(tag)) {
          return new ItemCameraBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_camera is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCAMERAVIDEO: {
        if ("layout/item_camera_video_0".equals(tag)) {
          return new ItemCameraVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_camera_video is invalid. Received: " + tag);
      }
      // item_device is 55, so (55 - 1) / 50 = 1 routes it here, and the tag must be exactly
      // "layout/item_device_0".
      case  LAYOUT_ITEMDEVICE: {
        if ("layout/item_device_0".equals(tag)) {
          return new ItemDeviceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_device is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFILE: {
        if ("layout/item_file_0".equals(tag)) {
          return new ItemFileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_file is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFOLDER: {
        if ("layout/item_folder_0".equals(tag)) {
          return new ItemFolderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_folder is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPHOTO: {
        if ("layout/item_photo_0".equals(tag)) {
          return new ItemPhotoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_photo is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPHOTOCLOUD: {
        if ("layout/item_photo_cloud_0".equals(tag)) {
          return new ItemPhotoCloudBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_photo_cloud is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPHOTOSHOW: {
        if ("layout/item_photo_show_0".equals(tag)) {
          return new ItemPhotoShowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_photo_show is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRESOURCE: {
        if ("layout/item_resource_0".equals(tag)) {
          return new ItemResourceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_resource is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMVIDEO: {
        if ("layout/item_video_0".equals(tag)) {
          return new ItemVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_video is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMVIDEOCLOUD: {
        if ("layout/item_video_cloud_0".equals(tag)) {
          return new ItemVideoCloudBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_video_cloud is invalid. Received: " + tag);
      }
      // item_video_queue, id 64: (64 - 1) / 50 = 1 routes it here. ItemVideoQueueBindingImpl is
      // built only after the tag equals "layout/item_video_queue_0".
      case  LAYOUT_ITEMVIDEOQUEUE: {
        if ("layout/item_video_queue_0".equals(tag)) {
          return new ItemVideoQueueBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_video_queue is invalid. Received: " + tag);
      }
      case  LAYOUT_NAVCONTENTMAIN: {
        if ("layout/nav_content_main_0".equals(tag)) {
          return new NavContentMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for nav_content_main is invalid. Received: " + tag);
      }
      // Highest internal id, 66. A layout given id 67 would also route here, since (67 - 1) / 50 =
      // 1, and without its own case getDataBinder would return null for it.
      case  LAYOUT_SLIDERPHOTOITEM: {
        if ("layout/slider_photo_item_0".equals(tag)) {
          return new SliderPhotoItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for slider_photo_item is invalid. Received: " + tag);
      }
    }
    // Ids 1 to 50, and any id above 66, land here and produce null.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // get returns 0 for unknown keys, and no layout has internal id 0, so the test below separates
    // this module's layouts from all others.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only once the layout is known. The view must be non-null at this point,
      // because calling getTag on null throws NullPointerException.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose root view has no tag is an error here, not a "no binding" result,
        // because the bucket methods can only accept one exact tag string.
        throw new RuntimeException("view must have a tag");
      }
      // Integer division picks the bucket: internal ids 1 to 50 give 0 and 51 to 100 give 1.
      // Examples: 15 gives 14 / 50 = 0, 50 gives 49 / 50 = 0, 51 gives 50 / 50 = 1, and 66 gives
      // 65 / 50 = 1. Subtracting 1 first keeps id 50 in bucket 0 instead of starting bucket 1 with
      // it.
      int idxDiv50 = (localizedLayoutId - 1) / 50;
      // Only buckets 0 and 1 have cases, which covers every id up to 66. A bucket value without a
      // case falls out of the switch to the final return null.
      switch(idxDiv50) {
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Null for layouts not in the table and for any bucket without a method.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] is never read from an
    // empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same table lookup as the single-view overload; unknown layouts skip the tag check entirely.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected; the tags of the other views are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The map holds boxed Integer values, and checking for null before unboxing avoids a
    // NullPointerException on an unknown tag. Round trip: "layout/fragment_home_0" gives
    // R.layout.fragment_home, which INTERNAL_LAYOUT_ID_LOOKUP turns into 44; the bucket is (44 -
    // 1) / 50 = 0, and case LAYOUT_FRAGMENTHOME accepts the same tag.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Holds the BR-id-to-name table in a nested class, so that under Java's class initialization
   * rules its static block runs on the first use of sKeys, not when DataBinderMapperImpl loads.
   */
  private static class InnerBrLookup {
    /**
     * A capacity of 1 matches the single entry put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Id 0 is named "_all"; it is the only BR id this mapper can name.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Tag-string-to-R.layout-id table, initialized lazily like InnerBrLookup, on the first
   * getLayoutId call with a non-null tag. It lists the same 66 layouts as
   * INTERNAL_LAYOUT_ID_LOOKUP, and its keys must be the exact strings the switch cases compare
   * against.
   */
  private static class InnerLayoutIdLookup {
    /**
     * With an initial capacity of 66, HashMap uses a table of 128 buckets and, at the default 0.75
     * load factor, a resize threshold of 96, so the 66 puts below never trigger a rehash.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(66);

    static {
      // Each key is "layout/", then the layout name, then "_0", and each value is the full
      // R.layout id. put overwrites on a repeated key, so a duplicate key here would leave one
      // layout unreachable through getLayoutId.
      sKeys.put("layout/activity_about_us_0", com.calbedor.tvcast.screenmirroring.R.layout.activity_about_us);
      sKeys.put("layout/activity_audio_0", com.calbedor.tvcast.screenmirroring.R.layout.activity_audio);
      sKeys.put("layout/activity_audio_album_0", com.calbedor.tvcast.screenmirroring.R.layout.activity_audio_album);
      sKeys.put("layout/activity_audio_preview_0", com.calbedor.tvcast.screenmirroring.R.layout.activity_audio_preview);
      sKeys.put("layout/activity_audio_recorder_0", com.calbedor.tvcast.screenmirroring.R.layout.activity_audio_recorder);
      sKeys.put("layout/activity_audio_show_0", com.calbedor.tvcast.screenmirroring.R.layout.activity_audio_show);
      sKeys.put("layout/activity_billing_offer_0", com.calbedor.tvcast.screenmirroring.R.layout.activity_billing_offer);
      // Names ending in a digit keep "_0" after their own digit, so
      // "layout/activity_billing_standard_1_0" and "layout/activity_billing_standard_2_0" are
      // distinct keys.
      sKeys.put("layout/activity_billing_standard_1_0", com.calbedor.tvcast.screenmirroring.R.layout.activity_billing_standard_1);
      sKeys.put("layout/activity_billing_standard_2_0", com.calbedor.tvcast.screenmirroring.R.layout.activity_billing_standard_2);
      sKeys.put("layout/activity_cloud_0", com.calbedor.tvcast.screenmirroring.R.layout.activity_cloud);
      sKeys.put("layout/activity_confirm_policy_0", com.calbedor.tvcast.screenmirroring.R.layout.activity_confirm_policy);
      sKeys.put("layout/activity_connect_0", com.calbedor.tvcast.screenmirroring.R.layout.activity_connect);
      sKeys.put("layout/activity_help_0", com.calbedor.tvcast.screenmirroring.R.layout.activity_help);
      sKeys.put("layout/activity_image_search_0", com.calbedor.tvcast.screenmirroring.R.layout.activity_image_search);
      sKeys.put("layout/activity_main_0", com.calbedor.tvcast.screenmirroring.R.layout.activity_main);
      sKeys.put("layout/activity_photo_0", com.calbedor.tvcast.screenmirroring.R.layout.activity_photo);
      sKeys.put("layout/activity_photo_album_0", com.calbedor.tvcast.screenmirroring.R.layout.activity_photo_album);
      sKeys.put("layout/activity_photo_preview_0", com.calbedor.tvcast.screenmirroring.R.layout.activity_photo_preview);
      sKeys.put("layout/activity_photo_show_0", com.calbedor.tvcast.screenmirroring.R.layout.activity_photo_show);
      sKeys.put("layout/activity_resource_show_0", com.calbedor.tvcast.screenmirroring.R.layout.activity_resource_show);
      sKeys.put("layout/activity_setting_0", com.calbedor.tvcast.screenmirroring.R.layout.activity_setting);
      sKeys.put("layout/activity_splash_0", com.calbedor.tvcast.screenmirroring.R.layout.activity_splash);
      sKeys.put("layout/activity_video_0", com.calbedor.tvcast.screenmirroring.R.layout.activity_video);
      sKeys.put("layout/activity_video_album_0", com.calbedor.tvcast.screenmirroring.R.layout.activity_video_album);
      sKeys.put("layout/activity_video_preview_0", com.calbedor.tvcast.screenmirroring.R.layout.activity_video_preview);
      sKeys.put("layout/activity_video_show_0", com.calbedor.tvcast.screenmirroring.R.layout.activity_video_show);
      sKeys.put("layout/activity_website_0", com.calbedor.tvcast.screenmirroring.R.layout.activity_website);
      sKeys.put("layout/bottom_sheet_audio_queue_0", com.calbedor.tvcast.screenmirroring.R.layout.bottom_sheet_audio_queue);
      sKeys.put("layout/bottom_sheet_resource_0", com.calbedor.tvcast.screenmirroring.R.layout.bottom_sheet_resource);
      sKeys.put("layout/bottom_sheet_video_queue_0", com.calbedor.tvcast.screenmirroring.R.layout.bottom_sheet_video_queue);
      sKeys.put("layout/dialog_app_review_0", com.calbedor.tvcast.screenmirroring.R.layout.dialog_app_review);
      sKeys.put("layout/dialog_exit_0", com.calbedor.tvcast.screenmirroring.R.layout.dialog_exit);
      sKeys.put("layout/dialog_exit_app_0", com.calbedor.tvcast.screenmirroring.R.layout.dialog_exit_app);
      sKeys.put("layout/dialog_reward_cloud_storage_0", com.calbedor.tvcast.screenmirroring.R.layout.dialog_reward_cloud_storage);
      sKeys.put("layout/dialog_reward_image_search_0", com.calbedor.tvcast.screenmirroring.R.layout.dialog_reward_image_search);
      sKeys.put("layout/dialog_reward_screen_mirroring_0", com.calbedor.tvcast.screenmirroring.R.layout.dialog_reward_screen_mirroring);
      sKeys.put("layout/dialog_reward_social_website_0", com.calbedor.tvcast.screenmirroring.R.layout.dialog_reward_social_website);
      sKeys.put("layout/dialog_save_file_0", com.calbedor.tvcast.screenmirroring.R.layout.dialog_save_file);
      sKeys.put("layout/dialog_update_0", com.calbedor.tvcast.screenmirroring.R.layout.dialog_update);
      sKeys.put("layout/dialog_warring_resource_0", com.calbedor.tvcast.screenmirroring.R.layout.dialog_warring_resource);
      sKeys.put("layout/empty_layout_0", com.calbedor.tvcast.screenmirroring.R.layout.empty_layout);
      sKeys.put("layout/fragment_album_0", com.calbedor.tvcast.screenmirroring.R.layout.fragment_album);
      sKeys.put("layout/fragment_audio_0", com.calbedor.tvcast.screenmirroring.R.layout.fragment_audio);
      sKeys.put("layout/fragment_home_0", com.calbedor.tvcast.screenmirroring.R.layout.fragment_home);
      sKeys.put("layout/fragment_me_0", com.calbedor.tvcast.screenmirroring.R.layout.fragment_me);
      sKeys.put("layout/fragment_photo_0", com.calbedor.tvcast.screenmirroring.R.layout.fragment_photo);
      sKeys.put("layout/fragment_recent_0", com.calbedor.tvcast.screenmirroring.R.layout.fragment_recent);
      sKeys.put("layout/fragment_video_0", com.calbedor.tvcast.screenmirroring.R.layout.fragment_video);
      sKeys.put("layout/item_audio_0", com.calbedor.tvcast.screenmirroring.R.layout.item_audio);
      sKeys.put("layout/item_audio_cloud_0", com.calbedor.tvcast.screenmirroring.R.layout.item_audio_cloud);
      sKeys.put("layout/item_audio_queue_0", com.calbedor.tvcast.screenmirroring.R.layout.item_audio_queue);
      sKeys.put("layout/item_billing_desc_0", com.calbedor.tvcast.screenmirroring.R.layout.item_billing_desc);
      sKeys.put("layout/item_camera_0", com.calbedor.tvcast.screenmirroring.R.layout.item_camera);
      sKeys.put("layout/item_camera_video_0", com.calbedor.tvcast.screenmirroring.R.layout.item_camera_video);
      sKeys.put("layout/item_device_0", com.calbedor.tvcast.screenmirroring.R.layout.item_device);
      sKeys.put("layout/item_file_0", com.calbedor.tvcast.screenmirroring.R.layout.item_file);
      sKeys.put("layout/item_folder_0", com.calbedor.tvcast.screenmirroring.R.layout.item_folder);
      sKeys.put("layout/item_photo_0", com.calbedor.tvcast.screenmirroring.R.layout.item_photo);
      sKeys.put("layout/item_photo_cloud_0", com.calbedor.tvcast.screenmirroring.R.layout.item_photo_cloud);
      sKeys.put("layout/item_photo_show_0", com.calbedor.tvcast.screenmirroring.R.layout.item_photo_show);
      sKeys.put("layout/item_resource_0", com.calbedor.tvcast.screenmirroring.R.layout.item_resource);
      sKeys.put("layout/item_video_0", com.calbedor.tvcast.screenmirroring.R.layout.item_video);
      sKeys.put("layout/item_video_cloud_0", com.calbedor.tvcast.screenmirroring.R.layout.item_video_cloud);
      sKeys.put("layout/item_video_queue_0", com.calbedor.tvcast.screenmirroring.R.layout.item_video_queue);
      sKeys.put("layout/nav_content_main_0", com.calbedor.tvcast.screenmirroring.R.layout.nav_content_main);
      // Last of the 66 entries. A layout added to INTERNAL_LAYOUT_ID_LOOKUP and to the switch but
      // not here would still bind by layout id, while getLayoutId would return 0 for its tag.
      sKeys.put("layout/slider_photo_item_0", com.calbedor.tvcast.screenmirroring.R.layout.slider_photo_item);
    }
  }
}
