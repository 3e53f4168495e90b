package app.media

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * A helper class that provides several utility functions for requesting permissions,
 * and for retrieving device and build information.
 */
object PermissionHelper {

    /**
     * A helper method that registers a permission launcher for a specific permission.
     * The handleGranted, handleDeny, and handleNeverAskAgain callbacks are invoked based on the user's interaction.
     *
     * @param fragment The fragment that is requesting the permission.
     * @param permission The specific permission being requested.
     * @param handleGranted A callback invoked when the permission is granted.
     * @param handleDeny A callback invoked when the permission is denied once.
     * @param handleNeverAskAgain A callback invoked when the permission is denied permanently (never ask again option selected).
     *
     * @return An instance of ActivityResultLauncher that handles the permission request.
     */
    fun registerPermissionLauncher(
        fragment: Fragment,
        permission: String,
        handleGranted: (permission: String) -> Unit,
        handleDeny: (permission: String) -> Unit,
        handleNeverAskAgain: (permission: String) -> Unit,
    ) = fragment.registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        onPermissionResult(handleGranted, permission, fragment, handleDeny, handleNeverAskAgain, isGranted)
    }

    /**
     * Handles the result of a permission request. Invokes the handleGranted callback if permission is granted,
     * handleDeny if permission is denied once, or handleNeverAskAgain if permission is denied permanently.
     *
     * @param handleGranted A callback invoked when the permission is granted.
     * @param permission The specific permission that was requested.
     * @param fragment The fragment that requested the permission.
     * @param handleDeny A callback invoked when the permission is denied once.
     * @param handleNeverAskAgain A callback invoked when the permission is denied permanently (never ask again option selected).
     * @param isGranted A boolean indicating whether the permission was granted or not.
     */
    private fun onPermissionResult(
        handleGranted: (permission: String) -> Unit, permission: String, fragment: Fragment,
        handleDeny: (permission: String) -> Unit, handleNeverAskAgain: (permission: String) -> Unit,
        isGranted: Boolean
    ) = when (isGranted) {
        // Callbacks get the permission string, so one handler can serve several launchers.
        true -> {
            handleGranted(permission)
        }

        else -> {
            // After a denial, a true rationale means the dialog can be shown again. False means
            // the system will not ask again, so only app settings can grant it. requireActivity
            // throws if the fragment is detached.
            when (shouldShowRequestPermissionRationale(fragment.requireActivity(), permission)) {
                true -> {
                    handleDeny(permission)
                }

                else -> {
                    handleNeverAskAgain(permission)
                }
            }
        }
    }


    /**
     * Opens the detailed settings page of this application in the system.
     *
     * @param fragment The fragment used to access the application context.
     */
    fun openAppSettings(fragment: Fragment) {
        // Opens this package's details screen, where the user can grant a permanently denied
        // permission.
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).also { intent ->
            val uri = Uri.fromParts("package", fragment.requireContext().packageName, null)
            intent.data = uri
            fragment.startActivity(intent)
        }
    }


    /**
     * Updates a mutable state flow with a new value, only if the new value is different from the current one.
     *
     * @param flow The mutable state flow to be updated.
     * @param state The new state value.
     */
    fun <T> updateIfChanged(flow: MutableStateFlow<T>, state: T) {
        // Compares with equals, so an equal but different instance does not replace the current
        // value.
        if (flow.value != state)
            flow.value = state
    }

    /**
     * Retrieves the current public software version of the Android OS as a human-readable name.
     *
     * @return The human-readable name of the Android OS version.
     */
    fun getVersionName() = try {
        // Picks the first VERSION_CODES field whose value equals SDK_INT. If no field matches,
        // first throws and the result is "UNKNOWN". When several names share a value, the chosen
        // one depends on reflection order.
        Build.VERSION_CODES::class.java.fields
            .first { it.getInt(Build.VERSION_CODES::class.java) == Build.VERSION.SDK_INT }
            .name
    } catch (e: Exception) {
        "UNKNOWN"
    }

    /**
     * Retrieves the device name.
     *
     * @return The name of the device.
     */
    fun getDeviceName() = Build.MANUFACTURER + " " + Build.MODEL

    /**
     * Retrieves the current timestamp.
     *
     * @return The current timestamp in milliseconds since the epoch.
     */
    fun getTimestamp() = System.currentTimeMillis()

    /**
     * Converts a given number of seconds to milliseconds.
     *
     * @param seconds The number of seconds.
     * @return The equivalent number of milliseconds.
     */
    fun secondsToMillis(seconds: Int) = seconds * 1000

    /**
     * Only fine location counts, so a coarse-only grant returns false.
     */
    fun hasLocationPermission(context: Context) =
        ContextCompat.checkSelfPermission(
            context,
            android.Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED


    /**
     * Checks whether the GPS provider is enabled on the device.
     *
     * @param manager The manager to access location services.
     */
    fun isGpsEnabled(manager: LocationManager): Boolean {
        // Any exception from the provider check is reported as disabled rather than propagated.
        return try {
            manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        } catch (exception: Exception) {
            false
        }
    }
}
