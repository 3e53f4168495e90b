/*
 * Covers the ways a verification ends without steps. Close opens the exit screen, where continue
 * returns to start and cancel ends the verification as canceled; the tracked events are checked in
 * order and the delivered result must carry real ids. A flow with no steps opens attempts
 * exhausted at once. The error screen shows the title that its ErrorType maps to.
 */
package jobs

import android.widget.TextView
import app.resources.ViewIds
import app.verification.model.ErrorType
import app.webconfig.toErrorScreenInput
import com.bravirex.sdk_components.featue_common.ui.common.AttemptsExhaustedFragment
import com.bravirex.sdk_components.featue_common.ui.common.ExitFragment
import com.bravirex.sdk_components.featue_common.ui.error.BaseErrorFragment
import com.bravirex.sdk_components.feature.start_verification.StartVerificationFragment
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 15 without steps: exit, cancel, attempts exhausted, the error screen. */
@RunWith(RobolectricTestRunner::class)
class LeavingTest {
    @get:Rule val rule = BackendRule()

    private val start = StartVerificationFragment::class.java.simpleName
    private val exit = ExitFragment::class.java.simpleName

    @Test
    fun closeOpensExitWhereContinueGoesBackAndCancelReturnsCanceledWithIds() {
        // Without a flow name, the run uses the rule's default flow.
        val run = rule.run()
        run.awaitScreen(StartVerificationFragment::class.java)
        run.clickId(ViewIds.ivClose)
        run.awaitScreen(ExitFragment::class.java)
        run.clickId(ViewIds.btnActionContinueToVerification)
        run.awaitScreen(StartVerificationFragment::class.java)
        run.clickId(ViewIds.ivClose)
        run.awaitScreen(ExitFragment::class.java)
        run.clickId(ViewIds.btnActionPrimary)
        // what the screens tracked reaches the stand-in's /sdk-stats in order, each event with its name and payload
        val events = { rule.backend.statsEvents().map { JSONObject(it.substringAfter(" trackActivity ")) } }
        // The events reach the backend asynchronously, so the run idles until all nine have
        // arrived before comparing them.
        assertTrue(run.idleUntil { events().size >= 9 })
        assertEquals(
            listOf("verification started", "res/navigation verificationStart opened",
                "userAction verificationStart exitButton", "res/navigation verificationExit opened",
                "userAction verificationExit continueButton", "userAction verificationStart exitButton",
                "res/navigation verificationExit opened", "userAction verificationExit cancelButton", "verification canceled"),
            events().map { event ->
                val payload = event.getJSONObject("payload")
                // Flattens each event to its name followed by the payload fields that are present,
                // with empty ones dropped. For example, userAction with screenName
                // verificationStart and elementName exitButton becomes "userAction
                // verificationStart exitButton".
                listOf(event.getString("name"), payload.optString("verificationState"), payload.optString("currentScreen"),
                    payload.optString("navigationState"), payload.optString("screenName"), payload.optString("elementName")).filter { it.isNotEmpty() }.joinToString(" ")
            },
        )
        assertTrue(run.deliverResult())
        val shown = run.host.resultView.text.toString()
        // The canceled result must carry both ids, so "null" must not appear in the shown text.
        assertTrue(shown, shown.startsWith("Verification cancelled: identity ") && !shown.contains("null"))
    }

    @Test
    fun flowWithNoStepsOpensAttemptsExhausted() {
        val run = rule.run("demo-no-steps")
        run.awaitScreen(AttemptsExhaustedFragment::class.java)
    }

    @Test
    fun errorScreenShowsWhatTheErrorTypeMaps() {
        val run = rule.run()
        run.awaitScreen(StartVerificationFragment::class.java)
        // Opens the error screen directly through the activity's view model, with
        // NO_INTERNET_CONNECTION mapped to its screen input.
        run.activity.viewModel.navigate(
            BaseErrorFragment.createNavigation(ErrorType.NO_INTERNET_CONNECTION.toErrorScreenInput(run.activity))
        )
        run.awaitScreen(BaseErrorFragment::class.java)
        val title = run.activity.findViewById<TextView>(ViewIds.tvTitle).text.toString()
        assertEquals(run.activity.getString(ErrorType.NO_INTERNET_CONNECTION.titleRes), title)
    }
}
