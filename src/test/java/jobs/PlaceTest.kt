/*
 * Tests the location step and the connection checks. The location manager has location and GPS
 * enabled. fix simulates a Mexico City fix of a given accuracy and then lets the run idle for a
 * second, and toLocationFetch brings a run to the point where a fix is awaited. The tests check
 * that only a precise enough fix is uploaded, that a timeout stops the fetch and its Try again
 * fetches again, and that a denied permission is handled. They also cover VPN retries against the
 * backend's attemptsLeft and the skip after a country restriction.
 */
package jobs

import android.app.Application
import android.location.Location
import android.location.LocationManager
import android.os.SystemClock
import androidx.test.core.app.ApplicationProvider
import com.bravirex.sdk_components.featue_common.ui.common.VerificationSuccessFragment
import com.bravirex.sdk_components.feature.iprestrictions.fragment.IpCountryRestrictedFragment
import com.bravirex.sdk_components.feature.iprestrictions.fragment.VpnDetectedFragment
import com.bravirex.sdk_components.feature.location.fragment.LocationFetchTimeOutErrorFragment
import com.bravirex.sdk_components.feature.location.fragment.VerifyLocationFragment
import com.bravirex.sdk_components.feature.phonevalidation.fragment.PhoneInputFragment
import host.HostRun
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** Jobs 11 and 12: the location, and the restrictions on the caller's connection (country, VPN). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PlaceTest {
    @get:Rule val rule = BackendRule()

    /** The phone's location provider, a host program here: its GPS on. */
    private val locationManager = ApplicationProvider.getApplicationContext<Application>().getSystemService(LocationManager::class.java)
        .also { shadowOf(it).setLocationEnabled(true); shadowOf(it).setProviderEnabled(LocationManager.GPS_PROVIDER, true) }

    /** The GPS finds the phone in Mexico City, to within [accuracy] metres. */
    private fun HostRun.fix(accuracy: Float) {
        // Shifts the latitude by accuracy/10000, so 500 m gives 19.48 and 20 m gives 19.432, and
        // each fix has its own position.
        shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 19.43 + accuracy / 10_000.0; longitude = -99.13; this.accuracy = accuracy
            // Stamps the fix with the current wall clock and boot clock.
            time = System.currentTimeMillis(); elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        })
        // The condition is never true, so this just runs the looper for a full second while the
        // fix is delivered.
        idleUntil(1_000) { false }
    }

    /** demo-location, from the start screen to the location screen's Continue, the permission allowed. */
    private fun HostRun.toLocationFetch() {
        start(VerifyLocationFragment::class.java)
        click("Allow location access")
        answerPermissions(allow = true)
        // Continue starts the fetch that fix answers.
        click("Continue")
    }

    @Test
    fun aFixAsPreciseAsTheStepAsksIsUploadedAndACoarseOneIsNot() {
        val run = rule.run("demo-location")
        run.toLocationFetch()
        // A 500 m fix is too coarse for the step, so nothing is uploaded; the 20 m fix then ends
        // the step.
        run.fix(500f)
        assertTrue(rule.backend.locations(verificationId()).isEmpty())
        run.fix(20f)
        run.awaitScreen(VerificationSuccessFragment::class.java)
        assertEquals(20.0, rule.backend.locations(verificationId()).single().getDouble("horizontalAccuracy"), 0.0)
    }

    @Test
    fun noFixInTimeShowsTheTimeoutWhoseTryAgainFetchesAgain() {
        val run = rule.run("demo-location")
        run.toLocationFetch()
        // The wait is long because the screen appears only after the fetch's own timeout.
        run.awaitScreen(LocationFetchTimeOutErrorFragment::class.java, timeoutMs = 30_000)
        // the timeout stops the fetch: a fix that comes after it uploads nothing
        run.fix(20f)
        assertTrue(rule.backend.locations(verificationId()).isEmpty())
        run.click("Try again")
        run.fix(20f)
        run.awaitScreen(VerificationSuccessFragment::class.java)
    }

    @Test
    fun aDeniedLocationPermissionAsksToGrantIt() {
        val run = rule.run("demo-location")
        run.start(VerifyLocationFragment::class.java)
        run.click("Allow location access")
        run.answerPermissions(allow = false)
        assertTrue(run.idleUntil { "Grant location access" in run.visibleTexts() })
    }

    @Test
    fun aVpnShowsItsScreenWhoseTryAgainGoesOnOnceTheVpnIsOff() {
        val run = rule.run("demo-vpn")
        run.start(VpnDetectedFragment::class.java)
        // the VPN still on: the screen stays, and Try again with it, while tries are left
        run.click("Try again")
        assertTrue(run.idleUntil { "Try again" in run.visibleTexts() })
        // One retry with the VPN still on leaves 2 attempts in the connection-data error.
        assertEquals(2, rule.input("connection-data").getJSONObject("error").getJSONObject("details").getInt("attemptsLeft"))
        // Turns the VPN off on the backend for this verification before the next Try again.
        rule.backend.setVpn(verificationId(), false)
        run.click("Try again")
        // start waits for the start screen again and presses Start, so the phone step follows once
        // the connection passes.
        run.start(PhoneInputFragment::class.java)
        assertEquals(200, rule.input("connection-data").getInt("status"))
    }

    @Test
    fun aCountryOutsideTheAllowedRegionsIsRestrictedAndItsSkipGoesToTheFirstStep() {
        val run = rule.run("demo-ip-restricted")
        run.start(IpCountryRestrictedFragment::class.java)
        // The restriction is recorded as the connectionData.restricted error on connection-data.
        assertEquals("connectionData.restricted", rule.input("connection-data").getJSONObject("error").getString("code"))
        run.click("Skip")
        run.awaitScreen(PhoneInputFragment::class.java)
    }
}
