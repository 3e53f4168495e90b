/*
 * Keeps a per-install identifier and the chosen language code in one private SharedPreferences
 * file. The uuid getter generates and stores a random UUID on its first read and returns the
 * stored value afterwards. The language getter returns the stored code, or a fallback from the
 * device locale when none is stored.
 */
package app.storage

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import app.verification.model.Language
import java.util.Locale
import java.util.UUID

class AppPreferences(application: Application) {

    private val preferences: SharedPreferences = application.getSharedPreferences(
        SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE
    )

    val uuid: String
        get() {
            return if (preferences.contains(UUID_KEY)) {
                preferences.getString(UUID_KEY, UNINITIALIZED) ?: UNINITIALIZED
            } else {
                UUID.randomUUID().toString().also {
                    // apply() writes in the background, so the new id is returned before it
                    // reaches disk.
                    preferences.edit().putString(UUID_KEY, it).apply()
                }
            }
        }

    // Device language if supported, English otherwise.
    private val sysDefaultLangCode: String
        get() {
            val deviceSystemLanguage = Locale.getDefault().language
            val availableLanguages = Language.values().map { it.languageCode }
            return deviceSystemLanguage.takeIf {
                availableLanguages.contains(deviceSystemLanguage)
            } ?: Language.ENGLISH.languageCode
        }

    /**
     * Nothing is stored until the setter runs, so the fallback is recomputed from the current
     * locale on every read; a device language missing from Language gives English.
     */
    var language: String
        get() = preferences.getString(LANGUAGE_KEY, sysDefaultLangCode) ?: sysDefaultLangCode
        set(value) {
            preferences.edit {
                putString(LANGUAGE_KEY, value)
            }
        }

    companion object {
        private const val SHARED_PREFERENCES_NAME = "mati"
        private const val UNINITIALIZED = "UNINITIALIZED"
        private const val UUID_KEY = "UUID_KEY"
        private const val LANGUAGE_KEY = "language"
    }
}
