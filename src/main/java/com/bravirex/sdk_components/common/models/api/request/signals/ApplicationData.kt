/*
 * Converts ApplicationData, which holds one optional version string, to and from any
 * kotlinx.serialization format through the serializer object that the @Serializable annotation
 * binds to the class. The descriptor declares the single element, deserialize reads it from either
 * a sequential or a key-driven decoder, and serialize leaves a null version out unless the format
 * asks for default values. The file-level suppressions let the code use library declarations the
 * compiler would otherwise reject as not visible.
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

@Serializable(with = ApplicationData.ApplicationDataSerializer::class)
data class ApplicationData(
    val version: String? = null,
) {

    @OptIn(InternalSerializationApi::class)
    object ApplicationDataSerializer : GeneratedSerializer<ApplicationData> {
        /**
         * The element count passed here (1) must equal the number of addElement calls, and the
         * position each element is added at, here 0 for version, is the index that deserialize and
         * serialize rely on; optional true lets input omit the key.
         */
        override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.bravirex.sdk_components.common.models.api.request.signals.ApplicationData", this, 1).apply {
            addElement("version", true)
        }
        override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer().nullable)
        @Suppress("UNCHECKED_CAST")
        override fun deserialize(decoder: Decoder): ApplicationData = decoder.decodeStructure(descriptor) {
            var version: String? = null

            // A sequential decoder delivers every element in descriptor order, so one direct read
            // is enough; otherwise the loop asks which element comes next. Example: input
            // {"version":"1.2"} yields index 0 and then DECODE_DONE, giving version "1.2", while
            // input {} ends at once and leaves version null.
            if (decodeSequentially()) { // sequential decoding protocol
                version = decodeNullableSerializableElement(descriptor, 0, String.serializer(), null)
            } else {
                while (true) {
                    when (val index = decodeElementIndex(descriptor)) {
                        0 -> {
                            version = decodeNullableSerializableElement(descriptor, 0, String.serializer(), version)
                        }
                        CompositeDecoder.DECODE_DONE -> break
                        else -> throw UnknownFieldException(index)
                    }
                }
            }

            ApplicationData(
                version = version,
            )
        }

        override fun serialize(encoder: Encoder, value: ApplicationData) = encoder.encodeStructure(descriptor) {
            // With defaults off, an instance whose version is null is written as an empty object;
            // with defaults on it is written as version null.
            if (shouldEncodeElementDefault(descriptor, 0) || value.version != null) {
                encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.version)
            }
        }
    }
}
