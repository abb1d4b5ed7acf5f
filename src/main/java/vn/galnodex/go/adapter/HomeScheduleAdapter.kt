/*
 * Shows schedule rows, each with a time frame, a program title and an icon that marks whether the
 * program is live. The constructor fixes one item width from the shorter screen side. Each
 * ViewHolder applies that width and rounded corners once, when it is created. bindData then fills
 * the text, the icon and the selected state per position. A click reports both the item and its
 * current adapter position to onItemClickListener.
 */
package vn.galnodex.go.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import vn.galnodex.go.R
import vn.galnodex.go.app.AppUtil
import vn.galnodex.go.databinding.ItemHomeScheduleBinding
import vn.galnodex.go.model.ItemSchedule
import vn.galnodex.go.util.ScreenSize

// HOME: SCHEDULE
class HomeScheduleAdapter(
    private val context: Context,
    private val itemList: ArrayList<ItemSchedule>
) : RecyclerView.Adapter<HomeScheduleAdapter.ViewHolder>() {
    var onItemClickListener: OnItemClickListener? = null

    private var imageWidth = 720

    init {
        val screenSize = ScreenSize(context)
        val screenWidth = if (screenSize.width > screenSize.height) screenSize.height else screenSize.width
        // Each item is two fifths of the shorter side; 1080 px gives 1080 * 2 / 5 = 432.
        imageWidth = screenWidth * 2 / 5
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemHomeScheduleBinding.inflate(LayoutInflater.from(context), viewGroup, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindData(position)
    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    inner class ViewHolder(val binding: ItemHomeScheduleBinding): RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener(View.OnClickListener {
                // The position is read at click time. getOrNull drops clicks on a row that has
                // been removed or is no longer bound.
                onItemClickListener?.let { listener ->
                    itemList.getOrNull(absoluteAdapterPosition)?.let { itemObj ->
                        listener.onClick(itemObj, absoluteAdapterPosition)
                    }
                }
            })

            // Inflating with the parent gives the root its layout params, so the width can be
            // changed in place before the view is first measured.
            val imgLayoutParams = binding.root.layoutParams
            imgLayoutParams.width = imageWidth
            AppUtil.setRound(context, binding.root, R.dimen.dimen_5)
        }

        fun bindData(position: Int) {
            itemList[position]?.let { schedule ->
                binding.textHour.text = schedule.frame?.trim() ?: ""
                // Trimming removes stray whitespace from the data, and a null value becomes empty
                // text.
                binding.textTitle.text = schedule.program?.trim() ?: ""

                // Comparing with true treats a null live flag as not live.
                val isLive = (schedule.live == true)
                // The icon and the selected state are both set on every bind, so a recycled holder
                // never keeps the live look of an earlier row.
                binding.imageIcon.setImageResource(if (isLive) R.drawable.ic_home_schedule_live else R.drawable.ic_home_schedule_next)
                binding.root.isSelected = isLive
            }
        }
    }

    interface OnItemClickListener {
        fun onClick(itemObj: ItemSchedule, position: Int)
    }
}
