/*
 * Shows a full-screen bottom sheet that lists either saved or viewed news, chosen by a screen type
 * passed in the arguments. The sheet only provides the title bar and background; the list itself
 * comes from a NewsFragment created for the same screen type and placed into the frame layout.
 * onCreate reads the type before onViewCreated uses it for the title and the child fragment.
 */
package vn.galnodex.go.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import vn.galnodex.go.R
import vn.galnodex.go.app.AppUtil
import vn.galnodex.go.app.Constant
import vn.galnodex.go.databinding.FragmentSavedNewsBinding

class SavedNewsFragment : BaseBottomSheetDialogFragment() {

    private var _binding: FragmentSavedNewsBinding? = null
    private var screenType = Constant.SCREEN_TYPE_SAVED_NEWS_LIST

    private val binding get() = _binding!!

    companion object {
        /**
         * The type travels in the arguments bundle, so it survives the framework recreating the
         * fragment.
         */
        fun newInstance(screenType: Int): SavedNewsFragment {
            val fragment = SavedNewsFragment()
            val bundle = Bundle()
            bundle.putInt("TYPE_SCREEN", screenType)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // If the bundle lacks the key, getInt yields 0, which matches neither known type and
            // leaves the title blank.
            screenType = requireArguments().getInt("TYPE_SCREEN")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        AppUtil.setLocale(requireContext())
        _binding = FragmentSavedNewsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Keeps the sheet fully expanded and fixed in place; if the sheet view isn't found,
        // nothing is changed.
        dialog?.setOnShowListener { dialog ->
            val d = dialog as BottomSheetDialog
            val bottomSheet: View =
                d.findViewById<View>(R.id.design_bottom_sheet) ?: return@setOnShowListener
            val bottomSheetBehavior: BottomSheetBehavior<View> = BottomSheetBehavior.from(bottomSheet)
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            bottomSheetBehavior.skipCollapsed = true
            bottomSheetBehavior.isDraggable = false
        }

        initUI()
        initData()
        initControl()
    }

    private fun initUI() {
        // 3: saved news, 4: viewed news
        binding.layoutActionbar.textActionbarTitle.text = when (screenType) {
            Constant.SCREEN_TYPE_SAVED_NEWS_LIST -> {
                getString(R.string.item_saved_news)
            }

            Constant.SCREEN_TYPE_VIEWED_NEWS_LIST -> {
                getString(R.string.item_viewed_news)
            }

            else -> {
                ""
            }
        }
        binding.layoutActionbar.layoutActionbarRightButton.visibility = View.GONE

        AppUtil.setDefaultBackground(requireContext(), binding.imageBg, binding.viewRoot)
        AppUtil.loadImageHeader(requireContext(), binding.imageHeader)
    }

    private fun initData() {
        // The child list gets the same screen type, so the title and the content always describe
        // the same list.
        val newsFragment: NewsFragment = NewsFragment.newInstance(screenType)
        AppUtil.showFragment(this, R.id.frameLayout, newsFragment)
    }

    private fun initControl() {
        binding.layoutActionbar.buttonActionbarBack.setOnClickListener {
            dismiss()
        }
    }
}
