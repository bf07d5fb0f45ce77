/*
 * Declares final typed fields for every view the home screen uses, plus two static inflate entry
 * points; a subclass supplies the concrete views through the constructor. The views fall into
 * groups: four RippleView cast entries (audio, photo, screen mirroring, video), twelve
 * MaterialCardView service cards each paired with an ImageView and a TextView label, two
 * MaterialButtons, an ad FrameLayout, a trending-video RecyclerView inside a LinearLayout, and two
 * RelativeLayouts. Each field is assigned once in the constructor, so a binding never switches to
 * another view later. Inflation goes through ViewDataBinding, which returns the implementation
 * registered for R.layout.fragment_home.
 */
package com.calbedor.tvcast.screenmirroring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.andexert.library.RippleView;
import com.calbedor.tvcast.screenmirroring.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * Abstract binding of fragment_home; FragmentHomeBindingImpl maps the views. Constructor
 * arguments follow the field names in alphabetical order.
 */
public abstract class FragmentHomeBinding extends ViewDataBinding {

    /**
     * A plain FrameLayout; nothing in this class puts views into it, so it holds only what the
     * layout or its caller adds.
     */
    @NonNull
    public final FrameLayout adViewContainer;

    /**
     * This is one of four RippleView entries, with btnPhoto, btnScreenMirroring and btnVideo. Code
     * that treats the four alike can rely on their shared type, which differs from the card type
     * of the services.
     */
    @NonNull
    public final RippleView btnAudio;

    /**
     * Each MaterialCardView service entry has a matching img and tv field with the same suffix,
     * for example btnDropBox with imgDropBox and tvDropBox. Renaming one view id therefore means
     * changing all three fields and their constructor parameters.
     */
    @NonNull
    public final MaterialCardView btnDropBox;

    @NonNull
    public final MaterialCardView btnESPN;

    @NonNull
    public final MaterialCardView btnGoogleDrive;

    @NonNull
    public final MaterialCardView btnImageSearch;

    @NonNull
    public final MaterialCardView btnNimoTV;

    @NonNull
    public final RippleView btnPhoto;

    /**
     * btnPlayGame and btnWorldCupConnect are the only MaterialButton fields here. Code that needs
     * button-specific API, such as icons or strokes, can only use it on these two.
     */
    @NonNull
    public final MaterialButton btnPlayGame;

    @NonNull
    public final RippleView btnScreenMirroring;

    /**
     * This field is typed as ImageView rather than a button class, so only View-level click
     * handling applies to it.
     */
    @NonNull
    public final ImageView btnSeeMore;

    @NonNull
    public final MaterialCardView btnSoundCloud;

    @NonNull
    public final MaterialCardView btnTiktok;

    @NonNull
    public final MaterialCardView btnTwitch;

    @NonNull
    public final RippleView btnVideo;

    @NonNull
    public final MaterialCardView btnVimeo;

    @NonNull
    public final MaterialCardView btnVimeoLivestream;

    @NonNull
    public final MaterialButton btnWorldCupConnect;

    @NonNull
    public final MaterialCardView btnYoutube;

    @NonNull
    public final MaterialCardView btnYoutubeGaming;

    @NonNull
    public final ImageView imgDropBox;

    /**
     * Four services have an extra Pro image beside their main one: DropBox, GoogleDrive,
     * ImageSearch and SoundCloud. The other eight services have a single image each.
     */
    @NonNull
    public final ImageView imgDropBoxPro;

    @NonNull
    public final ImageView imgESPN;

    @NonNull
    public final ImageView imgGoogleDrive;

    @NonNull
    public final ImageView imgGoogleDrivePro;

    @NonNull
    public final ImageView imgImageSearch;

    @NonNull
    public final ImageView imgImageSearchPro;

    @NonNull
    public final ImageView imgNimoTV;

    @NonNull
    public final ImageView imgSoundCloud;

    @NonNull
    public final ImageView imgSoundCloudPro;

    @NonNull
    public final ImageView imgTiktok;

    @NonNull
    public final ImageView imgTwitch;

    @NonNull
    public final ImageView imgVimeo;

    @NonNull
    public final ImageView imgVimeoLivestream;

    @NonNull
    public final ImageView imgYoutube;

    @NonNull
    public final ImageView imgYoutubeGaming;

    /**
     * This LinearLayout wraps recTrendingVideo. Hiding it hides the whole trending section, list
     * included.
     */
    @NonNull
    public final LinearLayout layoutTrendingVideo;

    /**
     * No adapter or layout manager is set here, so the owning screen must supply both before any
     * rows appear.
     */
    @NonNull
    public final RecyclerView recTrendingVideo;

    /**
     * screenMirroringProLayout and whiteBoardButton are RelativeLayouts rather than buttons. A
     * listener on either fires for touches on its area that no child consumes.
     */
    @NonNull
    public final RelativeLayout screenMirroringProLayout;

    @NonNull
    public final TextView tvDropBox;

    @NonNull
    public final TextView tvESPN;

    @NonNull
    public final TextView tvGoogleDrive;

    @NonNull
    public final TextView tvImageSearch;

    @NonNull
    public final TextView tvNimoTV;

    @NonNull
    public final TextView tvSoundCloud;

    @NonNull
    public final TextView tvTiktok;

    @NonNull
    public final TextView tvTwitch;

    @NonNull
    public final TextView tvVimeo;

    @NonNull
    public final TextView tvVimeoLivestream;

    @NonNull
    public final TextView tvYoutube;

    @NonNull
    public final TextView tvYoutubeGaming;

    @NonNull
    public final RelativeLayout whiteBoardButton;

    /**
     * A subclass must pass the views in exactly this order. Many neighbours share a type;
     * btnDropBox, btnESPN and btnGoogleDrive are all MaterialCardView, for example. A swapped
     * argument therefore still compiles but binds the wrong view to a field.
     */
    public FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount
            , FrameLayout adViewContainer
            , RippleView btnAudio
            , MaterialCardView btnDropBox
            , MaterialCardView btnESPN
            , MaterialCardView btnGoogleDrive
            , MaterialCardView btnImageSearch
            , MaterialCardView btnNimoTV
            , RippleView btnPhoto
            , MaterialButton btnPlayGame
            , RippleView btnScreenMirroring
            , ImageView btnSeeMore
            , MaterialCardView btnSoundCloud
            , MaterialCardView btnTiktok
            , MaterialCardView btnTwitch
            , RippleView btnVideo
            , MaterialCardView btnVimeo
            , MaterialCardView btnVimeoLivestream
            , MaterialButton btnWorldCupConnect
            , MaterialCardView btnYoutube
            , MaterialCardView btnYoutubeGaming
            , ImageView imgDropBox
            , ImageView imgDropBoxPro
            , ImageView imgESPN
            , ImageView imgGoogleDrive
            , ImageView imgGoogleDrivePro
            , ImageView imgImageSearch
            , ImageView imgImageSearchPro
            , ImageView imgNimoTV
            , ImageView imgSoundCloud
            , ImageView imgSoundCloudPro
            , ImageView imgTiktok
            , ImageView imgTwitch
            , ImageView imgVimeo
            , ImageView imgVimeoLivestream
            , ImageView imgYoutube
            , ImageView imgYoutubeGaming
            , LinearLayout layoutTrendingVideo
            , RecyclerView recTrendingVideo
            , RelativeLayout screenMirroringProLayout
            , TextView tvDropBox
            , TextView tvESPN
            , TextView tvGoogleDrive
            , TextView tvImageSearch
            , TextView tvNimoTV
            , TextView tvSoundCloud
            , TextView tvTiktok
            , TextView tvTwitch
            , TextView tvVimeo
            , TextView tvVimeoLivestream
            , TextView tvYoutube
            , TextView tvYoutubeGaming
            , RelativeLayout whiteBoardButton) {
        // _localFieldCount sizes the base class's table of observed fields; a layout with no
        // observables passes 0. The base constructor runs before any view field here is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.adViewContainer = adViewContainer;
        this.btnAudio = btnAudio;
        this.btnDropBox = btnDropBox;
        this.btnESPN = btnESPN;
        this.btnGoogleDrive = btnGoogleDrive;
        this.btnImageSearch = btnImageSearch;
        this.btnNimoTV = btnNimoTV;
        this.btnPhoto = btnPhoto;
        this.btnPlayGame = btnPlayGame;
        this.btnScreenMirroring = btnScreenMirroring;
        this.btnSeeMore = btnSeeMore;
        this.btnSoundCloud = btnSoundCloud;
        this.btnTiktok = btnTiktok;
        this.btnTwitch = btnTwitch;
        this.btnVideo = btnVideo;
        this.btnVimeo = btnVimeo;
        this.btnVimeoLivestream = btnVimeoLivestream;
        this.btnWorldCupConnect = btnWorldCupConnect;
        this.btnYoutube = btnYoutube;
        this.btnYoutubeGaming = btnYoutubeGaming;
        this.imgDropBox = imgDropBox;
        this.imgDropBoxPro = imgDropBoxPro;
        this.imgESPN = imgESPN;
        this.imgGoogleDrive = imgGoogleDrive;
        this.imgGoogleDrivePro = imgGoogleDrivePro;
        this.imgImageSearch = imgImageSearch;
        this.imgImageSearchPro = imgImageSearchPro;
        this.imgNimoTV = imgNimoTV;
        this.imgSoundCloud = imgSoundCloud;
        this.imgSoundCloudPro = imgSoundCloudPro;
        this.imgTiktok = imgTiktok;
        this.imgTwitch = imgTwitch;
        this.imgVimeo = imgVimeo;
        this.imgVimeoLivestream = imgVimeoLivestream;
        this.imgYoutube = imgYoutube;
        this.imgYoutubeGaming = imgYoutubeGaming;
        this.layoutTrendingVideo = layoutTrendingVideo;
        this.recTrendingVideo = recTrendingVideo;
        this.screenMirroringProLayout = screenMirroringProLayout;
        this.tvDropBox = tvDropBox;
        this.tvESPN = tvESPN;
        this.tvGoogleDrive = tvGoogleDrive;
        this.tvImageSearch = tvImageSearch;
        this.tvNimoTV = tvNimoTV;
        this.tvSoundCloud = tvSoundCloud;
        this.tvTiktok = tvTiktok;
        this.tvTwitch = tvTwitch;
        this.tvVimeo = tvVimeo;
        this.tvVimeoLivestream = tvVimeoLivestream;
        this.tvYoutube = tvYoutube;
        this.tvYoutubeGaming = tvYoutubeGaming;
        this.whiteBoardButton = whiteBoardButton;
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Uses the DataBindingComponent set as default through DataBindingUtil, which is null when
        // none was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout through DataBindingUtil and returns the binding
        // registered for it, cast to this abstract type. With attachToRoot true the view tree is
        // added to root, which must then be non-null.
        return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, component);
    }
}
