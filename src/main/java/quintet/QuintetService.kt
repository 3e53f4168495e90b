package quintet

import android.content.Context
import app.api.ApiResult
import com.bravirex.sdk_components.common.models.clean.verification.VerificationType
import app.esign.api.QuintetConfig
import app.media.AppFileManager
import app.network.NetManager
import app.prefetch.PrefetchDataHolder
import com.bravirex.sdk_components.common.models.clean.verification.DocToSign
import io.ktor.client.HttpClient
import io.ktor.client.request.get
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import verification.input.HttpStatusVerifier
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * E-sign documents of the current verification: downloads each PDF to AppFileManager's data
 * directory (which the SDK's FileProvider shares), records when it was read, and sends the signature.
 */
class QuintetService internal constructor(
    private val context: Context,
    private val quintetConfig: QuintetConfig,
    private val netManager: NetManager,
    private val client: HttpClient,
    private val prefetchDataHolder: PrefetchDataHolder,
) {
    private val files = mutableListOf<File>()

    /**
     * The PDF's path in the data directory, or null when it could not be fetched or written.
     */
    suspend fun downloadDocument(document: DocToSign): String? = withContext(Dispatchers.IO) {
        runCatching {
            val bytes = client.get<ByteArray>(document.publicUrl)
            val file = File(AppFileManager.getDataDir(context), "esign_${document.id}.pdf")
            file.writeBytes(bytes)
            files.add(file)
            file.absolutePath
        }.getOrNull()
    }

    /**
     * The document's id and the moment it was read, as an ISO-8601 UTC time.
     */
    fun prepareDocument(document: DocToSign): Pair<String, String> = document.id to now()

    /**
     * Sends the name with every read document; the result carries the error, if any.
     */
    suspend fun acceptDocument(
        name: String,
        documentIdToReadTime: Map<String, String>,
        signedAt: String,
    ): ApiResult<Any> = netManager.processVerification(
        documentType = VerificationType.E_SIGN,
        mapper = HttpStatusVerifier(),
    ) {
        quintetConfig.uploadESignData(
            prefetchDataHolder.getVerificationId(),
            name,
            documentIdToReadTime,
            signedAt,
        )
    }

    /**
     * Deletes the downloaded PDFs.
     */
    fun clear() {
        files.forEach { it.delete() }
        files.clear()
    }

    private fun now(): String =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
            .apply { timeZone = TimeZone.getTimeZone("UTC") }
            .format(Date())
}
