/*
 * Serializable phone-validation payload in which every field is optional and defaults to null, so
 * callers may fill any subset.
 */
package com.bravirex.sdk_components.feature_data.phonevalidation.data.remote.model

import kotlinx.serialization.Serializable

@Serializable
class PhoneUploadData(
    private val phoneNumber: String? = null,
    private val countryCode: String? = null,
    private val dialingCode: Int? = null,
    private val locale: String? = null,
    private val confirmationCode: String? = null
)
