package app.webconfig

import com.bravirex.sdk_components.common.models.clean.web_config.WebContainerConfig
import com.bravirex.sdk_components.common.models.clean.web_config.WebContainerConfig.Position
import com.bravirex.sdk_components.common.models.socket.response.join_room.WebContainerConfigResponse

/**
 * Arguments are positional, so their order must match the WebContainerConfig constructor
 * parameters.
 */
fun WebContainerConfigResponse.toWebContainerConfig(): WebContainerConfig {
    return WebContainerConfig(
        userToken,
        verificationUrl,
        addHeight,
        languageCode,
        // Falls back to AFTER when the position is missing or unknown
        position?.let { Position.fromValue(it) } ?: Position.AFTER,
    )
}

/**
 * Maps each element in order; an empty list yields an empty list.
 */
fun List<WebContainerConfigResponse>.toWebContainerConfigList(): List<WebContainerConfig> {
    return map {
        it.toWebContainerConfig()
    }
}
