/*
 * Builds one SignalsData snapshot from the device's build, locale, system, battery and package
 * information. LocaleInfo and SystemInfo are created once with the manager, but each
 * getSignalsData call reads them again, so two calls can differ. Several numbers are sent as text:
 * the processor count, volume ratio and battery level are turned into strings with toString.
 */
package common

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.os.BatteryManager
import android.os.Build
import com.bravirex.sdk_components.common.models.api.request.signals.ApplicationData
import com.bravirex.sdk_components.common.models.api.request.signals.AudioData
import com.bravirex.sdk_components.common.models.api.request.signals.BatteryData
import com.bravirex.sdk_components.common.models.api.request.signals.BlueToothData
import com.bravirex.sdk_components.common.models.api.request.signals.HardwareData
import com.bravirex.sdk_components.common.models.api.request.signals.LocalData
import com.bravirex.sdk_components.common.models.api.request.signals.SignalsData
import device.LocaleInfo
import device.SystemInfo

/**
 * Collects the device signals sent once the flow data is prefetched. Every call reads the
 * device afresh.
 */
class SignalsManager(private val application: Application) {
    /**
     * These helpers live as long as the manager; only their reads happen on each call.
     */
    private val localeInfo = LocaleInfo(application)
    private val systemInfo = SystemInfo(application)

    /**
     * Bluetooth isAvailable only says whether the device declares Bluetooth hardware, not whether
     * it is switched on.
     */
    fun getSignalsData() = SignalsData(
        hardware = HardwareData(
            systemVersion = Build.VERSION.RELEASE,
            bootTime = systemInfo.getUptimeSeconds(),
            numberOfProcessors = Runtime.getRuntime().availableProcessors().toString(),
            systemName = "Android",
            isLowPowerModeEnabled = systemInfo.isPowerSaveMode(),
            physicalMemory = systemInfo.getTotalMemoryGb()
        ),
        local = LocalData(
            language = localeInfo.getLanguage3(),
            timeZone = localeInfo.getTimeZoneId(),
            timeZoneName = localeInfo.getTimeZoneName(),
            country = localeInfo.getNetworkCountry(),
            currency = localeInfo.getCurrencyCode(),
            currentCurrencySymbol = localeInfo.getCurrencySymbol(),
            usesMetricSystem = localeInfo.isMetricSystem()
        ),
        audio = AudioData(currentAudioOutputVolume = systemInfo.getVolumeRatio().toString()),
        battery = batteryData(),
        bluetooth = BlueToothData(
            isAvailable = application.packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH)
        ),
        application = ApplicationData(version = appVersion())
    )

    /**
     * Level is the charge in percent; null when the battery service is missing.
     */
    private fun batteryData(): BatteryData? {
        // The as? cast turns a missing or differently typed service into a null battery section
        // instead of an exception.
        val manager = application.getSystemService(Context.BATTERY_SERVICE) as? BatteryManager ?: return null
        // BATTERY_PROPERTY_CAPACITY is the remaining charge in percent, so a battery at 87 % sends
        // "87"; state has just two values, chosen by isCharging.
        return BatteryData(
            level = manager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY).toString(),
            state = if (manager.isCharging) "charging" else "unplugged"
        )
    }

    /**
     * The host app's version name; null when the package cannot be read.
     */
    private fun appVersion(): String? = runCatching {
        // runCatching turns the exception getPackageInfo throws for an unknown package into null;
        // versionName itself may also be null.
        application.packageManager.getPackageInfo(application.packageName, 0).versionName
    }.getOrNull()
}
