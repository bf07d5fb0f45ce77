/*
 * Guide page that inflates its layout through view binding and returns the binding's root as the
 * fragment's view.
 */
package com.calbedor.tvcast.screenmirroring.ui.howtouse;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.calbedor.tvcast.screenmirroring.databinding.FragmentScreenMirroringBinding;

/**
 * Second page of the guide: how to mirror the phone's screen.
 */
public class ScreenMirroringFragment extends Fragment {
    /**
     * Null until onCreateView has run.
     */
    public FragmentScreenMirroringBinding binding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned view to the
        // container itself.
        binding = FragmentScreenMirroringBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }
}
