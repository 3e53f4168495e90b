/*
 * Wraps a prefetch Config for parcelling and gives its JSON form. Only the Config is written to
 * the Parcel, so the JSON is rebuilt from it after unparcelling.
 */
package com.bravirex.sdk_components.common.models.clean

import android.os.Parcel
import android.os.Parcelable

import com.bravirex.sdk_components.common.models.clean.prefetch.Config

import org.json.JSONObject

internal class MetadataProxy(
    val config: Config,
) : Parcelable {
    /**
     * config.toJson() runs the first time metadataJson is read, and the result is cached for later
     * reads. The default lazy is synchronised, so concurrent first reads compute it only once.
     */
    private val metadataJsonLazy: Lazy<JSONObject> = lazy { config.toJson() }

    val metadataJson: JSONObject
        get() = metadataJsonLazy.value

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        out: Parcel,
        flags: Int
    ) {
        config.writeToParcel(out, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MetadataProxy> = object : Parcelable.Creator<MetadataProxy> {
            override fun createFromParcel(parcel: Parcel): MetadataProxy = MetadataProxy(
                config = Config.CREATOR.createFromParcel(parcel),
            )

            override fun newArray(size: Int): Array<MetadataProxy?> = arrayOfNulls(size)
        }
    }
}
