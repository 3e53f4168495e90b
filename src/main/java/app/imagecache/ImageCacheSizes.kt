package app.imagecache

import android.app.ActivityManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.graphics.Bitmap
import android.os.Build
import android.os.StatFs
import androidx.core.content.getSystemService
import java.io.File

object ImageCacheSizes {

    /**
     * Passing this to memoryCacheSize gives a memory cache size of 0 bytes.
     */
    fun zeroFraction(): Double = 0.0

    /** Share of the app's memory for the memory cache: 0.15 on low-RAM devices, else 0.2. */
    fun cacheFraction(context: Context): Double {
        // Any failure here, including a missing ActivityManager, is swallowed and falls through to
        // the 0.2 default.
        try {
            val activityManager: ActivityManager = checkNotNull(context.getSystemService<ActivityManager>()) {
                "System service of type ${ActivityManager::class.java} was not found."
            }

            if (activityManager.isLowRamDevice) {
                return 0.15
            }
        } catch (ignored: Exception) {
        }
        return 0.2
    }

    fun memoryCacheSize(context: Context, fraction: Double): Long {
        val multiplier = fraction

        // The memory class is in MB. With FLAG_LARGE_HEAP set, the larger class applies.
        val availableMemoryInMB = try {
            val activityManager: ActivityManager = checkNotNull(context.getSystemService<ActivityManager>()) {
                "System service of type ${ActivityManager::class.java} was not found."
            }
            val isLargeHeap = (context.applicationInfo.flags and ApplicationInfo.FLAG_LARGE_HEAP) != 0
            if (isLargeHeap) {
                activityManager.largeMemoryClass
            } else {
                activityManager.memoryClass
            }
        } catch (ignored: Exception) {
            // Falls back to 256 MiB when the memory class can't be read.
            256
        }

        val bytesPerMegabyte = 1024.0
        // MB to bytes, e.g. 0.2 * 256 * 1024 * 1024 = 53,687,091 bytes.
        return (multiplier * availableMemoryInMB * bytesPerMegabyte * bytesPerMegabyte).toLong()
    }

    /**
     * Returns the size for the disk cache: 2% of the total space of the volume
     * that holds [cacheDirectory].
     */
    fun diskCacheSize(cacheDirectory: File): Long = try {
        // E.g. a 64 GiB volume gives 2% ≈ 1.37e9 bytes, which the clamp below cuts to 250 MiB.
        val totalSpaceTwoPercent = StatFs(cacheDirectory.absolutePath).run {
            (0.02 * blockCountLong * blockSizeLong).toLong()
        }

        // Ensure cache size is within range 10MiB to 250MiB.
        val minStorage = 10L * 1024 * 1024
        val maxStorage = 250L * 1024 * 1024
        totalSpaceTwoPercent.coerceIn(minStorage, maxStorage)
    } catch (ignored: Exception) {
        // Fallback on a 10MiB cache size if all else fails.
        10L * 1024 * 1024
    }

    /** Returns the "image_cache" folder in the app's cache directory, creating it if needed. */
    fun imageCacheDir(context: Context): File = File(context.cacheDir, "image_cache").apply { mkdirs() }

    /** Returns the byte size of a bitmap with the given dimensions and config. */
    fun bitmapSize(width: Int, height: Int, config: Bitmap.Config): Int = width * height * config.bytes

    /**
     * Returns [Bitmap.Config.HARDWARE] on Android O and later, otherwise [Bitmap.Config.ARGB_8888].
     */
    fun bitmapConfig(): Bitmap.Config = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        Bitmap.Config.HARDWARE
    } else {
        Bitmap.Config.ARGB_8888
    }
}
