/*
 * Drives the demo-consent flow through the CPF entry and the back of the Brazilian id, then checks
 * three things. The consent screen's primary button is gated by its checkbox. Finishing records
 * status 200 for additional-consent and sends the formatted CPF with the upload. Pressing back on
 * the success screen hands a verified result to the host.
 */
package jobs

import android.view.View
import app.resources.ViewIds
import com.bravirex.sdk_components.featue_common.ui.common.VerificationSuccessFragment
import com.bravirex.sdk_components.feature.document.doc_hint.DocumentHintFragment
import com.bravirex.sdk_components.feature.document.fragment.DocumentConsentFragment
import host.Gallery
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** Job 5: the credit check consent after a Brazilian national id, then the end of the verification. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ConsentTest {
    @get:Rule val rule = BackendRule()

    @Test
    fun consentAfterTheBrazilianIdIsSentAndBackOnTheEndReturnsVerified() {
        val run = rule.run("demo-consent")
        run.toCpfEntry()
        run.typeCpf("111", "444", "777", "35")
        run.click("Submit")
        run.awaitScreen(DocumentHintFragment::class.java)
        run.uploadFromGallery(Gallery.picture(2))
        run.awaitScreen(DocumentConsentFragment::class.java)
        assertTrue(run.visibleTexts().any { it.contains("Demo Bank may look up my credit history") })
        val proceed = run.activity.findViewById<View>(ViewIds.btnActionPrimary)
        // The primary button stays disabled until cbUserConsent is ticked, so clicking Continue
        // without ticking it first would leave the run on the consent screen.
        assertFalse(proceed.isEnabled)
        run.clickId(ViewIds.cbUserConsent)
        run.click("Continue")
        run.awaitScreen(VerificationSuccessFragment::class.java)
        val id = verificationId()
        assertEquals(200, rule.input("additional-consent").getInt("status"))
        // The four typed parts reach the backend joined as 111.444.777-35 inside overriddenFields
        // of the first upload record kept for this verification.
        assertTrue(rule.backend.uploads(id).first().getString("overriddenFields").contains("111.444.777-35"))
        run.activity.onBackPressedDispatcher.onBackPressed()
        // Back on the success screen ends the verification, and deliverResult reports that the
        // host received its result.
        assertTrue(run.deliverResult())
        assertTrue(run.host.resultView.text.startsWith("Verification verified: identity "))
    }
}
