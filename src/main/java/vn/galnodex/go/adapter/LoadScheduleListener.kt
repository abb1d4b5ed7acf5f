/*
 * Fills a schedule box with the TV schedule returned by a request. The box is rendered on the UI
 * thread once the response arrives. A successful response that has items fills the box's list. An
 * empty or failed response shows a notice instead.
 */
package vn.galnodex.go.adapter

import android.view.View
import vn.galnodex.go.R
import vn.galnodex.go.model.ItemChannel
import vn.galnodex.go.model.ItemSchedule
import vn.galnodex.go.service.MyHttpRequest
import vn.galnodex.go.service.ServiceManager

class LoadScheduleListener(
    private val adapter: NewsAdapter,
    private val holder: NewsAdapter.BoxScheduleHolder
) : ServiceManager.OnScheduleTVRequestListener {
    override fun onResponse(
        isSuccess: Boolean,
        message: String?,
        errorCode: Int?,
        statusCode: Int?,
        total: Int?,
        itemObj: ItemChannel?,
        itemList: ArrayList<ItemSchedule>?
    ) {
        try {
            // A detached fragment no longer owns the views, so the response is ignored.
            if (adapter.fragment != null && adapter.fragment!!.isDetached) {
                return
            }
            // With no fragment or activity, the response is dropped.
            if (adapter.fragment != null && adapter.fragment!!.activity != null) {
                adapter.fragment!!.activity!!.runOnUiThread {
                    // The spinner hides for every outcome, success or not.
                    holder.binding.progressBar.visibility = View.GONE
                    if (isSuccess && itemList != null && itemList.isNotEmpty()) {
                        val listChannels = ArrayList<ItemSchedule>()
                        var liveIndex = -1
                        // Finds the first item whose live flag is true; a false or null flag does
                        // not count.
                        for ((index, item) in itemList.withIndex()) {
                            if (item.live == true) {
                                liveIndex = index
                                break
                            }
                        }

                        // Start the schedule at the first live item, if there is one
                        if (liveIndex >= 0) {
                            val fullList = ArrayList<ItemSchedule>()
                            // Example: items [past, past, live, next] give liveIndex 2, so the box
                            // shows [live, next]. subList is a view backed by itemList, so its
                            // items are copied into new lists.
                            val liveList = itemList.subList(liveIndex, itemList.size)
                            fullList.addAll(liveList)
                            listChannels.addAll(fullList)
                            holder.handleScheduleData(listChannels)
                        } else {
                            // With no live item, the whole schedule is shown unchanged.
                            holder.handleScheduleData(itemList)
                        }
                    } else {

                        holder.binding.textNotify.text =
                            adapter.context.resources.getString(R.string.msg_empty_data)
                        holder.binding.textNotify.visibility = View.VISIBLE
                        // Removing the adapter clears any earlier schedule rows so that only the
                        // notice shows.
                        holder.binding.recyclerView.adapter = null
                    }
                }
            }
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
        }
    }

    override fun onPreRequest(myHttpRequest: MyHttpRequest?) {
    }
}
