/*
 * Holds the two analytics labels of an error screen. It writes them to a Parcel by hand, and its
 * CREATOR reads them back in the same order, so it can travel inside ErrorScreenInputData.
 */
package com.bravirex.sdk_components.featue_common.ui.error

import android.os.Parcel
import android.os.Parcelable

internal data class ErrorScreenAnalyticsData(
    val primaryButtonName: String,
    val errorScreenName: String
) : Parcelable {
    override fun describeContents(): Int = 0
    /**
     * The write order must match the read order in createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(primaryButtonName)
        out.writeString(errorScreenName)
    }
    class ErrorScreenAnalyticsParcelCreator : Parcelable.Creator<ErrorScreenAnalyticsData> {
        override fun createFromParcel(parcel: Parcel): ErrorScreenAnalyticsData {
            return ErrorScreenAnalyticsData(
                primaryButtonName = parcel.readString()!!,
                errorScreenName = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ErrorScreenAnalyticsData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ErrorScreenAnalyticsData> =
            ErrorScreenAnalyticsParcelCreator()
    }
}
