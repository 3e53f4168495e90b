/*
 * Runs the three email verification steps through NetManager.request, each tagged as
 * EMAIL_VERIFICATION. submitEmail uses SubmitEmailRequestConfig and hands back the verificationId
 * as its data. verifyEmail uses the default config with finalizeStep set. skip calls the generic
 * skip endpoint with doNotSubmit set and action2 null. No state is held beyond the three injected
 * collaborators.
 */
package com.bravirex.sdk_components.feature_data.email.data.repo

import com.bravirex.sdk_components.common.api.SkipApi
import com.bravirex.sdk_components.common.managers.network.NetManager
import com.bravirex.sdk_components.common.models.clean.verification.VerificationType
import com.bravirex.sdk_components.feature_data.email.data.remote.EmailProcessApi
import emailrepository.EmailVerificationRepository
import requestconfig.DefaultRequestConfig
import requestconfig.SubmitEmailRequestConfig
import uploadresult.UploadResult

internal class DefaultEmailVerificationRepository(
    private val netManager: NetManager,
    private val emailProcessApi: EmailProcessApi,
    private val skipApi: SkipApi
) : EmailVerificationRepository {

    override suspend fun submitEmail(email: String, verificationId: String): UploadResult<String> {
        val result = netManager.request(
            verificationType = VerificationType.EMAIL_VERIFICATION,
            requestConfig = SubmitEmailRequestConfig(),
            action = { emailProcessApi.submit(email, verificationId) },
        )

        // The request's data is replaced by the caller's verificationId, so callers always get
        // that id back; copy keeps every other field of the result as NetManager returned it.
        return result.copy(data = verificationId)
    }

    override suspend fun verifyEmail(
        email: String,
        verificationId: String,
        otp: String,
    ): UploadResult<String> {
        // Unlike submitEmail, the result is returned unchanged, so its data is whatever NetManager
        // produced for this call.
        return netManager.request(
            verificationType = VerificationType.EMAIL_VERIFICATION,
            requestConfig = DefaultRequestConfig(),
            finalizeStep = true,
            action = { emailProcessApi.verify(email, verificationId, otp) },
        )
    }

    override suspend fun skip(verificationId: String): UploadResult<String> {
        // The skip endpoint is shared across verification types, so the EMAIL_VERIFICATION value
        // string is passed to name the step being skipped.
        return netManager.request(
            verificationType = VerificationType.EMAIL_VERIFICATION,
            requestConfig = DefaultRequestConfig(),
            action2 = null,
            doNotSubmit = true,
            action = { skipApi.skip(verificationId, VerificationType.EMAIL_VERIFICATION.value) },
        )
    }
}
