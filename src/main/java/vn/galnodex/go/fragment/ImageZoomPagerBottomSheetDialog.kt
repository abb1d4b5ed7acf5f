/*
 * Shows a list of image strings as a swipeable pager inside a bottom-sheet dialog, one
 * ImageZoomFragment per entry, starting at the entry equal to the chosen image and labelled "n /
 * total". newInstance packs the chosen image and the list into the arguments, and onCreate reads
 * them back. Once the dialog is shown, onViewCreated's show listener expands and locks the sheet
 * and makes the host activity fullscreen, and initData builds the pages. Both cancel and dismiss
 * lead into the private dismiss, which undoes the fullscreen flag and notifies onDismissListener.
 */
package vn.galnodex.go.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import vn.galnodex.go.adapter.ViewStatePagerAdapterFrg
import vn.galnodex.go.app.AppUtil
import vn.galnodex.go.databinding.FragmentImageZoomPagerBinding

class ImageZoomPagerBottomSheetDialog : BaseBottomSheetDialogFragment() {
    var onDismissListener: DialogInterface.OnDismissListener? = null
    private var _binding: FragmentImageZoomPagerBinding? = null
    private var currentImage: String? = null
    private var imageList: ArrayList<String>? = null
    private var fragmentList: ArrayList<Fragment>? = null
    /**
     * Never reset to false, so any later close of this same instance skips the fullscreen reset
     * and the listener.
     */
    private var hasDismiss = false

    companion object {
        fun newInstance(
            currentImage: String?,
            imageList: ArrayList<String>?
        ): ImageZoomPagerBottomSheetDialog {
            val fragment = ImageZoomPagerBottomSheetDialog()
            val bundle = Bundle()
            // These keys must match the ones onCreate reads back.
            bundle.putString("IMAGE", currentImage)
            bundle.putStringArrayList("result", imageList)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = this.arguments
        if (bundle != null) {
            // With no arguments both fields stay null, and initData then returns without building
            // any page.
            this.currentImage = bundle.getString("IMAGE")
            this.imageList = bundle.getStringArrayList("result")
        }
    }

    /**
     * A single close can reach both onCancel and onDismiss. hasDismiss makes the fullscreen reset
     * and the listener call happen at most once. Fullscreen is cleared whether or not a listener
     * is set.
     */
    private fun dismiss(dialog: DialogInterface) {
        if (!hasDismiss) {
            hasDismiss = true
            setFullScreen(false)
            if (onDismissListener != null) {
                onDismissListener!!.onDismiss(dialog)
            }
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        dismiss(dialog)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismiss(dialog)
    }

    /**
     * False before the dialog exists and after it has been destroyed.
     */
    val isShowing: Boolean
        get() {
            val dialog = super.getDialog()
            return dialog != null && dialog.isShowing
        }

    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // This flags only the dialog's own window; the activity window is handled separately by
        // setFullScreen.
        super.getDialog()?.window?.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        _binding =
            FragmentImageZoomPagerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast fails if the dialog is not a BottomSheetDialog; a missing sheet view just skips
        // the setup.
        super.getDialog()?.setOnShowListener { dialog ->
            val bottomSheetDialog = dialog as BottomSheetDialog
            val sheet =
                bottomSheetDialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
                    ?: return@setOnShowListener

            val behavior = BottomSheetBehavior.from(sheet)

            // The sheet opens at full height, cannot be dragged, and skips the collapsed state, so
            // dragging down cannot close the viewer.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.isDraggable = false
            behavior.skipCollapsed = true
            setFullScreen(true)
        }
        // This replaces the dialog's dismiss listener and sends it back into this fragment's
        // onDismiss, so the shared dismiss logic still runs.
        super.getDialog()?.setOnDismissListener { di ->
            this@ImageZoomPagerBottomSheetDialog.onDismiss(di)
        }

        initData()
    }

    private fun setFullScreen(isFullScreen: Boolean) {
        if (isFullScreen) {
            activity?.window?.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        } else {
            activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
    }

    private fun initData() {
        // A null or empty image or list leaves the pager with no adapter and no close handler.
        if (this.currentImage.isNullOrEmpty() || this.imageList.isNullOrEmpty()) {
            return
        }
        fragmentList = ArrayList()
        var index = 0
        // The last matching entry wins, for example list [a, b, a] with current a gives index 2;
        // with no match the pager opens at 0.
        for (i in imageList!!.indices) {
            if (imageList!![i] == this.currentImage) {
                index = i
            }
            val frg = ImageZoomFragment()
            val bundle = Bundle()
            bundle.putString("IMAGE", imageList!![i])
            frg.arguments = bundle
            fragmentList?.add(frg)
        }
        val pagerAdapter = ViewStatePagerAdapterFrg(this, fragmentList!!)
        binding.viewPager.adapter = pagerAdapter
        // false jumps straight to the page without a scroll animation.
        binding.viewPager.setCurrentItem(index, false)
        setTextCurrentPosition(index)

        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                setTextCurrentPosition(position)
            }
        })
        with(AppUtil) { binding.viewPager.reduceDragSensitivity() }
        // DialogFragment.dismiss ends in onDismiss, which runs the private dismiss and restores
        // the activity window.
        binding.buttonClose.setOnClickListener { dismiss() }
    }

    private fun setTextCurrentPosition(position: Int) {
        // Position is zero-based, so position 2 in a list of 5 shows "3 / 5"; fragmentList must
        // already be built by initData.
        val str = (position + 1).toString() + " / " + fragmentList!!.size
        binding.textCurrentPosition.text = str
    }
}
