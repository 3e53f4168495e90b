package app.camera

/**
 * Camera screens ask for their permissions through requestCameraPermissions and hear the outcome
 * through the callbacks below.
 */
internal interface CameraPermissionHandler {

    fun requestCameraPermissions()

    fun onPermissionsGranted(vararg permission: String)

    fun onPermissionDenied(permission: String)

    /**
     * The user chose not to be asked again; unless a screen handles this apart, it is told the
     * same way as a plain denial.
     */
    fun onPermissionPermanentlyDenied(permission: String) = onPermissionDenied(permission)
}
