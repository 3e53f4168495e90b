/*
 * Wires up each repository the SDK needs from the application, tools, app and API modules,
 * creating each one on first read through a Kotlin lazy delegate. Lazy is synchronized by default,
 * so every property yields one instance per RepoModuleImpl, and all readers share it. Nothing is
 * built when the class is constructed, so the three modules only need to be ready by the time a
 * property is first read. An exception thrown inside a factory reaches the reader, and the value
 * is not cached, so the next read runs the factory again.
 */
package com.bravirex.sdk_components.di

import android.app.Application
import com.bravirex.sdk_components.common.repo.ErrorMessageRepoImpl
import com.bravirex.sdk_components.featue_common.consent.ConsentRepo
import com.bravirex.sdk_components.featue_common.translations.TranslationsRepo
import com.bravirex.sdk_components.feature.document.dynamicinput.DynamicInputRepository
import com.bravirex.sdk_components.feature.document.dynamicinput.domain.usecase.GetLocalizedLabelsUseCase
import com.bravirex.sdk_components.feature_data.document.data.repo.SynoToRepository
import com.bravirex.sdk_components.feature_data.document.data.repo.DocUploadRepository
import com.bravirex.sdk_components.feature_data.email.data.repo.DefaultEmailVerificationRepository
import com.bravirex.sdk_components.feature_data.esign.data.repo.ESignRepo
import com.bravirex.sdk_components.feature_data.esign.data.repo.ESignSignatureTouchSignUploadRepoImpl
import com.bravirex.sdk_components.feature_data.location.domain.repo.LocationUploadRepository
import com.bravirex.sdk_components.feature_data.phonevalidation.data.repo.PhoneVerificationRepo
import com.bravirex.sdk_components.feature_data.prefetch.data.repo.DataPrefetchRepo
import com.bravirex.sdk_components.feature_data.selfie.data.repo.SelfieRepo
import com.bravirex.sdk_components.feature_data.video_liveness.data.repo.VideoLivenessRepo
import com.bravirex.sdk_components.feature_data.videokyc.repo.VideoKYCRepo
import com.bravirex.sdk_components.feature_data.voice_liveness.data.repo.VoiceLivenessRepo
import locationupdate.LocationUpdateRuntimeRepo
import modules.ApiModule
import modules.AppModule
import modules.RepoModule
import modules.ToolsModule
import repos.BiometricRuntimeRepo
import repos.DocumentConsentRuntimeRepo

/**
 * The constructor only stores its arguments; the modules are consulted later, inside the lazy
 * blocks.
 */
class RepoModuleImpl(
    val application: Application, val toolsModule: ToolsModule,
    val appModule: AppModule, val apiModule: ApiModule
) : RepoModule {

    /**
     * On first read this takes countriesRepo from toolsModule and two clients from apiModule,
     * along with the data holder.
     */
    override val phoneVerificationRepo: PhoneVerificationRepo by lazy {
        PhoneVerificationRepo(
            appModule.dataHolder(), toolsModule.countriesRepo,
            apiModule.phoneVerificationApi(), apiModule.verificationApi()
        )
    }

    override val synoToRepository: SynoToRepository by lazy {
        SynoToRepository(appModule.dataHolder(), apiModule.verificationApi())
    }

    /**
     * Asks apiModule for four separate clients in one go on first read, plus the data holder.
     */
    override val docUploadRepository: DocUploadRepository by lazy {
        DocUploadRepository(
            appModule.dataHolder(),
            apiModule.docUploadApi(),
            apiModule.documentApi(),
            apiModule.docFileApi()
        )
    }

    /**
     * Like the phone and document repositories, this also takes verificationApi, so several
     * repositories each request that client from apiModule.
     */
    override val defaultEmailVerificationRepository: DefaultEmailVerificationRepository by lazy {
        DefaultEmailVerificationRepository(appModule.dataHolder(), apiModule.emailVerificationApi(), apiModule.verificationApi())
    }

    /**
     * This is the only repository here given the Application directly; it also gets toolsModule's
     * prefetch data holder.
     */
    override val eSignRepo: ESignRepo by lazy {
        ESignRepo(
            application, apiModule.eSignApi(), appModule.dataHolder(),
            apiModule.eSignDocumentApi(), toolsModule.prefetchDataHolder
        )
    }

    override val videoLivenessRepo: VideoLivenessRepo by lazy {
        VideoLivenessRepo(appModule.dataHolder(), apiModule.videoLivenessApi())
    }

    /**
     * Declared with the concrete ErrorMessageRepoImpl type and built from the error message client
     * alone, with no data holder.
     */
    override val errorMessageRepo: ErrorMessageRepoImpl by lazy {
        ErrorMessageRepoImpl(apiModule.errorMessageApi())
    }

    override val voiceLivenessRepo: VoiceLivenessRepo by lazy {
        VoiceLivenessRepo(appModule.dataHolder(), apiModule.voiceLivenessApi())
    }

    /**
     * Runtime repositories such as this one use none of the modules, so their first read does not
     * depend on module state.
     */
    override val biometricRuntimeRepo: BiometricRuntimeRepo by lazy {
        BiometricRuntimeRepo()
    }

    /**
     * Gets the shared JSON parser from toolsModule instead of a data holder.
     */
    override val dataPrefetchRepo: DataPrefetchRepo by lazy {
        DataPrefetchRepo(apiModule.dataPrefetchApi(), toolsModule.json)
    }

    override val selfieRepo: SelfieRepo by lazy {
        SelfieRepo(appModule.dataHolder(), apiModule.selfieApi())
    }

    override val documentConsentRuntimeRepo: DocumentConsentRuntimeRepo by lazy {
        DocumentConsentRuntimeRepo()
    }

    /**
     * The fully qualified name is the same class as the import above; this repository reads
     * prefetched data as well as the data holder.
     */
    override val locationUploadRepository: com.bravirex.sdk_components.feature_data.location.domain.repo.LocationUploadRepository by lazy {
        com.bravirex.sdk_components.feature_data.location.domain.repo.LocationUploadRepository(
            apiModule.locationUploadApi(),
            toolsModule.prefetchDataHolder,
            appModule.dataHolder()
        )
    }

    override val locationUpdateRuntimeRepo: LocationUpdateRuntimeRepo by lazy {
        LocationUpdateRuntimeRepo()
    }

    override val videoKYCRepo: VideoKYCRepo by lazy {
        VideoKYCRepo(appModule.dataHolder(), apiModule.videoKycApi())
    }

    override val eSignSignatureTouchSignUploadRepo: ESignSignatureTouchSignUploadRepoImpl by lazy {
        ESignSignatureTouchSignUploadRepoImpl(appModule.dataHolder(), apiModule.eSignSignatureUploadApi())
    }

    override val dynamicInputRepo: DynamicInputRepository by lazy {
        DynamicInputRepository(apiModule.dynamicInputApi(), appModule.dataHolder())
    }

    /**
     * Reading this use case first forces dynamicInputRepo to be built, so both share that single
     * repository instance.
     */
    override val getLocalizedLabelsUseCase: GetLocalizedLabelsUseCase by lazy {
        GetLocalizedLabelsUseCase(dynamicInputRepo)
    }

    override val translationsRepo: TranslationsRepo by lazy {
        TranslationsRepo(apiModule.translationsApi())
    }
    /**
     * The consent and translations repositories depend only on their API client.
     */
    override val userConsentRepo: ConsentRepo by lazy {
        ConsentRepo(apiModule.consentApi())
    }
}
