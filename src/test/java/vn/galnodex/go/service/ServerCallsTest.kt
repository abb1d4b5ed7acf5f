/*
 * Calls ServiceManager's request methods on the hosts the app uses and checks the parsed models
 * against the server's data. Each test starts from config(), which starts StubServer and stores
 * the fetched ItemAppConfig in DBManager. await turns a listener callback into a return value by
 * polling the main looper. Asserts placed inside the listeners fail the test whenever a call
 * reports failure.
 */
package vn.galnodex.go.service

import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.StubServer
import vn.galnodex.go.app.DBManager
import vn.galnodex.go.idleUntil
import vn.galnodex.go.model.ItemAppConfig
import vn.galnodex.go.model.ItemCategory
import vn.galnodex.go.model.ItemChannel
import vn.galnodex.go.model.ItemComment
import vn.galnodex.go.model.ItemNews
import vn.galnodex.go.model.ItemSchedule
import vn.galnodex.go.model.ItemUser
import java.time.LocalDate

/** The app's own calls, by the hosts the code names, answered by the stand-in server from stubs/server/data. */
@RunWith(RobolectricTestRunner::class)
class ServerCallsTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    /** Runs [call] and waits on the main looper for the value its listener hands to the callback. */
    private fun <T> await(call: ((T) -> Unit) -> Unit): T {
        // Null means not answered yet. Callers pass non-null values with !!, so a missing payload
        // fails at once instead of leaving idleUntil polling.
        var result: T? = null
        call { result = it }
        idleUntil { result != null }
        return result!!
    }

    /**
     * Shared body for the list calls: home=true goes to getHomeNewsList for the home layout rows,
     * otherwise getNewsList. Both fail on an unsuccessful answer and return the item list.
     */
    private fun news(url: String, params: RequestParams, home: Boolean = false) = await<ArrayList<ItemNews>> { done ->
        val listener = object : ServiceManager.OnNewsRequestListener {
            override fun onPreRequest(myHttpRequest: MyHttpRequest?) {}
            override fun onResponse(isSuccess: Boolean, message: String?, serverCode: Int?, statusCode: Int?,
                                    itemList: ArrayList<ItemNews>?) {
                assertTrue(message, isSuccess)
                done(itemList!!)
            }
        }
        if (home) ServiceManager.getHomeNewsList(context, url, params, listener)
        else ServiceManager.getNewsList(context, url, params, listener)
    }

    /**
     * Builds RequestParams by putting each pair in the order given.
     */
    private fun params(vararg pairs: Pair<String, String>) = RequestParams().apply { pairs.forEach { put(it.first, it.second) } }

    /** As SplashActivity: the config from the fixed URL becomes DBManager.itemAppConfig, whose api_url the later calls use. */
    @Before
    fun config() {
        // The server must be running before the config call, which every later call depends on.
        StubServer.start()
        // Runs before every test, so each test sees a freshly fetched config in DBManager.
        DBManager.itemAppConfig = await<ItemAppConfig> { done ->
            ServiceManager.getConfig(context, Method.GET, params("type" to "android"), object : ServiceManager.OnGetConfigRequestListener {
                override fun onPreRequest(myHttpRequest: MyHttpRequest?) {}
                override fun onResponse(isSuccess: Boolean, message: String?, errorCode: Int?, statusCode: Int?,
                                        itemObj: ItemAppConfig?) {
                    assertTrue(message, isSuccess)
                    done(itemObj!!)
                }
            })
        }
    }

    @Test
    fun configAndHomeComeFromTheData() {
        val config = DBManager.itemAppConfig!!
        assertEquals("https://tv-portal.example/api/", config.apiUrl)
        assertEquals("Quảng Ngãi", config.weather?.city)
        assertEquals("Referer", config.itemLinkPlayHeaderList!![0].key)

        val rows = news(DBManager.validAPI("v1/home/main"), RequestParams(), home = true)
        // The schedule box comes through as a home row alongside the news rows.
        assertTrue(rows.any { it.style == "box_schedule" && it.title == "Lịch phát sóng" })
        // the most viewed of the news kinds
        assertEquals(listOf("n5", "n3", "n1", "n8"), rows.first { it.style == "slider" }.data!!.map { it.id })
        // the top news categories, as category items
        val categories = rows.first { it.style == "horizontal_title" }.data!!
        assertEquals(listOf("Thời sự", "Kinh tế", "Thể thao", "Văn hóa"), categories.map { it.title })
        // the video box of category 20024: its sub-categories' videos, newest first
        val videos = rows.first { it.style == "horizontal_background" }.data!!
        assertEquals(listOf("v1", "v2", "v3"), videos.map { it.id })
        // Each video carries its own horizontal_grid style and a category of 21 or 22.
        assertTrue(videos.all { it.style == "horizontal_grid" && it.itemCategory?.id in setOf("21", "22") })
    }

    @Test
    fun listsFilterByCategoryAndPageByUpdateAt() {
        val url = DBManager.validAPI("v1/article/index")
        // category 4 holds category 5
        val culture = news(url, params("category_id" to "4", "type" to "news", "style" to "list"))
        assertEquals(listOf("n7", "n8", "p1", "l1"), culture.map { it.id })
        // itemCategory is attached to each item and matches its own categoryId, including items of
        // the child category 5.
        assertTrue(culture.all { it.categoryId in setOf("4", "5") && it.itemCategory?.id == it.categoryId })

        // category_id is sent as the literal text "null". The first page holds ten news items.
        val first = news(url, params("category_id" to "null", "type" to "news"))
        assertEquals(listOf("n1", "n2", "n3", "n4", "n5", "n6", "n7", "n8", "p1", "l1"), first.map { it.id })
        // Paging is by update_at: passing the last item's publishDate gives the next page, here a
        // single item.
        val next = news(url, params("category_id" to "null", "type" to "news", "update_at" to first.last().publishDate!!))
        assertEquals(listOf("i1"), next.map { it.id })
        // The next page holds only strictly older items, compared as numbers.
        assertTrue(next[0].publishDate!!.toLong() < first.last().publishDate!!.toLong())
    }

    @Test
    fun articleViewWithRelatedItemsAndItsComments() {
        val (item, related) = await<Pair<ItemNews, ArrayList<ItemNews>>> { done ->
            ServiceManager.getNewsDetail(context, DBManager.validAPI("v1/article/view"), params("id" to "n1", "content_type" to "news"),
                object : ServiceManager.OnNewsDetailRequestListener {
                    override fun onPreRequest(myHttpRequest: MyHttpRequest?) {}
                    override fun onResponse(isSuccess: Boolean, message: String?, errorCode: Int?, statusCode: Int?, total: Int?,
                                            itemObj: ItemNews?, itemList: ArrayList<ItemNews>?, voucherList: ArrayList<ItemNews>?) {
                        assertTrue(message, isSuccess)
                        done(itemObj!! to itemList!!)
                    }
                })
        }
        assertEquals("Khởi công tuyến đường ven biển nối hai huyện", item.title)
        // The comment count comes back as a string and matches the two comments fetched below.
        assertEquals("2", item.comment)
        assertEquals("https://tv-portal.example/web/article?id=n1", item.webView)
        // six of the other news kinds, the same category first
        assertEquals(6, related.size)
        assertEquals("n2", related[0].id)
        assertTrue(related.none { it.id == "n1" } && related.all { it.contentType in setOf("news", "longform", "infographic") })

        val (total, comments) = await<Pair<String?, ArrayList<ItemComment>>> { done ->
            ServiceManager.getCommentList(context, DBManager.validAPI("v1/comment"), params("article_id" to "n1", "content_type" to "news"),
                object : ServiceManager.OnCommentListRequestListener {
                    override fun onPreRequest(myHttpRequest: MyHttpRequest?) {}
                    override fun onResponse(isSuccess: Boolean, message: String?, errorCode: Int?, statusCode: Int?,
                                            total: String?, itemList: ArrayList<ItemComment>?) {
                        assertTrue(message, isSuccess)
                        done(total to itemList!!)
                    }
                }, true)
        }
        // The comment call reports its total as a string, whereas the detail listener gets an Int.
        assertEquals("2", total)
        assertEquals(listOf("Mong công trình sớm hoàn thành.", "Đường này đi lại sẽ thuận tiện hơn nhiều."), comments.map { it.message })
        assertEquals("Nguyễn Văn An", comments[0].itemUser?.fullName)
        assertTrue(comments.all { it.newsId == "n1" })
    }

    /**
     * Hands back the success flag and user without asserting, so a failed login can be checked
     * too.
     */
    private fun login(user: String, password: String) = await<Pair<Boolean, ItemUser?>> { done ->
        ServiceManager.login(context, Method.POST, DBManager.validAPI("v1/user/login"), params("username" to user, "password" to password),
            object : ServiceManager.OnLoginRequestListener {
                override fun onPreRequest(myHttpRequest: MyHttpRequest?) {}
                override fun onResponse(isSuccess: Boolean, message: String?, errorCode: Int?, statusCode: Int?, itemObj: ItemUser?) {
                    done(isSuccess to itemObj)
                }
            })
    }

    @Test
    fun loginNeedsTheRightPasswordAndGivesAToken() {
        assertFalse(login("binh@mail.example", "123456").first)
        // A failed login saves no token: the value is null here, unlike the empty string UserTest
        // sees after a logout.
        assertEquals(null, DBManager.getAccessToken(context))

        val (ok, user) = login("binh@mail.example", "binh2024")
        assertTrue(ok)
        assertEquals("Trần Thị Bình", user!!.fullName)
        // isPassword is true while the password field itself is null, so the model records that a
        // password exists without carrying it.
        assertEquals(true, user.isPassword)
        assertEquals(null, user.password)
        // A successful login stores both the token and the user in DBManager.
        assertEquals(user.accessToken, DBManager.getAccessToken(context))
        assertEquals(user, DBManager.itemUser)
    }

    @Test
    fun channelsAndTheScheduleOfTheDateAsked() {
        // getChannelList takes no URL, and it also fills DBManager.itemChannelList, as the check
        // below shows.
        val channels = await<ArrayList<ItemCategory>> { done ->
            ServiceManager.getChannelList(context, object : ServiceManager.OnCategoryRequestListener {
                override fun onPreRequest(myHttpRequest: MyHttpRequest?) {}
                override fun onResponse(isSuccess: Boolean, message: String?, serverCode: Int?, statusCode: Int?,
                                        itemList: ArrayList<ItemCategory>?) {
                    assertTrue(message, isSuccess)
                    done(itemList!!)
                }
            })
        }
        assertEquals(listOf("101", "102", "103"), channels.map { it.id })
        assertEquals(channels, DBManager.itemChannelList)
        assertEquals("https://tv-portal.example/media/live/101.m3u8", channels[0].link)

        // Three days back, so every program of that day has ended whatever time the test runs.
        val day = LocalDate.now().minusDays(3).toString()
        val (channel, schedule) = await<Pair<ItemChannel, ArrayList<ItemSchedule>>> { done ->
            ServiceManager.getScheduleTV(context, params("channel_id" to "101", "dateplay" to day),
                object : ServiceManager.OnScheduleTVRequestListener {
                    override fun onPreRequest(myHttpRequest: MyHttpRequest?) {}
                    override fun onResponse(isSuccess: Boolean, message: String?, errorCode: Int?, statusCode: Int?, total: Int?,
                                            itemObj: ItemChannel?, itemList: ArrayList<ItemSchedule>?) {
                        assertTrue(message, isSuccess)
                        done(itemObj!! to itemList!!)
                    }
                })
        }
        assertEquals("Kênh Thời sự", channel.title)
        // The channel's first play link is the same stream the channel list gave.
        assertEquals(channels[0].link, channel.linkList!![0].link)
        assertEquals(listOf("00:00", "05:30"), schedule.take(2).map { it.frame })
        assertEquals(10, schedule.size)
        // a past day: every program ended, so none is live and each has its replay
        assertTrue(schedule.all { it.itemId!!.contains(day) && it.live == false && it.playback == true && it.apiUrl != null })
        // The program title has no raw {n} marker left in it.
        assertFalse(schedule[0].program!!.contains("{n}"))
    }
}
