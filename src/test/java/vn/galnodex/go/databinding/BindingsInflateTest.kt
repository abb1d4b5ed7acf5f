/*
 * Finds every generated Binding class in three databinding packages by listing the class files in
 * the directories the class loader reports. It then calls each class's static inflate(inflater,
 * parent, false) by reflection. Failures are collected as text rather than thrown, so one run
 * reports every broken layout.
 */
package vn.galnodex.go.databinding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import vn.galnodex.go.R
import java.io.File
import java.lang.reflect.InvocationTargetException

/**
 * Inflates every binding class in the build through inflate(inflater, parent, false): a layout that lacks
 * one of the binding's ids, or holds it as another view class, makes bind throw.
 */
@RunWith(RobolectricTestRunner::class)
class BindingsInflateTest {
    @Test
    fun everyBindingInflatesItsLayout() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val inflater = LayoutInflater.from(context)
        val loader = javaClass.classLoader!!
        // Only file: URLs are listed, so bindings packaged in jars are skipped; distinct() drops
        // names found under more than one resource root.
        val names = listOf("vn/galnodex/go/databinding", "vn/galnodex/adsextension/databinding", "vn/go/fenvibex/databinding")
            .flatMap { dir ->
                loader.getResources(dir).toList().filter { it.protocol == "file" }.flatMap { url ->
                    File(url.toURI()).list().orEmpty().filter { it.endsWith("Binding.class") }
                        .map { dir.replace('/', '.') + "." + it.removeSuffix(".class") }
                }
            }.distinct()
        // Guards against a scan that finds nothing, which would let the empty-failures check pass.
        assertTrue("no binding classes found", names.size > 80)
        val failures = names.mapNotNull { name ->
            try {
                Class.forName(name, true, loader)
                    .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
                    .invoke(null, inflater, FrameLayout(context), false)
                null
            } catch (e: InvocationTargetException) {
                "$name: ${e.targetException}"
            }
        }
        // Comparing against an empty string puts each failing class and its cause into the
        // assertion message.
        assertEquals("", failures.joinToString("\n"))
    }
}
