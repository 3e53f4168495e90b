package localization

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import app.storage.AppPreferences
import app.verification.model.Language
import java.util.Locale

/**
 * The language the SDK shows. A language set with a context is stored in the SDK's preferences,
 * so that it stays when the activity is recreated; wrap applies it to an activity's context.
 */
object TranslationKey {
    private var language: Language = Language.ENGLISH

    /** The two-letter code of the current language, e.g. "en". */
    fun currentLanguageId(): String = language.languageCode

    fun currentLanguage(): String = language.languageCode

    fun getCurrent(): Language = language

    fun current(): Locale = Locale(language.languageCode)

    /** The current language's locale tag, e.g. "en_US". */
    val locale: String
        get() = language.localeTag

    fun setLanguage(languageCode: String) {
        language = Language.fromLanguageCode(languageCode) ?: language
    }

    fun setLanguage(context: Context, languageCode: String) {
        setLanguage(languageCode)
        AppPreferences(context.applicationContext as Application).language = language.languageCode
    }

    fun wrap(context: Context): Context {
        setLanguage(AppPreferences(context.applicationContext as Application).language)
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(current())
        return context.createConfigurationContext(configuration)
    }
}
