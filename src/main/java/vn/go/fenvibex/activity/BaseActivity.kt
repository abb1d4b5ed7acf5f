package vn.go.fenvibex.activity

import androidx.fragment.app.FragmentActivity

/**
 * Base of the module's activities.
 */
open class BaseActivity : FragmentActivity()
