/*
 * Shows the price rows of one currency group in a single-column list, or a notice when the group
 * has no rows. newInstance puts the ItemCurrency into the arguments bundle, and onCreate reads it
 * back into itemObj. onViewCreated then runs initData, which picks between the empty state and the
 * list, and initControl, which attaches a tooltip to each column header. The view binding exists
 * only between onCreateView and onDestroyView.
 */
package vn.go.fenvibex.fragment.currency

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager

import it.sephiroth.android.library.xtooltip.Tooltip

import vn.go.fenvibex.R
import vn.go.fenvibex.adapter.CurrencyPriceAdapter
import vn.go.fenvibex.app.AppUtil
import vn.go.fenvibex.databinding.FragmentCurrencyChildBinding
import vn.go.fenvibex.fragment.BaseFragment
import vn.go.fenvibex.model.ItemCurrency
import vn.go.fenvibex.service.MyHttpRequest

class CurrencyChildFragment : BaseFragment() {

    companion object {
        /**
         * Stores the item under the key "data", the same key that onCreate reads, so the item
         * comes back when the framework re-creates the fragment.
         */
        fun newInstance(itemGold: ItemCurrency): CurrencyChildFragment {
            val fragment = CurrencyChildFragment()
            val args = Bundle()
            args.putParcelable("data", itemGold)
            fragment.arguments = args
            return fragment
        }
    }

    private var _binding: FragmentCurrencyChildBinding? = null

    /**
     * Non-null accessor. It works only between onCreateView and onDestroyView and throws
     * NullPointerException outside that window.
     */
    private val binding get() = _binding!!

    private var myHttpRequest: MyHttpRequest? = null

    private var isLoading: Boolean = false

    /**
     * Set only in onCreate, and only when arguments exist. If the fragment is built without
     * newInstance, initData throws UninitializedPropertyAccessException.
     */
    private lateinit var itemObj: ItemCurrency

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! makes a bundle without a "data" parcelable fail here instead of later in
        // initData.
        arguments?.let { bundle ->
            itemObj = AppUtil.getParcelable(bundle, "data", ItemCurrency::class.java)!!
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentCurrencyChildBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        initControl()
    }

    /**
     * A null or empty data list shows only textNotify. Otherwise the header row and the list are
     * shown, and a null update time is displayed as an empty string.
     */
    private fun initData() {
        AppUtil.setRound(requireContext(), binding.layoutRoot, R.dimen.dimen_5)
        val lstData = itemObj.data
        if (lstData.isNullOrEmpty()) {
            binding.textNotify.visibility = View.VISIBLE
            binding.layoutName.visibility = View.GONE
            binding.recyclerView.visibility = View.GONE
        } else {
            binding.textNotify.visibility = View.GONE
            binding.layoutName.visibility = View.VISIBLE
            binding.recyclerView.visibility = View.VISIBLE
            binding.textUpdateTime.text = itemObj.updateTime ?: ""
            // A span count of 1 lays out one price row per line, like a vertical list.
            val grid = GridLayoutManager(requireContext(), 1)
            binding.recyclerView.setHasFixedSize(true)
            binding.recyclerView.itemAnimator = DefaultItemAnimator()
            val adapter = CurrencyPriceAdapter(requireContext(), lstData)
            binding.recyclerView.layoutManager = grid
            binding.recyclerView.adapter = adapter
            binding.recyclerView.scheduleLayoutAnimation()
        }
    }

    /**
     * Each header label opens its own tooltip text, with the gravity chosen per header.
     */
    private fun initControl() {
        binding.textCurrencyNameTitle.setOnClickListener {
            AppUtil.showTooltip(
                requireContext(),
                it,
                "Loại ngoại tệ",
                Tooltip.Gravity.RIGHT
            )
        }

        binding.textMoneyTitle.setOnClickListener {
            AppUtil.showTooltip(
                requireContext(),
                it,
                "Mua tiền mặt (VNĐ)",
                Tooltip.Gravity.TOP
            )
        }

        binding.textTransferTitle.setOnClickListener {
            AppUtil.showTooltip(
                requireContext(),
                it,
                "Mua chuyển khoản (VNĐ)",
                Tooltip.Gravity.TOP
            )
        }

        binding.textSellTitle.setOnClickListener {
            AppUtil.showTooltip(
                requireContext(),
                it,
                "Giá bán (VNĐ)",
                Tooltip.Gravity.LEFT
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view hierarchy reference once the view is destroyed, so any later binding
        // access throws.
        _binding = null
    }
}
