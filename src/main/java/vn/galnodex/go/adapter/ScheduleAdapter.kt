/*
 * Renders ItemSchedule entries as RecyclerView rows with time frame, program title and optional
 * description, and marks each row as live, watched, replayable or plain. onCreateViewHolder
 * inflates ItemScheduleBinding, and onBindViewHolder hands off to ViewHolder.bindData, which reads
 * the shared itemList and the adapter's positionWatching. Taps go to onItemClickListener with the
 * item and its position.
 */
package vn.galnodex.go.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import vn.galnodex.go.app.AppUtil
import vn.galnodex.go.databinding.ItemScheduleBinding
import vn.galnodex.go.model.ItemSchedule

class ScheduleAdapter(private val context: Context, private val itemList: ArrayList<ItemSchedule>) : RecyclerView.Adapter<ScheduleAdapter.ViewHolder>() {
    //------------------------------------------------------------------------------------------------------------------
    var onItemClickListener: OnItemClickListener? = null
    /**
     * Position of the row marked as being watched. -1 matches no row because adapter positions
     * start at 0. Nothing here calls notify, so a new value shows only on rows bound after the
     * change.
     */
    var positionWatching: Int = -1
    var isAudio: Boolean = false

    //------------------------------------------------------------------------------------------------------------------
    private fun setTextColor(textView: TextView, color: String) {
        textView.setTextColor(Color.parseColor(color))
    }

    private fun setBgTextSchedule(textView: TextView, bgColor: Int) {
    }
    //------------------------------------------------------------------------------------------------------------------
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemScheduleBinding.inflate(
            LayoutInflater.from(context),
            viewGroup,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindData(position)
    }

    override fun getItemCount(): Int = itemList.size

    //------------------------------------------------------------------------------------------------------------------
    inner class ViewHolder(val binding: ItemScheduleBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener {
                // absoluteAdapterPosition is NO_POSITION when the holder is no longer tied to an
                // item, for example after its row was removed. Indexing itemList with it would
                // throw, so the click is dropped.
                val clickedPosition = absoluteAdapterPosition
                if (clickedPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                onItemClickListener?.let { it.onClick(itemList[clickedPosition], clickedPosition) }
            }
        }

        fun bindData(position: Int) {
            val itemObj = itemList[position]

            binding.textHour.text = (itemObj.frame ?: "").trim()
            binding.textTitle.text = (itemObj.program ?: "").trim()

            if (!itemObj.description.isNullOrEmpty()) {
                binding.textSubTitle.text = itemObj.description!!.trim()
                binding.textSubTitle.visibility = View.VISIBLE
            }
            else {
                binding.textSubTitle.visibility = View.GONE
            }

            // Reset all three markers before choosing one. Holders are reused for other rows, so a
            // marker left visible by an earlier item would otherwise stay on.
            binding.imageReplay.visibility = View.GONE
            binding.imageWatching.visibility = View.GONE
            binding.textLive.visibility = View.GONE

            //------------------------------------------------------------------------------------------------------------------
            var hourColor = "#7A7A7A"
            var titleColor = "#7A7A7A"
            var desColor = "#7A7A7A"

            // Cases are checked in priority order: live, then watched, then replayable (sync ==
            // 1), then plain. For example, a live item at positionWatching shows only textLive,
            // and a non-live item with sync 1 at positionWatching shows imageWatching, not
            // imageReplay.
            if (itemObj.live == true) {
                binding.textLive.visibility = View.VISIBLE

                hourColor = "#FEFEFE"
                titleColor = "#FEFEFE"
                desColor = "#FEFEFE"
            }
            else {
                if (positionWatching == position) {
                    binding.imageWatching.visibility = View.VISIBLE

                    hourColor = "#FEFEFE"
                    titleColor = "#FEFEFE"
                    desColor = "#FEFEFE"
                }
                else {
                    if (itemObj.sync == 1) {
                        binding.imageReplay.visibility = View.VISIBLE

                        // Replayable rows show only the title in "#FEFEFE"; hour and description
                        // keep "#7A7A7A".
                        hourColor = "#7A7A7A"
                        titleColor = "#FEFEFE"
                        desColor = "#7A7A7A"
                    }
                    else {
                        hourColor = "#7A7A7A"
                        titleColor = "#7A7A7A"
                        desColor = "#7A7A7A"
                    }
                }
            }

            // Colors are set on every bind, the default included, so a reused holder never keeps
            // an earlier row's highlight.
            AppUtil.setTextColor(binding.textHour, hourColor)
            AppUtil.setTextColor(binding.textTitle, titleColor)
            AppUtil.setTextColor(binding.textSubTitle, desColor)
        }
    }

    interface OnItemClickListener {
        fun onClick(itemObj: ItemSchedule, position: Int)
    }
}
