/*
 * Holds everything the error screen displays, including the nested analytics labels and the error
 * type. It is sent through a Bundle by writing each field to a Parcel in a fixed order, and
 * CREATOR rebuilds it by reading in that same order.
 */
package com.bravirex.sdk_components.featue_common.ui.error

import android.os.Parcel
import android.os.Parcelable
import resources.R
import app.verification.model.ErrorType

internal data class ErrorScreenInputData(
    val drawableResource: Int = R.drawable.metamap_ic_error_other,
    val heading: String,
    val subHeading: String?,
    val primaryButtonName: String,
    val analytics: ErrorScreenAnalyticsData,
    val mediaVerificationId: String = "",
    val verificationError: ErrorType = ErrorType.OTHER
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * The order here must match createFromParcel exactly, or every later field is read from the
     * wrong position.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(drawableResource)
        out.writeString(heading)
        out.writeString(subHeading)
        out.writeString(primaryButtonName)
        // The analytics fields are written inline with no marker, so they are read back by calling
        // its CREATOR at the same point.
        analytics.writeToParcel(out, flags)
        out.writeString(mediaVerificationId)
        // Stored by enum name. valueOf throws IllegalArgumentException if the name is not an
        // ErrorType constant.
        out.writeString(verificationError.name)
    }

    class ErrorScreenInputParcelCreator : Parcelable.Creator<ErrorScreenInputData> {

        override fun createFromParcel(parcel: Parcel): ErrorScreenInputData {
            // Every field is read, so the constructor defaults never apply here. The non-null
            // strings throw if a null was written.
            return ErrorScreenInputData(
                drawableResource = parcel.readInt(),
                heading = parcel.readString()!!,
                subHeading = parcel.readString(),
                primaryButtonName = parcel.readString()!!,
                analytics = ErrorScreenAnalyticsData.CREATOR.createFromParcel(parcel),
                mediaVerificationId = parcel.readString()!!,
                verificationError = ErrorType.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<ErrorScreenInputData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ErrorScreenInputData> =
            ErrorScreenInputParcelCreator()
    }
}
