/*
 * Builds a fixed three-page onboarding slider in which each page shows a drawable, a header and a
 * body taken from three parallel lists at the same index. The page count comes from the image list
 * alone, so header and body must hold at least as many entries or binding throws
 * IndexOutOfBoundsException. At construction, a coroutine on the main dispatcher starts collecting
 * the selected-page flow and stores each new page value in previous. Every bound page hides its ad
 * frame.
 */
package com.calbedor.tvcast.screenmirroring.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isInvisible
import androidx.recyclerview.widget.RecyclerView
import com.galtano.bqsdk.admob.NativeAdManager
import com.calbedor.tvcast.screenmirroring.R
import com.calbedor.tvcast.screenmirroring.databinding.SliderLayoutBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class OnBoardSlideAdapter(private val selectedPage: StateFlow<Int>) :
    RecyclerView.Adapter<OnBoardSlideAdapter.ViewHolder>() {

    private lateinit var context: Context

    /**
     * Entry i of image, header and body together describe page i.
     */
    private var image = listOf(
        R.drawable.guide1_fl,
        R.drawable.guide2_fl,
        R.drawable.guide3_fl,
    )
    private var header = listOf(
        "TV Cast & Screen Mirroring",
        "Connect Device",
        "Remote TV"
    )

    private var body = listOf(
        "The screen can be wirelessly mirrored to any smart TV ",
        "Make sure your phone and smart TV are connected to the same wifi",
        "Instead of physical TV control"
    )

    var previous = 0
    /**
     * Read once from image.size (3) when the adapter is built, so assigning a new list to image
     * later leaves the count unchanged.
     */
    private val itemCount = image.size

    init {
        // Track the currently selected onboarding page
        CoroutineScope(Dispatchers.Main).launch {
            // collectLatest drops the handling of an older value as soon as a newer one arrives.
            selectedPage.collectLatest { value ->
                if (value == previous)
                    // A repeated value is skipped, so previous changes only when the page actually
                    // differs.
                    return@collectLatest

                previous = value

            }
        }
    }

    private val nativeAdManager = NativeAdManager.getInstance()

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = SliderLayoutBinding.bind(itemView)
        var sliderImage: ImageView = binding.imgGuideLine
        var tvHeader: TextView = binding.tvHeader
        var tvBody: TextView = binding.tvBody
        var adFullFrame: ViewGroup = binding.adFullFrame

    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.sliderImage.setImageResource(image[position])
        holder.tvHeader.text = header[position]
        holder.tvBody.text = body[position]


        // isInvisible sets INVISIBLE rather than GONE, so the frame still takes up its space in
        // the slide layout.
        holder.adFullFrame.isInvisible = true

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Kept for later inflation; it is first set when RecyclerView asks for a holder, before
        // any bind.
        context = parent.context
        val inflater = LayoutInflater.from(context)
        // A throwaway LinearLayout is passed only so the root's layout params are built as
        // LinearLayout params; attachToRoot is false, so the view is not added to it.
        val view = inflater.inflate(R.layout.slider_layout, LinearLayout(context), false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return itemCount
    }
}
