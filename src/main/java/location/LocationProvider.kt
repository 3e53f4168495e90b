/*
 * Lifecycle contract: start delivers to a callback until stop is called.
 */
package location

internal interface LocationProvider {

    fun start(callback: LocationCallback)

    fun stop()
}
