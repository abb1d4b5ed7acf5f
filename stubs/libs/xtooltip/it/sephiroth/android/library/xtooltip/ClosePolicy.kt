// Stand-in for it.sephiroth.android.library:xtooltip (ClosePolicy): which touches close a tooltip.
package it.sephiroth.android.library.xtooltip

/**
 * inside: a touch on the tooltip closes it; outside: a touch elsewhere closes it; consume: that
 * outside touch goes no further.
 */
class ClosePolicy(val inside: Boolean, val outside: Boolean, val consume: Boolean) {

    class Builder {
        private var inside = true
        private var outside = true
        private var consume = false

        fun inside(value: Boolean) = apply { inside = value }
        fun outside(value: Boolean) = apply { outside = value }
        fun consume(value: Boolean) = apply { consume = value }
        fun build() = ClosePolicy(inside, outside, consume)
    }
}
