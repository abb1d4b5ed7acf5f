// Stand-in for LitePal (org.litepal, not served): the application class that hands LitePal its context.
package org.litepal

import android.app.Application

open class LitePalApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        LitePal.initialize(this)
    }
}
