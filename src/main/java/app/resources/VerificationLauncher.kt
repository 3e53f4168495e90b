package app.resources

import android.app.Activity
import android.content.Intent
import com.bravirex.sdk_components.common.models.clean.MetadataProxy
import com.bravirex.sdk_components.featue_common.ui.verification.VerificationActivity

object VerificationLauncher {

    /**
     * Creates an Intent to start the verification flow.
     */
    fun createIntent(
        activity: Activity,
        clientId: String,
        flowId: String?,
        options: MetamapOptions?
    ): Intent {
        val intent = Intent(activity, VerificationActivity::class.java).apply {
            // The flow id and metadata extras are added only when non-null, so a receiver sees
            // them absent rather than null.
            putExtra("ARG_CLIENT_ID", clientId)

            // Only add flowId if not null
            flowId?.let { putExtra("ARG_FLOW_ID", it) }

            // Only add metadata if not null
            options?.let {
                // This wraps the options' existing Config in a MetadataProxy, which travels as the
                // metadata extra.
                val metadata = MetadataProxy(MetamapOptions(it.config).config)
                putExtra("ARG_METADATA", metadata)
            }
        }

        return intent
    }

    /**
     * Starts the verification flow and returns result via onActivityResult.
     */
    fun startForResult(
        activity: Activity,
        clientId: String,
        flowId: String? = null,
        options: MetamapOptions? = null,
        requestCode: Int = DEFAULT_REQUEST_CODE
    ) {
        val intent = createIntent(activity, clientId, flowId, options)
        // The result comes back to this activity's onActivityResult, tagged with requestCode.
        activity.startActivityForResult(intent, requestCode)
    }

    /**
     * Delegates to startForResult() with the default request code.
     */
    fun start(
        activity: Activity,
        clientId: String,
        flowId: String?,
        options: MetamapOptions?
    ) {
        // This call passes no request code, so DEFAULT_REQUEST_CODE tags the result.
        startForResult(activity, clientId, flowId, options)
    }

    private const val DEFAULT_REQUEST_CODE = 2576
}
