/*
 * Checks that two manifest metadata settings keep the core from starting. Each test writes a value
 * into the installed package's metadata before calling Host.start. It then asserts that no
 * CoreComponent was registered and that the matching message reached the log.
 */
package ir.tapsell.mediation.core.internal.init

import ir.tapsell.mediation.Host
import ir.tapsell.mediation.core.di.CoreComponent
import ir.tapsell.mediation.core.internal.TapsellInternals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class InitializerTest {
    /**
     * The getter returns the package's live mutable metadata Bundle, so a put here changes what
     * the app reads at start. The !! calls fail the test at once if application info or metadata
     * is missing.
     */
    private val metaData
        get() = shadowOf(Host.app.packageManager).getInternalMutablePackageInfo(Host.app.packageName).applicationInfo!!.metaData!!

    /**
     * A message that appears only in an attached throwable's message also counts as logged.
     */
    private fun logged(message: String) =
        ShadowLog.getLogs().any { it.msg.contains(message) || it.throwable?.message?.contains(message) == true }

    @Test
    fun autoInitOffInTheManifestLeavesTheStartToAnExplicitCall() {
        metaData.putBoolean("ir.tapsell.mediation.AUTO_INIT", false)
        Host.start()
        assertNull(TapsellInternals.getComponent(CoreComponent::class.java))
        assertTrue(logged("Tapsell auto-initialization disabled by manifest flag."))
    }

    @Test
    fun malformedAppKeyStopsTheCore() {
        metaData.putString("ir.tapsell.mediation.APPLICATION_KEY", "not-a-key")
        Host.start()
        assertNull(TapsellInternals.getComponent(CoreComponent::class.java))
        assertTrue(logged("Invalid mediation app key provided in application manifest"))
    }
}
