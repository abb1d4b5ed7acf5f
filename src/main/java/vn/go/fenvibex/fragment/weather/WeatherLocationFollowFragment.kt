/*
 * Shows the user's saved weather locations in a bottom sheet where they can pick one, delete
 * entries in an edit mode, or add new ones through WeatherLocationAddFragment. onViewCreated sets
 * the sheet to open expanded, then initData loads the stored list and builds the adapter only if
 * the list is non-empty, and initControl wires the buttons. itemList is handed to the adapter and
 * changed here before each notifyDataSetChanged, so it is the state every handler shares.
 * Selections, removals and additions are passed on to onItemWeatherLocationListener, which the
 * host sets after creating the fragment.
 */
package vn.go.fenvibex.fragment.weather

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import vn.go.fenvibex.adapter.WeatherLocationFollowAdapter
import vn.go.fenvibex.app.AppUtil
import vn.go.fenvibex.databinding.FragmentWeatherLocationFollowBinding
import vn.go.fenvibex.fragment.BaseBottomSheetDialogFragment
import vn.go.fenvibex.listener.OnItemWeatherLocationListener
import vn.go.fenvibex.model.ItemWeatherLocation
import vn.go.fenvibex.util.DBManager
import vn.go.fenvibex.util.SpacesItemDecoration

class WeatherLocationFollowFragment : BaseBottomSheetDialogFragment() {
    private var _binding: FragmentWeatherLocationFollowBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!
    private var type: String? = null
    private var bottomSheetBehavior: BottomSheetBehavior<View>? = null
    var onItemWeatherLocationListener: OnItemWeatherLocationListener? = null
    var itemList = ArrayList<ItemWeatherLocation>()
    var adapter: WeatherLocationFollowAdapter? = null

    companion object {
        /**
         * A null type is still stored under "TYPE", so onCreate reads back null in that case.
         */
        fun newInstance(type: String? = null): WeatherLocationFollowFragment {
            val fragment = WeatherLocationFollowFragment()
            val args = Bundle()
            args.putString("TYPE", type)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            type = it.getString("TYPE")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflate the layout for this fragment
        _binding = FragmentWeatherLocationFollowBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The sheet is forced to expanded when the dialog shows, and skipCollapsed makes a
        // downward drag hide it instead of stopping at the peek height.
        dialog?.setOnShowListener {
            val bottomSheetDialog = it as BottomSheetDialog
            // design_bottom_sheet is the Material container view inside BottomSheetDialog that
            // carries the behavior.
            val bottomSheetBehaviorInternal = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)
            bottomSheetBehaviorInternal?.let {
                bottomSheetBehavior = BottomSheetBehavior.from(it)
                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
                bottomSheetBehavior?.skipCollapsed = true
                bottomSheetBehavior?.isDraggable = true
            }
        }

        initData()
        initControl()
    }

    private fun initData() {
        requireContext().let { context ->
            AppUtil.setProgressBarColorConfig(context, binding.progressBar)
            AppUtil.setRound(context, binding.buttonAdd, vn.go.fenvibex.R.dimen.dimen_20)
            // A null or empty result leaves adapter null; the add handler in initControl builds it
            // later.
            DBManager.getLocationList(context)?.let {
                if (it.isNotEmpty()) {
                    itemList.addAll(it)
                    initAdapter()
                }
            }
            // Hidden whether or not any locations were found.
            binding.progressBar.visibility = View.GONE

            isShowButtonChange()
        }
    }

    private fun initAdapter() {
        val spacingInPixels: Int = this.resources.getDimensionPixelSize(vn.go.fenvibex.R.dimen.space_item)
        val spaceItemDecoration = SpacesItemDecoration(spacingInPixels, 1)
        val fragment = this

        val manager = GridLayoutManager(requireContext(), 1)
        binding.recyclerView.setHasFixedSize(false)
        binding.recyclerView.itemAnimator = DefaultItemAnimator()
        // When already on the main thread, this block runs at once, so adapter is set before
        // initAdapter returns.
        requireActivity().runOnUiThread {
            this.adapter = WeatherLocationFollowAdapter(requireContext(), this.itemList)
            // Keeps a second SpacesItemDecoration from doubling the spacing if initAdapter runs
            // again on the same RecyclerView.
            if (binding.recyclerView.itemDecorationCount == 0)
                binding.recyclerView.addItemDecoration(spaceItemDecoration)
            binding.recyclerView.layoutManager = manager
            binding.recyclerView.adapter = this.adapter
            binding.recyclerView.scheduleLayoutAnimation()

            this.adapter?.setOnItemClickListener(object : WeatherLocationFollowAdapter.OnItemClickListener {
                override fun onDeleteClick(itemObj: ItemWeatherLocation, position: Int) {
                    super.onDeleteClick(itemObj, position)
                    DBManager.removeLocation(requireContext(), itemObj)
                    onItemWeatherLocationListener?.onRemove(itemObj)
                    itemList.remove(itemObj)

                    // With three items, one delete leaves two and the list just refreshes. With
                    // two, a delete leaves one, so edit mode is left instead, because the change
                    // button is about to be hidden. handleChange also notifies the adapter.
                    if (itemList.size > 1) {
                        adapter?.notifyDataSetChanged()
                    } else {
                        fragment.handleChange(false)
                    }

                    isShowButtonChange()
                }

                override fun onClick(itemObj: ItemWeatherLocation, position: Int) {
                    onItemWeatherLocationListener?.onSelected(itemObj)
                    // Closes the sheet as soon as a location is chosen.
                    fragment.dismiss()
                }
            })
        }
    }

    /**
     * The button label is the only record of the current mode; initControl compares it to decide
     * which way to toggle.
     */
    fun handleChange(isChange: Boolean) {
        if (isChange) {
            this.adapter?.setShowButtonDelete(true)
            this.adapter?.notifyDataSetChanged()
            binding.buttonChange.text = getString(vn.go.fenvibex.R.string.done)
        } else {
            this.adapter?.setShowButtonDelete(false)
            this.adapter?.notifyDataSetChanged()
            binding.buttonChange.text = getString(vn.go.fenvibex.R.string.change)
        }
    }

    /**
     * The change button is shown only with two or more locations. The return value also gates the
     * change click handler.
     */
    fun isShowButtonChange(): Boolean {
        if (itemList.size > 1) {
            binding.buttonChange.visibility = View.VISIBLE
            return true
        } else {
            binding.buttonChange.visibility = View.GONE
            return false
        }
    }

    private fun initControl() {
        val fragment = this
        binding.buttonBack.setOnClickListener {
            dismiss()
        }

        binding.buttonChange.setOnClickListener {
            if (isShowButtonChange()) {
                if (binding.buttonChange.text.toString() == getString(vn.go.fenvibex.R.string.change)) {
                    fragment.handleChange(true)
                } else {
                    fragment.handleChange(false)
                }
            }
        }

        binding.buttonAdd.setOnClickListener {
            val weatherLocationAddFragment = WeatherLocationAddFragment.newInstance()
            weatherLocationAddFragment.onItemWeatherLocationListener = object : OnItemWeatherLocationListener {
                override fun onAdd(itemObj: ItemWeatherLocation) {
                    // If addLocation returns false, neither the list nor the outer listener is
                    // touched.
                    if (DBManager.addLocation(requireContext(), itemObj)) {
                        itemList.add(itemObj)
                        // The list starts without an adapter when no locations were saved
                        if (adapter == null) {
                            initAdapter()
                        } else {
                            adapter?.notifyDataSetChanged()
                        }
                        onItemWeatherLocationListener?.onAdd(itemObj)
                        fragment.isShowButtonChange()
                    }
                }
            }
            fragment.showBottomSheetDialog(weatherLocationAddFragment)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view binding so the fragment does not hold its destroyed views.
        _binding = null
    }
}
