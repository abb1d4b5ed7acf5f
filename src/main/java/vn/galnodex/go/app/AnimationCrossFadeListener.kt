/*
 * Adapts Animator.AnimatorListener to an optional AppUtil.AnimationListener and forwards only the
 * end event. Start, repeat and cancel are ignored.
 */
package vn.galnodex.go.app

import android.animation.Animator

class AnimationCrossFadeListener(private val listener: AppUtil.AnimationListener?) : Animator.AnimatorListener {


    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        // A canceled Animator still calls onAnimationEnd, so the listener is notified in that case
        // too.
        listener?.onAnimationEnd()
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
    }

}
