/*
 * Tests the e-sign step. demo-esign-unpaired opens and counts all three templates even though the
 * backend sends no document for one of them. In demo-esign, each PDF list must be scrolled to its
 * end before Next or Sign is enabled, and Sign also needs a name. The backend's single signature
 * record lists the read documents in reading order.
 */
package jobs

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import com.bravirex.metamap_sdk.R
import com.bravirex.sdk_components.featue_common.ui.common.VerificationSuccessFragment
import com.bravirex.sdk_components.feature.esign.ESignHostFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** Job 13: the documents that the flow asks to sign, each read to its end, then signed with a name. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ESignTest {
    @get:Rule val rule = BackendRule()

    @Test
    fun aTemplateThatTheServerSendsNoDocumentForStillOpensTheStep() {
        val run = rule.run("demo-esign-unpaired")
        run.start(ESignHostFragment::class.java)
        // The step counter still counts the unpaired template, which gives 1/3.
        assertTrue(run.idleUntil { "Read and sign (1/3)" in run.visibleTexts() })
    }

    @Test
    fun eachDocumentIsReadToItsEndAndTheLastIsSignedWithAName() {
        val run = rule.run("demo-esign")
        run.start(ESignHostFragment::class.java)
        fun enabled(id: Int) = run.activity.findViewById<View>(id).isEnabled
        assertTrue(run.idleUntil { "Read and sign (1/2)" in run.visibleTexts() })
        assertFalse(enabled(R.id.btnNext))
        // Scrolling rvPdf to its last page marks the document as read, which enables Next.
        run.swipeToEnd(R.id.rvPdf)
        assertTrue(enabled(R.id.btnNext))
        // Open PDF hands the document to a PDF viewer, which can read it
        run.click("Open PDF")
        // The shadow keeps the intent that Open PDF launched, so its action, type and URI can be
        // checked.
        val viewer = shadowOf(run.activity as Activity).nextStartedActivity
        assertEquals(listOf(Intent.ACTION_VIEW, "application/pdf"), listOf(viewer.action, viewer.type))
        // Reading the first four bytes through the content resolver shows that the URI serves a
        // real PDF, which begins with %PDF.
        assertEquals("%PDF", run.activity.contentResolver.openInputStream(viewer.data!!)!!.use { String(it.readNBytes(4)) })
        run.clickId(R.id.btnNext)
        assertTrue(run.idleUntil { "Read and sign (2/2)" in run.visibleTexts() })
        run.swipeToEnd(R.id.rvPdf)
        // read, but no name yet: Sign stays off
        assertFalse(enabled(R.id.btnSign))
        run.activity.findViewById<EditText>(R.id.etName).setText("Ana Lopez")
        assertTrue(enabled(R.id.btnSign))
        run.clickId(R.id.btnSign)
        run.awaitScreen(VerificationSuccessFragment::class.java)
        val signature = rule.backend.signatures(verificationId()).single()
        assertEquals("Ana Lopez", signature.getString("name"))
        val read = signature.getJSONArray("documentsReadDetails")
        // documentsReadDetails lists both documents in the order they were read.
        assertEquals(listOf("terms-of-service", "privacy-notice"), (0 until read.length()).map { read.getJSONObject(it).getString("documentId") })
    }
}
