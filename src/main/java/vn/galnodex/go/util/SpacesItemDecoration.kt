/*
 * RecyclerView decoration that spaces a grid evenly. Each item's column is its adapter position
 * modulo spanCount, and the left and right offsets are divided so every column ends up with the
 * same total inset, which keeps the columns the same width. The top space follows from whether the
 * item is in the first row.
 */
package vn.galnodex.go.util

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Even spacing between the items of a grid of spanCount columns; with includeEdge the outer edges
 * get the space too.
 */
class SpacesItemDecoration(private val space: Int, private val spanCount: Int, private val includeEdge: Boolean = false) :
    RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Items that have no adapter position, such as ones being removed, get no offsets.
        if (position == RecyclerView.NO_POSITION) return
        val column = position % spanCount
        if (includeEdge) {
            // With space 30 and spanCount 3, the left/right offsets are 30/10, 20/20 and 10/30;
            // each column gets 40 in total.
            outRect.left = space - column * space / spanCount
            outRect.right = (column + 1) * space / spanCount
            if (position < spanCount) outRect.top = space
            outRect.bottom = space
        } else {
            // Without the edge, the same grid gets 0/20, 10/10 and 20/0.
            outRect.left = column * space / spanCount
            outRect.right = space - (column + 1) * space / spanCount
            if (position >= spanCount) outRect.top = space
        }
    }
}
