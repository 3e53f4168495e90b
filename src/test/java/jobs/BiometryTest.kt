package jobs

import android.Manifest
import android.app.Activity
import android.graphics.SurfaceTexture
import android.provider.Settings
import android.view.TextureView
import android.widget.TextView
import androidx.core.net.toUri
import app.resources.IconIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import com.bravirex.metamap_sdk.R
import com.bravirex.sdk_components.featue_common.ui.common.VerificationSuccessFragment
import com.bravirex.sdk_components.featue_common.ui.error.BaseErrorFragment
import com.bravirex.sdk_components.featue_common.ui.permission_denial.PermissionDenialInfoFragment
import com.bravirex.sdk_components.feature.liveness.VideoLivenessFragment
import com.bravirex.sdk_components.feature.liveness.VideoLivenessPreviewFragment
import com.bravirex.sdk_components.feature.selfie.SelfieCameraFragment
import com.bravirex.sdk_components.feature.selfie.SelfieHintFragment
import com.bravirex.sdk_components.feature.selfie.SelfiePreviewFragment
import com.bravirex.sdk_components.feature.voice_liveness.VoiceLivenessFragment
import com.bravirex.sdk_components.widget.RoundVideoView
import host.Gallery
import host.HostRun
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowMediaPlayer.State
import org.robolectric.shadows.util.DataSource
import java.io.File

/** Jobs 6, 7 and 8 (selfie, video liveness, voice liveness) and the permission screen of job 15. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BiometryTest {
    @get:Rule val rule = BackendRule()

    /** The success screen, and the host hears that the verification is verified; gives the verification's id. */
    private fun HostRun.endsVerified(): String {
        awaitScreen(VerificationSuccessFragment::class.java)
        // Read before the result is delivered, because deliverResult destroys the SDK's activity.
        val id = verificationId()
        // deliverResult returns false unless the activity is finishing, so the assertion below
        // checks that back on the success screen ends the SDK's activity.
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(deliverResult())
        // The host writes this prefix only when the result code was RESULT_OK.
        assertTrue(host.resultView.text.startsWith("Verification verified: identity "))
        return id
    }

    /** The selfie screen's camera gives no stream for face detection, so the screen hands over to the camera app. */
    private fun HostRun.toCameraApp() {
        start(SelfieHintFragment::class.java)
        clickId(R.id.capturePhotoButton)
        awaitScreen(SelfieCameraFragment::class.java)
        // The permission is granted here, and takePhoto later idles until the request to the
        // camera app has been started.
        answerPermissions(allow = true)
    }

    /** The selfie video: its recording, its preview, then its upload. */
    private fun HostRun.recordSelfieVideo(video: File) {
        awaitScreen(VideoLivenessFragment::class.java)
        // Stands in for CameraX's recorder: the visible screen's record listener gets a Finalize
        // event for the given file.
        finishRecording(video)
        awaitScreen(VideoLivenessPreviewFragment::class.java)
        clickId(R.id.ivUpload)
    }

    @Test
    fun aSelfieFromTheCameraAppIsUploadedAndTheVerificationEndsVerified() {
        val run = rule.run("demo-selfie")
        run.toCameraApp()
        // 800 x 1000 is portrait, unlike picture's default of 1200 x 800.
        run.takePhoto(Gallery.picture(7, 800, 1000))
        run.awaitScreen(SelfiePreviewFragment::class.java)
        run.clickId(R.id.uploadButton)
        // single() also fails if the verification id has no upload or has more than one.
        val upload = rule.backend.uploads(run.endsVerified()).single()
        assertEquals(listOf("selfie-photo", "selfie"), listOf(upload.getString("inputId"), upload.getString("part")))
    }

    @Test
    fun aPictureThatCantBeReadShowsTheErrorAndTryAgainReturnsToTheCamera() {
        val run = rule.run("demo-selfie")
        run.toCameraApp()
        // An MP4 file is written where a JPEG is expected, so the SDK gets bytes it can't read as
        // a picture.
        run.takePhoto(Gallery.video(1))
        run.awaitScreen(BaseErrorFragment::class.java)
        assertEquals(run.activity.getString(StringResourceIds.metamap_label_something_went_wrong), run.errorTitle())
        run.click("Try again")
        run.awaitScreen(SelfieCameraFragment::class.java)
    }

    @Test
    fun aSelfieVideoIsUploadedAndTheVerificationEndsVerified() {
        val run = rule.run("demo-liveness")
        run.start(VideoLivenessFragment::class.java)
        run.recordSelfieVideo(Gallery.video(1))
        val upload = rule.backend.uploads(run.endsVerified()).single()
        assertEquals(listOf("selfie-video", "video"), listOf(upload.getString("inputId"), upload.getString("part")))
    }

    @Test
    fun theHintVideoPlaysOnASurfaceThatIsThereAlreadyAndThePlayerOfTheVideoBeforeItIsReleased() {
        val players = mutableListOf<ShadowMediaPlayer>()
        // Records every MediaPlayer created, in creation order, so the assertion can match the
        // first and second players' states.
        ShadowMediaPlayer.setCreateListener { _, player -> players += player }
        val run = rule.run("demo-liveness")
        run.start(VideoLivenessFragment::class.java)
        val hint = run.activity.findViewById<RoundVideoView>(ViewIds.rvvLivenessHint)
        val video = "android.resource://${hint.context.packageName}/${IconIds.ic_liveness}".toUri()
        // Registers the hint's resource with ShadowMediaPlayer (1000 ms long, no preparation
        // delay), so that setting it as a data source succeeds.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(hint.context, video), ShadowMediaPlayer.MediaInfo(1000, 0))
        (hint.getChildAt(0) as TextureView).setSurfaceTexture(SurfaceTexture(false))
        // The surface texture was set before the first play. After the second play, the first
        // player must be released (END) and the new one STARTED.
        hint.play(video)
        hint.play(video)
        assertEquals(listOf(State.END, State.STARTED), players.map { it.state })
    }

    @Test
    fun aVideoThatIsNoVideoShowsTheErrorAndTryAgainReturnsToItsPreview() {
        val run = rule.run("demo-liveness")
        run.start(VideoLivenessFragment::class.java)
        // A JPEG stands where a video is expected, and the assertion below expects status 400
        // recorded for the selfie-video input.
        run.recordSelfieVideo(Gallery.picture(1))
        run.awaitScreen(BaseErrorFragment::class.java)
        assertEquals(400, rule.input("selfie-video").getInt("status"))
        run.click("Try again")
        run.awaitScreen(VideoLivenessPreviewFragment::class.java)
        // From the preview, ivRetryCTA returns to recording.
        run.clickId(R.id.ivRetryCTA)
        run.awaitScreen(VideoLivenessFragment::class.java)
    }

    @Test
    fun aPhoneWithoutACameraShowsTheCameraError() {
        val run = rule.run("demo-liveness")
        // HostRun's init installs both cameras, so they can only be removed after rule.run has
        // built the run.
        HostRun.removeCameras()
        run.start(VideoLivenessFragment::class.java)
        run.answerPermissions(allow = true)
        run.awaitScreen(BaseErrorFragment::class.java)
        assertEquals(run.activity.getString(StringResourceIds.metamap_hardware_error_heading), run.errorTitle())
    }

    @Test
    fun theVoiceVideoThenTheSelfieVideoAreUploadedAndTheVerificationEndsVerified() {
        val run = rule.run("demo-voice")
        run.start(VoiceLivenessFragment::class.java)
        // the first take shows the digits that the verification came with
        assertTrue(run.text(ViewIds.tvTitle), run.text(ViewIds.tvTitle).matches(Regex("[0-9]{4}")))
        // the voice video goes up from the upload screen, then the selfie video's step opens
        run.finishRecording(Gallery.video(2))
        // Seeds 2 and 3 give the voice and selfie videos different media data.
        run.recordSelfieVideo(Gallery.video(3))
        // map keeps the recorded order, so this also checks that the voice video went up before
        // the selfie video.
        assertEquals(listOf("voice-video", "selfie-video"), rule.backend.uploads(run.endsVerified()).map { it.getString("inputId") })
    }

    @Test
    fun aVoiceVideoThatIsNoVideoShowsTheErrorAndTheNextTakeShowsTheDigitsToSay() {
        val run = rule.run("demo-voice")
        run.start(VoiceLivenessFragment::class.java)
        run.finishRecording(Gallery.picture(2))
        run.awaitScreen(BaseErrorFragment::class.java)
        run.click("Try again")
        run.awaitScreen(VoiceLivenessFragment::class.java)
        // The digits for the next take come from the error details recorded for the voice-video
        // input, and the title must show exactly them.
        val digits = rule.input("voice-video").getJSONObject("error").getJSONObject("details").getString("text")
        assertEquals(digits, run.activity.findViewById<TextView>(ViewIds.tvTitle).text.toString())
    }

    @Test
    fun aDeniedPermissionShowsWhyAndItsButtonOpensTheAppSettings() {
        val run = rule.run("demo-voice")
        // With no camera, the step that follows the granted permissions can only end on the error
        // screen.
        HostRun.removeCameras()
        run.start(VoiceLivenessFragment::class.java)
        // the camera denied, and it may be asked for again
        run.answerPermissions({ false })
        run.awaitScreen(PermissionDenialInfoFragment::class.java)
        assertTrue(run.activity.getString(StringResourceIds.metamap_title_camera_permission_denied) in run.visibleTexts())
        run.activity.onBackPressedDispatcher.onBackPressed()
        run.awaitScreen(VoiceLivenessFragment::class.java)
        // the microphone denied for good: its screen's button opens the app's settings
        run.answerPermissions({ it == Manifest.permission.CAMERA }, askAgain = false)
        // Only the microphone was denied this time, so the denial screen names the microphone, not
        // the camera.
        run.awaitScreen(PermissionDenialInfoFragment::class.java)
        assertTrue(run.activity.getString(StringResourceIds.metamap_title_microphone_permission_denied) in run.visibleTexts())
        run.clickId(ViewIds.btnPrimaryAction)
        // nextStartedActivity takes the most recent start off the shadow's queue, here the
        // settings screen that the button opened.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(run.activity as Activity).nextStartedActivity.action)
        // allowed there: back in the SDK, the screen returns to the camera, which finds none
        shadowOf(run.activity.application).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // Cycles the SDK's activity through pause, stop, restart, start and resume, as leaving for
        // the settings app and coming back would.
        run.verification.pause().stop().restart().start().resume()
        run.awaitScreen(BaseErrorFragment::class.java)
    }
}
