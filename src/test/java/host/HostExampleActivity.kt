/*
 * Builds its layout in code: a button above a TextView in a vertical LinearLayout. The button
 * calls startVerification, which passes CLIENT_ID, the flow id and options carrying a
 * customerReference to VerificationLauncher.startForResult. onActivityResult then writes the
 * outcome and the two ids from the returned Intent into resultView, which tests read to check what
 * the host heard.
 */
package host

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import app.resources.MetamapOptions
import app.resources.VerificationLauncher

/**
 * A host app's activity: it starts a verification with VerificationLauncher and shows the result
 * that comes back.
 */
class HostExampleActivity : Activity() {

    /**
     * Readable from outside but set only here, in onCreate, so it exists once the activity is
     * created.
     */
    lateinit var resultView: TextView
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        resultView = TextView(this).apply { text = "No verification yet" }
        val startButton = Button(this).apply {
            text = "Verify me"
            setOnClickListener { startVerification() }
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(startButton)
            addView(resultView)
        })
    }

    /**
     * The default is FLOW_ID, and HostRun passes other flows through this parameter.
     */
    fun startVerification(flowId: String = FLOW_ID) {
        val options = MetamapOptions.Builder()
            .with("customerReference", "host-example")
            .build()
        VerificationLauncher.startForResult(this, CLIENT_ID, flowId, options)
    }

    @Deprecated("startActivityForResult is how the SDK hands its result back")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any code other than RESULT_OK counts as cancelled, and a null data prints both ids as
        // "null" in the template.
        val outcome = if (resultCode == RESULT_OK) "verified" else "cancelled"
        resultView.text = "Verification $outcome: identity ${data?.getStringExtra("ARG_IDENTITY_ID")}, " +
            "verification ${data?.getStringExtra("ARG_VERIFICATION_ID")}"
    }

    companion object {
        const val CLIENT_ID = "demo-client"
        const val FLOW_ID = "demo-documents-selfie"
    }
}
