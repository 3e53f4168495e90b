/*
 * Decodes the join-room socket reply, mapping the JSON keys flow, webContainerConfig and sdkConfig
 * onto renamed properties; only inputs has a default value.
 */
package com.bravirex.sdk_components.common.models.socket.response.join_room

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class JoinRoomResponse(
    val inputs: List<InputResponse>? = null,
    @SerialName("flow")
    val verificationFlowResponse: VerificationFlowResponse,
    @SerialName("webContainerConfig")
    val webContainerConfigs: List<WebContainerConfigResponse>,
    @SerialName("sdkConfig")
    val sdkConfigResponse: SdkConfigResponse?,
)
