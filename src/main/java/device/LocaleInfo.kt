/*
 * Reports locale facts for the device by combining the mobile network's country code with the
 * default Java locale and time zone. The telephony manager is looked up once, lazily, on first
 * use. Both currency methods go through getNetworkCountry and return null without a telephony
 * service or a network country.
 */
package device

import android.app.Application
import android.icu.util.LocaleData
import android.icu.util.ULocale
import android.os.Build
import android.telephony.TelephonyManager
import androidx.core.content.ContextCompat
import java.util.Currency
import java.util.Locale
import java.util.TimeZone

class LocaleInfo(private val application: Application) {
    private val telephonyManager by lazy {
        ContextCompat.getSystemService(application, TelephonyManager::class.java)
    }

    fun getNetworkCountry() = telephonyManager?.networkCountryIso

    /**
     * Locale upper-cases the country, so a network ISO of "us" with language "en" gives "USD". A
     * country that Currency does not know throws, and runCatching turns that into null.
     */
    fun getCurrencyCode() = runCatching {
        getNetworkCountry()?.let {
            Currency.getInstance(Locale(getLanguage3(), it)).currencyCode
        }
    }.getOrNull()

    fun getCurrencySymbol() = runCatching {
        getNetworkCountry()?.let {
            Currency.getInstance(Locale(getLanguage3(), it)).symbol
        }
    }.getOrNull()

    /**
     * Returns null on releases before P instead of guessing the measurement system.
     */
    fun isMetricSystem(): Boolean? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            LocaleData.getMeasurementSystem(
                ULocale(
                    getLanguage3(),
                    getNetworkCountry()
                )
            ) == LocaleData.MeasurementSystem.SI
        } else {
            null
        }
    }

    fun getLanguage3(): String = Locale.getDefault().language

    fun getTimeZoneId(): String = TimeZone.getDefault().id

    fun getTimeZoneName(): String = TimeZone.getDefault().displayName
}
