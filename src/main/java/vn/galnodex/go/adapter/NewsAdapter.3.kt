package vn.galnodex.go.adapter

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.nostra13.universalimageloader.core.assist.FailReason
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import vn.galnodex.go.R
import vn.galnodex.go.app.AppUtil
import vn.galnodex.go.app.DBManager
import vn.galnodex.go.app.Loggers
import vn.galnodex.go.databinding.ItemHomeAdsBinding
import vn.galnodex.go.databinding.ItemHomeBoxScheduleBinding
import vn.galnodex.go.databinding.ItemHorizontalCategoryBinding
import vn.galnodex.go.fragment.PlayerFragment
import vn.galnodex.go.model.ItemCategory
import vn.galnodex.go.model.ItemNews
import vn.galnodex.go.model.ItemSchedule
import vn.galnodex.go.service.MyHttpRequest
import vn.galnodex.go.service.RequestParams
import vn.galnodex.go.service.ServiceManager
import vn.galnodex.go.util.SpacesItemDecorationHorizontal

class NewsAdapter(val context: Context,
                  val itemList: ArrayList<ItemNews>,
                  var fragment: Fragment? = null,
                  val activity: FragmentActivity? = null) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface OnItemClickListener {
        fun onClick(itemObj: ItemNews, position: Int)
        fun onMoreClick(itemObj: ItemNews) {}
        fun onMoreAllClick(itemObj: ItemNews) {}
    }

    var onItemClickListener: OnItemClickListener? = null
    private var imageWidth : Int = 0
    private var imageHeight : Int = 0

    var playerFragment : PlayerFragment? = null


    private fun getNewsListByCate(binding: ItemHorizontalCategoryBinding, itemObj: ItemNews, bgDrawableId : Int?, onItemClickListener: OnItemClickListener?) {
        val params = RequestParams()

        var isInteractive = false
        // A contentType of the form "interactive_<id>" uses the text after the prefix as the type
        // query value, e.g. "interactive_7" gives type=7. Other types go to the article endpoint
        // with category parameters.
        val url = if (itemObj.contentType?.startsWith("interactive_") == true) {
            val typeId = itemObj.contentType!!.split("interactive_")[1]

            // Mark the item so its child items know they are interactive
            isInteractive = true
            // This also sets the flag on itemObj itself, so the item stays marked interactive
            // after this call even if the request fails.
            itemObj.interactive = true

            "https://interactive.example/api/v4/home/embed?channel=hoa_binh&type=" + typeId
        } else {
            val endpoint = "v1/article/index"
            val url = DBManager.validAPI(endpoint)
            params.put("category_id", itemObj.id.toString())
            params.put("type", itemObj.type.toString())
            params.put("style", "listview")
            url
        }


        ServiceManager.getNewsList(context, url, params, object : ServiceManager.OnNewsRequestListener {
            override fun onPreRequest(myHttpRequest: MyHttpRequest?) {
                try {
                    if (fragment != null && fragment!!.activity != null) {
                        fragment!!.activity!!.runOnUiThread {
                            binding.progressBar.visibility = View.VISIBLE
                        }
                    }
                } catch (ex: java.lang.Exception) {
                    ex.printStackTrace()
                }

            }

            override fun onResponse(isSuccess: Boolean, message: String?, serverCode: Int?,
                                    statusCode: Int?, itemList: ArrayList<ItemNews>?) {
                try {
                    // A reply that arrives after the fragment is detached is dropped. When
                    // fragment is null the whole reply is ignored, because every UI update runs on
                    // the fragment's activity.
                    if (fragment != null && fragment!!.isDetached) return
                    if (fragment != null) {
                        fragment!!.activity?.runOnUiThread {
                            binding.progressBar.visibility = View.GONE
                            if (isSuccess) {
                                if (itemList?.isNotEmpty() == true) {
                                    for (news in itemList) {
                                        // Every child not already "horizontal_vertical" is forced
                                        // into the grid style and loses its category title. All
                                        // children get the dark theme.
                                        if(news.style != "horizontal_vertical") {
                                            news.style = "horizontal_grid"
                                            news.showCateTitle = false
                                        }
                                        news.darkTheme = true
                                        // Children inherit the interactive flag computed above, so
                                        // their own type never decides it.
                                        news.interactive = isInteractive
                                    }
                                    itemObj.data = itemList
                                    setHorizontalCategoryList(binding, itemObj, onItemClickListener)
                                }
                            }

                            // The background is applied whether or not the request succeeded or
                            // returned items.
                            setImageBgBox(bgDrawableId, binding)
                        }
                    }
                } catch (ex: java.lang.Exception) {
                    ex.printStackTrace()
                }

            }

        })
    }

    private fun setImageBgBox(bgDrawableId: Int?, binding: ItemHorizontalCategoryBinding) {
        if (bgDrawableId == null) {
            binding.imageBg.visibility = View.GONE
            return
        }
        // This is posted so that layoutContent has been measured. Read before layout, its width
        // and height would still be 0.
        binding.root.post {
            val params = binding.imageBg.layoutParams as RelativeLayout.LayoutParams
            params.width = binding.layoutContent.width
            params.height = binding.layoutContent.height
            AppUtil.loadImage(context, binding.imageBg, null, bgDrawableId, false, null, null, null, null, false, false, false)
            binding.imageBg.visibility = View.VISIBLE
        }
    }

    private fun setHorizontalCategoryList(binding: ItemHorizontalCategoryBinding, itemObj: ItemNews,
                                          onItemClickListener: OnItemClickListener? = null) {
        if (!binding.root.isVisible || !binding.root.isVisible) return
        val spaceItem = context.resources.getDimensionPixelSize(R.dimen.space_item)
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

        val horizontalDecoration = SpacesItemDecorationHorizontal(spaceItem, 1)

        binding.recyclerView.setNestedScrollingEnabled(true)
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.itemAnimator = DefaultItemAnimator()
        // The nested adapter gets no fragment or activity, so its own nested lists and player
        // removal fall back to its defaults.
        val adapter = NewsAdapter(context, itemObj.data ?: ArrayList())
        // The RecyclerView can be rebound, so the decoration is added only once. Adding it on
        // every bind would stack the spacing.
        if (binding.recyclerView.itemDecorationCount == 0) binding.recyclerView.addItemDecoration(horizontalDecoration)
        binding.recyclerView.layoutManager = layoutManager
        // Clicks in the nested list are forwarded to the listener passed in, and are dropped
        // silently when that listener is null.
        adapter.onItemClickListener = object : OnItemClickListener {
            override fun onClick(itemObj: ItemNews, position: Int) {
                onItemClickListener?.onClick(itemObj, position)
            }

            override fun onMoreClick(itemObj: ItemNews) {
                onItemClickListener?.onMoreClick(itemObj)
            }

            override fun onMoreAllClick(itemObj: ItemNews) {
                onItemClickListener?.onMoreAllClick(itemObj)
            }
        }

        binding.recyclerView.adapter = adapter

        binding.recyclerView.post {
            binding.recyclerView.requestFocus()
        }
    }

    fun removeShortVideoPlayer() {
        playerFragment?.let {
            it.releasePlayer()
            it.onDestroy()
            // Removal goes through the host fragment when there is one, otherwise through the
            // player's own activity.
            if(fragment != null) AppUtil.removeFragment(fragment!!, it)
            else if(it.activity != null) AppUtil.removeFragment(it.activity!!, it)
            // Cleared so that a second call does nothing.
            playerFragment = null
        }
    }


    private fun trimCateTitle(title: String, maxLength: Int = 12): String {
        // Titles up to maxLength are unchanged. Longer ones are cut and get three dots, e.g.
        // "Entertainment News" with 12 becomes "Entertainmen...", 15 characters.
        if (title.length > maxLength) return "${title.substring(0, maxLength)}..."
        return title
    }

    private inner class AdsHolder(val binding: ItemHomeAdsBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener {
                // The position is read at click time, not at creation, so it follows later inserts
                // and moves.
                onItemClickListener?.onClick(itemList[absoluteAdapterPosition], absoluteAdapterPosition)
            }

            val params = binding.imageThumbnail.layoutParams as ViewGroup.LayoutParams
            params.width = imageWidth
            params.height = imageHeight
        }

        fun bindData(position: Int) {
            val news = itemList[position]
            AppUtil.loadImage(context, binding.imageThumbnail, news.thumbnail, null, false, null, null, imageWidth, imageHeight)
        }
    }

    inner class BannerHolder(val binding: ItemHomeAdsBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener {
                onItemClickListener?.onClick(itemList[absoluteAdapterPosition], absoluteAdapterPosition)
            }

            AppUtil.setRound(context, binding.root)
        }

        fun bindData(position: Int) {
            val news = itemList[position]
            // The banner stays hidden until a bitmap arrives. A failed or cancelled load therefore
            // leaves no empty slot.
            binding.root.visibility = View.GONE
            AppUtil.loadImageBitmapListener(context, news.thumbnail, object : AppUtil.OnLoadImageBitmapListener {
                override fun onLoadingStarted(imageUri: String?, view: View?) {}
                override fun onLoadingFailed(imageUri: String?, view: View?, failReason: FailReason?) {}
                override fun onLoadingComplete(imageUri: String?, view: View?, bitmap: Bitmap?) {
                    bitmap?.let {
                        binding.root.visibility = View.VISIBLE
                        val params = binding.root.layoutParams as RecyclerView.LayoutParams
                        params.width = imageWidth
                        // Height keeps the bitmap's aspect ratio at imageWidth, e.g. a 600x300
                        // bitmap with imageWidth 1000 gives a height of 500.
                        params.height = ((bitmap.height.toFloat() /  bitmap.width.toFloat()) * imageWidth).toInt()
                        binding.root.layoutParams = params
                    }
                }
                override fun onLoadingCancelled(imageUri: String?, view: View?) {}
            })
        }
    }

    inner class BoxScheduleHolder(val binding: ItemHomeBoxScheduleBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            AppUtil.setRound(context, binding.buttonTV, R.dimen.dimen_3)
            AppUtil.setRound(context, binding.buttonRadio, R.dimen.dimen_3)
        }

        fun bindData(position: Int) {
            val news = itemList[position]
            binding.textName.text = news.title ?: ""

            // Listeners are set again on each bind because the holder is reused for other
            // positions.
            binding.buttonTV.setOnClickListener {
                binding.buttonTV.isSelected = true
                binding.buttonRadio.isSelected = false
                prepareLoadSchedule("tivi")
            }
            binding.buttonRadio.setOnClickListener {
                binding.buttonTV.isSelected = false
                binding.buttonRadio.isSelected = true
                prepareLoadSchedule("radio")
            }

            // The selection lives on the recycled buttons. TV is the default only when neither is
            // selected, so a radio choice survives rebinding.
            if (!binding.buttonTV.isSelected && !binding.buttonRadio.isSelected) {
                binding.buttonTV.isSelected = true
            }

            prepareLoadSchedule(if (binding.buttonRadio.isSelected) "radio" else "tivi")
        }

        private fun prepareLoadSchedule(type: String) {
            binding.textNotify.visibility = View.GONE
            // The old schedule is removed before loading, so results of the previous type are not
            // shown during the request.
            binding.recyclerView.adapter = null
            binding.progressBar.visibility = View.VISIBLE

            // Channels are fetched only when the cached list is empty. loadSchedule then reads ids
            // from DBManager.itemChannelList, not from this response's list.
            if (DBManager.itemChannelList.isEmpty()) {
                ServiceManager.getChannelList(context, object : ServiceManager.OnCategoryRequestListener {
                    override fun onResponse(isSuccess: Boolean, message: String?, serverCode: Int?,
                                            statusCode: Int?, itemList: ArrayList<ItemCategory>?) {
                        if (isSuccess) {
                            loadSchedule(type)
                        } else {
                            binding.progressBar.visibility = View.GONE
                            binding.textNotify.visibility = View.VISIBLE
                            binding.textNotify.setText(R.string.noti_invalid_channel)
                        }
                    }
                })
            } else {
                loadSchedule(type)
            }
        }

        fun loadSchedule(type: String) {
            var channelId: String? = null
            // The first channel whose type matches wins.
            for (category in DBManager.itemChannelList) {
                if (category.type == type) {
                    channelId = category.id
                    break
                }
            }

            if (!channelId.isNullOrEmpty()) {
                // Locale.ENGLISH keeps the digits ASCII. The day is taken from the device's
                // default time zone.
                val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
                val dateplay =
                    formatter.format(Calendar.getInstance(Locale.getDefault()).time)

                val params = RequestParams()
                params.put("channel_id", channelId)
                params.put("dateplay", dateplay)

                ServiceManager.getScheduleTV(context, params, object : ServiceManager.OnScheduleTVRequestListener {
                    override fun onPreRequest(myHttpRequest: MyHttpRequest?) {
                        binding.textNotify.visibility = View.GONE
                        binding.progressBar.visibility = View.VISIBLE
                    }

                    override fun onResponse(isSuccess: Boolean, message: String?, serverCode: Int?,
                                            statusCode: Int?, itemList: ArrayList<ItemSchedule>?) {
                        binding.progressBar.visibility = View.GONE

                        // A successful reply with no items is treated like a failure and shows the
                        // server message.
                        if (isSuccess && itemList != null && itemList.isNotEmpty()) {
                            handleScheduleData(itemList)
                            return
                        }
                        binding.textNotify.text = message
                        binding.textNotify.visibility = View.VISIBLE
                    }
                })
                return
            }
            // When no channel matches the type, no request is sent.
            Loggers.e("loadSchedule channelId null or empty")
        }

        fun handleScheduleData(itemList: ArrayList<ItemSchedule>) {
            val spaceItem = context.resources.getDimensionPixelSize(R.dimen.space_item)
            val horizontalDecoration = SpacesItemDecorationHorizontal(spaceItem, 1)

            binding.recyclerView.setNestedScrollingEnabled(true)
            binding.recyclerView.setHasFixedSize(true)
            binding.recyclerView.itemAnimator = DefaultItemAnimator()
            val adapter = HomeScheduleAdapter(context, itemList)
            val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            binding.recyclerView.layoutManager = layoutManager
            if (binding.recyclerView.itemDecorationCount == 0) binding.recyclerView.addItemDecoration(horizontalDecoration)
            adapter.setOnItemClickListener(object : HomeScheduleAdapter.OnItemClickListener {
                override fun onClick(itemObj: ItemSchedule, position: Int) {
                    var isTV = true
                    if (DBManager.itemChannelList.isNotEmpty()) {
                        for (category in DBManager.itemChannelList) {
                            if (category.type == "radio") {
                                isTV = false
                                break
                            }
                        }
                    }
                    // The player receives a bare item carrying only the content type.
                    AppUtil.startPlayerActivity(context, activity, ItemNews(contentType = if (isTV) "tivi" else "radio"))
                }
            })
            binding.recyclerView.adapter = adapter
        }
    }
}
