/*
 * Loads and shows the weather for one location whose parcel arrives through the "data" argument.
 * After the view is created, getData checks connectivity and asks ServiceManager for weather using
 * the location's key. The callback's response goes to handleData, which either shows an error text
 * or fills a one-column list with WeatherInfoAdapter and reports the place name to
 * OnUpdateInfoListener. isLoading becomes true in onPreRequest and false when the response is
 * handled, which blocks overlapping requests. The pending request is cancelled in onDetach, and
 * tapping the error text retries.
 */
package vn.go.fenvibex.fragment.weather

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import vn.go.fenvibex.R
import vn.go.fenvibex.adapter.WeatherInfoAdapter
import vn.go.fenvibex.app.AppUtil
import vn.go.fenvibex.databinding.FragmentWeatherChildBinding
import vn.go.fenvibex.fragment.BaseFragment
import vn.go.fenvibex.model.ItemWeather
import vn.go.fenvibex.model.ItemWeatherLocation
import vn.go.fenvibex.service.MyHttpRequest
import vn.go.fenvibex.service.ServiceManager

class WeatherChildFragment : BaseFragment() {

    private var _binding: FragmentWeatherChildBinding? = null
    private val binding get() = _binding!!

    private lateinit var itemLocation: ItemWeatherLocation

    private var myHttpRequest: MyHttpRequest? = null
    private var isLoading = false

    var onUpdateInfoListener: OnUpdateInfoListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The !! throws if the "data" parcel is absent. If there are no arguments at all,
            // itemLocation stays uninitialised and the first access throws.
            itemLocation = AppUtil.getParcelable(it, "data", ItemWeatherLocation::class.java)!!
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentWeatherChildBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        initControl()
    }

    private fun initData() {
        val mContext = requireContext()
        AppUtil.setProgressBarColorConfig(mContext, binding.progressBar)

        getData()
    }

    private fun getData() {
        // Returns early while a request is in flight or once the fragment is detached.
        if (isLoading || isDetached) {
            return
        }

        val mContext = requireContext()
        val networkSound = AppUtil.isNetworkConnect(mContext)
        if (!networkSound) {
            // With no connection, the error text is shown and no request is made.
            isLoading = false
            showErrorNetwork(activity?.getString(R.string.msg_network_error))
            return
        }

        // Turns a null or empty key into "" so that getWeather receives a non-null string.
        val key = if (itemLocation.key.isNullOrEmpty()) "" else itemLocation.key

        ServiceManager.getWeather(
            requireContext(), key,
            object : ServiceManager.OnWeatherRequestListener {
                override fun onPreRequest(myHttpRequest: MyHttpRequest?) {
                    // The request is kept so onDetach can cancel it.
                    this@WeatherChildFragment.myHttpRequest = myHttpRequest
                    isLoading = true
                }

                override fun onResponse(
                    isSuccess: Boolean,
                    message: String?,
                    statusCode: Int?,
                    itemObj: ItemWeather?
                ) {
                    handleData(isSuccess, message, itemObj)
                }
            })
    }

    private fun handleData(isSuccess: Boolean, message: String?, itemObj: ItemWeather?) {
        // Skips all UI work after detach, leaving isLoading unchanged.
        if (isDetached) {
            return
        }
        isLoading = false

        // Checks run in order: a failure shows the service message, a success with no body shows
        // the empty-data message, and only then is the list filled.
        if (!isSuccess) {
            showErrorNetwork(message)
            return
        }

        if (itemObj == null) {
            showErrorNetwork(requireActivity().getString(R.string.msg_empty_data))
            return
        }

        try {
            setData(itemObj)

            // This is posted after setData's own runOnUiThread block, so the progress bar hides
            // once the adapter is set.
            activity?.runOnUiThread {
                try {
                    binding.progressBar.visibility = View.GONE
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sends the key and the general info's name (or "" if it has none) to the listener only when
     * generalInfo is present. It then sets up the list on the UI thread.
     */
    private fun setData(itemObj: ItemWeather) {
        // update name
        itemObj.generalInfo?.let { item ->
            onUpdateInfoListener?.updateInfo(itemLocation.key!!, item.name ?: "")
        }

        // A span count of 1 makes the grid act as a single-column list.
        val gridLayoutManager = GridLayoutManager(requireContext(), 1)
        binding.recyclerView.setHasFixedSize(false)
        binding.recyclerView.itemAnimator = DefaultItemAnimator()

        activity?.runOnUiThread {
            val mAdapter = WeatherInfoAdapter(requireContext(), itemObj)
            binding.recyclerView.layoutManager = gridLayoutManager
            binding.recyclerView.adapter = mAdapter
            binding.recyclerView.scheduleLayoutAnimation()
        }
    }


    private fun showErrorNetwork(message: String?) {
        // A null message shows nothing and leaves the progress bar as it is.
        if (message == null) {
            return
        }

        activity?.runOnUiThread {
            try {
                binding.textNotify.text = message
                binding.textNotify.visibility = View.VISIBLE

                binding.progressBar.visibility = View.GONE
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun initControl() {
        // Hides the error, shows progress, and retries the request.
        binding.textNotify.setOnClickListener { view ->
            binding.textNotify.visibility = View.GONE

            binding.progressBar.visibility = View.VISIBLE
            getData()
        }
    }

    override fun onDetach() {
        // Cancels the request stored in onPreRequest, if any.
        myHttpRequest?.cancel()
        super.onDetach()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {

        fun newInstance(
            itemLocation: ItemWeatherLocation
        ): WeatherChildFragment {
            val fragment = WeatherChildFragment()

            val bundle = Bundle()
            // Written under the "data" key that onCreate reads.
            bundle.putParcelable("data", itemLocation)

            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Lets the parent learn the place name returned for a location key.
     */
    interface OnUpdateInfoListener {

        fun updateInfo(key: String, name: String)

    }
}
