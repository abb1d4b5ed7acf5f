// Stand-in for com.mlsdev.animatedrv: a RecyclerView whose items fade in one after another when an adapter is set.
package com.mlsdev.animatedrv

import android.content.Context
import android.util.AttributeSet
import android.view.animation.AnimationUtils
import android.view.animation.LayoutAnimationController
import androidx.recyclerview.widget.RecyclerView

class AnimatedRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RecyclerView(context, attrs) {
    init {
        layoutAnimation = LayoutAnimationController(AnimationUtils.loadAnimation(context, android.R.anim.fade_in), 0.15f)
    }

    override fun setAdapter(adapter: Adapter<*>?) {
        super.setAdapter(adapter)
        scheduleLayoutAnimation()
    }
}
