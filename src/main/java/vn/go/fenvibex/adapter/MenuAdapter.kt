/*
 * Builds the cards of the utility menu from ItemCategory entries. Each ViewHolder owns a
 * horizontal inner RecyclerView and a RecycleViewAutoScrollUtil. bindData chooses a child adapter
 * by contentType, parsing the item's JSON data with Gson, and starts auto-scroll only for the
 * exchange-rate ticker. Every scroller is also kept in autoScrollUtilList, so the host can stop
 * all of them with cancelAutoScrollUtil. Taps go to one OnItemClickListener: the card, the two
 * calendar buttons and car rows each have their own callback, while a bike row tap is turned into
 * a card tap.
 */
package vn.go.fenvibex.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import vn.go.fenvibex.R
import vn.go.fenvibex.app.AppUtil
import vn.go.fenvibex.databinding.ItemMenuBinding
import vn.go.fenvibex.model.ItemBikeDetail
import vn.go.fenvibex.model.ItemCarDetail
import vn.go.fenvibex.model.ItemCategory
import vn.go.fenvibex.model.ItemCurrencyPrice
import vn.go.fenvibex.util.RecycleViewAutoScrollUtil

/**
 * One card per utility: its name over its background. By contentType the card also shows its data
 * (the JSON text of ItemCategory.data): car and bike models in a horizontal list, a ticker of exchange
 * rates, or the calendar's two buttons.
 */
class MenuAdapter(val context: Context, val itemList: ArrayList<ItemCategory>) :
    RecyclerView.Adapter<MenuAdapter.ViewHolder>() {

    interface OnItemClickListener {
        fun onClick(itemObj: ItemCategory, position: Int)
        fun onCalendarButtonConvertDate(itemObj: ItemCategory, position: Int)
        fun onCalendarButtonViewMonth(itemObj: ItemCategory, position: Int)
        fun onCarDetail(itemObj: ItemCategory, itemCarDetail: ItemCarDetail, position: Int)
    }

    /**
     * Read on every tap, so it may be set after the cards are bound. While it is null, taps are
     * dropped.
     */
    private var onItemClickListener: OnItemClickListener? = null
    /**
     * bindData passes this to Color.parseColor without a try, so it must be a string parseColor
     * accepts, such as "#FFFFFF". It applies to every card title bound after it is set.
     */
    private var boxTitleColor: String? = null
    /**
     * Gets one entry for each ViewHolder ever created. Entries are added in the holder's init and
     * never removed, so cancelAutoScrollUtil also reaches scrollers of holders that are no longer
     * on screen.
     */
    private val autoScrollUtilList = ArrayList<RecycleViewAutoScrollUtil>()

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        onItemClickListener = listener
    }

    fun setBoxTitleColor(color: String) {
        boxTitleColor = color
    }

    /**
     * Stops the scroller of every holder. bindData restarts a scroller only when it binds a card
     * as an exchange-rate ticker.
     */
    fun cancelAutoScrollUtil() {
        autoScrollUtilList.forEach { it.cancel() }
    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ItemMenuBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindData(itemList[position])
    }

    /**
     * The TypeToken is created inside this inline function, so the reified T gives Gson the
     * element type. With a bare ArrayList type, the elements would come back as maps. It returns
     * null for null or empty data and for JSON that Gson cannot parse. Example: "[]" gives an
     * empty list, which bindData then hides.
     */
    private inline fun <reified T> parseList(data: String?): ArrayList<T>? {
        if (data.isNullOrEmpty()) return null
        return try {
            Gson().fromJson<ArrayList<T>>(data, object : TypeToken<ArrayList<T>>() {}.type)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    inner class ViewHolder(val binding: ItemMenuBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Created once per holder around the holder's own inner list. The same instance is
         * cancelled and restarted each time the holder is rebound.
         */
        private val autoScrollUtil = RecycleViewAutoScrollUtil(binding.recyclerView)

        init {
            // Registered here so that cancelAutoScrollUtil can reach it.
            autoScrollUtilList.add(autoScrollUtil)
            // Rounding and the horizontal layout manager do not depend on the item, so they are
            // set once when the holder is created.
            AppUtil.setRound(context, binding.layoutRoot, R.dimen.dimen_10)
            binding.recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            binding.layoutRoot.setOnClickListener {
                // The card's item is looked up at tap time from the holder's current position. A
                // tap during removal, when the position is NO_POSITION, is dropped.
                if (absoluteAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                onItemClickListener?.onClick(itemList[absoluteAdapterPosition], absoluteAdapterPosition)
            }
            binding.buttonConvertDate.setOnClickListener {
                if (absoluteAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                onItemClickListener?.onCalendarButtonConvertDate(itemList[absoluteAdapterPosition], absoluteAdapterPosition)
            }
            binding.buttonViewMonth.setOnClickListener {
                if (absoluteAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                onItemClickListener?.onCalendarButtonViewMonth(itemList[absoluteAdapterPosition], absoluteAdapterPosition)
            }
        }

        fun bindData(itemObj: ItemCategory) {
            binding.textTitle.text = itemObj.name ?: ""
            // The title colour changes only when a colour is configured. Otherwise the text keeps
            // the layout's colour.
            if (!boxTitleColor.isNullOrEmpty()) {
                binding.textTitle.setTextColor(Color.parseColor(boxTitleColor))
            }
            AppUtil.loadImage(context, binding.imageBackground, itemObj.background)
            // Set both ways on every bind, so a recycled card that showed a calendar loses its
            // buttons.
            binding.layoutCalendar.visibility = if (itemObj.contentType == "calendar") View.VISIBLE else View.GONE

            // Cancelled first, so a holder that scrolled a ticker before does not keep scrolling a
            // different list or an empty one after it is rebound.
            autoScrollUtil.cancel()
            // A new child adapter is built on each bind, and the data is parsed again each time.
            // An unknown contentType or unparseable data gives null.
            val adapter: RecyclerView.Adapter<*>? = when (itemObj.contentType) {
                "car_price" -> parseList<ItemCarDetail>(itemObj.data)?.let { list ->
                    CarAdapter(context, list, true).apply {
                        // Inside apply, onItemClickListener refers to CarAdapter's own property,
                        // so the menu's listener is reached through this@MenuAdapter.
                        onItemClickListener = object : CarAdapter.OnItemClickListener {
                            override fun onClick(itemObj: ItemCarDetail, position: Int) {
                                // absoluteAdapterPosition here is the card holder's position, not
                                // the car row's. The card item and the tapped car are sent
                                // together.
                                if (absoluteAdapterPosition == RecyclerView.NO_POSITION) return
                                this@MenuAdapter.onItemClickListener?.onCarDetail(
                                    this@MenuAdapter.itemList[absoluteAdapterPosition], itemObj, absoluteAdapterPosition
                                )
                            }
                        }
                    }
                }
                "bike_price" -> parseList<ItemBikeDetail>(itemObj.data)?.let { list ->
                    BikeAdapter(context, list, true).apply {
                        onItemClickListener = object : BikeAdapter.OnItemClickListener {
                            override fun onClick(itemObj: ItemBikeDetail, position: Int) {
                                // A bike row tap goes through the card's click handler, so the
                                // listener gets onClick with the card and not the bike.
                                binding.layoutRoot.performClick()
                            }
                        }
                    }
                }
                "exchangerate" -> parseList<ItemCurrencyPrice>(itemObj.data)?.let {
                    CurrencyPriceHorizontalAdapter(context, it)
                }
                else -> null
            }
            binding.recyclerView.adapter = adapter
            // The inner list is hidden when there is no child adapter or it has no rows. Example:
            // data "[]" hides it.
            binding.recyclerView.visibility = if (adapter == null || adapter.itemCount == 0) View.GONE else View.VISIBLE
            if (adapter is CurrencyPriceHorizontalAdapter) {
                // Only the exchange-rate ticker scrolls. Car and bike lists stay still because
                // their scroller was cancelled above.
                autoScrollUtil.startScroll(1000)
            }
        }
    }
}
