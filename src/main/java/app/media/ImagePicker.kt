/*
 * Helps fragments obtain images: copying a picked content Uri into the data directory, launching
 * the camera or launching a gallery picker for any image type.
 */
package app.media

import android.net.Uri
import android.webkit.MimeTypeMap
import androidx.fragment.app.Fragment
import java.io.File
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs on the IO dispatcher and reads the whole stream into memory. It returns null when the Uri
 * cannot be opened or any exception occurs, including when the fragment is detached.
 */
internal suspend fun <T> T.copyContentToCache(uri: Uri): File? where T : Fragment, T : ImagePickerHost {
    return withContext(Dispatchers.IO) {
        try {
            val context = requireContext()
            val inputStream: InputStream = context.contentResolver.openInputStream(uri) ?: return@withContext null
            inputStream.use { stream ->
                val mimeType = context.contentResolver.getType(uri)
                val extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType)
                val dataDir = AppFileManager.getDataDir(context)
                // The current time in milliseconds keeps names distinct across calls; the
                // extension comes from the resolver's MIME type.
                val tempFile = File("${dataDir.path}/${System.currentTimeMillis()}_temp_image.$extension")
                tempFile.writeBytes(stream.readBytes())
                tempFile
            }
        } catch (e: Exception) {
            null
        }
    }
}

/**
 * Does nothing while the fragment has no context. Otherwise it stores the new Uri in the holder
 * before launching, so the Uri stays readable after the capture.
 */
internal fun <T> T.launchCamera() where T : Fragment, T : UriHolder {
    context?.let { context ->
        uri = getTempUri(context)
        launcher.launch(uri)
    }
}

internal fun <T> T.launchImagePicker() where T : Fragment, T : ImagePickerHost {
    imageLauncher.launch("image/*")
}
