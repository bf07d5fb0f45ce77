/*
 * Binds the home layout's views for callers. The second constructor receives an array of the
 * root's views, with one slot per mapped id, and hands the typed views to the superclass. No
 * variables or observable fields are bound, so the binding cycle is only a dirty flag.
 * invalidateAll sets the flag and asks for a rebind, executeBindings clears it, and
 * hasPendingBindings reports whether it is still set, with every flag access made under the
 * instance lock.
 */
package com.calbedor.tvcast.screenmirroring.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.calbedor.tvcast.screenmirroring.R;

public class FragmentHomeBindingImpl extends FragmentHomeBinding {

    /**
     * Null because this layout merges no included layouts into the mapping.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array. It is filled once in the static block
     * and shared by all instances.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts at -1, with every bit set, so a new instance reports pending work until its first
     * executeBindings. invalidateAll later uses only bit 0x1.
     */
    public long mDirtyFlags = -1L;

    /**
     * The layout's root scroll view, taken from slot 0, which holds the root.
     */
    @NonNull
    public final NestedScrollView mboundView0;

    @Override
    public void executeBindings() {
        // There are no expressions to evaluate, so clearing the flags under the lock is the whole
        // pass. After this, hasPendingBindings returns false until the next invalidateAll.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock the writers use, so a flag set on another thread is seen. Any
        // nonzero value counts as pending, including the initial -1.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flag is set before requestRebind, so the pass it schedules finds the binding
            // dirty. requestRebind defers executeBindings rather than running it here.
            this.mDirtyFlags = 1;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // The constructor passes a local field count of 0, so no observed field exists and no
        // change can reach this method.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so every variable id is rejected.
        return false;
    }

    static {
        sIncludes = null;

        // Keys are view ids and values are slots 1 to 52, each slot used once. For example,
        // R.id.btnAudio maps to 5, so mapBindings stores that view in bindings[5], which the
        // constructor casts to RippleView. A new view needs a fresh slot here, and the array size
        // in the next constructor must grow with it.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnScreenMirroring, 1);
        sViewsWithIds.put(R.id.screenMirroringProLayout, 2);
        sViewsWithIds.put(R.id.btnPhoto, 3);
        sViewsWithIds.put(R.id.btnVideo, 4);
        sViewsWithIds.put(R.id.btnAudio, 5);
        sViewsWithIds.put(R.id.whiteBoardButton, 6);
        sViewsWithIds.put(R.id.adViewContainer, 7);
        sViewsWithIds.put(R.id.btnWorldCupConnect, 8);
        sViewsWithIds.put(R.id.btnPlayGame, 9);
        sViewsWithIds.put(R.id.btnYoutube, 10);
        sViewsWithIds.put(R.id.imgYoutube, 11);
        sViewsWithIds.put(R.id.tvYoutube, 12);
        sViewsWithIds.put(R.id.btnSoundCloud, 13);
        sViewsWithIds.put(R.id.imgSoundCloudPro, 14);
        sViewsWithIds.put(R.id.imgSoundCloud, 15);
        sViewsWithIds.put(R.id.tvSoundCloud, 16);
        sViewsWithIds.put(R.id.btnTwitch, 17);
        sViewsWithIds.put(R.id.imgTwitch, 18);
        sViewsWithIds.put(R.id.tvTwitch, 19);
        sViewsWithIds.put(R.id.btnVimeo, 20);
        sViewsWithIds.put(R.id.imgVimeo, 21);
        sViewsWithIds.put(R.id.tvVimeo, 22);
        sViewsWithIds.put(R.id.btnTiktok, 23);
        sViewsWithIds.put(R.id.imgTiktok, 24);
        sViewsWithIds.put(R.id.tvTiktok, 25);
        sViewsWithIds.put(R.id.btnNimoTV, 26);
        sViewsWithIds.put(R.id.imgNimoTV, 27);
        sViewsWithIds.put(R.id.tvNimoTV, 28);
        sViewsWithIds.put(R.id.btnESPN, 29);
        sViewsWithIds.put(R.id.imgESPN, 30);
        sViewsWithIds.put(R.id.tvESPN, 31);
        sViewsWithIds.put(R.id.btnYoutubeGaming, 32);
        sViewsWithIds.put(R.id.imgYoutubeGaming, 33);
        sViewsWithIds.put(R.id.tvYoutubeGaming, 34);
        sViewsWithIds.put(R.id.btnVimeoLivestream, 35);
        sViewsWithIds.put(R.id.imgVimeoLivestream, 36);
        sViewsWithIds.put(R.id.tvVimeoLivestream, 37);
        sViewsWithIds.put(R.id.btnImageSearch, 38);
        sViewsWithIds.put(R.id.imgImageSearchPro, 39);
        sViewsWithIds.put(R.id.imgImageSearch, 40);
        sViewsWithIds.put(R.id.tvImageSearch, 41);
        sViewsWithIds.put(R.id.btnDropBox, 42);
        sViewsWithIds.put(R.id.imgDropBoxPro, 43);
        sViewsWithIds.put(R.id.imgDropBox, 44);
        sViewsWithIds.put(R.id.tvDropBox, 45);
        sViewsWithIds.put(R.id.btnGoogleDrive, 46);
        sViewsWithIds.put(R.id.imgGoogleDrivePro, 47);
        sViewsWithIds.put(R.id.imgGoogleDrive, 48);
        sViewsWithIds.put(R.id.tvGoogleDrive, 49);
        sViewsWithIds.put(R.id.layout_trending_video, 50);
        sViewsWithIds.put(R.id.btnSeeMore, 51);
        sViewsWithIds.put(R.id.recTrendingVideo, 52);
    }

    public FragmentHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 53 is the root slot plus the 52 mapped ids. It must stay one more than the largest
        // slot value in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 53, sIncludes, sViewsWithIds));
    }
    public FragmentHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts are positional. The superclass receives views in its own parameter order, not
        // in slot order, so each cast must match the view type in the layout, or construction
        // fails with ClassCastException. Many arguments share a type, so a swapped slot still
        // compiles.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[7]
            , (com.andexert.library.RippleView) bindings[5]
            , (com.google.android.material.card.MaterialCardView) bindings[42]
            , (com.google.android.material.card.MaterialCardView) bindings[29]
            , (com.google.android.material.card.MaterialCardView) bindings[46]
            , (com.google.android.material.card.MaterialCardView) bindings[38]
            , (com.google.android.material.card.MaterialCardView) bindings[26]
            , (com.andexert.library.RippleView) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[9]
            , (com.andexert.library.RippleView) bindings[1]
            , (android.widget.ImageView) bindings[51]
            , (com.google.android.material.card.MaterialCardView) bindings[13]
            , (com.google.android.material.card.MaterialCardView) bindings[23]
            , (com.google.android.material.card.MaterialCardView) bindings[17]
            , (com.andexert.library.RippleView) bindings[4]
            , (com.google.android.material.card.MaterialCardView) bindings[20]
            , (com.google.android.material.card.MaterialCardView) bindings[35]
            , (com.google.android.material.button.MaterialButton) bindings[8]
            , (com.google.android.material.card.MaterialCardView) bindings[10]
            , (com.google.android.material.card.MaterialCardView) bindings[32]
            , (android.widget.ImageView) bindings[44]
            , (android.widget.ImageView) bindings[43]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[48]
            , (android.widget.ImageView) bindings[47]
            , (android.widget.ImageView) bindings[40]
            , (android.widget.ImageView) bindings[39]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.LinearLayout) bindings[50]
            , (androidx.recyclerview.widget.RecyclerView) bindings[52]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[34]
            , (android.widget.RelativeLayout) bindings[6]
            );
        // Slot 0 is always the root, which is why no id maps to it.
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clears the marker tag the binding library reads while mapping, leaving the root's tag
        // unused.
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view, so the binding can later be found from the view.
        setRootTag(root);
        // Marks the binding dirty and schedules its first pass, which is how a new instance starts
        // out pending.
        invalidateAll();
    }

}
