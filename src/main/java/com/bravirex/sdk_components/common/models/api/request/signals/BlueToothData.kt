/*
 * Converts BlueToothData, a single optional Boolean, to and from kotlinx.serialization formats
 * through a hand-written serializer bound to the class by the annotation. The property is named
 * isAvailable in Kotlin but travels under the key "available", so the descriptor, not the property
 * name, decides what appears in the encoded form. Decoding accepts sequential or key-driven input,
 * and encoding skips a null value unless the format encodes defaults.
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

@Serializable(with = BlueToothData.BlueToothDataSerializer::class)
data class BlueToothData(
    val isAvailable: Boolean? = null
) {


    @OptIn(InternalSerializationApi::class)
    object BlueToothDataSerializer : GeneratedSerializer<BlueToothData> {
        override val descriptor: SerialDescriptor =
            PluginGeneratedSerialDescriptor("com.bravirex.sdk_components.common.models.api.request.signals.BlueToothData", this, 1).apply {
                // The key is "available", not "isAvailable". Input using the property name would
                // not match this element, and output writes "available".
                addElement("available", true)
            }

        override fun childSerializers(): Array<KSerializer<*>> =
            arrayOf(Boolean.serializer().nullable)

        @Suppress("UNCHECKED_CAST")
        override fun deserialize(decoder: Decoder): BlueToothData = decoder.decodeStructure(descriptor) {
            var isAvailable: Boolean? = null

            // Both branches use the non-null Boolean serializer inside
            // decodeNullableSerializableElement, which handles an explicit null itself. Example:
            // {"available":true} gives isAvailable true, and {"available":null} or {} gives null.
            if (decodeSequentially()) { // sequential decoding protocol
                isAvailable = decodeNullableSerializableElement(descriptor, 0, Boolean.serializer(), null)
            } else {
                while (true) {
                    when (val index = decodeElementIndex(descriptor)) {
                        0 -> {
                            isAvailable = decodeNullableSerializableElement(descriptor, 0, Boolean.serializer(), isAvailable)
                        }
                        CompositeDecoder.DECODE_DONE -> break
                        else -> throw UnknownFieldException(index)
                    }
                }
            }

            BlueToothData(
                isAvailable = isAvailable
            )
        }

        /**
         * BlueToothData(false) is written as available false, because only null is skipped. A null
         * value appears only when the format encodes defaults.
         */
        override fun serialize(encoder: Encoder, value: BlueToothData) = encoder.encodeStructure(descriptor) {
            if (shouldEncodeElementDefault(descriptor, 0) || value.isAvailable != null) {
                encodeNullableSerializableElement(descriptor, 0, Boolean.serializer(), value.isAvailable)
            }
        }
    }
}
