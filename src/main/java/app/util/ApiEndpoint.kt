/*
 * Holds one mutable base URL shared by every caller in the process.
 */
package app.util

object ApiEndpoint {
    var baseUrl: String = ""
}
