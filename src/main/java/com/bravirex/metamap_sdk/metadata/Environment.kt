/*
 * Models the backend environment as a parcelable sealed type and maps a raw string to one of its
 * three cases; Production carries a null value.
 */
package com.bravirex.metamap_sdk.metadata

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class Environment(val value: String?) : Parcelable {

    companion object {

        /**
         * Matches are exact and case-sensitive: "staging" gives Staging, "devel42" gives
         * Devel("devel42"), and "Staging" or "" gives Production.
         */
        internal fun parse(envString: String): Environment = when {
            envString == "staging" -> Staging
            envString.startsWith("devel") -> Devel(envString)
            else -> Production
        }
    }

    @Parcelize
    class Devel(private val develName: String) : Environment(develName) {
        override fun toString(): String = develName
    }

    @Parcelize
    object Staging : Environment("staging")

    @Parcelize
    object Production : Environment(null)
}
