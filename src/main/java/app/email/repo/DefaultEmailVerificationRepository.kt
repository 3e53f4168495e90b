package app.email.repo

import app.network.NetManager
import email.remote.EmailProcessApi
import app.skip.SkipApi
import app.api.ApiResult
import app.api.DocumentType
import network.VerificationApi
import verification.input.HttpStatusVerifier
import verification.input.StringInputVerifier

class DefaultEmailVerificationRepository(
    private val netManager: NetManager,
    private val emailProcessApi: EmailProcessApi,
    private val skipApi: SkipApi
) : VerificationApi {
    override suspend fun submitEmail(
        verificationId: String,
        identityId: String
    ): ApiResult<String> {
        // The result is copied with identityId, so the returned value is the submitted address
        // rather than the server's body.
        return netManager.processVerification(
            documentType = DocumentType.EMAIL_VERIFICATION,
            errorProcessor = StringInputVerifier()
        ) {
            // identityId is sent as the email field.
            emailProcessApi.submitEmail(verificationId, email = identityId)
        }.copy(identityId)
    }

    override suspend fun verifyEmail(
        verificationId: String,
        identityId: String,
        code: String
    ): ApiResult<*> {
        // Errors here are checked by HTTP status, while submitEmail uses string-input checking.
        return netManager.processVerification(
            documentType = DocumentType.EMAIL_VERIFICATION,
            errorProcessor = HttpStatusVerifier()
        ) {
            emailProcessApi.verifyEmail(
                verificationId,
                identityId,
                code
            )
        }
    }

    override suspend fun skip(verificationId: String): ApiResult<*> {
        // Only skip turns on background retry; the third argument is passed positionally as null.
        return netManager.processVerification(
            documentType = DocumentType.EMAIL_VERIFICATION,
            errorProcessor = HttpStatusVerifier(),
            null,
            shouldBackgroundRetry = true
        ) {
            skipApi.skip(verificationId, DocumentType.EMAIL_VERIFICATION.id)
        }
    }
}
