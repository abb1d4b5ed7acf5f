/*
 * Exercises the gold, currency, weather, covid, car and bike sheets under Robolectric, against
 * StubServer started before every test. Sheets are shown in a bare FragmentActivity, except in the
 * menu test, which builds MainActivity so the menu fragment is created by the activity. Answers
 * arrive on other threads, so waitFor pumps the looper until a view shows the expected state. The
 * weather tests seed followed locations through DBManager before opening the sheet and read the
 * stored list back to check names, order and removals.
 */
package vn.go.fenvibex

import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer
import vn.galnodex.go.all
import vn.go.fenvibex.activity.MainActivity
import vn.go.fenvibex.fragment.MenuUtilFragment
import vn.go.fenvibex.fragment.car.CarFragment
import vn.go.fenvibex.fragment.bike.BikeFragment
import vn.go.fenvibex.fragment.covid.CovidVnFragment
import vn.go.fenvibex.fragment.currency.CurrencyFragment
import vn.go.fenvibex.fragment.currency.CurrencySelectFragment
import vn.go.fenvibex.fragment.gold.GoldFragment
import vn.go.fenvibex.fragment.weather.WeatherFragment
import vn.go.fenvibex.fragment.weather.WeatherLocationAddFragment
import vn.go.fenvibex.fragment.weather.WeatherLocationFollowFragment
import vn.go.fenvibex.model.ItemCarDetail
import vn.go.fenvibex.model.ItemWeatherLocation
import vn.go.fenvibex.util.DBManager
import java.time.Duration

/**
 * The utility jobs through the module's own screens, against the stand-in server's
 * data (stubs/server/data/utility.json).
 */
@RunWith(RobolectricTestRunner::class)
class UtilityJobsTest {
    private lateinit var activity: FragmentActivity

    @Before
    fun setUp() {
        // Started before the activity, so the first request any sheet sends already finds the
        // server.
        StubServer.start()
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    /** Runs the main looper until check holds; answers come from the server's threads. */
    private fun waitFor(what: String, check: () -> Boolean) {
        // Twenty seconds of wall time; fake looper time does not move the server's threads.
        val end = System.nanoTime() + 20_000_000_000
        while (!check()) {
            assertTrue("timed out: $what", System.nanoTime() < end)
            idle()
            Thread.sleep(10)
        }
    }

    private fun <T : DialogFragment> show(fragment: T): T {
        fragment.show(activity.supportFragmentManager, null)
        idle()
        return fragment
    }

    private fun Fragment.text(id: Int) = requireView().findViewById<TextView>(id).text.toString()
    private fun Fragment.list(id: Int) = requireView().findViewById<RecyclerView>(id)
    private fun Fragment.pager() = requireView().findViewById<ViewPager2>(R.id.viewPager)
    /**
     * Works only for rows already laid out; otherwise findViewHolderForAdapterPosition returns
     * null and the !! throws.
     */
    private fun RecyclerView.rowText(position: Int, id: Int) =
        findViewHolderForAdapterPosition(position)!!.itemView.findViewById<TextView>(id).text.toString()
    /**
     * Takes the first child of the type whether or not its view exists, so callers that need the
     * view check it themselves.
     */
    private inline fun <reified T : Fragment> Fragment.child(): T? =
        childFragmentManager.fragments.filterIsInstance<T>().firstOrNull()

    @Test
    fun demoMenuListsTheUtilitiesAndOpensGoldPrices() {
        val demo = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // MainActivity adds the menu itself; single() fails if it holds more or fewer than one.
        val menu = demo.supportFragmentManager.fragments.filterIsInstance<MenuUtilFragment>().single()
        waitFor("menu") { (menu.list(R.id.recyclerView).adapter?.itemCount ?: 0) > 0 }
        val cards = menu.list(R.id.recyclerView)
        // Eight utility cards come from the server's data.
        assertEquals(8, cards.adapter!!.itemCount)
        // the weather card is named after the app key's location
        assertEquals("Thời tiết Hà Nội", cards.rowText(0, R.id.textTitle))

        // Position 1 is the gold card, clicked through its layoutRoot view.
        cards.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.layoutRoot).performClick()
        waitFor("gold sheet") { menu.child<GoldFragment>()?.view?.findViewById<TextView>(R.id.textName)?.text?.isNotEmpty() == true }
        val gold = menu.child<GoldFragment>()!!
        assertEquals("Vàng SJC 1L - 10L", gold.text(R.id.textName))
        assertEquals("78.500", gold.text(R.id.textSell))
        // Three gold pages come from the server's data.
        assertEquals(3, gold.pager().adapter!!.itemCount)
        // closed, the sheet takes its pages with it
        gold.dismiss()
        idle()
        // Matched by simple name, so the check holds for a GoldChildFragment at any level that all
        // reaches.
        assertTrue(all(demo.supportFragmentManager).none { it.javaClass.simpleName == "GoldChildFragment" })
    }

    @Test
    fun currencyRatesAndConverterBothWays() {
        val sheet = show(CurrencyFragment.newInstance("Tỷ giá"))
        waitFor("rates and calculator") {
            // The rates and the calculator's codes load separately, so both are waited on.
            sheet.pager().adapter != null && sheet.text(R.id.textCodeTo).isNotEmpty()
        }
        assertEquals(2, sheet.pager().adapter!!.itemCount)
        assertEquals(3, sheet.list(R.id.recyclerViewAutoScroll).adapter!!.itemCount)
        assertEquals("VND", sheet.text(R.id.textCodeFrom))
        assertEquals("USD", sheet.text(R.id.textCodeTo))

        val from = sheet.requireView().findViewById<EditText>(R.id.editNumberFrom)
        val to = sheet.requireView().findViewById<EditText>(R.id.editNumberTo)
        // Focus picks the direction: the focused field is the typed one and the other is computed
        // from it.
        to.requestFocus()
        to.setText("2")
        // VND to USD at 25,140: 2 × 25,140 = 50,280, shown with a dot between thousands.
        assertEquals("50.280", from.text.toString())      // 2 x 25,140
        from.requestFocus()
        from.setText("100000")
        // 100,000 / 25,140 = 3.977…, shown to two decimals as 3.98.
        assertEquals("3.98", to.text.toString())
        // the converted amount shows on its white card
        val card = (sheet.requireView().findViewById<View>(R.id.layoutHeaderContent).background as ColorDrawable).color
        // 3.0 is the WCAG minimum contrast ratio for large text.
        assertTrue(ColorUtils.calculateContrast(to.currentTextColor, card) >= 3.0)

        // picking another currency for the second side: the first side's (VND) is not offered
        sheet.requireView().findViewById<View>(R.id.layoutTo).performClick()
        waitFor("picker") { sheet.child<CurrencySelectFragment>()?.view != null }
        val picker = sheet.child<CurrencySelectFragment>()!!
        assertEquals(3, picker.list(R.id.recyclerView).adapter!!.itemCount)
        picker.requireView().findViewById<EditText>(R.id.editSearch).setText("eur")
        idle()
        // The lowercase query "eur" finds EUR, leaving one row.
        assertEquals(1, picker.list(R.id.recyclerView).adapter!!.itemCount)
        picker.list(R.id.recyclerView).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle()
        assertEquals("EUR", sheet.text(R.id.textCodeTo))
        // Switching the target recomputes from the 100,000 VND still in the first field: 100,000 /
        // 27,150 = 3.683…, shown as 3.68.
        assertEquals("3.68", to.text.toString())          // 100,000 / 27,150
        to.requestFocus()
        to.setText("12345")
        // The dots are thousands separators; every digit of 12,345 × 27,150 = 335,166,750 must
        // match.
        assertEquals("335.166.750", from.text.toString())  // 12,345 x 27,150, exact in the last digits
    }

    @Test
    fun weatherOfEachFollowedLocationAndTheServersRefusal() {
        // hanoi is stored with an empty name, atlantis under a name the server refuses.
        DBManager.addLocation(activity, ItemWeatherLocation("hanoi", ""))
        DBManager.addLocation(activity, ItemWeatherLocation("atlantis", "Atlantis"))
        val sheet = show(WeatherFragment.newInstance(false))
        // The first page's title becomes the name the server gives hanoi.
        waitFor("weather") { sheet.text(R.id.textTitle) == "Hà Nội" }
        // Pages are taken in manager order, index 0 for hanoi and 1 for atlantis.
        val pages = sheet.childFragmentManager.fragments.filter { it.javaClass.simpleName == "WeatherChildFragment" }
        waitFor("general") { pages[0].list(R.id.recyclerView).findViewHolderForAdapterPosition(0) != null }
        assertEquals("31°", pages[0].list(R.id.recyclerView).rowText(0, R.id.textTemperature))
        assertEquals(3, pages[0].list(R.id.recyclerView).adapter!!.itemCount)
        // the name the server gives is kept for the location
        assertEquals("Hà Nội", DBManager.getLocationList(activity)!![0].name)
        // The refused location shows the server's not-found text instead of data.
        waitFor("refusal") { pages[1].text(R.id.textNotify).isNotEmpty() }
        assertEquals("Không tìm thấy địa điểm", pages[1].text(R.id.textNotify))
    }

    @Test
    fun followedLocationsAddedRemovedAndKeptInOrder() {
        DBManager.addLocation(activity, ItemWeatherLocation("hanoi", "Hà Nội"))
        val sheet = show(WeatherFragment.newInstance(false))
        sheet.requireView().findViewById<View>(R.id.buttonSetting).performClick()
        waitFor("follow list") { sheet.child<WeatherLocationFollowFragment>()?.view != null }
        val follow = sheet.child<WeatherLocationFollowFragment>()!!

        // Each keyword narrows the add list to one location; picking it closes the add sheet.
        for (keyword in listOf("da nang", "ho chi")) {
            follow.requireView().findViewById<View>(R.id.buttonAdd).performClick()
            waitFor("location list") { follow.child<WeatherLocationAddFragment>()?.view?.let { it.findViewById<RecyclerView>(R.id.recyclerView).adapter != null } == true }
            val add = follow.child<WeatherLocationAddFragment>()!!
            add.requireView().findViewById<EditText>(R.id.editSearch).setText(keyword)
            idle()
            assertEquals(1, add.list(R.id.recyclerView).adapter!!.itemCount)
            add.list(R.id.recyclerView).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            waitFor("dismissed") { follow.child<WeatherLocationAddFragment>() == null }
        }
        // Added locations are appended after the one already followed.
        assertEquals(listOf("hanoi", "danang", "hochiminh"), DBManager.getLocationList(activity)!!.map { it.key })
        assertEquals(3, sheet.pager().adapter!!.itemCount)

        // edit mode, then delete the middle one
        follow.requireView().findViewById<View>(R.id.buttonChange).performClick()
        idle()
        follow.list(R.id.recyclerView).findViewHolderForAdapterPosition(1)!!.itemView
            .findViewById<View>(R.id.buttonDelete).performClick()
        idle()
        // Deleting row 1 drops danang from the database, and the pager shrinks to match.
        assertEquals(listOf("hanoi", "hochiminh"), DBManager.getLocationList(activity)!!.map { it.key })
        assertEquals(2, sheet.pager().adapter!!.itemCount)

        // picking a location shows its page
        follow.list(R.id.recyclerView).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        waitFor("page") { sheet.text(R.id.textTitle) == "Hồ Chí Minh" }
        assertEquals(1, sheet.pager().currentItem)
        // the page shown is that location's, not the deleted one's
        val shown = sheet.childFragmentManager.fragments.single { it.javaClass.simpleName == "WeatherChildFragment" && it.isResumed }
        waitFor("its weather") { shown.list(R.id.recyclerView).findViewHolderForAdapterPosition(0) != null }
        assertEquals("29°", shown.list(R.id.recyclerView).rowText(0, R.id.textTemperature))
    }

    @Test
    fun covidFiguresProvincesAndMore() {
        val sheet = show(CovidVnFragment.newInstance("Covid-19"))
        // The content layout is visible only after the figures load.
        waitFor("covid") { sheet.requireView().findViewById<View>(R.id.layoutContent).visibility == View.VISIBLE }
        // Counts are shown with a dot between thousands.
        assertEquals("Hôm nay: 9.180", sheet.text(R.id.textBox1))
        assertEquals("Tổng: 790.755", sheet.text(R.id.textBoxSubTitle1))
        // Ten provinces show at first; the more link lists all twelve in the data.
        assertEquals(10, sheet.list(R.id.recyclerViewProvince).adapter!!.itemCount)
        sheet.requireView().findViewById<View>(R.id.textViewMoreProvince).performClick()
        assertEquals(12, sheet.list(R.id.recyclerViewProvince).adapter!!.itemCount)
        assertEquals(View.VISIBLE, sheet.requireView().findViewById<View>(R.id.layoutChart).visibility)
    }

    @Test
    fun carPricesByBrandAndDetails() {
        // a model chosen on the menu's car card: its brand's page is shown and its detail opens
        val chosen = ItemCarDetail("Honda", "CR-V L", null, null, null, null, null, null, null, null, null, null, null, null)
        val sheet = show(CarFragment.newInstance("Giá xe", false, chosen))
        waitFor("cars") { sheet.pager().adapter != null }
        assertEquals(3, sheet.pager().adapter!!.itemCount)
        // Honda is at index 1 of the three brand pages, so the sheet opens there.
        assertEquals(1, sheet.pager().currentItem)
        assertEquals("Honda", sheet.text(R.id.textBrand))
        // Two seconds lets the chosen model's detail dialog open once the page has loaded.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals("CR-V L", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.textName).text.toString())

        // a row's detail: prices with a dot are in billions, the others in millions
        val page = sheet.childFragmentManager.fragments.first { it.javaClass.simpleName == "CarChildFragment" && it.isResumed }
        waitFor("rows") { page.list(R.id.recyclerView).findViewHolderForAdapterPosition(1) != null }
        page.list(R.id.recyclerView).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        idle()
        val detail = ShadowDialog.getLatestDialog()
        assertEquals("CR-V L", detail.findViewById<TextView>(R.id.textName).text.toString())
        // Row 1's price holds a dot, so it is read as billions: 1.159 tỷ.
        assertEquals("1.159 tỷ", detail.findViewById<TextView>(R.id.textPrice).text.toString())
        page.list(R.id.recyclerView).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle()
        // Row 0's price has no dot, so it is read as millions: 690 triệu.
        assertEquals("690 triệu", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.textPriceSell).text.toString())
    }

    @Test
    fun bikePricesByBrand() {
        val sheet = show(BikeFragment.newInstance("Giá xe máy"))
        waitFor("bikes") { sheet.pager().adapter != null }
        // Two brand pages come from the server's data.
        assertEquals(2, sheet.pager().adapter!!.itemCount)
        assertEquals("Honda", sheet.text(R.id.textBrand))
        // Moving the pager updates the brand header to that page's brand.
        sheet.pager().setCurrentItem(1, false)
        idle()
        assertEquals("Yamaha", sheet.text(R.id.textBrand))
    }
}
