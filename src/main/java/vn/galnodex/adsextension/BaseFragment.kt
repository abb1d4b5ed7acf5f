/*
 * Lets fragments draw content under a transparent status bar and add, replace or show fragments
 * and bottom sheets. setFullStatusTransparent changes the window flags and then pushes the given
 * layout down by the status bar height, which it reads from the platform dimension. Every
 * transaction helper commits with commitAllowingStateLoss, so a commit made after state is saved
 * is not rejected but may be lost on restore. The showFragment overload without an activity uses
 * this fragment's child manager, and the activity overloads use the activity's support fragment
 * manager.
 */
package vn.galnodex.adsextension

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

open class BaseFragment : Fragment() {

    /**
     * The window changes sit inside try, so if they fail the margin step still runs. The margin is
     * set only when the layout's params are RelativeLayout or LinearLayout params; with any other
     * params the layout keeps its margin.
     */
    fun setFullStatusTransparent(activity: FragmentActivity, layout: View) {
        try {
            val window = activity.window
            // statusBarColor only takes effect when the window draws system bar backgrounds and
            // the translucent-status flag is off, so this pair must come before the color is set.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            // LAYOUT_STABLE with LAYOUT_FULLSCREEN lets content extend under the status bar, which
            // is why the top margin is added below.
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            window.statusBarColor = Color.TRANSPARENT
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        // For example, a 72 px status bar gives topMargin 72, so the layout starts just below the
        // bar.
        val top = getStatusBarHeight()
        if (layout.layoutParams is RelativeLayout.LayoutParams) {
            val params = layout.layoutParams as RelativeLayout.LayoutParams
            params.topMargin = top
            // The params are assigned back to the view so the new margin triggers a layout pass.
            layout.layoutParams = params
        } else if (layout.layoutParams is LinearLayout.LayoutParams) {
            val params = layout.layoutParams as LinearLayout.LayoutParams
            params.topMargin = top
            layout.layoutParams = params
        }
    }

    /**
     * Looks up the platform "status_bar_height" dimen by name; when the identifier is not found it
     * returns 0, and no margin is added.
     */
    private fun getStatusBarHeight(): Int {
        var result = 0
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId != 0) {
            result = resources.getDimensionPixelSize(resourceId)
        }
        return result
    }

    /**
     * The fragment is added without a back stack entry, so Back does not remove it. A null flag
     * and false both skip the animations.
     */
    fun showFragment(containerId: Int, fragment: Fragment, animation: Boolean? = false) {
        val transaction: FragmentTransaction = childFragmentManager.beginTransaction()
        // Animations are applied only when the flag is true
        if (animation == true) {
            // The four animations are enter, exit, popEnter and popExit, in that order.
            transaction.setCustomAnimations(
                R.anim.fragment_right_to_left_util,
                R.anim.fragment_left_to_right_util,
                R.anim.fragment_left_to_right_util,
                R.anim.fragment_left_to_right_util
            )
        }
        transaction.add(containerId, fragment)
        transaction.commitAllowingStateLoss()
    }

    /**
     * A containerId above 0 adds the fragment into that view; 0 or below adds it with no container
     * view. The tag is the class's simple name, and the back stack entry lets Back pop it.
     */
    fun showFragment(activity: FragmentActivity, containerId: Int, fragment: Fragment) {
        val transaction: FragmentTransaction = activity.supportFragmentManager.beginTransaction()
        transaction.setCustomAnimations(
            R.anim.fragment_right_to_left_util,
            R.anim.fragment_left_to_right_util,
            R.anim.fragment_left_to_right_util,
            R.anim.fragment_left_to_right_util
        )
        if (containerId > 0) {
            transaction.add(containerId, fragment, fragment.javaClass.simpleName)
        } else {
            transaction.add(fragment, fragment.javaClass.simpleName)
        }
        transaction.addToBackStack(null)
        transaction.commitAllowingStateLoss()
    }

    /**
     * Replace removes the fragments currently in the container, and with no back stack entry Back
     * does not bring them back.
     */
    fun replaceFragment(activity: FragmentActivity, containerId: Int, fragment: Fragment) {
        val transaction: FragmentTransaction = activity.supportFragmentManager.beginTransaction()
        transaction.setCustomAnimations(
            R.anim.fragment_right_to_left_util,
            R.anim.fragment_left_to_right_util,
            R.anim.fragment_left_to_right_util,
            R.anim.fragment_left_to_right_util
        )
        transaction.replace(containerId, fragment, fragment.javaClass.simpleName)
        transaction.commitAllowingStateLoss()
    }

    /**
     * Fragments that are not bottom sheets are ignored. The zero-delay post runs show on a later
     * main-loop pass, after this call returns. A null bundle leaves the existing arguments in
     * place.
     */
    fun showBottomSheetDialog(fragment: Fragment, bundle: Bundle? = null) {
        if (fragment !is BottomSheetDialogFragment) return
        Handler(Looper.getMainLooper()).postDelayed({
            bundle?.let { fragment.arguments = bundle }
            fragment.show(childFragmentManager, fragment.tag)
        }, 0)
    }

}
