package vn.galnodex.go.activity

import androidx.viewpager2.widget.ViewPager2
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import vn.galnodex.go.R
import vn.galnodex.go.app.DBManager
import vn.galnodex.go.startMainActivity

/** The launcher's splash loads the config, shows its app-open ad, then opens the five tabs on the live tab. */
@RunWith(RobolectricTestRunner::class)
class StartFlowTest {
    @Test
    fun splashOpensMainOnTheLiveTab() {
        val main = startMainActivity()
        assertEquals("https://tv-portal.example/api/", DBManager.itemAppConfig?.apiUrl)
        val pager = main.findViewById<ViewPager2>(R.id.viewPager)
        assertEquals(5, pager.adapter?.itemCount)
        assertEquals(2, pager.currentItem)
    }
}
