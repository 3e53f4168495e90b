/*
 * Uploads a location-intelligence body for the current verification by passing the API call to
 * NetManager.makeRequest as its request block, along with the LOCATION verification type, a new
 * LocationVerificationStep, null and the caller's skip flag.
 */
package com.bravirex.sdk_components.feature_data.location.domain.repo

import com.bravirex.sdk_components.common.managers.network.NetManager
import com.bravirex.sdk_components.common.models.clean.verification.VerificationType
import com.bravirex.sdk_components.feature_data.location.domain.model.LocationIntelligenceRequestBody
import com.bravirex.sdk_components.feature_data.location.remote.LocationUploadApi
import prefetch.PrefetchDataHolder
import steps.LocationVerificationStep
import upload.UploadResult

internal class LocationUploadRepository(
    private val locationUploadRepository: LocationUploadApi,
    private val prefetchDataHolder: PrefetchDataHolder,
    private val netManager: NetManager,
) {
    /**
     * Fetched from the holder on the first upload only and cached afterwards, so an id set in the
     * holder later is not seen by this instance.
     */
    private val verificationId by lazy { prefetchDataHolder.getVerificationId() }

    suspend fun uploadLocation(
        body: LocationIntelligenceRequestBody,
        isSkipStep: Boolean,
    ): UploadResult<String> = netManager.makeRequest(
        VerificationType.LOCATION,
        LocationVerificationStep(),
        null,
        isSkipStep
    ) {
        locationUploadRepository.uploadLocationApi(verificationId, body)
    }
}
