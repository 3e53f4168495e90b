/*
 * Keeps only allowed regions that carry a country, and a missing list yields an empty one.
 */
package app.webconfig

import com.bravirex.sdk_components.common.models.clean.ip_validation.IpValidation
import com.bravirex.sdk_components.common.models.socket.response.join_room.IpValidationResponse

fun IpValidationResponse.toIpValidation(): IpValidation = IpValidation(
    allowedRegions = this.allowedRegions?.mapNotNull { it.country } ?: emptyList()
)
