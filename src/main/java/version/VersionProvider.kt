package version

/**
 * The SDK's version, as its build names it.
 */
object VersionProvider {
    fun versionName(): String = BuildConfig.VERSION_NAME
}
