/*
 * Removes a view from layout once its animation finishes, then notifies an optional
 * AppUtil.AnimationListener. The other animator events are ignored.
 */
package vn.galnodex.go.app

import android.animation.Animator
import android.view.View

class AnimationCrossFadeViewListener(private val view: View, private val listener: AppUtil.AnimationListener?) : Animator.AnimatorListener {

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        // The view is set to GONE before the callback runs, so the listener already sees it gone.
        view.visibility = View.GONE
        listener?.onAnimationEnd()
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
    }

}
