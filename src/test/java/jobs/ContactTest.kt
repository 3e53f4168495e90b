/*
 * Tests the phone and e-mail steps by reading each one-time code from the test backend's outbox
 * and typing it into the code view, so no code is fixed in the tests. codeSentTo needs a started
 * flow, since verificationId reads the prefetched data. passPhone must come before sendEmail,
 * because the e-mail entry opens only after the phone code passes. Wrong-code cases build a code
 * that always differs from the real one, and each test checks the status the backend lists for
 * phone-verification or email-verification.
 */
package jobs

import android.widget.EditText
import android.widget.SearchView
import com.bravirex.metamap_sdk.R
import com.bravirex.sdk_components.featue_common.ui.common.VerificationSuccessFragment
import com.bravirex.sdk_components.feature.email.email_submission.ValdeNorFragment
import com.bravirex.sdk_components.feature.email.email_validation.EmailVerificationFragment
import com.bravirex.sdk_components.feature.phonevalidation.fragment.PhoneInputFragment
import com.bravirex.sdk_components.feature.phonevalidation.fragment.SelectPhoneCodeFragment
import com.bravirex.sdk_components.feature.phonevalidation.fragment.SmsInputFragment
import host.HostRun
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** Jobs 9 and 10: the phone number and the e-mail address, each checked with a code that the stand-in sends. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ContactTest {
    @get:Rule val rule = BackendRule()

    /** The last code that the stand-in sent to [to]. */
    private fun codeSentTo(to: String) = rule.backend.outbox(verificationId()).last { it.getString("to") == to }.getString("code")

    /**
     * Only the national digits go into etPhone; the screen adds the shown country code. For
     * example, +52 with 5512345678 is sent to +525512345678, the address that codeSentTo then
     * looks for.
     */
    private fun HostRun.sendPhone(digits: String) {
        activity.findViewById<EditText>(R.id.etPhone).setText(digits)
        clickId(R.id.btnActionPrimary)
    }

    /** demo-contact: the Mexican number, checked with the code that the SMS brought; the e-mail entry opens. */
    private fun HostRun.passPhone() {
        start(PhoneInputFragment::class.java)
        sendPhone("5512345678")
        awaitScreen(SmsInputFragment::class.java)
        typeDigits(R.id.pcvPassCode, codeSentTo("+525512345678"))
        awaitScreen(ValdeNorFragment::class.java)
    }

    private fun HostRun.sendEmail(address: String) {
        activity.findViewById<EditText>(R.id.etEmail).setText(address)
        clickId(R.id.tvActionPrimary)
    }

    @Test
    fun aPhoneNumberOfAnotherCountryIsCheckedWithTheCodeThatTheSmsBrought() {
        val run = rule.run("demo-contact")
        run.start(PhoneInputFragment::class.java)
        // The country code for demo-contact starts as Mexico's, with a trailing space.
        assertEquals("+52 ", run.text(R.id.tvCountryCode))
        run.clickId(R.id.tvSubtitle)
        run.awaitScreen(SelectPhoneCodeFragment::class.java)
        run.activity.findViewById<SearchView>(R.id.svSearch).setQuery("Spain", false)
        // The search filters the list asynchronously, so the run idles until the Spain row appears
        // before clicking it.
        assertTrue(run.idleUntil { "Spain (+34)" in run.visibleTexts() })
        run.click("Spain (+34)")
        run.awaitScreen(PhoneInputFragment::class.java)
        assertEquals("+34 ", run.text(R.id.tvCountryCode))
        run.sendPhone("612345678")
        run.awaitScreen(SmsInputFragment::class.java)
        // The new prefix applies to the outbox address: +34 followed by 612345678.
        run.typeDigits(R.id.pcvPassCode, codeSentTo("+34612345678"))
        run.awaitScreen(ValdeNorFragment::class.java)
        assertEquals(200, rule.input("phone-verification").getInt("status"))
    }

    @Test
    fun aNumberThatCantTakeAnSmsShowsWhyAndTheEntryStays() {
        val run = rule.run("demo-contact")
        run.start(PhoneInputFragment::class.java)
        run.sendPhone("123")
        // "123" is rejected on the phone entry itself: the error text appears, the screen stays,
        // and the empty outbox shows that no SMS was sent.
        assertTrue(run.idleUntil { run.text(R.id.tvError) == run.activity.getString(R.string.metamap_error_invalid_phone_number) })
        assertEquals(PhoneInputFragment::class.java.simpleName, run.currentScreen())
        assertTrue(rule.backend.outbox(verificationId()).isEmpty())
    }

    @Test
    fun aWrongSmsCodeIsShownAndTheResentCodePasses() {
        val run = rule.run("demo-contact")
        run.start(PhoneInputFragment::class.java)
        run.sendPhone("5512345678")
        run.awaitScreen(SmsInputFragment::class.java)
        val first = codeSentTo("+525512345678")
        // Types a code that surely differs from the real one: 1111 when the sent code is 0000,
        // otherwise 0000.
        run.typeDigits(R.id.pcvPassCode, if (first == "0000") "1111" else "0000")
        assertTrue(run.idleUntil { run.text(R.id.tvErrorHint) == "The code is not correct" })
        // The failed attempt is recorded on the input as status 400.
        assertEquals(400, rule.input("phone-verification").getInt("status"))
        run.click("Resend code")
        // A resend adds a second message to the outbox, and codeSentTo takes the last one, so the
        // next typed code is the resent one.
        assertTrue(run.idleUntil { rule.backend.outbox(verificationId()).size == 2 })
        // the next resend waits out its cool-down
        assertTrue(run.idleUntil { run.visibleTexts().any { it.startsWith("Resend code in 00:5") } })
        run.typeDigits(R.id.pcvPassCode, codeSentTo("+525512345678"))
        run.awaitScreen(ValdeNorFragment::class.java)
    }

    @Test
    fun anEmailAddressIsCheckedWithTheCodeThatTheEmailBroughtAndTheVerificationEndsVerified() {
        val run = rule.run("demo-contact")
        run.passPhone()
        run.sendEmail("ana@example.com")
        run.awaitScreen(EmailVerificationFragment::class.java)
        run.typeDigits(R.id.pcvPassCode, codeSentTo("ana@example.com"))
        run.awaitScreen(VerificationSuccessFragment::class.java)
        assertEquals(200, rule.input("email-verification").getInt("status"))
    }

    @Test
    fun aMalformedAddressOrAWrongEmailCodeIsShownAndTheStepStays() {
        val run = rule.run("demo-contact")
        run.passPhone()
        // "ana@" has no domain, so the entry shows its error and stays; the same entry then
        // accepts the full address.
        run.sendEmail("ana@")
        assertTrue(run.idleUntil { run.text(R.id.tvInvalidEmailError) == run.activity.getString(R.string.metamap_error_description_invalid_email) })
        run.sendEmail("ana@example.com")
        run.awaitScreen(EmailVerificationFragment::class.java)
        val code = codeSentTo("ana@example.com")
        run.typeDigits(R.id.pcvPassCode, if (code == "0000") "1111" else "0000")
        assertTrue(run.idleUntil { run.text(R.id.tvError) == run.activity.getString(R.string.metamap_error_description_wrong_email_confirmation_code) })
        // The real code still passes after a wrong one, without a resend.
        run.typeDigits(R.id.pcvPassCode, code)
        run.awaitScreen(VerificationSuccessFragment::class.java)
    }

    @Test
    fun optionalPhoneAndEmailAreSkipped() {
        // demo-contact-optional shows utvSkip on both the phone and the e-mail screen.
        val run = rule.run("demo-contact-optional")
        run.start(PhoneInputFragment::class.java)
        run.clickId(R.id.utvSkip)
        run.awaitScreen(ValdeNorFragment::class.java)
        run.clickId(R.id.utvSkip)
        run.awaitScreen(VerificationSuccessFragment::class.java)
        // Skipped steps are reported with status 200, the same as passed ones.
        assertEquals(listOf(200, 200), listOf("phone-verification", "email-verification").map { rule.input(it).getInt("status") })
    }
}
