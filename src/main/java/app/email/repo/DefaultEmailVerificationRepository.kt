/*
 * Implements VerificationApi for email by wrapping each remote call in
 * netManager.processVerification, tagged EMAIL_VERIFICATION. The mapper passed with each call
 * decides how the response becomes an ApiResult. Submitting uses a string mapper, while verifying
 * and skipping use HttpStatusVerifier. Submit and verify go through EmailProcessApi, but skip goes
 * through the separate DataSource.
 */
package app.email.repo

import app.network.NetManager
import email.remote.EmailProcessApi
import app.translations.api.DataSource
import app.api.ApiResult
import com.bravirex.sdk_components.common.models.clean.verification.VerificationType
import network.VerificationApi
import verification.input.HttpStatusVerifier
import verification.input.StringInputVerifier

class DefaultEmailVerificationRepository(
    private val netManager: NetManager,
    private val emailProcessApi: EmailProcessApi,
    private val skipApi: DataSource
) : VerificationApi {
    override suspend fun submitEmail(
        verificationId: String,
        identityId: String
    ): ApiResult<String> {
        // After mapping, the result is rebuilt through copy with identityId as its first argument.
        return netManager.processVerification(
            documentType = VerificationType.EMAIL_VERIFICATION,
            mapper = StringInputVerifier()
        ) {
            // identityId is sent as the email argument, so callers pass the address itself here.
            emailProcessApi.submitEmail(verificationId, email = identityId)
        }.copy(identityId)
    }

    override suspend fun verifyEmail(
        verificationId: String,
        identityId: String,
        code: String
    ): ApiResult<*> {
        // Unlike submitEmail, this result is returned as mapped, with no copy applied.
        return netManager.processVerification(
            documentType = VerificationType.EMAIL_VERIFICATION,
            mapper = HttpStatusVerifier()
        ) {
            emailProcessApi.verifyEmail(
                verificationId,
                identityId,
                code
            )
        }
    }

    override suspend fun skip(verificationId: String): ApiResult<*> {
        // Only skip reads the result's input id from the socket message root; the third argument
        // (the input index) is passed positionally as null.
        return netManager.processVerification(
            documentType = VerificationType.EMAIL_VERIFICATION,
            mapper = HttpStatusVerifier(),
            null,
            fromRoot = true
        ) {
            // The skip request is keyed by the email verification type's id rather than sent
            // through emailProcessApi.
            skipApi.skipInput(verificationId, VerificationType.EMAIL_VERIFICATION.id)
        }
    }
}
