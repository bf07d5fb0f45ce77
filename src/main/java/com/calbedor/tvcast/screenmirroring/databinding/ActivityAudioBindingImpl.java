/*
 * Turns an inflated activity_audio view tree into a binding. The static table assigns a slot to
 * each of the nineteen IDs, mapBindings collects the views into a slot array, and the array
 * constructor casts each slot into the parent's fields. Since the layout has no variables, the
 * dirty flag only records whether the single empty rebind queued at construction is still pending.
 */
package com.calbedor.tvcast.screenmirroring.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.calbedor.tvcast.screenmirroring.R;

public class ActivityAudioBindingImpl extends ActivityAudioBinding {

    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Numbers must agree with the indexes the array constructor reads. For example,
        // R.id.btnAlbum is 17 and R.id.btnAll is 15, so bindings[17] and bindings[15] feed those
        // two CardView parameters. Slot 0 is the root.
        sViewsWithIds.put(R.id.headerLayout, 1);
        sViewsWithIds.put(R.id.headerLayoutNormal, 2);
        sViewsWithIds.put(R.id.btnBack, 3);
        sViewsWithIds.put(R.id.headerTitle, 4);
        sViewsWithIds.put(R.id.btnSearch, 5);
        sViewsWithIds.put(R.id.btnRecorder, 6);
        sViewsWithIds.put(R.id.btnCast, 7);
        sViewsWithIds.put(R.id.ivCast, 8);
        sViewsWithIds.put(R.id.headerLayoutSearch, 9);
        sViewsWithIds.put(R.id.btnCloseSearch, 10);
        sViewsWithIds.put(R.id.edSearch, 11);
        sViewsWithIds.put(R.id.btnResetSearch, 12);
        sViewsWithIds.put(R.id.icResetSearch, 13);
        sViewsWithIds.put(R.id.adViewContainer, 14);
        sViewsWithIds.put(R.id.btnAll, 15);
        sViewsWithIds.put(R.id.tvAll, 16);
        sViewsWithIds.put(R.id.btnAlbum, 17);
        sViewsWithIds.put(R.id.tvAlbum, 18);
        sViewsWithIds.put(R.id.viewPager, 19);
    }

    // views
    @NonNull
    public final RelativeLayout mboundView0;

    public ActivityAudioBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is the root plus the nineteen tagged views; the table's highest slot, 19, must stay
        // below this size.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    public ActivityAudioBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments go in the parent's alphabetical parameter order, not slot order. btnAlbum
        // comes from slot 17, btnAll from 15, tvAlbum from 18, tvAll from 16, and viewPager from
        // 19. The 0 means no observable fields.
        super(bindingComponent, root, 0
                , (android.widget.FrameLayout) bindings[14]
                , (androidx.cardview.widget.CardView) bindings[17]
                , (androidx.cardview.widget.CardView) bindings[15]
                , (com.andexert.library.RippleView) bindings[3]
                , (com.andexert.library.RippleView) bindings[7]
                , (com.andexert.library.RippleView) bindings[10]
                , (com.andexert.library.RippleView) bindings[6]
                , (com.andexert.library.RippleView) bindings[12]
                , (com.andexert.library.RippleView) bindings[5]
                , (androidx.appcompat.widget.AppCompatEditText) bindings[11]
                , (android.widget.RelativeLayout) bindings[1]
                , (android.widget.RelativeLayout) bindings[2]
                , (android.widget.RelativeLayout) bindings[9]
                , (android.widget.TextView) bindings[4]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
                , (android.widget.TextView) bindings[18]
                , (android.widget.TextView) bindings[16]
                , (androidx.viewpager.widget.ViewPager) bindings[19]
        );
        // The root from slot 0 has its tag cleared before setRootTag stores this binding on it.
        // invalidateAll runs only after every field is assigned.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag this binding uses, and it marks a full rebind.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads under the same lock that invalidateAll and executeBindings use when writing.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id without storing it, because no variables are declared.
        boolean variableSet = true;
        return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered, so there is never a change to react to.
        return false;
    }

    @Override
    public void executeBindings() {
        // No binding expressions exist, so clearing the flag is the whole pass. hasPendingBindings
        // then reports false.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
