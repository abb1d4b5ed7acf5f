/*
 * Bottom-sheet picker that lists every currency except an excluded one and filters the list by
 * search text. newInstance packs the excluded item and the full list into the arguments. onCreate
 * copies every entry whose code differs from the excluded code into itemListOrigin. onViewCreated
 * expands the sheet when it is shown and builds the adapter over itemList, which the search
 * watcher clears and refills from itemListOrigin. Tapping a row dismisses the sheet and hands the
 * item to onItemSelectListener, which the caller must set before the tap to receive the result.
 */
package vn.go.fenvibex.fragment.currency

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager

import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import vn.go.fenvibex.adapter.CurrencySelectAdapter
import vn.go.fenvibex.app.AppUtil
import vn.go.fenvibex.databinding.FragmentCurrencySelectBinding
import vn.go.fenvibex.model.ItemCurrencyPrice
import vn.go.fenvibex.service.MyHttpRequest

class CurrencySelectFragment : BottomSheetDialogFragment() {

    companion object {
        /**
         * The excluded item goes under "TYPE" and the list under "data". These keys must match the
         * ones onCreate reads.
         */
        fun newInstance(
            itemExclude: ItemCurrencyPrice,
            itemList: ArrayList<ItemCurrencyPrice>
        ): CurrencySelectFragment {
            val fragment = CurrencySelectFragment()
            val args = Bundle()
            args.putParcelable("TYPE", itemExclude)
            args.putParcelableArrayList("data", itemList)
            fragment.arguments = args
            return fragment
        }
    }

    private var _binding: FragmentCurrencySelectBinding? = null

    private val binding get() = _binding!!

    private var adapter: CurrencySelectAdapter? = null

    private var myHttpRequest: MyHttpRequest? = null

    private var isLoading: Boolean = false

    private var bottomSheetBehavior: BottomSheetBehavior<View>? = null

    /**
     * The list the adapter is given. It is changed in place and the adapter is then notified.
     * itemListOrigin stays unchanged after onCreate and is the source for every refill.
     */
    private val itemList: ArrayList<ItemCurrencyPrice> = ArrayList()
    private val itemListOrigin: ArrayList<ItemCurrencyPrice> = ArrayList()
    private lateinit var itemExclude: ItemCurrencyPrice

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { bundle ->
            itemExclude = AppUtil.getParcelable(bundle, "TYPE", ItemCurrencyPrice::class.java)!!
            // The !! makes a missing list throw here.
            val lstData = AppUtil.getParcelableArrayList(bundle, "data", ItemCurrencyPrice::class.java)!!
            // Clearing first means the list holds only entries from the current arguments.
            itemListOrigin.clear()
            // Keep every currency except the one being excluded
            for (item in lstData) {
                // Matching is by code only. For example, if USD is excluded, every entry with code
                // USD is dropped, including duplicates.
                if (item.code != itemExclude.code) {
                    itemListOrigin.add(item)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentCurrencySelectBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.let {
            // The sheet container is looked up on show using Material's own id, since R here is
            // the Material R. Expanded state with skipCollapsed opens the sheet at full height,
            // and a downward drag hides it instead of stopping at a collapsed height.
            it.setOnShowListener { dl ->
                val d = dl as BottomSheetDialog
                val bottomSheetLayout = d.findViewById<View>(R.id.design_bottom_sheet)
                if (bottomSheetLayout != null) {
                    bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetLayout)
                    bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
                    bottomSheetBehavior?.skipCollapsed = true
                    bottomSheetBehavior?.isDraggable = true
                }
            }
        }
        initData()
        initControl()
    }

    private fun initData() {
        AppUtil.setProgressBarColorConfig(requireContext(), binding.progressBar)
        // The data comes from the arguments, so the progress bar is hidden right after setData
        // with no wait for loading.
        setData()
        activity?.runOnUiThread {
            try {
                binding.progressBar.visibility = View.GONE
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun setData() {
        // Once an adapter exists, a later call only refreshes it. The first call builds the list.
        if (adapter != null) {
            activity?.runOnUiThread {
                adapter?.notifyDataSetChanged()
            }
            return
        }
        // Fills the displayed list once from the origin. After that, searches rebuild it.
        itemList.addAll(itemListOrigin)
        val grid = GridLayoutManager(requireContext(), 1)
        binding.recyclerView.setHasFixedSize(false)
        binding.recyclerView.itemAnimator = DefaultItemAnimator()
        // Activity.runOnUiThread runs the block at once when called on the main thread. So when
        // this is reached from onViewCreated, the adapter is assigned before initControl.
        requireActivity().runOnUiThread {
            adapter = CurrencySelectAdapter(requireContext(), itemList)
            binding.recyclerView.layoutManager = grid
            binding.recyclerView.adapter = adapter
            binding.recyclerView.scheduleLayoutAnimation()
            adapter!!.setOnItemClickListener(object : CurrencySelectAdapter.OnItemClickListener {
                override fun onClick(itemObj: ItemCurrencyPrice, position: Int) {
                    handleItemClick(itemObj)
                }
            })
        }
    }

    /**
     * The sheet is dismissed first, then the listener is told. With no listener set, the selection
     * is dropped.
     */
    private fun handleItemClick(itemObj: ItemCurrencyPrice) {
        dismiss()
        if (onItemSelectListener != null) {
            onItemSelectListener!!.onItemSelected(itemObj)
        }
    }

    private fun showErrorNetwork(content: String?) {
        if (content == null) {
            return
        }
        activity?.runOnUiThread {
            try {
                binding.textNotify.text = content
                binding.textNotify.visibility = View.VISIBLE
                binding.progressBar.visibility = View.GONE
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun initControl() {
        binding.buttonBack.setOnClickListener {
            dismiss()
        }
        binding.editSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Typing is ignored until the adapter is built.
                adapter ?: return
                // Reads the field directly and trims it. For example, " eu " becomes "eu", which
                // case-insensitively matches code EUR or any name containing "eu".
                val key = binding.editSearch.text.toString().trim()
                if (key.isEmpty()) {
                    itemList.clear()
                    itemList.addAll(itemListOrigin)
                } else {
                    itemList.clear()
                    for (item in itemListOrigin) {
                        // The !! means an entry with a null code or name throws during search.
                        if (item.code!!.contains(key, ignoreCase = true) || item.name!!.contains(key, ignoreCase = true)) {
                            itemList.add(item)
                        }
                    }
                }
                adapter!!.notifyDataSetChanged()
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        // IME_NULL covers the hardware Enter key. Returning true consumes these actions so that
        // hiding the keyboard is their only effect, while other actions pass through.
        binding.editSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_GO) {
                AppUtil.hideKeyboard(requireContext(), binding.editSearch)
                return@setOnEditorActionListener true
            }
            false
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Held only in this field and not in the arguments bundle, so the caller assigns it after
     * newInstance.
     */
    var onItemSelectListener: OnItemSelectListener? = null

    interface OnItemSelectListener {
        fun onItemSelected(itemObj: ItemCurrencyPrice)
    }
}
