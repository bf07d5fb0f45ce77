/*
 * Fragment showing the full native ad layout, holding a view binding only while its view exists.
 * The binding is created in onViewCreated and cleared in onDestroyView.
 */
package com.calbedor.passportphotomaker.membership.admob

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import com.calbedor.tvcast.screenmirroring.R
import com.galtano.bqsdk.databinding.BgsdkFragmentFullNativeAdBinding

class FullNativeFragment : Fragment(R.layout.bgsdk_fragment_full_native_ad) {
    private var _binding: BgsdkFragmentFullNativeAdBinding? = null
    /**
     * Throws if read before onViewCreated or after onDestroyView, because _binding is null then.
     */
    private val binding: BgsdkFragmentFullNativeAdBinding get() = _binding!!

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = BgsdkFragmentFullNativeAdBinding.bind(view)

    }


}
