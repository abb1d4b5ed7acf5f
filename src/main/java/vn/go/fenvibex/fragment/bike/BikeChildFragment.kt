/*
 * Shows the bikes in the "data" list of an ItemBike argument in a single-column RecyclerView
 * through BikeAdapter. When that list is null or empty, a notice text is shown instead.
 * newInstance puts the required ItemBike and an optional ItemBikeDetail into the arguments, and
 * onCreate reads them back. The list is built once per view creation in initData, and the binding
 * is dropped in onDestroyView.
 */
package vn.go.fenvibex.fragment.bike

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import vn.go.fenvibex.R
import vn.go.fenvibex.adapter.BikeAdapter
import vn.go.fenvibex.app.AppUtil
import vn.go.fenvibex.databinding.FragmentBikeChildBinding
import vn.go.fenvibex.fragment.BaseFragment
import vn.go.fenvibex.model.ItemBike
import vn.go.fenvibex.model.ItemBikeDetail
import vn.go.fenvibex.service.MyHttpRequest

class BikeChildFragment : BaseFragment() {

    private var _binding: FragmentBikeChildBinding? = null
    private val binding get() = _binding!!

    /**
     * Set only when arguments exist. Without them, initData throws on first access; with arguments
     * but no "data" entry, the !! in onCreate throws instead.
     */
    private lateinit var itemObj: ItemBike
    /**
     * Null when newInstance was called without a second argument.
     */
    private var itemBikeDetail: ItemBikeDetail? = null
    private var myHttpRequest: MyHttpRequest? = null
    private var isLoading = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            itemObj = AppUtil.getParcelable(it, "data", ItemBike::class.java)!!
            itemBikeDetail = AppUtil.getParcelable(it, "data_child", ItemBikeDetail::class.java)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentBikeChildBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppUtil.setRound(requireContext(), binding.recyclerView, R.dimen.dimen_10)
        initData()
        initControl()
    }

    private fun initData() {
        val listData = itemObj.data

        // A null or empty list shows textNotify and returns before any adapter or layout manager
        // is attached, so the RecyclerView stays empty and hidden.
        if (listData.isNullOrEmpty()) {
            binding.textNotify.visibility = View.VISIBLE
            binding.recyclerView.visibility = View.GONE
            return
        } else {
            binding.textNotify.visibility = View.GONE
            binding.recyclerView.visibility = View.VISIBLE
        }

        // A span count of 1 lays the items out as a single vertical column.
        val layoutManager = GridLayoutManager(this@BikeChildFragment.requireContext(), 1)
        // This tells the RecyclerView that its own size does not change when the adapter's
        // contents change.
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.itemAnimator = DefaultItemAnimator()

        with(binding.recyclerView) {
            adapter = BikeAdapter(this@BikeChildFragment.requireContext(), listData)
            this.layoutManager = layoutManager
        }
        // Starts the RecyclerView's layout animation, if one is set, on the next layout pass.
        binding.recyclerView.scheduleLayoutAnimation()
    }

    private fun initControl() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super here. Any binding access after this point throws.
        _binding = null
    }

    companion object {
        fun newInstance(itemBike: ItemBike, itemBikeDetail: ItemBikeDetail? = null): BikeChildFragment {
            val fragment = BikeChildFragment()
            val args = Bundle()
            args.putParcelable("data", itemBike)
            // A null itemBikeDetail is stored as a null entry, which onCreate reads back as null.
            args.putParcelable("data_child", itemBikeDetail)
            fragment.arguments = args
            return fragment
        }

        fun formatPrice(data: String?): String {
            // Returns the input unchanged, or an empty string for null.
            return data ?: ""
        }
    }

}
