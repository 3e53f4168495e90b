package jobs

import androidx.recyclerview.widget.RecyclerView
import app.resources.ViewIds
import com.bravirex.sdk_components.feature.document.required_doc.RequiredDocumentsFragment
import com.bravirex.sdk_components.feature.start_verification.LanguageSelectFragment
import com.bravirex.sdk_components.feature.start_verification.StartVerificationFragment
import localization.TranslationKey
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 3: the start screen lists the flow's steps; the language chosen shows, and stays on recreation. */
@RunWith(RobolectricTestRunner::class)
class StartScreenTest {
    @get:Rule val rule = BackendRule()

    private val start = StartVerificationFragment::class.java.simpleName

    @Test
    fun startScreenListsTheStepsAndStartOpensTheFirstStep() {
        val run = rule.run()
        run.awaitScreen(StartVerificationFragment::class.java)
        val steps = run.activity.findViewById<RecyclerView>(ViewIds.rvVerificationStep)
        // demo-documents-selfie: its document groups share one row, the selfie has another
        assertEquals(2, steps.adapter?.itemCount)
        assertTrue(run.activity.findViewById<android.view.View>(ViewIds.tvTermAndCondition).isShown)
        assertTrue("Start" in run.visibleTexts())
        run.click("Start")
        // two document steps: the first opens the overview of the documents required
        run.awaitScreen(RequiredDocumentsFragment::class.java)
    }

    @Test
    fun chosenLanguageStaysWhenTheActivityIsRecreated() {
        val run = rule.run()
        run.awaitScreen(StartVerificationFragment::class.java)
        run.clickId(ViewIds.ivLanguage)
        run.awaitScreen(LanguageSelectFragment::class.java)
        val languages = run.activity.findViewById<RecyclerView>(ViewIds.rvLanguages)
        languages.findViewHolderForAdapterPosition(2)!!.itemView.performClick() // Spanish
        run.activity.findViewById<android.view.View>(ViewIds.btnActionPrimary).performClick()
        run.verification.recreate()
        assertTrue(run.idleUntil { run.currentScreen() != null })
        assertEquals("es", TranslationKey.currentLanguageId())
        assertEquals("es", run.activity.resources.configuration.locales[0].language)
        // the start screen and the step after it are in Spanish
        run.awaitScreen(StartVerificationFragment::class.java)
        assertTrue(run.visibleTexts().toString(), "Verifica tu identidad" in run.visibleTexts())
        run.click("Iniciar")
        run.awaitScreen(RequiredDocumentsFragment::class.java)
        assertTrue(run.visibleTexts().toString(), "Confirmo" in run.visibleTexts())
    }
}
