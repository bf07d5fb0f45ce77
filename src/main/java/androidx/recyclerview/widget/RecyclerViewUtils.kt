/*
 * Locates the RecyclerView item that holds any view: fetchItemViewParams climbs parents to the
 * first RecyclerView.LayoutParams, fetchViewHolder reads the holder stored there, and accepts
 * checks that holder against a given RecyclerView.
 */
package androidx.recyclerview.widget

import android.view.View

public object RecyclerViewUtils {
    // Walks up the view tree until a view carrying RecyclerView.LayoutParams is found.
    public fun fetchItemViewParams(target: View): RecyclerView.LayoutParams? {
        var result: View? = target
        var parent = result?.parent
        while (result?.layoutParams != null) {
            if (result.layoutParams is RecyclerView.LayoutParams || parent == null)
                break
            // A parent that is not a View makes result null, which ends the loop and returns null.
            result = parent as? View
            result?.let { parent = it.parent }
        }

        return result?.layoutParams as? RecyclerView.LayoutParams
    }

    public fun fetchViewHolder(target: View): RecyclerView.ViewHolder? {
        return fetchItemViewParams(target)?.mViewHolder
    }

    public fun accepts(recyclerView: RecyclerView, params: RecyclerView.LayoutParams?): Boolean {
        if (params == null) return false
        val viewHolder = params.mViewHolder
        // Params without a holder are accepted.
        return viewHolder == null || viewHolder.mOwnerRecyclerView == recyclerView
    }
}
