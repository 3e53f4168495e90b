/*
 * Holds a device's hardware readings as a kotlinx-serializable request model. Its JSON keys come
 * from the @SerialName values, not the property names. Every field is nullable and defaults to
 * null. equals, hashCode and toString are written by hand over all six fields.
 */
package com.bravirex.sdk_components.common.models.api.request.signals

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Some JSON keys differ in spelling from their properties: bootTime is written as boottime and
 * numberOfProcessors as processorNumber.
 */
@Serializable
class HardwareData(
    @SerialName("systemVersion") private val systemVersion: String? = null,
    @SerialName("boottime") private val bootTime: Int? = null,
    @SerialName("processorNumber") private val numberOfProcessors: String? = null,
    @SerialName("systemName") private val systemName: String? = null,
    @SerialName("lowPowermodeEnabled") private val isLowPowerModeEnabled: Boolean? = null,
    @SerialName("physicalMemory") private val physicalMemory: String? = null
) {

    /**
     * Equal only when all six fields match, and two nulls count as a match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HardwareData) return false

        if (systemVersion != other.systemVersion) return false
        if (bootTime != other.bootTime) return false
        if (numberOfProcessors != other.numberOfProcessors) return false
        if (systemName != other.systemName) return false
        if (isLowPowerModeEnabled != other.isLowPowerModeEnabled) return false
        if (physicalMemory != other.physicalMemory) return false

        return true
    }

    /**
     * Folds the fields in the same order as equals, using multiplier 31 and 0 for null, so equal
     * objects hash alike. For example, with only bootTime = 5 set, the result is 5 * 31^4 =
     * 4617605. Large values wrap around in Int arithmetic.
     */
    override fun hashCode(): Int {
        var result = systemVersion?.hashCode() ?: 0
        result = 31 * result + (bootTime?.hashCode() ?: 0)
        result = 31 * result + (numberOfProcessors?.hashCode() ?: 0)
        result = 31 * result + (systemName?.hashCode() ?: 0)
        result = 31 * result + (isLowPowerModeEnabled?.hashCode() ?: 0)
        result = 31 * result + (physicalMemory?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints Kotlin property names such as bootTime, not serialized keys like boottime.
     */
    override fun toString(): String {
        return "HardwareData(systemVersion=$systemVersion, bootTime=$bootTime, numberOfProcessors=$numberOfProcessors, systemName=$systemName, isLowPowerModeEnabled=$isLowPowerModeEnabled, physicalMemory=$physicalMemory)"
    }

}
