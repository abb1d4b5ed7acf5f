/*
 * Shows the car details held by an ItemCar argument as a one-column list and opens a bottom-sheet
 * dialog with one detail's specs when a row is tapped. newInstance packs the arguments, onCreate
 * reads them back, and onViewCreated fills the list or shows a notice when there is nothing to
 * list. When a preselected detail was passed and the list is not empty, its sheet opens one second
 * after the view is built. The view binding exists only between onCreateView and onDestroyView, so
 * the delayed call checks it first.
 */
package vn.go.fenvibex.fragment.car

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

import vn.go.fenvibex.R
import vn.go.fenvibex.adapter.CarAdapter
import vn.go.fenvibex.app.AppUtil
import vn.go.fenvibex.databinding.FragmentCarChildBinding
import vn.go.fenvibex.databinding.LayoutCarDetailBinding
import vn.go.fenvibex.fragment.BaseFragment
import vn.go.fenvibex.model.ItemCar
import vn.go.fenvibex.model.ItemCarDetail
import vn.go.fenvibex.service.MyHttpRequest
import vn.go.fenvibex.util.SpacesItemDecoration

class CarChildFragment : BaseFragment() {
    private var _binding: FragmentCarChildBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so only use it while the view
     * exists.
     */
    private val binding get() = _binding!!
    private var myHttpRequest: MyHttpRequest? = null
    private var isLoading = false

    private lateinit var itemObj: ItemCar
    private var itemCarDetail: ItemCarDetail? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The fragment must be built through newInstance: a missing "data" entry fails here,
            // and with no arguments at all itemObj stays uninitialised until initData reads it.
            itemObj = AppUtil.getParcelable(it, "data", ItemCar::class.java)!!
            // Optional; when null, no sheet opens on its own.
            itemCarDetail = AppUtil.getParcelable(it, "data_child", ItemCarDetail::class.java)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentCarChildBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        initControl()
    }

    private fun initData() {
        // Load data
        val listData = itemObj.data
        // A null or empty list shows only the notice and skips adapter setup and the preselected
        // detail.
        if (listData.isNullOrEmpty()) {
            binding.textNotify.visibility = View.VISIBLE
            binding.recyclerView.visibility = View.GONE
        } else {
            binding.textNotify.visibility = View.GONE
            binding.recyclerView.visibility = View.VISIBLE
            // setup recycler adapter
            val spacingInPixels =
                resources.getDimensionPixelSize(R.dimen.space_item)

            val itemDecoration = SpacesItemDecoration(spacingInPixels, 1)
            val gridLayoutManager = GridLayoutManager(requireContext(), 1)

            binding.recyclerView.setHasFixedSize(true)
            binding.recyclerView.itemAnimator = DefaultItemAnimator()
            // Each added decoration adds its spacing again, so this check stops a second one
            // stacking if this runs again on the same RecyclerView.
            if (binding.recyclerView.itemDecorationCount == 0) {
                binding.recyclerView.addItemDecoration(itemDecoration)
            }
            val adapter = CarAdapter(requireContext(), listData)
            binding.recyclerView.layoutManager = gridLayoutManager
            binding.recyclerView.adapter = adapter
            binding.recyclerView.scheduleLayoutAnimation()

            adapter.onItemClickListener = ((object : CarAdapter.OnItemClickListener {
                // This parameter hides the itemObj field, so showDetail gets the tapped row's
                // detail.
                override fun onClick(itemObj: ItemCarDetail, position: Int) {
                    showDetail(itemObj)
                }
            }))
            // Show the preselected detail after 1 second
            if (itemCarDetail != null) {
                Handler(Looper.getMainLooper()).postDelayed({
                    // If the view was destroyed during the one-second wait, _binding is null and
                    // no dialog opens.
                    if (_binding != null) showDetail(itemCarDetail!!)
                }, 1000)
            }
        }
    }

    private fun showDetail(itemObj: ItemCarDetail) {
        // This local binding hides the fragment's binding and belongs only to this dialog.
        val binding = LayoutCarDetailBinding.inflate(LayoutInflater.from(context), null, false)
        val dialog = BottomSheetDialog(requireContext(), R.style.BottomSheetDialog)
        dialog.setContentView(binding.root)

        // The Material sheet container exists only after setContentView, so this lookup must come
        // after it.
        val bottomSheet = dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)!!
        val sheetBehavior: BottomSheetBehavior<out View?> = BottomSheetBehavior.from(bottomSheet)
        // Open fully expanded and skip the collapsed state
        sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        // With collapsing skipped, dragging the sheet down hides it rather than stopping at a peek
        // height.
        sheetBehavior.skipCollapsed = true

        // Ensure the bottom sheet is draggable
        sheetBehavior.isDraggable = true
        // Add horizontal margins to the sheet
        val layoutParams = binding.root.parent as View
        // The content's parent is the sheet inside a CoordinatorLayout, which is why its params
        // can be cast to CoordinatorLayout.LayoutParams.
        val params = layoutParams.layoutParams as CoordinatorLayout.LayoutParams
        params.setMargins(
            resources.getDimensionPixelSize(R.dimen.dimen_10), 0,
            resources.getDimensionPixelSize(R.dimen.dimen_10), 0
        )
        AppUtil.loadImage(requireContext(), binding.imageIcon, itemObj.image)
        binding.textName.text = itemObj.name ?: ""
        binding.textType.text = itemObj.type ?: ""
        binding.textBrand.text = itemObj.brand ?: ""
        binding.textOrigin.text = itemObj.origin ?: ""
        binding.textPrice.text = formatPrice(itemObj.price)
        binding.textPriceSell.text = formatPrice(itemObj.priceSell)
        binding.textEngine.text = itemObj.engine ?: ""
        binding.textGear.text = itemObj.gear ?: ""
        binding.textPower.text = itemObj.power ?: ""
        binding.textMoment.text = itemObj.moment ?: ""
        binding.textSize.text = itemObj.size ?: ""
        binding.textTankCapacity.text = itemObj.tankCapacity ?: ""
        binding.textGroundClearance.text = itemObj.groundClearance ?: ""

        binding.buttonClose.setOnClickListener {
            // Close the dialog
            dialog.dismiss()
        }

        // Only allow dragging the sheet while the content is scrolled to the top
        binding.scrollView.viewTreeObserver.addOnScrollChangedListener {
            // The sheet can be dragged only at scroll position 0, so scrolling back up inside the
            // content does not pull the sheet down.
            sheetBehavior.isDraggable = binding.scrollView.scrollY == 0
        }

        dialog.show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Lets go of the view so the fragment holds no destroyed views while it is kept on the
        // back stack.
        _binding = null
    }

    private fun initControl() {
    }

    companion object {
        fun newInstance(itemCar: ItemCar, itemCarDetail: ItemCarDetail? = null): CarChildFragment {
            val fragment = CarChildFragment()
            val args = Bundle().apply {
                putParcelable("data", itemCar)
                // A null detail is stored under "data_child" too, and it reads back as null in
                // onCreate.
                putParcelable("data_child", itemCarDetail)
            }
            fragment.arguments = args
            return fragment
        }

        /**
         * The unit depends on whether the text has a dot: "1.2" gives "1.2 tỷ", "800" gives "800
         * triệu", and null or "" gives "".
         */
        fun formatPrice(data: String?): String {
            if (data.isNullOrEmpty()) {
                return ""
            }
            return if (data.contains(".")) {
                "$data tỷ"
            } else {
                "$data triệu"
            }
        }
    }
}
