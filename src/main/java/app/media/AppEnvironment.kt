/*
 * Selects the build environment; because the literal matched is "prod", getEnvironment returns
 * PROD.
 */
package app.media

internal object AppEnvironment {
    fun getEnvironment(): EnvironmentType {
        // Environment name of this build
        return when ("prod") {
            "staging" -> EnvironmentType.STAGE
            "prod" -> EnvironmentType.PROD
            else -> EnvironmentType.DEV
        }
    }
}
