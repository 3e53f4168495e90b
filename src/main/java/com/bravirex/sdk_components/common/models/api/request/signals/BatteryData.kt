/*
 * Converts BatteryData, a pair of optional strings called level and state, to and from
 * kotlinx.serialization formats with a hand-written serializer tied to the class by the
 * annotation. The descriptor assigns level index 0 and state index 1. childSerializers,
 * deserialize and serialize all rely on that order. Decoding collects both values into locals
 * before constructing the object, so a field that never arrives stays null. Encoding decides for
 * each field on its own whether to write it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bravirex.sdk_components.common.models.api.request.signals

import kotlinx.serialization.descriptors.SerialDescriptor

import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException

import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer

@Serializable(with = BatteryData.BatteryDataSerializer::class)
data class BatteryData(
    val level: String? = null,
    val state: String? = null,
) {

    @OptIn(InternalSerializationApi::class)
    object BatteryDataSerializer : GeneratedSerializer<BatteryData> {
        /**
         * The count 2 must equal the number of addElement calls that follow. Both elements are
         * optional, so input may carry either key, both keys or neither.
         */
        override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.bravirex.sdk_components.common.models.api." +
                "request.signals.BatteryData", this, 2).apply {
            addElement("level", true)
            addElement("state", true)
        }
        /**
         * Entries are listed by element index, level first and state second, so reordering this
         * array without reordering addElement would pair an element with the wrong serializer.
         */
        override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer().nullable,
            String.serializer().nullable
        )
        @Suppress("UNCHECKED_CAST")
        override fun deserialize(decoder: Decoder): BatteryData = decoder.decodeStructure(descriptor) {
            var level: String? = null
            var state: String? = null

            // A sequential decoder supplies both elements in index order, so level is read before
            // state with no lookup.
            if (decodeSequentially()) { // sequential decoding protocol
                level = decodeNullableSerializableElement(descriptor, 0, String.serializer(), null)
                state = decodeNullableSerializableElement(descriptor, 1, String.serializer(), null)
            } else {
                while (true) {
                    // Key-driven input can arrive in any order. Example:
                    // {"state":"charging","level":"80"} returns index 1 and then index 0, and the
                    // object is still built as level "80", state "charging". Input with only
                    // "level" leaves state null.
                    when (val index = decodeElementIndex(descriptor)) {
                        0 -> {
                            level = decodeNullableSerializableElement(descriptor, 0, String.serializer(), level)
                        }
                        1 -> {
                            state = decodeNullableSerializableElement(descriptor, 1, String.serializer(), state)
                        }
                        CompositeDecoder.DECODE_DONE -> break
                        else -> throw UnknownFieldException(index)
                    }
                }
            }

            BatteryData(
                level = level,
                state = state,
            )
        }

        override fun serialize(encoder: Encoder, value: BatteryData) = encoder.encodeStructure(descriptor) {
            // The two checks are independent. For example, level "80" with a null state and
            // defaults off writes only the level key.
            if (shouldEncodeElementDefault(descriptor, 0) || value.level != null) {
                encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.level)
            }
            if (shouldEncodeElementDefault(descriptor, 1) || value.state != null) {
                encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.state)
            }
        }
    }
}
