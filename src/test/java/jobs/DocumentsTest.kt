/*
 * Drives the demo-documents, demo-optional and demo-consent flows through the required-documents
 * list, country and type choices, gallery uploads and the camera screen. Each test checks either
 * what the test backend recorded for the uploads or which screen and title appear. toVoterCard and
 * toBankLetter bring a fresh run to its flow's first capture or country screen, so they must be
 * called right after rule.run. uploadFromGallery clicks the gallery button, picks the file and
 * sends it from the preview. Error cases compare the error screen's title with a string resource.
 * Camera cases use HostRun to answer the permission request and to remove or install cameras.
 */
package jobs

import android.view.View
import androidx.camera.core.CameraSelector
import androidx.camera.core.CameraState
import androidx.camera.lifecycle.ProcessCameraProvider
import app.prefetch.PrefetchDataHolder
import app.resources.StringResourceIds
import app.resources.ViewIds
import com.bravirex.sdk_components.featue_common.ui.common.VerificationSuccessFragment
import com.bravirex.sdk_components.featue_common.ui.error.BaseErrorFragment
import com.bravirex.sdk_components.featue_common.ui.permission_denial.PermissionDenialInfoFragment
import com.bravirex.sdk_components.feature.document.doc_hint.DocumentHintFragment
import com.bravirex.sdk_components.feature.document.fragment.DocumentCameraFragment
import com.bravirex.sdk_components.feature.document.fragment.ProofOfResidenceHintFragment
import com.bravirex.sdk_components.feature.document.fragment.SelectCountryFragment
import com.bravirex.sdk_components.feature.document.fragment.SelectDocumentFragment
import com.bravirex.sdk_components.feature.document.fragment.SelectPorTypeFragment
import com.bravirex.sdk_components.feature.document.required_doc.RequiredDocumentsFragment
import com.bravirex.sdk_components.feature.start_verification.StartVerificationFragment
import host.Gallery
import host.HostRun
import koincontext.SdkKoinContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** Job 4: the documents that the flow asks for, page by page, up to the end of the verification. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DocumentsTest {
    @get:Rule val rule = BackendRule()

    /** demo-documents, from the start screen to the hint of the Mexican voter card's front. */
    private fun HostRun.toVoterCard() {
        awaitScreen(StartVerificationFragment::class.java)
        click("Start")
        awaitScreen(RequiredDocumentsFragment::class.java)
        // national id or passport or driving licence, then the proof of residency: an "or" between each two of the first
        assertEquals(visibleTexts().toString(), 2, visibleTexts().count { it == "or" })
        click("I confirm")
        awaitScreen(SelectDocumentFragment::class.java)
        // a country without document subtypes lists the flow's national id as it is
        clickId(ViewIds.tvSelectedCountry)
        // Spain has no document subtypes, so the flow's national id is listed under its own name.
        choose("Spain")
        assertTrue(visibleTexts().toString(), "National id" in visibleTexts())
        clickId(ViewIds.tvSelectedCountry)
        choose("Mexico")
        // the list changes once its differ, which runs in the background, has compared the two
        assertTrue(idleUntil { "INE voter card" in visibleTexts() })
        click("INE voter card")
        awaitScreen(DocumentHintFragment::class.java)
    }

    /** demo-optional, from the start screen to the country of its first document, the bank letter. */
    private fun HostRun.toBankLetter() {
        awaitScreen(StartVerificationFragment::class.java)
        click("Start")
        awaitScreen(RequiredDocumentsFragment::class.java)
        click("I confirm")
        awaitScreen(SelectCountryFragment::class.java)
    }

    @Test
    fun eachPageIsUploadedAndTheVerificationEndsVerified() {
        val run = rule.run("demo-documents")
        run.toVoterCard()
        // After the front, the hint screen comes back for the back side, as the next assertion
        // shows.
        run.uploadFromGallery(Gallery.picture(1))
        run.awaitScreen(DocumentHintFragment::class.java)
        assertTrue(run.visibleTexts().toString(), "Back side" in run.visibleTexts())
        run.uploadFromGallery(Gallery.picture(2))
        // the proof of residency: its country, its kind, then a PDF that the SDK turns into an image
        run.awaitScreen(SelectCountryFragment::class.java)
        run.clickId(ViewIds.tvCountryName)
        run.choose("Mexico")
        run.click("Continue")
        run.awaitScreen(SelectPorTypeFragment::class.java)
        run.click("Next")
        run.awaitScreen(ProofOfResidenceHintFragment::class.java)
        // A PDF, which the SDK turns into an image before upload.
        run.uploadFromGallery(Gallery.pdf(3))
        // the flow's consent is for Brazilian documents only, so it passes on to the end
        run.awaitScreen(VerificationSuccessFragment::class.java)
        // Flattens each upload to type, page, country and error; optString gives "" when no error
        // was recorded, so a clean page ends in "".
        val pages = rule.backend.uploads(verificationId()).map {
            listOf(it.getString("documentType"), it.getString("pageId"), it.getString("country"), it.optString("error"))
        }
        assertEquals(listOf(
            listOf("national-id", "front", "MX", ""),
            listOf("national-id", "back", "MX", ""),
            listOf("proof-of-residency", "front", "MX", ""),
        ), pages)
        // Read before Done, because the expected result text embeds both the identity and the
        // verification id.
        val verification = SdkKoinContext.koin.get<PrefetchDataHolder>().requirePrefetchedData()
        run.click("Done")
        assertTrue(run.deliverResult())
        assertEquals("Verification verified: identity ${verification.identityId}, verification ${verification.verificationId}",
            run.host.resultView.text.toString())
    }

    @Test
    fun aPageThatTheServerRefusesShowsItsErrorWhoseTryAgainReturnsToTheCapture() {
        val run = rule.run("demo-documents")
        run.toVoterCard()
        run.uploadFromGallery(Gallery.picture(1))
        run.awaitScreen(DocumentHintFragment::class.java)
        run.uploadFromGallery(Gallery.picture(1)) // the front again as the back
        // The backend refuses a back page that repeats the front, and the error screen shows the
        // file-match title.
        run.awaitScreen(BaseErrorFragment::class.java)
        assertEquals(run.activity.getString(StringResourceIds.metamap_baseErrorScreen_fileMatchError_title), run.errorTitle())
        run.click("Try again")
        // Try again returns to the hint for the back side, not the front.
        run.awaitScreen(DocumentHintFragment::class.java)
        assertTrue("Back side" in run.visibleTexts())
    }

    @Test
    fun filesThatTheScreenCannotUseShowTheirErrors() {
        val run = rule.run("demo-documents")
        run.toVoterCard()
        run.clickId(ViewIds.btnActionSecondary)
        // A 400×300 picture is below the size the screen accepts, so the too-small-image error
        // opens without any upload.
        run.pickFile(Gallery.picture(4, width = 400, height = 300))
        run.awaitScreen(BaseErrorFragment::class.java)
        assertEquals(run.activity.getString(StringResourceIds.metamap_error_too_small_image_title), run.errorTitle())
        run.click("Try again")
        run.awaitScreen(DocumentHintFragment::class.java)
        // Writes a text file named .pdf next to the gallery pictures, so it is picked as a PDF but
        // cannot be turned into an image.
        val broken = File(Gallery.picture(5).parentFile, "broken.pdf").apply { writeText("not a PDF") }
        run.clickId(ViewIds.btnActionSecondary)
        run.pickFile(broken)
        run.awaitScreen(BaseErrorFragment::class.java)
        assertEquals(run.activity.getString(StringResourceIds.metamap_error_pdf_transformation), run.errorTitle())
    }

    @Test
    fun malformedCpfShowsItsErrorAndKeepsSubmitOff() {
        val run = rule.run("demo-consent")
        run.toCpfEntry()
        // 123.456.789-00 fails the CPF check and keeps btnSkipSubmit disabled. Retyping the fields
        // with 111.444.777-35 enables it, so the check runs again on each change.
        run.typeCpf("123", "456", "789", "00")
        assertTrue(run.activity.getString(StringResourceIds.metamap_customInput_taxpayerNumber_error_invalidCPF) in run.visibleTexts())
        assertFalse(run.activity.findViewById<View>(ViewIds.btnSkipSubmit).isEnabled)
        run.typeCpf("111", "444", "777", "35")
        assertTrue(run.activity.findViewById<View>(ViewIds.btnSkipSubmit).isEnabled)
    }

    @Test
    fun optionalDocumentIsSkippedAndTheNextAsksForItsCountryAmongTheAllowedAndItsState() {
        val run = rule.run("demo-optional")
        run.toBankLetter()
        // Skipping the bank letter moves on to the next document's country screen, which lists
        // Drivers license, and marks custom-document-photo with status 200.
        run.click("Skip")
        assertTrue(run.idleUntil { "Drivers license" in run.visibleTexts() })
        assertEquals(200, rule.input("custom-document-photo").getInt("status"))
        run.clickId(ViewIds.tvCountryName)
        run.choose("United States")
        // United States also needs a state, so Continue stays disabled until a region is chosen.
        assertFalse(run.activity.findViewById<View>(ViewIds.btnActionPrimary).isEnabled)
        run.clickId(ViewIds.tvCountryRegion)
        run.choose("Texas")
        run.click("Continue")
        run.awaitScreen(DocumentHintFragment::class.java)
        // The hint names the country followed by the chosen state.
        assertTrue(run.visibleTexts().toString(), run.visibleTexts().any { it.startsWith("United States, ") })
    }

    @Test
    fun customDocumentIsSentThroughItsOwnUpload() {
        val run = rule.run("demo-optional")
        run.toBankLetter()
        run.clickId(ViewIds.tvCountryName)
        run.choose("Canada")
        run.clickId(ViewIds.tvCountryRegion)
        run.choose("Quebec")
        run.click("Continue")
        run.awaitScreen(DocumentHintFragment::class.java)
        run.uploadFromGallery(Gallery.picture(6))
        assertTrue(run.idleUntil { "Drivers license" in run.visibleTexts() })
        // The bank letter is the only upload, and it goes through the custom-document part of the
        // custom-document-photo input rather than a normal document page.
        val page = rule.backend.uploads(verificationId()).single()
        assertEquals(listOf("custom-document-photo", "custom-document", "custom-bank-letter", "front", "CA"),
            listOf("inputId", "part", "documentType", "pageId", "country").map(page::getString))
    }

    @Test
    fun theCameraIsBoundOnceAllowedAndItsCaptureStarts() {
        val run = rule.run("demo-documents")
        run.toVoterCard()
        run.click("Take photo")
        run.awaitScreen(DocumentCameraFragment::class.java)
        // Grants the camera permission the screen asked for.
        run.answerPermissions(allow = true)
        // CameraX opens the camera once the screen's use cases are bound to it
        val camera = ProcessCameraProvider.getInstance(run.activity).get().availableCameraInfos.first { it.lensFacing == CameraSelector.LENS_FACING_BACK }
        assertTrue(run.idleUntil { camera.cameraState.value?.type == CameraState.Type.OPEN })
        // The capture button is clicked once the camera is open, so the disabled state checked
        // next comes from the capture itself.
        run.clickId(ViewIds.ivActionCaptureImage)
        // the capture goes to CameraX, and the button stays off until it answers
        assertFalse(run.activity.findViewById<View>(ViewIds.ivActionCaptureImage).isEnabled)
    }

    @Test
    fun withoutThePermissionOrACameraTheCameraScreenSaysWhy() {
        val run = rule.run("demo-documents")
        run.toVoterCard()
        run.click("Take photo")
        run.awaitScreen(DocumentCameraFragment::class.java)
        // Denying the permission replaces the camera screen with the permission denial info.
        run.answerPermissions(allow = false)
        run.awaitScreen(PermissionDenialInfoFragment::class.java)
        assertTrue(run.activity.getString(StringResourceIds.metamap_title_camera_permission_denied) in run.visibleTexts())
    }

    @Test
    fun aPhoneWithoutACameraShowsTheCameraErrorWhoseTryAgainOpensTheCameraAgain() {
        val run = rule.run("demo-documents")
        // Cameras are removed before the flow starts, so the camera screen finds none.
        HostRun.removeCameras()
        run.toVoterCard()
        run.click("Take photo")
        run.awaitScreen(DocumentCameraFragment::class.java)
        run.answerPermissions(allow = true)
        run.awaitScreen(BaseErrorFragment::class.java)
        assertEquals(run.activity.getString(StringResourceIds.metamap_hardware_error_heading), run.errorTitle())
        // A camera is installed again before Try again, so the second open can succeed.
        HostRun.installCamera()
        run.click("Try again")
        run.awaitScreen(DocumentCameraFragment::class.java)
        // Idles up to three seconds and asserts that the run never leaves the camera screen, so no
        // second hardware error follows.
        assertFalse(run.idleUntil(3_000) { run.currentScreen() != DocumentCameraFragment::class.java.simpleName })
    }
}
