/*
 * Lists the build environments that AppEnvironment can return.
 */
package app.media

internal enum class EnvironmentType {
    DEV, STAGE, PROD
}
