/*
 * Shows ItemSimpleParam keys as single-line rows with a check mark on the row at positionSelected,
 * if any. bindData reads itemList and positionSelected from the adapter. Taps report the item and
 * its position through onItemClickListener. A null list is treated as empty.
 */
package vn.galnodex.go.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import vn.galnodex.go.R
import vn.galnodex.go.model.ItemSimpleParam

class SimpleListviewAdapter(private val context: Context, private val itemList: ArrayList<ItemSimpleParam>?) : RecyclerView.Adapter<SimpleListviewAdapter.ViewHolder>() {
    //------------------------------------------------------------------------------------------------------------------
    var onItemClickListener: OnItemClickListener? = null
    /**
     * -1 leaves every row unchecked, because no position equals it.
     */
    var positionSelected: Int = -1

    //------------------------------------------------------------------------------------------------------------------
    override fun onCreateViewHolder(viewGroup: ViewGroup, 	viewType: Int): ViewHolder {
        val view = LayoutInflater.from(viewGroup.context).inflate(
            R.layout.item_simple_listview,
            viewGroup,
            false
        )

        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindData(position)
    }

    override fun getItemCount(): Int {
        // A null list gives zero rows, so bindData and the click handler, which assert that
        // itemList is non-null, are never reached while it is null.
        return itemList?.size ?: 0
    }

    //------------------------------------------------------------------------------------------------------------------
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            itemView.setOnClickListener {
                if (absoluteAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                onItemClickListener?.onClick(itemList!![absoluteAdapterPosition], absoluteAdapterPosition)
            }
        }

        fun bindData(position: Int) {
            val itemObj = itemList!![position]

            // INVISIBLE rather than GONE keeps the check mark's space, so titles stay aligned
            // whether or not a row is selected.
            itemView.findViewById<View>(R.id.imageChecked)!!.visibility = if (positionSelected == position) View.VISIBLE else View.INVISIBLE
            itemView.findViewById<TextView>(R.id.textTitle)!!.text = itemObj.key
        }
    }

    interface OnItemClickListener {
        fun onClick(itemObj: ItemSimpleParam?, position: Int)
    }
}
