/*
 * Collects a snapshot of system state: audio volume, power saving, boot time, brightness, memory,
 * orientation and screen size. The power, activity and audio managers are fetched lazily on first
 * use. Display metrics are read from the system resources again on every access, so screen size
 * reflects current values.
 */
package device

import android.app.ActivityManager
import android.app.Application
import android.content.res.Configuration
import android.content.res.Resources
import android.media.AudioManager
import android.os.PowerManager
import android.os.SystemClock
import android.provider.Settings
import android.util.DisplayMetrics
import androidx.core.content.ContextCompat
import java.util.Locale
import java.util.concurrent.TimeUnit

class SystemInfo(private val application: Application) {
    private val displayMetrics: DisplayMetrics
        get() = Resources.getSystem().displayMetrics

    private val powerManager by lazy {
        ContextCompat.getSystemService(application, PowerManager::class.java)
    }

    private val activityManager by lazy {
        ContextCompat.getSystemService(application, ActivityManager::class.java)
    }

    private val audioManager by lazy {
        ContextCompat.getSystemService(application, AudioManager::class.java)
    }

    /**
     * Gives the music-stream volume as a fraction of its maximum, so 5 of 15 gives about 0.333;
     * without an audio manager the result is 0.
     */
    fun getVolumeRatio(): Float {
        val maxValue = audioManager?.getStreamMaxVolume(AudioManager.STREAM_MUSIC)?.toFloat()
            ?: return 0f
        val currentValue = audioManager?.getStreamVolume(AudioManager.STREAM_MUSIC)?.toFloat()
            ?: return 0f
        return currentValue / maxValue
    }

    fun isPowerSaveMode() = powerManager?.isPowerSaveMode ?: false

    /**
     * Subtracting the time since boot from the wall clock gives the moment of boot, so this
     * returns the boot time in epoch seconds.
     */
    fun getUptimeSeconds(): Int {
        val bootTime = System.currentTimeMillis() - SystemClock.elapsedRealtime()
        return TimeUnit.MILLISECONDS.toSeconds(bootTime).toInt()
    }

    /**
     * Scales raw brightness from 0–255 to 0–1, so 128 gives about 0.502; a failed read gives null.
     */
    fun getScreenBrightness() = runCatching {
        Settings.System.getInt(
            application.contentResolver,
            Settings.System.SCREEN_BRIGHTNESS
        ) / 255f
    }.getOrNull()

    /**
     * Without an activity manager, totalMem keeps its default of 0 and the result is "0.00 GB".
     * Locale.US keeps the decimal separator a dot.
     */
    fun getTotalMemoryGb(): String {
        val memoryInfo = ActivityManager.MemoryInfo()
        activityManager?.getMemoryInfo(memoryInfo)
        return String.format(Locale.US, "%.2f GB", memoryInfo.totalMem.toDouble() / Gigabyte.bytes())
    }

    fun getOrientation(): String = when (application.resources.configuration.orientation) {
        Configuration.ORIENTATION_LANDSCAPE -> "ORIENTATION_LANDSCAPE"
        Configuration.ORIENTATION_PORTRAIT -> "ORIENTATION_PORTRAIT"
        else -> "UNKNOWN"
    }

    fun getScreenHeight() = displayMetrics.heightPixels

    fun getScreenWidth() = displayMetrics.widthPixels
}
