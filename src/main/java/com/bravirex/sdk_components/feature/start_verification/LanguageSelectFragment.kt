/*
 * Shows a list of languages and, when the continue button is pressed, applies the one picked.
 * LanguageAdapter starts with the current language selected and highlights it with the configured
 * button colour. On continue, the fragment tracks the click, stores the adapter's selected id as
 * the app language, leaves this screen and recreates the activity so every screen is rebuilt in
 * the new language.
 */
package com.bravirex.sdk_components.feature.start_verification

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import analytics.trackEvent
import com.bravirex.metamap_sdk.R
import com.bravirex.metamap_sdk.databinding.MetamapFragmentSelectLanguageBinding
import com.bravirex.sdk_components.core.utils.view_binding.ViewBindingDelegate
import com.bravirex.sdk_components.featue_common.ui.common.BaseVerificationFragment
import events.AnalyticsEvent
import events.ClickAnalyticsData
import app.verification.start.LanguageAdapter
import localization.TranslationKey
import app.navigation.MetamapDestination
import org.koin.android.ext.android.inject
import app.prefetch.PrefetchDataHolder

internal class LanguageSelectFragment :
    BaseVerificationFragment(R.layout.metamap_fragment_select_language) {
    override val screenName = "languageSelect"
    /**
     * The binding is built from requireView(), so it can only be used between view creation and
     * view destruction.
     */
    private val binding by ViewBindingDelegate { fragment: Fragment ->
        MetamapFragmentSelectLanguageBinding.bind(fragment.requireView())
    }
    private val prefetchDataHolder: PrefetchDataHolder by inject()


    /**
     * The adapter's selectedLanguageId is read when the button is pressed, not when the adapter is
     * built; inside the inner run, this is that id and is what setLanguage receives.
     */
    private fun onContinueClicked(self: LanguageAdapter, view: View) {
        self.run {
            selectedLanguageId.run {
                trackEvent(
                    AnalyticsEvent(
                        data = ClickAnalyticsData(),
                        screenName = screenName,
                        name = "startButton"
                    )
                )
                // The language is stored before going back and recreating, so the recreated
                // activity starts with the new language.
                TranslationKey.setLanguage(requireActivity(), this)
                viewModel.navigateUp()
                // Recreate so the newly selected language is applied
                requireActivity().recreate()
            }
        }

    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The prefetched config supplies the highlight colour; when it has no config or no button
        // colour, the theme accent colour is used instead.
        val data = prefetchDataHolder.requirePrefetchedData()
        val languageAdapter = LanguageAdapter(
            selectedLanguageId = TranslationKey.currentLanguage(),
            selectedColor = data.config?.buttonColor
                ?: ContextCompat.getColor(view.context, R.color.metamap_color_accent),
        )
        binding.rvLanguages.adapter = languageAdapter
        binding.btnActionPrimary.setOnClickListener {
            onContinueClicked(languageAdapter, it)
        }
    }

    companion object {
        /**
         * The destination carries an empty Bundle, so this screen takes no arguments.
         */
        fun toLanguageSelect() = MetamapDestination(R.id.toLanguageSelect, Bundle())
    }
}
