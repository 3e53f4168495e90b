/*
 * Extension checks that match a document's concrete type and the country code BR.
 */
package app.util

import com.bravirex.sdk_components.common.models.clean.Document
import com.bravirex.sdk_components.common.models.clean.DrivingLicense
import com.bravirex.sdk_components.common.models.clean.NationalId

/**
 * A null country or country code yields false rather than throwing.
 */
fun Document.isBrazilianDrivingLicense(): Boolean =
    this is DrivingLicense && this.country?.code == "BR"

fun Document.isBrazilianNationalId(): Boolean =
    this is NationalId && this.country?.code == "BR"
