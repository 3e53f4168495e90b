/*
 * Forwards each Ktor client log message unchanged to SdkLogger.log.
 */
package com.bravirex.sdk_components.common.managers.request_manager

import io.ktor.client.plugins.logging.Logger
import sdklog.SdkLogger

internal class ClientLogger: Logger {
  override fun log(message: String) {
    SdkLogger.log(message)
  }
}
