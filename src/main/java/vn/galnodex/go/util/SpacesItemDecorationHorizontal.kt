package vn.galnodex.go.util

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing for a horizontal list of spanCount rows: space between the columns, and the rows share
 * the space between them.
 */
class SpacesItemDecorationHorizontal(private val space: Int, private val spanCount: Int) :
    RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val row = position % spanCount
        outRect.top = row * space / spanCount
        outRect.bottom = space - (row + 1) * space / spanCount
        if (position >= spanCount) outRect.left = space
    }
}
