/*
 * Builds the navigation destination for each part of the verification flow: the start and finish
 * screens, connection-data errors, and each verification step. createStepDestination picks a
 * screen by the step's runtime type. Document steps go through createDocumentDestination and, for
 * single-document steps, through buildDocumentScreen. Those two methods read prefetched countries
 * and the countries repository to choose between country selection, document selection and the
 * document hint screen. The prefetch holder's flow and countries are read each time a destination
 * is built, not cached here.
 */
package app.di.viewmodel

import analytics.trackEvent
import analytics.upload.StartedEvent
import app.navigation.MetamapDestination
import app.navigation.NavigationDestinationFactory
import app.prefetch.PrefetchDataHolder
import biometry.upload.BiometryUploadAnalyticsEvent
import com.bravirex.sdk_components.common.models.clean.Country
import com.bravirex.sdk_components.common.models.clean.CustomDoc
import com.bravirex.sdk_components.common.models.clean.DocPage
import com.bravirex.sdk_components.common.models.clean.NationalId
import com.bravirex.sdk_components.common.models.clean.input.InputError
import com.bravirex.sdk_components.common.models.clean.verification.BiometryUpload
import com.bravirex.sdk_components.common.models.clean.verification.ConsentVerificationStep
import com.bravirex.sdk_components.common.models.clean.verification.DocumentVerificationStep
import com.bravirex.sdk_components.common.models.clean.verification.ESignVerificationStep
import com.bravirex.sdk_components.common.models.clean.verification.EmailVerification
import com.bravirex.sdk_components.common.models.clean.verification.LocationIntelligenceStep
import com.bravirex.sdk_components.common.models.clean.verification.SmsUpload
import com.bravirex.sdk_components.common.models.clean.verification.PeltaZoStep
import com.bravirex.sdk_components.featue_common.ui.common.ExitFragment
import com.bravirex.sdk_components.feature.document.doc_hint.DocumentHintFragment
import com.bravirex.sdk_components.feature.document.fragment.DocumentConsentFragment
import com.bravirex.sdk_components.feature.document.fragment.SelectCountryFragment
import com.bravirex.sdk_components.feature.document.fragment.SelectDocumentFragment
import com.bravirex.sdk_components.feature.document.required_doc.RequiredDocumentsFragment
import com.bravirex.sdk_components.feature.email.email_submission.ValdeNorFragment
import com.bravirex.sdk_components.feature.esign.ESignHostFragment
import com.bravirex.sdk_components.feature.iprestrictions.fragment.IpCountryRestrictedFragment
import com.bravirex.sdk_components.feature.iprestrictions.fragment.VpnDetectedFragment
import com.bravirex.sdk_components.feature.liveness.VideoLivenessFragment
import com.bravirex.sdk_components.feature.location.fragment.VerifyLocationFragment
import com.bravirex.sdk_components.feature.phonevalidation.fragment.PhoneInputFragment
import com.bravirex.sdk_components.feature.selfie.SelfieHintFragment
import com.bravirex.sdk_components.feature.start_verification.LanguageSelectFragment
import com.bravirex.sdk_components.feature.start_verification.StartVerificationFragment
import com.bravirex.sdk_components.feature.voice_liveness.VoiceLivenessFragment
import com.bravirex.sdk_components.feature.webcontainer.PeltaZoFragment
import documents.CountriesRepository
import com.bravirex.sdk_components.common.models.clean.verification.BiometryType
import com.bravirex.sdk_components.common.models.clean.verification.VerificationStep

class VerificationStepNavigator(
    private val countriesRepo: CountriesRepository,
    private val prefetchDataHolder: PrefetchDataHolder
) : NavigationDestinationFactory {
    override fun createStartDestination(): MetamapDestination = StartVerificationFragment.createDestination()

    /**
     * Reached only from createDocumentDestination when the step has exactly one document. With
     * exactly one passed country, that country is assigned to the document, and the repository
     * decides the screen: a supported pair shows country selection, an unsupported one goes
     * straight to the hint for page 1. A null list, an empty list or two or more countries all
     * fall to the else branch and show country selection.
     */
    private fun buildDocumentScreen(step: DocumentVerificationStep, passedByCountries: List<Country>?): MetamapDestination {
        val document = step.documents.first()
        val isUniversalDocType = document is CustomDoc && document.skippable
        return when (passedByCountries?.size) {
            1 -> {
                // This writes into the document instance held in step.documents, so the step keeps
                // this country after the call returns.
                document.country = passedByCountries[0]
                val isSupported = countriesRepo.isDocumentSupported(document.country!!.code, document)
                if (isSupported) {
                    SelectCountryFragment.create(document, step.documentGroup, isUniversalDocType)
                } else {
                    DocumentHintFragment.create(DocPage(document, 1), step.documentGroup, isUniversalDocType)
                }
            }
            else -> {
                SelectCountryFragment.create(document, step.documentGroup, isUniversalDocType)
            }
        }
    }

    /**
     * Returns document selection unless the step has exactly one document that is not a NationalId
     * whose passed country has several subtypes. For example, a single NationalId with one passed
     * country whose cached entry lists 2 subtypes opens SelectDocumentFragment. A single passport,
     * or a single NationalId with a country listing 1 subtype, goes to buildDocumentScreen.
     */
    override fun createDocumentDestination(
        step: DocumentVerificationStep,
        passedByCountries: List<Country>?,
    ): MetamapDestination {
        // True when any passed country offers more than one document subtype in the prefetched data
        val isSelectedCountrySupportsMoreDocument = passedByCountries?.any {
            // A null prefetched country list, or a passed country missing from it, counts as 0
            // subtypes, so it never makes this true.
            val countryFromCache = prefetchDataHolder.countries?.find { country -> it.code == country.code }
            (countryFromCache?.documentSubtypes?.size ?: 0) > 1
        } ?: false
        return if (step.documents.size == 1 && !(step.documents.first() is NationalId && isSelectedCountrySupportsMoreDocument)) {
            buildDocumentScreen(step, passedByCountries)
        } else {
            SelectDocumentFragment.create(step)
        }
    }

    /**
     * A null error, or a code outside these two, yields no destination. Each screen receives true
     * when the error is not optional.
     */
    override fun createConnectionDataDestination(inputError: InputError?): MetamapDestination? = when (inputError?.code) {
        "connectionData.restricted" -> IpCountryRestrictedFragment.destination(!inputError.optional)
        "connectionData.vpnDetected" -> VpnDetectedFragment.create(!inputError.optional)
        else -> null
    }

    override fun createStepDestination(step: VerificationStep, passedByCountries: List<Country>?): MetamapDestination = when (step) {
        is EmailVerification -> ValdeNorFragment.createArguments(step.isOptional, step.attemptLimit, step.coolDown)
        is SmsUpload -> PhoneInputFragment.createScreen(step.isOptional)
        is ESignVerificationStep -> ESignHostFragment.newInstance()
        is BiometryUpload -> {
            // This event is sent whenever a biometry destination is built, before the type is
            // matched. That includes types that end on the exit screen.
            trackEvent(BiometryUploadAnalyticsEvent(StartedEvent(), step.biometryType.analyticsName))
            when (step.biometryType) {
                BiometryType.SELFIE -> SelfieHintFragment.createRoute()
                BiometryType.SELFIE_VIDEO -> VideoLivenessFragment.toLivenessDestination()
                BiometryType.VOICE_LIVENESS -> VoiceLivenessFragment.toVoiceLiveness()
                else -> ExitFragment.createNavigation()
            }
        }
        is DocumentVerificationStep -> {
            // The first of several document steps opens the required documents overview
            val allDocumentSteps = prefetchDataHolder.verificationFlow.steps.filterIsInstance<DocumentVerificationStep>()
            // Steps are compared with equals. For example, in a flow with document steps A then B,
            // navigating A opens the required documents overview, while B goes straight to its
            // document destination. A flow with a single document step never shows the overview.
            if (allDocumentSteps.size <= 1 || step != allDocumentSteps.first()) {
                createDocumentDestination(step, passedByCountries)
            } else {
                RequiredDocumentsFragment.destination()
            }
        }
        is PeltaZoStep -> PeltaZoFragment.newInstance(step.path)
        is ConsentVerificationStep -> DocumentConsentFragment.createNavigation()
        is LocationIntelligenceStep -> VerifyLocationFragment.newInstance(step.data)
        else -> ExitFragment.createNavigation()
    }

    override fun createFinishDestination(): MetamapDestination  = LanguageSelectFragment.toLanguageSelect()
}
