package com.bravirex.sdk_components.common.models.clean.web_config

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A web step of the flow: type names it, path is appended to the web step base URL. position
 * tells whether it runs before or after the native steps.
 */
@Parcelize
data class WebContainerConfig(
    val type: String,
    val path: String,
    val addHeight: Boolean? = null,
    val languageCode: String? = null,
    val position: Position = Position.AFTER,
) : Parcelable {

    enum class Position(val value: String) {
        BEFORE("before"),
        AFTER("after");

        companion object {
            /**
             * An unknown value gives null.
             */
            fun fromValue(value: String): Position? = entries.find { it.value == value }
        }
    }
}
