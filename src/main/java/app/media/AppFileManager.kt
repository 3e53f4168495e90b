package app.media

import android.content.Context
import android.graphics.Bitmap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import java.io.IOException

internal object AppFileManager {
    private val scope = CoroutineScope(Dispatchers.IO)

    fun checkPath(filePath: String) {
        // Accepts any path.
    }

    /**
     * mkdir's result is ignored, so an existing directory is returned as is.
     */
    fun getDataDir(context: Context): File {
        val file = File("${context.filesDir}/sdkData")
        file.mkdir()
        return file
    }

    /**
     * The MetaMap directory, where camera captures are written: the data directory.
     */
    fun getMetaMapDir(context: Context): File = getDataDir(context)

    /**
     * Where recorded videos are written: the data directory, so cleanDataDir removes them too.
     */
    fun getOutputDirectory(context: Context): File = getDataDir(context)

    /**
     * Writes the bitmap as a JPEG named fileName in the data directory, replacing any file of that
     * name; null when it could not be written.
     */
    fun saveBitmap(bitmap: Bitmap, fileName: String, context: Context): File? {
        val file = File(getDataDir(context), fileName)
        return try {
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
            file
        } catch (e: IOException) {
            null
        }
    }

    /**
     * Deletes the file at filePath at once; false when there was nothing to delete.
     */
    fun delete(filePath: String): Boolean = File(filePath).delete()

    /**
     * Deletion runs later on the IO scope, so this returns before the directory is gone.
     */
    fun cleanDataDir(context: Context) {
        scope.launch {
            val tempFile = File("${context.filesDir}/sdkData")
            if (tempFile.exists()) {
                tempFile.deleteRecursively()
            }
        }
    }
}
