/*
 * Carries the host app's options in two forms: typed fields and a JSON object. fromJson pulls each
 * reserved key into its field and keeps every other key, as JSON text, in metadata. toJson starts
 * from that metadata and puts back only the reserved keys whose fields are set, so an unset field
 * leaves no key. For parceling, writeToParcel and CREATOR must keep the same field order and the
 * same encoding for each field.
 */
package com.bravirex.sdk_components.common.models.clean.prefetch

import android.os.Parcel
import android.os.Parcelable

import com.bravirex.metamap_sdk.metadata.Environment
import com.bravirex.metamap_sdk.metadata.MetamapLanguage

import org.json.JSONObject

/**
 * Options the host app passes in MetamapOptions. The reserved keys become fields; metadata is
 * the JSON text of all other keys, sent with the verification.
 */
data class Config(
    val environment: Environment? = null,
    val sdkType: String? = null,
    val identityId: String? = null,
    val isLoggingEnabled: Boolean = false,
    val language: MetamapLanguage? = null,
    val buttonColor: Int? = null,
    val buttonTextColor: Int? = null,
    val metadata: String? = null,
) : Parcelable {

    /**
     * The metadata keys with the set reserved keys put back, the inverse of fromJson.
     */
    fun toJson(): JSONObject = JSONObject(metadata ?: "{}").apply {
        // A null environment value is put as an empty string, the same value fromJson's optString
        // gives when the key is absent.
        environment?.let { put(KEY_SERVER, it.value ?: "") }
        sdkType?.let { put(KEY_SDK_TYPE, it) }
        identityId?.let { put(KEY_IDENTITY_ID, it) }
        // false is left out, since fromJson reads a missing key as false.
        if (isLoggingEnabled) put(KEY_LOGS, true)
        language?.let { put(KEY_LANGUAGE, it.value) }
        buttonColor?.let { put(KEY_BUTTON_COLOR, it) }
        buttonTextColor?.let { put(KEY_BUTTON_TEXT_COLOR, it) }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        out: Parcel,
        flags: Int
    ) {
        // CREATOR reads the fields back in this order.
        out.writeParcelable(environment, flags)
        out.writeString(sdkType)
        out.writeString(identityId)
        // CREATOR reads only 1 back as true.
        out.writeInt(if (isLoggingEnabled) 1 else 0)
        // Written by enum name so that CREATOR's valueOf can rebuild it; a null name reads back as
        // a null language.
        out.writeString(language?.name)
        // writeValue keeps null apart from a number, so an unset color reads back as null rather
        // than 0.
        out.writeValue(buttonColor)
        out.writeValue(buttonTextColor)
        out.writeString(metadata)
    }

    companion object {
        private const val KEY_SERVER = "MetaMapServer"
        private const val KEY_SDK_TYPE = "sdkType"
        private const val KEY_IDENTITY_ID = "identityId"
        private const val KEY_LOGS = "showAnalyticsLogs"
        private const val KEY_LANGUAGE = "fixedLanguage"
        private const val KEY_BUTTON_COLOR = "buttonColor"
        private const val KEY_BUTTON_TEXT_COLOR = "buttonTextColor"

        /**
         * fromJson keeps these keys out of metadata, and toJson puts them back from the fields.
         */
        private val reservedKeys = listOf(
            KEY_SERVER, KEY_SDK_TYPE, KEY_IDENTITY_ID, KEY_LOGS, KEY_LANGUAGE, KEY_BUTTON_COLOR, KEY_BUTTON_TEXT_COLOR
        )

        /**
         * Absent keys give the defaults. Keys other than the reserved ones are kept as metadata,
         * which stays null when there are none.
         */
        fun fromJson(json: String): Config {
            // Throws JSONException when the text is not a JSON object.
            val obj = JSONObject(json)
            val extra = JSONObject()
            // Example: {"sdkType":"x","foo":1} leaves extra as {"foo":1}, which becomes metadata,
            // while sdkType becomes a field.
            obj.keys().forEach { key -> if (key !in reservedKeys) extra.put(key, obj.get(key)) }
            // A button color present with a value getInt cannot read as an int throws
            // JSONException instead of giving null.
            return Config(
                environment = Environment.parse(obj.optString(KEY_SERVER)),
                sdkType = if (obj.has(KEY_SDK_TYPE)) obj.getString(KEY_SDK_TYPE) else null,
                identityId = if (obj.has(KEY_IDENTITY_ID)) obj.getString(KEY_IDENTITY_ID) else null,
                isLoggingEnabled = obj.optBoolean(KEY_LOGS, false),
                language = if (obj.has(KEY_LANGUAGE)) MetamapLanguage.findById(obj.getString(KEY_LANGUAGE)) else null,
                buttonColor = if (obj.has(KEY_BUTTON_COLOR)) obj.getInt(KEY_BUTTON_COLOR) else null,
                buttonTextColor = if (obj.has(KEY_BUTTON_TEXT_COLOR)) obj.getInt(KEY_BUTTON_TEXT_COLOR) else null,
                metadata = if (extra.length() == 0) null else extra.toString(),
            )
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Config> = object : Parcelable.Creator<Config> {
            override fun createFromParcel(parcel: Parcel): Config = Config(
                environment = parcel.readParcelable(Environment::class.java.classLoader),
                sdkType = parcel.readString(),
                identityId = parcel.readString(),
                isLoggingEnabled = parcel.readInt() == 1,
                language = parcel.readString()?.let { MetamapLanguage.valueOf(it) },
                buttonColor = parcel.readValue(Int::class.java.classLoader) as Int?,
                buttonTextColor = parcel.readValue(Int::class.java.classLoader) as Int?,
                metadata = parcel.readString(),
            )

            override fun newArray(size: Int): Array<Config?> = arrayOfNulls(size)
        }
    }
}
