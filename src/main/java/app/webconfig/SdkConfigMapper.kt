/*
 * Copies the verbose flag and the privacy policy URL into the clean SdkConfig.
 */
package app.webconfig

import com.bravirex.sdk_components.common.models.clean.sdk_config.SdkConfig
import com.bravirex.sdk_components.common.models.socket.response.join_room.SdkConfigResponse

fun SdkConfigResponse.toSdkConfig(): SdkConfig = SdkConfig(
    verbose = this.verbose,
    privacyPolicyUrl = this.privacyPolicyUrl,
)
