/*
 * Sets up the main screen: on creation it sets the activity layout, runs the utility
 * configuration, then adds the menu fragment into the frame.
 */
package vn.go.fenvibex.activity

import android.os.Bundle

import vn.go.fenvibex.R
import vn.go.fenvibex.app.MDTUtilityConfig
import vn.go.fenvibex.fragment.MenuUtilFragment

class MainActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        initData()
    }

    private fun initData() {
        // Runs before the fragment is created, so the configuration is already applied when the
        // menu starts.
        MDTUtilityConfig.config(this, "hanoi")

        val menuFragment = MenuUtilFragment.newInstance(null, "Tiện ích")
        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(R.id.frameLayout, menuFragment)
        transaction.commit()
    }
}
