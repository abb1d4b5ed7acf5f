/*
 * Bottom sheet that loads the category list from the server and shows it as a two-column grid.
 * Tapping a category dismisses the sheet and, when the host is MainActivity, toggles its left menu
 * and selects the matching main tab. getData checks the network, cancels any running request and
 * asks ServiceManager for the list. handleData or setEmptyData then update the views on the UI
 * thread. itemList is the same list the adapter holds, so reloads clear and refill it rather than
 * replace it.
 */
package vn.galnodex.go.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import vn.galnodex.go.R
import vn.galnodex.go.activity.MainActivity
import vn.galnodex.go.adapter.CategoryAdapter
import vn.galnodex.go.app.AppUtil
import vn.galnodex.go.app.DBManager
import vn.galnodex.go.databinding.FragmentBaseListBinding
import vn.galnodex.go.model.ItemCategory
import vn.galnodex.go.service.MyHttpRequest
import vn.galnodex.go.service.ServiceManager
import vn.galnodex.go.util.SpacesItemDecoration

class CategoryFragment : BaseBottomSheetDialogFragment() {

    private var _binding: FragmentBaseListBinding? = null
    private var adapter: CategoryAdapter? = null
    private var isLoading = false
    private var myHttpRequest: MyHttpRequest? = null
    private val fragmentList: ArrayList<Fragment> = ArrayList()
    private var itemList: ArrayList<ItemCategory> = ArrayList()

    /**
     * Throws if read before onCreateView has inflated the layout.
     */
    private val binding get() = _binding!!

    companion object {
        fun newInstance(): CategoryFragment {
            return CategoryFragment().apply {
                arguments = Bundle().apply {
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        AppUtil.setLocale(requireContext())
        _binding = FragmentBaseListBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // When the dialog appears, the sheet opens fully expanded, skips the collapsed state and
        // cannot be dragged down. It then closes through dismiss, for example from the back button
        // or a category tap.
        dialog?.setOnShowListener { dialog ->
            val parent = dialog as BottomSheetDialog
            val bottomSheet =
                    parent.findViewById<View>(R.id.design_bottom_sheet) ?: return@setOnShowListener

            val behavior = BottomSheetBehavior.from(bottomSheet)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.skipCollapsed = true
            behavior.isDraggable = false
        }

        // Makes sure the load below starts from an empty list when the view is recreated from
        // saved state.
        if (savedInstanceState != null) {
            itemList.clear()
        }

        initUI()
        initData()
        initControl()
    }

    private fun initUI() {
        binding.layoutActionbar.textActionbarTitle.text = "CHUYÊN MỤC"

        AppUtil.setDefaultBackground(requireContext(),
                                     binding.imageBg,
                                     binding.viewRoot)

        AppUtil.setLayoutRefreshColor(requireContext(),
                                      binding.layoutRefresh)

        AppUtil.setProgressBarColor(binding.progressBar)
    }

    private fun initData() {
        getData()
    }

    private fun getData() {
        // With no connection, the network error is shown as a tappable notice and no request is
        // made.
        if (!AppUtil.isNetworkConnect(requireContext())) {
            setEmptyData(this.getString(R.string.msg_network_error))
            return
        }

        binding.progressBar.visibility = View.VISIBLE

        // Any earlier request still running is abandoned before a new one starts.
        myHttpRequest?.cancel()

        ServiceManager.getCategoryList(requireContext(),
                                       DBManager.validAPI("v1/home/menu"),
                                       null,
                                       object : ServiceManager.OnCategoryRequestListener {
                                           override fun onPreRequest(myHttpRequest: MyHttpRequest?) {
                                               // Keeps the request handle so it can be cancelled on
                                               // reload or on detach.
                                               this@CategoryFragment.myHttpRequest = myHttpRequest
                                           }

                                           override fun onResponse(
                                               isSuccess: Boolean,
                                               message: String?,
                                               serverCode: Int?,
                                               statusCode: Int?,
                                               itemList: ArrayList<ItemCategory>?,
                                           ) {
                                               handleData(isSuccess,
                                                          message,
                                                          itemList)
                                           }
                                       })
    }

    private fun handleData(
        isSuccess: Boolean,
        message: String?,
        itemList: ArrayList<ItemCategory>?,
    ) {
        // A response can arrive after the sheet has left its activity; stopping here keeps
        // requireContext from throwing.
        if (this.isDetached || !isAdded) return

        if (!isSuccess) {
            setEmptyData(message)
            return
        }

        // A successful response with a null or empty list shows the empty-data message instead of
        // the grid.
        if (itemList.isNullOrEmpty()) {
            val msg = requireContext().getString(R.string.msg_empty_data)
            setEmptyData(msg)
            return
        }

        // Items are appended, not replaced. The refresh handler clears itemList before reloading,
        // so the grid does not show duplicates.
        this.itemList.addAll(itemList)

        try {
            this.activity?.runOnUiThread {
                try {
                    // Once the adapter exists it already holds itemList, so notifying it is
                    // enough. The grid setup below runs only on the first successful load.
                    if (adapter != null) {
                        adapter?.notifyDataSetChanged()
                        binding.progressBar.visibility = View.GONE
                        return@runOnUiThread
                    }

                    val layoutManager =
                            GridLayoutManager(requireContext(), 2)
                    binding.recyclerView.visibility = View.VISIBLE
                    binding.recyclerView.layoutManager = layoutManager
                    binding.recyclerView.setHasFixedSize(true)
                    binding.recyclerView.setItemViewCacheSize(10)
                    val spaceItem = resources.getDimensionPixelSize(R.dimen.space_item)

                    adapter = CategoryAdapter(requireContext(),
                                              this@CategoryFragment.itemList)
                    // Prevents a second spacing decoration from being added if the adapter is
                    // rebuilt on the same RecyclerView.
                    if (binding.recyclerView.itemDecorationCount == 0) {
                        val spacesItemDecoration = SpacesItemDecoration(spaceItem,
                                                                        2)
                        binding.recyclerView.addItemDecoration(spacesItemDecoration)
                    }
                    binding.recyclerView.adapter = adapter
                    adapter?.onItemClickListener = object : CategoryAdapter.OnItemClickListener {
                        override fun onClick(
                            itemObj: ItemCategory,
                        ) {
                            // The sheet is dismissed first, then the tapped category is passed to
                            // the host, but only when the host is MainActivity.
                            dismiss()

                            if (this@CategoryFragment.requireActivity() is MainActivity) {
                                (this@CategoryFragment.requireActivity() as MainActivity).toggleLeftMenu()

                                (this@CategoryFragment.requireActivity() as MainActivity).checkSelectedMainTab(itemObj)
                            }
                        }
                    }

                    binding.progressBar.visibility = View.GONE
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    private fun setEmptyData(message: String?) {
        // A null message leaves the progress bar and notice as they are.
        if (message == null) return

        this.activity?.runOnUiThread {
            try {
                binding.textNotify.text = message
                binding.textNotify.visibility = View.VISIBLE
                binding.progressBar.visibility = View.GONE
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    private fun initControl() {
        binding.layoutActionbar.buttonActionbarBack.setOnClickListener {
            dismiss()
        }

        // Tapping the notice hides it and retries the load.
        binding.textNotify.setOnClickListener {
            it.visibility = View.GONE
            getData()
        }

        binding.layoutRefresh.setOnRefreshListener {
            // The pull-to-refresh spinner stops at once; getData shows its own progress bar during
            // the reload.
            binding.layoutRefresh.isRefreshing = false

            binding.textNotify.visibility = View.GONE

            // Clearing the shared list and notifying the adapter empties the grid before getData
            // refills it.
            itemList.clear()

            if (adapter != null) {
                adapter?.notifyDataSetChanged()
            }

            getData()
        }
    }

    override fun onDetach() {
        super.onDetach()

        // Cancels a pending request on detach; handleData's isAdded check covers a response that
        // still arrives.
        myHttpRequest?.cancel()
    }
}
