package vn.galnodex.go.fragment

import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import vn.galnodex.go.R
import vn.galnodex.go.activity.MainActivity
import vn.galnodex.go.adapter.CategoryAdapter
import vn.galnodex.go.adapter.CategoryTextAdapter
import vn.galnodex.go.adapter.NewsAdapter
import vn.galnodex.go.adapter.ShortVideoAdapter
import vn.galnodex.go.app.DBManager
import vn.galnodex.go.idleUntil
import vn.galnodex.go.startMainActivity

/** The lists of MainActivity's tabs, left menu and user page, as a user reaches them, from the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class FeedAndListsTest {
    private lateinit var main: MainActivity

    @Before
    fun start() {
        main = startMainActivity()
    }

    private fun tab(i: Int) = main.findViewById<ViewGroup>(R.id.layoutTabMainList).getChildAt(i).performClick()

    private fun all(fm: FragmentManager = main.supportFragmentManager): List<Fragment> =
        fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }

    /** The newest fragment of type [T] that has its view (sheets included) and matches [where]. */
    private inline fun <reified T : Fragment> shown(crossinline where: (T) -> Boolean = { true }): T {
        idleUntil { all().any { it is T && it.view != null && where(it) } }
        return all().last { it is T && it.view != null && where(it) } as T
    }

    /** Tab 0's feed. */
    private fun home() = shown<NewsFragment> { it.parentFragment == null }

    /** The list page that [parent] shows for category (or content type) [id]. */
    private fun page(parent: Fragment, id: String) =
        shown<NewsFragment> { it.parentFragment === parent && id in listOf(it.arguments?.getString("id"), it.arguments?.getString("type")) }

    /** The items of the first list in [fragment], once loaded. */
    private fun rows(fragment: Fragment): List<String?> {
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        idleUntil { (list.adapter?.itemCount ?: 0) > 0 }
        return (list.adapter as NewsAdapter).itemList.map { it.title }
    }

    private fun tabs(fragment: Fragment): List<CharSequence?> {
        val tabs = fragment.requireView().findViewById<TabLayout>(R.id.tabLayout)
        idleUntil { tabs.tabCount > 0 }
        return (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text }
    }

    private fun closeSheets() {
        all().filterIsInstance<BaseBottomSheetDialogFragment>().forEach { it.dismiss() }
        idleUntil { all().none { it is BaseBottomSheetDialogFragment } }
    }

    /** Opens the home feed's first "Tin mới" article and returns its page. */
    private fun openNewestArticle(): NewsDetailFragment {
        tab(0)
        val list = home().requireView().findViewById<RecyclerView>(R.id.recyclerView)
        idleUntil { (list.adapter?.itemCount ?: 0) > 0 }
        val position = (list.adapter as NewsAdapter).itemList.indexOfFirst { it.title == "Tin mới" } + 1
        list.scrollToPosition(position)
        idleUntil { list.findViewHolderForAdapterPosition(position) != null }
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        val detail = shown<NewsDetailFragment>()
        idleUntil { detail.requireView().findViewById<TextView>(R.id.textName).text.isNotEmpty() }
        return detail
    }

    /** A row per box of v1/home/main, shown from the top, the top categories and the trending ticker come from the server, a tap opens the item. */
    @Test
    fun homeFeedShowsTheServersRowsAndATapOpensTheItem() {
        tab(0)
        val home = home()
        val list = home.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        idleUntil { (list.adapter?.itemCount ?: 0) > 0 }
        val items = (list.adapter as NewsAdapter).itemList
        assertEquals(listOf("Chuyên mục", "Tin nổi bật", "Video ngắn", "Podcast", "Tiện ích", "Ảnh", "Tin mới"),
            items.filter { it.isHeader == true }.map { it.title })
        // a row per box, in the server's order; a plain horizontal row carries the box's style on its items
        assertEquals(listOf("slider", "box_schedule", "horizontal_category", "horizontal_background", "shortvideo", "podcast",
            "horizontal_epaper", "horizontal_icon", "horizontal_image", "banner") + List(8) { null } + "horizontal_category",
            items.filter { it.isHeader != true }.map { if (it.style == "horizontal") it.data!![0].style else it.style })
        idleUntil { list.childCount > 3 }
        assertTrue((0 until list.childCount).all { list.getChildAt(it).visibility == View.VISIBLE })
        // it opens at its top, and stays where it is scrolled to
        assertFalse(list.canScrollVertically(-1))
        val row = list.getChildAt(list.childCount - 1)
        val top = row.top
        list.scrollBy(0, 250)
        val later = SystemClock.uptimeMillis() + 2000
        idleUntil { SystemClock.uptimeMillis() > later }
        assertEquals(top - 250, row.top)
        val chips = home.requireView().findViewById<ViewGroup>(R.id.layoutTopCategory)
        assertEquals(listOf("Thời sự", "Kinh tế", "Thể thao", "Văn hóa"), (0 until chips.childCount).map { (chips.getChildAt(it) as TextView).text })
        val ticker = home.requireView().findViewById<TextView>(R.id.textShortNewsTitle)
        idleUntil { ticker.text.isNotEmpty() }
        assertTrue(ticker.text.toString(), ticker.text in setOf("Khoảnh khắc hoàng hôn trên đầm phá", "Chợ quê buổi sớm",
            "Điệu múa dân gian của học sinh", "Đêm nhạc mùa thu", "Phóng sự: Một ngày trên tàu cá xa bờ"))
        assertEquals("Khởi công tuyến đường ven biển nối hai huyện", openNewestArticle().requireView().findViewById<TextView>(R.id.textName).text)
    }

    /** A top category lists its articles (v1/article/index), a box's "more" opens the category tabs (v1/category). */
    @Test
    fun aCategoryListsItsArticlesAndMoreOpensTheCategoryTabs() {
        tab(0)
        val home = home()
        val list = home.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        idleUntil { (list.adapter?.itemCount ?: 0) > 0 }
        home.requireView().findViewById<ViewGroup>(R.id.layoutTopCategory).getChildAt(3).performClick()
        // Văn hóa with Du lịch under it, newest first
        assertEquals(listOf("Lễ hội làng nghề truyền thống trở lại sau ba năm", "Bãi biển phía nam đón lượng khách kỷ lục dịp nghỉ lễ",
            "Ảnh: Mùa lúa chín trên ruộng bậc thang", "Những người giữ lửa nghề dệt thổ cẩm"),
            rows(shown<NewsListByTypeFragment>().childFragmentManager.fragments.single()))
        closeSheets()
        val box = (list.adapter as NewsAdapter).itemList.indexOfFirst { it.style == "horizontal_category" }
        list.scrollToPosition(box)
        idleUntil { list.findViewHolderForAdapterPosition(box) != null }
        list.findViewHolderForAdapterPosition(box)!!.itemView.findViewById<View>(R.id.buttonMore).performClick()
        val categories = shown<TabCategoryFragment>()
        assertEquals(listOf("Thời sự", "Kinh tế", "Thể thao", "Văn hóa"), tabs(categories))
        assertEquals(listOf("Khởi công tuyến đường ven biển nối hai huyện", "Mưa lớn kéo dài, nhiều tuyến đường ngập cục bộ"),
            rows(page(categories, "1")))
    }

    /** The discovery tab pages through the newest videos (v1/article/trending), the feed's ads between them. */
    @Test
    fun discoveryTabShowsTheNewestVideos() {
        tab(1)
        val discovery = shown<TabDiscoveryFragment>()
        assertEquals(listOf("Mới nhất", "Xem nhiều", "Quan tâm"), tabs(discovery))
        val pager = shown<DiscoveryFragment>().requireView().findViewById<ViewPager2>(R.id.viewPager)
        idleUntil { pager.adapter != null }
        val feed = (pager.adapter as ShortVideoAdapter).itemList
        // the next page is asked after the last video, not after an ad at the end: nothing repeats
        pager.currentItem = feed.size - 2
        val end = System.currentTimeMillis() + 3000
        idleUntil { System.currentTimeMillis() > end }
        assertEquals(listOf("s1", "v1", "s2", "v2", "s3", "v3"), feed.filter { !it.isAds }.map { it.id })
    }

    /** An article saved on its page and a short video saved in its feed list in the favourites tab (v1/article/listsave). */
    @Test
    fun savedItemsListInTheFavouritesTab() {
        openNewestArticle().requireView().findViewById<View>(R.id.buttonActionbarSave).performClick()
        closeSheets()
        // as the short-video feed's save button stores it
        DBManager.addItemSavedToDB("s2", "shortvideo")
        tab(3)
        val favourites = shown<TabFavoriteFragment>()
        assertEquals(listOf("Khởi công tuyến đường ven biển nối hai huyện"), rows(page(favourites, "news")))
        val tabs = favourites.requireView().findViewById<TabLayout>(R.id.tabLayout)
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.single { it.text == "Video ngắn" }.select()
        assertEquals(listOf("Chợ quê buổi sớm"), rows(page(favourites, "shortvideo")))
    }

    private fun userPageButton(id: Int) {
        tab(0)
        home().requireView().findViewById<View>(R.id.buttonUser).performClick()
        shown<UserFragment>().requireView().findViewById<View>(id).performClick()
    }

    /** An article read shows under "Tin đã xem"; nothing saved shows the empty notice under "Tin đã lưu". */
    @Test
    fun viewedAndSavedListsInTheUserPage() {
        openNewestArticle()
        closeSheets()
        userPageButton(R.id.buttonViewedNews)
        val viewed = shown<SavedNewsFragment>()
        assertEquals("Tin đã xem", viewed.requireView().findViewById<TextView>(R.id.textActionbarTitle).text)
        assertEquals(listOf("Khởi công tuyến đường ven biển nối hai huyện"), rows(viewed.childFragmentManager.fragments.single()))
        viewed.dismiss()
        shown<UserFragment>().requireView().findViewById<View>(R.id.buttonSavedNews).performClick()
        val notice = shown<SavedNewsFragment> { it !== viewed }.childFragmentManager.fragments.single().requireView().findViewById<TextView>(R.id.textNotify)
        idleUntil { notice.isShown }
        assertEquals("Không có dữ liệu", notice.text)
    }

    /** The notifications of v1/user/notify for a guest, newest first; a tap opens the item. */
    @Test
    fun notificationsListAndOpenTheirItem() {
        userPageButton(R.id.buttonNotification)
        val notifications = shown<NotificationFragment>()
        assertEquals(listOf("Tin nóng: Khởi công tuyến đường ven biển", "Phóng sự: Một ngày trên tàu cá xa bờ", "Báo in số ra hôm nay"),
            rows(notifications))
        val list = notifications.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        idleUntil { list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val detail = shown<NewsDetailFragment>()
        idleUntil { detail.requireView().findViewById<TextView>(R.id.textName).text == "Khởi công tuyến đường ven biển nối hai huyện" }
    }

    /** The drawer's menu (v1/home/menu) and its categories grid open each category's tabs; video opens the discovery tab. */
    @Test
    fun leftMenuEntriesOpenTheirCategories() {
        main.findViewById<DrawerLayout>(R.id.drawerLayout).openDrawer(GravityCompat.START, false)
        val menu = shown<TabMenuFragment>().requireView().findViewById<RecyclerView>(R.id.recyclerView)
        idleUntil { (menu.adapter?.itemCount ?: 0) > 0 }
        val entries = listOf("Thời sự", "Kinh tế", "Thể thao", "Văn hóa", "Báo in", "Video", "Âm thanh")
        assertEquals(entries, (menu.adapter as CategoryTextAdapter).itemList.map { it.title })
        menu.findViewHolderForAdapterPosition(6)!!.itemView.performClick()
        val audio = shown<TabCategoryFragment>()
        assertEquals(listOf("Âm thanh", "Podcast", "Sách nói"), tabs(audio))
        // the category's own page is its home (v1/article/home): a row per sub-category
        assertEquals(listOf("Podcast", "Sách nói"), rows(page(audio, "20224")).filterNotNull())
        closeSheets()
        main.findViewById<View>(R.id.textCategoryHeader).performClick()
        val grid = shown<CategoryFragment>().requireView().findViewById<RecyclerView>(R.id.recyclerView)
        idleUntil { (grid.adapter?.itemCount ?: 0) > 0 }
        assertEquals(entries, (grid.adapter as CategoryAdapter).itemList.map { it.title })
        grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(listOf("Thời sự"), tabs(shown<TabCategoryFragment>()))
        closeSheets()
        main.findViewById<View>(R.id.textCategoryHeader).performClick()
        val grid2 = shown<CategoryFragment>().requireView().findViewById<RecyclerView>(R.id.recyclerView)
        idleUntil { grid2.findViewHolderForAdapterPosition(5) != null }
        grid2.findViewHolderForAdapterPosition(5)!!.itemView.performClick()
        idleUntil { main.findViewById<ViewPager2>(R.id.viewPager).currentItem == 1 }
    }
}
