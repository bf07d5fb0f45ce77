/*
 * Supplies the two pages of the how-to pager, building a new fragment for a position when the
 * pager asks for it.
 */
package com.calbedor.tvcast.screenmirroring.ui.howtouse;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

public class HowToUseAdapter extends FragmentStateAdapter {


    public HowToUseAdapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Position 1 gives the mirroring page; every other position, in practice 0, falls through
        // to the connect-device page.
        if (position == 1) {
            return new ScreenMirroringFragment();
        }
        return new ConnectDeviceFragment();
    }

    @Override
    public int getItemCount() {
        return 2;
    }

}
