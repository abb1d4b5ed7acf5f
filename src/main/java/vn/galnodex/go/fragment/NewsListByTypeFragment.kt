/*
 * Hosts a titled, full-height bottom sheet that embeds one child list fragment chosen by the
 * screen type from its arguments. newInstance packs the screen type, title, content type, category
 * id and child id into the arguments. onCreate reads them back into fields, filling in defaults
 * for missing values. initUI sets the title, and initData places either a TabCategoryFragment or a
 * NewsFragment into frameLayout.
 */
package vn.galnodex.go.fragment

import android.annotation.SuppressLint
import android.content.DialogInterface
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

class NewsListByTypeFragment : BaseBottomSheetDialogFragment() {
    private var _binding: FragmentSavedNewsBinding? = null
    private val binding get() = _binding!!

    /**
     * Replaced in onCreate whenever arguments exist; a missing key falls back to
     * SCREEN_TYPE_NEWS_LIST, not to this initial value.
     */
    private var screenType: Int = 1
    private var type: String = ""
    private var title: String = ""
    private var categoryId: String = ""
    /**
     * Kept nullable, unlike the other strings, and passed unchanged to TabCategoryFragment.
     */
    private var childId: String? = null

    companion object {
        fun newInstance(
            screenType: Int, title: String?, type: String?, categoryId: String? = null, childId: String? = null
        ): NewsListByTypeFragment {
            val fragment = NewsListByTypeFragment()
            val args = Bundle()
            args.putInt("TYPE_SCREEN", screenType)
            args.putString("type", type)
            args.putString("TITLE", title)
            args.putString("CATEGORY_ID", categoryId)
            args.putString("id", childId)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            screenType = it.getInt("TYPE_SCREEN", Constant.SCREEN_TYPE_NEWS_LIST)
            // Null or missing strings become empty, so the title and ids are never null when used.
            type = it.getString("type") ?: ""
            title = it.getString("TITLE") ?: ""
            categoryId = it.getString("CATEGORY_ID") ?: ""
            childId = it.getString("id")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        AppUtil.setLocale(requireContext())
        _binding = FragmentSavedNewsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val dialog = dialog
        // The same sheet setup as the comment list: once shown, it is expanded, cannot be dragged,
        // and skips the collapsed state.
        dialog?.setOnShowListener { dialogInterface: DialogInterface? ->
            val d = dialogInterface as BottomSheetDialog
            val bottomSheet = d.findViewById<View>(R.id.design_bottom_sheet) ?: return@setOnShowListener

            BottomSheetBehavior.from(bottomSheet).apply {
                state = BottomSheetBehavior.STATE_EXPANDED
                skipCollapsed = true
                isDraggable = false
            }
        }

        initUI()
        initData()
        initControl()
    }

    @SuppressLint("SetTextI18n")
    private fun initUI() {
        binding.layoutActionbar.textActionbarTitle.text = title
        AppUtil.setDefaultBackground(requireContext(), binding.imageBg, binding.viewRoot)
        AppUtil.loadImageHeader(requireContext(), binding.imageHeader)
    }

    private fun initData() {
        // Only SCREEN_TYPE_TAB_CATEGORY gets the tabbed child, which also receives childId; every
        // other screen type goes to NewsFragment, which receives the screen type itself.
        val fragment: BaseFragment = if (screenType == Constant.SCREEN_TYPE_TAB_CATEGORY) {
            TabCategoryFragment.newInstance(type, categoryId, childId)
        } else {
            NewsFragment.newInstance(screenType = screenType, categoryId = categoryId, type = type)
        }
        // The child is placed in frameLayout, so it needs the view inflated in onCreateView.
        AppUtil.showFragment(this, R.id.frameLayout, fragment)
    }

    private fun initControl() {
        binding.layoutActionbar.buttonActionbarBack.setOnClickListener { dismiss() }
    }
}
