/*
 * Pairs a navigation action id with its argument bundle.
 */
package app.navigation

import android.os.Bundle

data class MetamapDestination(val actionId: Int, val args: Bundle)
