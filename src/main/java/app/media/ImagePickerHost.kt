/*
 * Lets fragments expose the launcher that copyContentToCache and launchImagePicker rely on.
 */
package app.media

import androidx.activity.result.ActivityResultLauncher

interface ImagePickerHost {
    val imageLauncher: ActivityResultLauncher<String>
}
