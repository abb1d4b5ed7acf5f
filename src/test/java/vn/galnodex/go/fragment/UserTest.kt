/*
 * Drives the user page on a started MainActivity and checks what DBManager holds after each step.
 * The path goes from the home tab to UserFragment, through the login sheet's social buttons, and
 * out again by a logout confirmed in a dialog. The helpers find fragments by type across nested
 * child fragment managers. They wait with idleUntil until each screen is attached before touching
 * its views, so each tap depends on the one before it. The second test edits the profile through
 * UserInfoFragment and checks the new name against the server's own answer. It then uploads an
 * avatar through a picker result fed in by hand, and turns notifications off before a push message
 * arrives.
 */
package vn.galnodex.go.fragment

import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import org.json.JSONObject
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import vn.galnodex.go.R
import vn.galnodex.go.activity.MainActivity
import vn.galnodex.go.app.DBManager
import vn.galnodex.go.idleUntil
import vn.galnodex.go.service.MyFirebaseMessagingService
import vn.galnodex.go.startMainActivity
import java.io.File
import java.net.URL

/**
 * Sign-in from the user page with Google and Facebook (stand-in accounts), auto-login on the next start,
 * logout. The account info sheet edits the name and uploads an avatar; the settings turn notifications off.
 */
@RunWith(RobolectricTestRunner::class)
class UserTest {
    /**
     * Walks the fragment tree depth first, each fragment before those of its own child manager. A
     * sheet shown inside UserFragment is therefore found from the activity's manager as well.
     */
    private fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }
    /**
     * Gives the first fragment of type T in that walk, or null while none is attached. Callers
     * poll this inside idleUntil rather than reading it once.
     */
    private inline fun <reified T : Fragment> FragmentManager.find(): T? = all().filterIsInstance<T>().firstOrNull()

    /** The home tab's user button opens the user page; a tap on its name, while logged out, the login sheet. */
    private fun userPage(main: MainActivity): UserFragment {
        // Child 0 of the tab strip is the tab used to reach the feed. The click alone does not
        // attach NewsFragment, so the next line waits until its user button is actually shown.
        main.findViewById<LinearLayout>(R.id.layoutTabMainList).getChildAt(0).performClick()
        idleUntil { main.supportFragmentManager.find<NewsFragment>()?.view?.findViewById<View>(R.id.buttonUser)?.isShown == true }
        main.supportFragmentManager.find<NewsFragment>()!!.requireView().findViewById<View>(R.id.buttonUser).performClick()
        // Waits for the view and not just the fragment, because callers call requireView on the
        // result straight away.
        idleUntil { main.supportFragmentManager.find<UserFragment>()?.view != null }
        return main.supportFragmentManager.find<UserFragment>()!!
    }

    /**
     * Precondition: nobody is logged in, so the name tap opens LoginFragment as a child of the
     * user page. The remember box is set before the provider button is clicked. The helper returns
     * only once the sheet has detached, and that is the signal the callers rely on.
     */
    private fun login(user: UserFragment, button: Int, remember: Boolean) {
        user.requireView().findViewById<TextView>(R.id.textFullName).performClick()
        idleUntil { user.childFragmentManager.find<LoginFragment>()?.view != null }
        val login = user.childFragmentManager.find<LoginFragment>()!!.requireView()
        login.findViewById<CheckBox>(R.id.checkboxRemember).isChecked = remember
        login.findViewById<View>(button).performClick()
        idleUntil { user.childFragmentManager.find<LoginFragment>() == null }
    }

    /**
     * Logout asks for confirmation, and the right-hand button of the newest dialog accepts it.
     * Nothing here waits, so callers check DBManager directly afterwards.
     */
    private fun logout(user: UserFragment) {
        user.requireView().findViewById<View>(R.id.buttonLogout).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.buttonRight).performClick()
    }

    @Test
    fun socialLoginThenAutoLoginOnTheNextStartAndLogout() {
        val user = userPage(startMainActivity())
        val name = user.requireView().findViewById<TextView>(R.id.textFullName)
        val email = user.requireView().findViewById<TextView>(R.id.textEmail)
        // The first login is not remembered, so nothing from it should carry over to a later
        // start.
        login(user, R.id.buttonLoginFacebook, remember = false)
        assertEquals("standin.user@example.com", email.text.toString())
        // Kept to show that the next login, through the other provider, creates a different
        // account even though the email label is the same.
        val facebookUser = DBManager.itemUser!!.id
        logout(user)
        assertNull(DBManager.itemUser)
        // After logout the name label falls back to the login prompt text.
        assertEquals("Đăng nhập", name.text.toString())

        login(user, R.id.buttonLoginGoogle, remember = true)
        assertEquals("standin.user@example.com", email.text.toString())
        val id = DBManager.itemUser!!.id
        assertNotEquals(facebookUser, id)

        // the next start logs in with the saved token; after a logout the next start has none to send
        while (shadowOf(user.requireActivity()).nextStartedActivity != null) Unit   // what the first run left asked
        // A second MainActivity in the same process plays the next start. Only the token saved by
        // the remembered login can sign it in, so the wait below passes only if auto-login ran.
        val main = startMainActivity()
        idleUntil { DBManager.itemUser != null }
        assertEquals(id, DBManager.itemUser!!.id)
        logout(userPage(main))
        // After a logout the saved token reads as the empty string, and autoLogin reports false
        // with no token to send.
        assertEquals("", DBManager.getAccessToken(main))
        assertFalse(DBManager.autoLogin(main))

        // the drawer's register button opens the sheet on its register form
        main.findViewById<DrawerLayout>(R.id.drawerLayout).openDrawer(GravityCompat.START, false)
        // The drawer is opened without animation (false), so only TabMenuFragment's attachment
        // needs waiting for.
        idleUntil { main.supportFragmentManager.find<TabMenuFragment>()?.view != null }
        main.supportFragmentManager.find<TabMenuFragment>()!!.requireView().findViewById<View>(R.id.buttonRegister).performClick()
        idleUntil { main.supportFragmentManager.find<LoginFragment>()?.view != null }
        // The full-name field is visible only on the register form, so its visibility shows which
        // form the sheet opened on.
        assertEquals(View.VISIBLE, main.supportFragmentManager.find<LoginFragment>()!!.requireView().findViewById<View>(R.id.editFulName).visibility)
    }

    @Test
    fun profileEditAvatarUploadAndNotificationSetting() {
        val main = startMainActivity()
        val user = userPage(main)
        login(user, R.id.buttonLoginGoogle, remember = false)
        val name = user.requireView().findViewById<TextView>(R.id.textFullName)
        // Each call taps the name again and returns the root view of the newly attached
        // UserInfoFragment. This lets the sheet be reopened after it has closed.
        val info = {
            name.performClick()
            idleUntil { user.childFragmentManager.find<UserInfoFragment>()?.view != null }
            user.childFragmentManager.find<UserInfoFragment>()!!.requireView()
        }
        info().run {
            // backing out of the loading dialog cancels the edit
            findViewById<EditText>(R.id.editFullName).setText("Tên Bỏ")
            findViewById<View>(R.id.buttonSubmit).performClick()
            // Backing out of the loading dialog should leave the sheet open. That makes the 2 s
            // idleUntil run out and throw IllegalStateException, and the label keeps its old name.
            ShadowDialog.getLatestDialog().onBackPressed()
            assertThrows(IllegalStateException::class.java) { idleUntil(2_000) { user.childFragmentManager.find<UserInfoFragment>() == null } }
            assertNotEquals("Tên Bỏ", name.text.toString())
            // Still in the same sheet, a second submit is left to finish and closes the sheet.
            findViewById<EditText>(R.id.editFullName).setText("Lê Văn Mới")
            findViewById<View>(R.id.buttonSubmit).performClick()
        }
        idleUntil { user.childFragmentManager.find<UserInfoFragment>() == null }
        assertEquals("Lê Văn Mới", name.text.toString())
        // Reads the user back from the server with the session's access token, so the check covers
        // what was saved and not only the label.
        val api = "https://tv-portal.example/api/v1/user/auto?access_token=" + DBManager.itemUser!!.accessToken
        assertEquals("Lê Văn Mới", JSONObject(URL(api).readText()).getJSONObject("result").getString("full_name"))

        // the photo picker hands back a picture, which is uploaded as the avatar
        shadowOf(main.application).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES)
        while (shadowOf(main).nextStartedActivityForResult != null) Unit
        info().findViewById<View>(R.id.buttonChangeAvatar).performClick()
        // A 4096-byte file whose bytes run 0 to 255 over and over. Its contents are later compared
        // byte for byte with the uploaded copy.
        val photo = File(main.cacheDir, "me.png").apply { writeBytes(ByteArray(4096) { it.toByte() }) }
        // Answers the picker's own intent with RESULT_OK and a file Uri, as a real picker would.
        shadowOf(main).receiveResult(shadowOf(main).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        // Waits until the stored avatar URL points under /uploads/, then downloads it and compares
        // the bytes.
        idleUntil { DBManager.itemUser!!.avatar!!.contains("/uploads/") }
        assertArrayEquals(photo.readBytes(), URL(DBManager.itemUser!!.avatar).readBytes())

        // with notifications turned off in the settings, a push message shows none
        user.requireView().findViewById<View>(R.id.buttonSetting).performClick()
        idleUntil { user.childFragmentManager.find<UserSettingFragment>()?.view != null }
        // One click flips the switch from its starting state to off, which the empty notification
        // list below requires.
        user.childFragmentManager.find<UserSettingFragment>()!!.requireView().findViewById<CompoundButton>(R.id.switchReceiveNotification).performClick()
        // A fresh service instance is given the same kind of data message that PushTest shows as a
        // notification.
        Robolectric.setupService(MyFirebaseMessagingService::class.java)
            .handleIntent(Intent().putExtras(bundleOf("id" to "n1", "content_type" to "news", "title" to "Tin mới")))
        assertTrue(shadowOf(main.getSystemService(NotificationManager::class.java)).allNotifications.isEmpty())
    }
}
