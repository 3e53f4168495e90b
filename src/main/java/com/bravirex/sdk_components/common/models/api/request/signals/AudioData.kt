/*
 * Converts AudioData, which holds one optional currentAudioOutputVolume string, to and from
 * kotlinx.serialization formats by hand rather than through the annotation's default handling. The
 * descriptor fixes the element's name and index 0. deserialize fills a local variable from the
 * decoder and then builds the instance. serialize writes the value back only when it is non-null
 * or when the format wants defaults.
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

@Serializable(with = AudioData.AudioDataSerializer::class)
data class AudioData(
    val currentAudioOutputVolume: String? = null,
) {

    @OptIn(InternalSerializationApi::class)
    object AudioDataSerializer : GeneratedSerializer<AudioData> {
        /**
         * The two string parts join into one fully qualified serial name, and this name identifies
         * the type to formats. The count 1 must match the single addElement below.
         */
        override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.bravirex.sdk_components.common.models.api." +
                "request.signals.AudioData", this, 1).apply {
            addElement("currentAudioOutputVolume", true)
        }
        override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer().nullable)
        @Suppress("UNCHECKED_CAST")
        override fun deserialize(decoder: Decoder): AudioData = decoder.decodeStructure(descriptor) {
            var currentAudioOutputVolume: String? = null

            // In sequential mode the decoder guarantees element 0 is present and comes first, so
            // no previous value exists and null is passed. In the looping branch the current
            // variable is passed instead, so a key that repeats keeps the later value.
            if (decodeSequentially()) { // sequential decoding protocol
                currentAudioOutputVolume = decodeNullableSerializableElement(descriptor, 0, String.serializer(), null)
            } else {
                while (true) {
                    when (val index = decodeElementIndex(descriptor)) {
                        0 -> {
                            currentAudioOutputVolume = decodeNullableSerializableElement(descriptor, 0, String.serializer(), currentAudioOutputVolume)
                        }
                        // DECODE_DONE ends the structure. Any index other than 0 or DECODE_DONE
                        // means the decoder matched an element this descriptor does not list, and
                        // it is rejected with UnknownFieldException.
                        CompositeDecoder.DECODE_DONE -> break
                        else -> throw UnknownFieldException(index)
                    }
                }
            }

            AudioData(
                currentAudioOutputVolume = currentAudioOutputVolume,
            )
        }

        override fun serialize(encoder: Encoder, value: AudioData) = encoder.encodeStructure(descriptor) {
            // Example: AudioData() with defaults off writes no key, while AudioData("0.5") writes
            // currentAudioOutputVolume "0.5" whatever the setting.
            if (shouldEncodeElementDefault(descriptor, 0) || value.currentAudioOutputVolume != null) {
                encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.currentAudioOutputVolume)
            }
        }
    }
}
