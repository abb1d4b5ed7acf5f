/*
 * Hides the schedule info layout when its animation ends, but only if the listener was built for
 * hiding; start, cancel and repeat do nothing.
 */
package vn.galnodex.go.fragment

import android.animation.Animator
import android.view.View
import vn.galnodex.go.databinding.FragmentTabLiveBinding

class ScheduleInfoAnimatorListener(
    private val showScheduleInfo: Boolean,
    private val binding: FragmentTabLiveBinding
) : Animator.AnimatorListener {

    override fun onAnimationStart(animator: Animator) {}

    override fun onAnimationEnd(animator: Animator) {
        run {
            // When showing, the layout is left as it is.
            if (!showScheduleInfo)
                binding.layoutScheduleInfo.visibility = View.GONE
        }
    }

    override fun onAnimationCancel(animator: Animator) {}

    override fun onAnimationRepeat(animator: Animator) {}
}
