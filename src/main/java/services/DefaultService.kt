package services

/**
 * Keeps, for the life of the process, whether location was last uploaded with permission granted.
 */
internal class DefaultService {
    private var permission: Boolean = false

    fun hasPermission(): Boolean = permission

    fun savePermission(granted: Boolean) {
        permission = granted
    }
}
