/*
 * Holds the state of a phone verification flow and sends its requests. The selected country lives
 * in a state flow that starts at the default country from the countries repository and is replaced
 * through setCountry. Sending an SMS, skipping, and verifying a code each run their API call
 * inside netManager.makeRequest, tagged as phone verification and using a fresh
 * PhoneVerificationErrorMapper. Each SMS send also updates the attempt count for the current
 * dialing code and number.
 */
package com.bravirex.sdk_components.feature_data.phonevalidation.data.repo

import hi.UploadResult
import ji.CountriesRepo
import com.bravirex.sdk_components.common.api.SkipApi
import com.bravirex.sdk_components.common.managers.network.NetManager
import com.bravirex.sdk_components.common.models.clean.Country
import com.bravirex.sdk_components.common.models.clean.verification.VerificationType
import com.bravirex.sdk_components.feature_data.phonevalidation.data.remote.PhoneInputApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import qk.PhoneVerificationErrorMapper

internal class PhoneVerificationRepo(
    private val netManager: NetManager,
    private val countriesRepo: CountriesRepo,
    private val phoneInputApi: PhoneInputApi,
    private val skipApi: SkipApi
) {

    var numberOfAttempts = 0
        private set

    private val countries: MutableStateFlow<Country> = MutableStateFlow(countriesRepo.defaultCountry())
    val countryFlow
        get() = countries.asStateFlow()


    /**
     * Empty means no number has been sent yet, which updateAttempts treats as the first attempt.
     */
    private var lastNumberInput = ""

    /**
     * Counts repeated attempts for the same dialing code and number; a new number resets the count.
     */
    private fun updateAttempts(selectedCountry: Country, phoneNumber: String) {
        val input = "${selectedCountry.dialingCode()}$phoneNumber"
        if (lastNumberInput.isEmpty()) {
            lastNumberInput = input
            numberOfAttempts++
            return
        }
        // For example, the first send counts 1 and a repeat of the same input counts 2. A
        // different input sets the count to 0, not 1.
        if (input == lastNumberInput) {
            numberOfAttempts++
        } else {
            numberOfAttempts = 0
            lastNumberInput = input
        }
    }


    suspend fun sendSms(verificationId: String, selectedCountry: Country, phoneNumber: String): UploadResult {
        return netManager.makeRequest(VerificationType.PHONE_VERIFICATION, PhoneVerificationErrorMapper()) {
            // The attempt is counted using the raw number before digits are filtered, so
            // "555-1234" and "5551234" count as different inputs.
            updateAttempts(selectedCountry, phoneNumber)
            // only the digits of the number are sent
            val phone = phoneNumber.filter { it.isDigit() }
            phoneInputApi.sendSms(verificationId, phone, selectedCountry)
        }
    }


    /**
     * Updates the selected country
     */
    fun setCountry(givenCountry: Country) {
        countries.value = givenCountry
    }

    // Skip
    suspend fun skip(verificationId: String): UploadResult {
        return netManager.makeRequest(VerificationType.PHONE_VERIFICATION, PhoneVerificationErrorMapper(), null, true) {
            skipApi.skip(verificationId, VerificationType.PHONE_VERIFICATION.apiName())
        }
    }

    suspend fun verifyPhoneNumber(
        verificationId: String,
        code: String,
        country: Country,
        phoneNumber: String
    ): UploadResult {
        return netManager.makeRequest(VerificationType.PHONE_VERIFICATION, PhoneVerificationErrorMapper(), isLastAttempt = true) {
            // Unlike sendSms, the number is passed here without filtering out non-digits.
            phoneInputApi.verifyPhoneNumber(verificationId, code, country, phoneNumber)
        }
    }

}
