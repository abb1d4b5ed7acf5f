/*
 * Loads a schedule only after the category request returns at least one category.
 */
package vn.galnodex.go.adapter

import vn.galnodex.go.model.ItemCategory
import vn.galnodex.go.service.MyHttpRequest
import vn.galnodex.go.service.ServiceManager

class PrepareLoadScheduleListener(private val holder: NewsAdapter.BoxScheduleHolder,private val type: String) : ServiceManager.OnCategoryRequestListener {
    /**
     * A failed or empty response loads nothing.
     */
    override fun onResponse(isSuccess: Boolean, message: String?, serverCode: Int?, statusCode: Int?, itemList: ArrayList<ItemCategory>?) {
        if (itemList != null && itemList.isNotEmpty()) {
            holder.loadSchedule(type)
        }
    }

    /**
     * Nothing needs preparing before the request.
     */
    override fun onPreRequest(myHttpRequest: MyHttpRequest?) {}
}
