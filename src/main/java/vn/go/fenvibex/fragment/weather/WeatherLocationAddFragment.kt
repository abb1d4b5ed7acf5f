/*
 * Shows a fully expanded bottom sheet that loads weather locations from ServiceManager, lists them
 * in a one-column RecyclerView, filters them as the user types, and passes the tapped location to
 * onItemWeatherLocationListener before closing. Loading goes from getData to the request callback,
 * then to handleData, which fills both lists, and then to setData, which either builds the adapter
 * or refreshes it. itemListOrigin keeps every fetched location, while itemList is what the adapter
 * shows. The search watcher rebuilds itemList from itemListOrigin on every change. Errors and
 * empty results appear in textNotify, and tapping that text retries the load.
 */
package vn.go.fenvibex.fragment.weather

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager

import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import vn.go.fenvibex.adapter.WeatherLocationAddAdapter
import vn.go.fenvibex.app.AppUtil
import vn.go.fenvibex.databinding.FragmentWeatherLocationAddBinding
import vn.go.fenvibex.listener.OnItemWeatherLocationListener
import vn.go.fenvibex.model.ItemWeatherLocation
import vn.go.fenvibex.service.MyHttpRequest
import vn.go.fenvibex.service.ServiceManager

class WeatherLocationAddFragment : BottomSheetDialogFragment() {

    companion object {
        /**
         * Stores type in the arguments under "TYPE" so that onCreate can read it back. A null type
         * is stored as null.
         */
        fun newInstance(type: String? = null): WeatherLocationAddFragment {
            val fragment = WeatherLocationAddFragment()
            val bundle = Bundle()
            bundle.putString("TYPE", type)
            fragment.arguments = bundle
            return fragment
        }
    }

    private var _binding: FragmentWeatherLocationAddBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that window the !! throws, which
     * the try blocks around the delayed UI updates catch and print.
     */
    private val binding get() = _binding!!

    private var type: String? = null
    /**
     * Set in onPreRequest and cleared in handleData; while it is true, getData returns at once, so
     * a retry tap during a load starts no second request.
     */
    private var isLoading = false
    /**
     * Held so that onDetach can cancel the request still in flight.
     */
    private var myHttpRequest: MyHttpRequest? = null
    private var bottomSheetBehavior: BottomSheetBehavior<View>? = null

    /**
     * The list handed to the adapter; searching clears and refills it in place rather than
     * replacing it.
     */
    private val itemList = ArrayList<ItemWeatherLocation>()
    /**
     * Every fetched location, left unfiltered so that each new keyword is matched against the full
     * set.
     */
    private val itemListOrigin = ArrayList<ItemWeatherLocation>()
    private var adapter: WeatherLocationAddAdapter? = null
    var onItemWeatherLocationListener: OnItemWeatherLocationListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            type = it.getString("TYPE")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentWeatherLocationAddBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Open the bottom sheet fully expanded
        dialog?.setOnShowListener { dialogInterface ->
            val bottomSheetDialog = dialogInterface as BottomSheetDialog
            // design_bottom_sheet is the Material container view whose behavior controls the
            // sheet's state.
            val bottomSheet = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)
            bottomSheet?.let {
                bottomSheetBehavior = BottomSheetBehavior.from(it)
                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
                // With skipCollapsed, dragging down dismisses the sheet instead of stopping at the
                // peek height.
                bottomSheetBehavior?.skipCollapsed = true
                bottomSheetBehavior?.isDraggable = true
            }
        }
        initData()

        initControl()
    }

    private fun initData() {
        AppUtil.setProgressBarColorConfig(requireContext(), binding.progressBar)

        getData()
    }

    private fun getData() {
        // Returns if a load is already running or the fragment has been detached from its
        // activity.
        if (isLoading || isDetached) {
            return
        }
        if (!AppUtil.isNetworkConnect(requireContext())) {
            // When offline, no request is sent and isLoading stays false, so a later tap on the
            // message can retry.
            isLoading = false
            showErrorNetwork(activity?.getString(vn.go.fenvibex.R.string.msg_network_error))
            return
        }

        ServiceManager.getWeatherLocation(requireContext(),
            null,
            object : ServiceManager.OnWeatherLocationRequestListener {
                override fun onPreRequest(myHttpRequest: MyHttpRequest?) {
                    this@WeatherLocationAddFragment.myHttpRequest = myHttpRequest
                    isLoading = true
                }

                override fun onResponse(
                    isSuccess: Boolean,
                    message: String?,
                    statusCode: Int?,
                    itemList: ArrayList<ItemWeatherLocation>?
                ) {
                    handleData(
                        isSuccess, message, itemList
                    )
                }
            })
    }

    private fun handleData(
        isSuccess: Boolean,
        message: String?,
        itemList: ArrayList<ItemWeatherLocation>?
    ) {
        // Drops a response that arrives after the fragment has left its activity.
        if (isDetached) {
            return
        }
        isLoading = false

        if (!isSuccess) {
            showErrorNetwork(message)
            return
        }

        // A successful call that returns a null or empty list is shown as msg_empty_data, just
        // like a failure.
        if (itemList.isNullOrEmpty()) {
            showErrorNetwork(requireActivity().getString(vn.go.fenvibex.R.string.msg_empty_data))
            return
        }

        // Adds the same items to both lists, so an empty keyword later restores exactly what was
        // fetched.
        this.itemList.addAll(itemList)
        this.itemListOrigin.addAll(itemList)

        try {
            setData()

            // The progress bar is hidden only after setData has bound or refreshed the adapter.
            activity?.runOnUiThread {
                try {
                    binding.progressBar.visibility = View.GONE
                } catch (exception: Exception) {
                    exception.printStackTrace()
                }
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    private fun setData() {
        // Adapter already exists: only refresh it
        if (adapter != null) {
            // The adapter already holds itemList, so a notify is all it needs to redraw.
            activity?.runOnUiThread {
                adapter?.notifyDataSetChanged()
            }
            return
        }

        // A span count of 1 makes the grid lay out as a single-column list.
        val layoutManager = GridLayoutManager(requireContext(), 1)
        binding.recyclerView.setHasFixedSize(false)
        binding.recyclerView.itemAnimator = DefaultItemAnimator()

        requireActivity().runOnUiThread {
            // adapter stays null until this runnable runs, and the search watcher ignores typing
            // until then.
            adapter = WeatherLocationAddAdapter(requireContext(), itemList)
            binding.recyclerView.layoutManager = layoutManager
            binding.recyclerView.adapter = adapter
            binding.recyclerView.scheduleLayoutAnimation()

            adapter!!.setOnItemClickListener(object :
                WeatherLocationAddAdapter.OnItemClickListener {
                override fun onClick(itemObj: ItemWeatherLocation, position: Int) {
                    handleItemClick(itemObj)
                }
            })
        }
    }

    fun handleItemClick(itemObj: ItemWeatherLocation) {
        // Dismisses first and then reports the item; onAdd is called only if a listener was
        // assigned.
        dismiss()

        onItemWeatherLocationListener?.onAdd(itemObj)
    }

    private fun showErrorNetwork(message: String?) {
        // A null message changes no view, so the progress bar stays as it was.
        if (message == null) {
            return
        }

        activity?.runOnUiThread {
            try {
                binding.textNotify.text = message
                binding.textNotify.visibility = View.VISIBLE
                binding.progressBar.visibility = View.GONE
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }
    }

    private fun initControl() {
        binding.buttonBack.setOnClickListener {
            dismiss()
        }

        // Tapping the error message retries loading
        binding.textNotify.setOnClickListener {
            binding.textNotify.visibility = View.GONE
            // Swaps the message for the spinner before reloading; if a load is already running,
            // getData returns at once.
            binding.progressBar.visibility = View.VISIBLE

            getData()
        }

        // Filter locations by their accent-free name
        binding.editSearch.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (adapter == null) {
                    return
                }

                // Reads the field itself rather than s. Trimming makes a keyword made only of
                // spaces count as empty and show every item.
                val keyword = binding.editSearch.text.toString().trim()
                if (keyword.isEmpty()) {
                    // Display all
                    itemList.clear()
                    itemList.addAll(itemListOrigin)
                } else {
                    itemList.clear()
                    for (item in itemListOrigin) {
                        // The match is a case-insensitive substring test on notAccent. For
                        // example, "noi" matches "Ha Noi". Items whose notAccent is null never
                        // match.
                        if (item.notAccent?.contains(keyword, true) == true) {
                            itemList.add(item)
                        }
                    }
                }
                adapter!!.notifyDataSetChanged()
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
        binding.editSearch.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // These IME actions hide the keyboard and are consumed; any other action returns
                // false so the default handling runs.
                if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED
                    || actionId == EditorInfo.IME_ACTION_DONE
                    || actionId == EditorInfo.IME_ACTION_GO
                    || actionId == EditorInfo.IME_ACTION_SEARCH
                ) {
                    AppUtil.hideKeyboard(
                        requireContext(),
                        binding.editSearch
                    )
                    return true
                }
                return false
            }
        })
    }

    override fun onDetach() {
        // Cancels the pending request so that its callback finds no host to update.
        myHttpRequest?.cancel()
        super.onDetach()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view binding so the destroyed views can be released, while the fragment itself
        // may live on.
        _binding = null
    }
}
