/*
 * Shows one gold price group that arrives as a parcelable argument. onCreate reads the ItemGold
 * back from the arguments, onCreateView inflates the binding, and onViewCreated fills the views.
 * When the group has no rows, only the notice text is shown; otherwise the update time appears and
 * the rows are listed through GoldPriceAdapter. The binding is valid only between onCreateView and
 * onDestroyView.
 */
package vn.go.fenvibex.fragment.gold

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import vn.go.fenvibex.R
import vn.go.fenvibex.adapter.GoldPriceAdapter
import vn.go.fenvibex.app.AppUtil
import vn.go.fenvibex.databinding.FragmentGoldChildBinding
import vn.go.fenvibex.fragment.BaseFragment
import vn.go.fenvibex.model.ItemGold
import vn.go.fenvibex.service.MyHttpRequest

class GoldChildFragment : BaseFragment() {
    companion object {
        /**
         * Stores the item under "data", the key onCreate reads back; itemObj is lateinit, so the
         * fragment must be built here or initData throws on first access.
         */
        fun newInstance(itemGold: ItemGold): GoldChildFragment {
            return GoldChildFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("data", itemGold)
                }
            }
        }
    }

    /**
     * Non-null only between onCreateView and onDestroyView; onDestroyView clears it so the
     * fragment does not hold on to destroyed views.
     */
    private var _binding: FragmentGoldChildBinding? = null

    /**
     * Param object
     */
    private lateinit var itemObj: ItemGold

    /**
     * Extra param
     */
    private var isLoading = false
    private var myHttpRequest: MyHttpRequest? = null

    /**
     * Throws if used outside the onCreateView to onDestroyView window.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            itemObj = AppUtil.getParcelable(it, "data", ItemGold::class.java) as ItemGold
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentGoldChildBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        initControl()
    }

    private fun initData() {
        AppUtil.setRound(requireContext(), binding.layoutRoot, R.dimen.dimen_5)
        // A null or empty row list hides the header row and the list and shows only the notice
        // text.
        if (itemObj.data.isNullOrEmpty()) {
            binding.textNotify.visibility = View.VISIBLE
            binding.layoutName.visibility = View.GONE
            binding.recyclerView.visibility = View.GONE
            return
        }

        binding.textNotify.visibility = View.GONE
        binding.layoutName.visibility = View.VISIBLE
        binding.recyclerView.visibility = View.VISIBLE
        binding.textUpdateTime.text = itemObj.updateTime ?: ""

        // A span count of 1 lays the grid out as a single vertical column.
        val gridLayoutManager = GridLayoutManager(requireContext(), 1)
        binding.recyclerView.run {
            setHasFixedSize(true)
            itemAnimator = DefaultItemAnimator()
            layoutManager = gridLayoutManager
            // The non-null assertion holds because the null or empty case has already returned
            // above.
            adapter = GoldPriceAdapter(requireContext(), itemObj.data!!)
            scheduleLayoutAnimation()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun initControl() {

    }
}
