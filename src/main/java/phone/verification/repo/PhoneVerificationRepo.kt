package phone.verification.repo

import app.network.NetManager
import com.bravirex.sdk_components.common.models.clean.Country
import app.api.ApiResult
import com.bravirex.sdk_components.common.models.clean.verification.VerificationType
import data.result.Result
import app.translations.api.DataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import phone.PhoneInputApi
import verification.input.HttpStatusVerifier

internal class PhoneVerificationRepo(
    private val netManager: NetManager,
    private val phoneInputApi: PhoneInputApi,
    private val skipApi: DataSource,
) {

    private var requestCount = 0

    internal suspend fun sendSms(
        sessionId: String,
        country: Country,
        phone: String,
    ): Result<Unit> {
        // Every non-digit is stripped, so "+1 (555) 010-0199" is sent as "15550100199"; the
        // leading plus is lost, and the country goes as a separate argument.
        val normalizedPhone = phone.filter { it.isDigit() }
        val response = phoneInputApi.sendSms(sessionId, normalizedPhone, country)

        // The count grows after every call that returns, whether or not the result is a success; a
        // call that throws is not counted.
        requestCount += 1
        return response
    }

    /*
     * Provides a Flow that emits the country when it is set.
     * It listens continuously to changes in countryState,
     * filters out null values, and emits only non-null Country
     * objects to its collectors.
     * It provides the most recently set Country, even for
     * new collectors.
     */
    private val countryState = MutableStateFlow<Country?>(null)

    internal fun setCountry(givenCountry: Country) {
        countryState.value = givenCountry
    }

    internal fun getCountryFlow(): Flow<Country> {
        return countryState.filterNotNull()
    }

    /**
     * The verification id goes into the skip endpoint's path.
     */
    internal suspend fun skip(verificationId: String): ApiResult<*> {
        return netManager.processVerification(
            VerificationType.PHONE_VERIFICATION,
            HttpStatusVerifier(),
            null,
            true,
            block = {
                return@processVerification skipApi.skipInput(
                    verificationId = verificationId,
                    inputId = VerificationType.PHONE_VERIFICATION.id,
                )
            },
        )
    }

    internal suspend fun verifyPhoneNumber(
        sessionId: String,
        inputNumber: String,
        country: Country,
        otp: String,
    ): ApiResult<*> {
        // The verification goes through the shared request wrapper under the phone verification
        // document type, like skip.
        return netManager.processVerification(VerificationType.PHONE_VERIFICATION, HttpStatusVerifier()) {
            phoneInputApi.processVerification(sessionId, inputNumber, country, otp)
        }
    }

    internal fun getRequestCount(): Int = requestCount
}
