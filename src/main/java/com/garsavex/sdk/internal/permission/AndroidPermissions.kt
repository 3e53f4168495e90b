/*
 * Handles runtime permissions for one Activity: it checks and requests permissions through the
 * AndroidX compat helpers and sends results to the registered listeners. The Activity must forward
 * its own onRequestPermissionsResult callback to this object's method of that name, or no listener
 * ever hears a result. Each listener is dropped when the lifecycle it was registered with reaches
 * ON_DESTROY.
 */
package com.garsavex.sdk.internal.permission

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.garsavex.sdk.internal.Permission
import com.garsavex.sdk.internal.PermissionResult
import com.garsavex.sdk.internal.PermissionsHandler
import com.garsavex.sdk.internal.PermissionsHandler.PermissionListener
import java.util.concurrent.CopyOnWriteArrayList

class AndroidPermissions(
    private val activity: Activity
) : PermissionsHandler {
    /**
     * Iterating a copy-on-write list works on a snapshot, so removing a listener while results are
     * being sent can't cause a ConcurrentModificationException.
     */
    private val listeners = CopyOnWriteArrayList<PermissionListener>()

    override fun isGranted(permission: Permission): Boolean {
        return ContextCompat.checkSelfPermission(
            activity,
            permission.value
        ) == PackageManager.PERMISSION_GRANTED
    }

    override fun requestPermissions(requestCode: Int, permissions: List<Permission>) {
        ActivityCompat.requestPermissions(
            activity,
            permissions.map { it.value }.toTypedArray(),
            requestCode
        )
    }

    /**
     * Registering the same listener twice adds it twice and notifies it twice per result. Each
     * destroy event removes only one occurrence.
     */
    override fun registerListener(lifecycle: Lifecycle, listener: PermissionListener) {
        listeners.add(listener)
        lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun removeListener() {
                listeners.remove(listener)
            }
        })
    }

    fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Indexes only up to the shorter array. For example, 3 permissions and 2 grant results
        // give indices 0 and 1, and an empty grantResults gives an empty list. Strings that
        // Permission.from maps to null are skipped.
        val results: List<PermissionResult> = (0 until permissions.size.coerceAtMost(grantResults.size))
            .mapNotNull {
                Permission.from(permissions[it])?.let { permission ->
                    PermissionResult(permission, grantResults[it] == PackageManager.PERMISSION_GRANTED)
                }
            }

        // Every listener receives every result whatever the request code, so each listener must
        // filter by requestCode itself. An empty result list is still delivered.
        listeners.forEach {
            it.onPermissionResult(requestCode, results)
        }
    }
}
