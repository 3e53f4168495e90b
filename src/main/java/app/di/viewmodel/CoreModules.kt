/*
 * Builds one Koin module that registers the app's repositories, services and helpers as
 * singletons. Each get() resolves a constructor argument from another definition only when that
 * singleton is first requested, so the order of definitions here does not matter, but every
 * requested type must be registered in some loaded module. The module must be loaded into a Koin
 * container that was started with an Android context.
 */
@file:JvmName("CoreModules")

package app.di.viewmodel

import com.bravirex.sdk_components.common.managers.appearance.AppearanceManager
import com.bravirex.sdk_components.feature.document.dynamicinput.DynamicInputRepository
import com.bravirex.sdk_components.feature.document.dynamicinput.domain.usecase.GetLocalizedLabelsUseCase
import document.SynoToRepository
import document.DocUploadRepository
import documents.CountriesRepository
import documents.DocumentList
import documents.DocumentService
import documents.TextHolder
import app.email.repo.DefaultEmailVerificationRepository
import selfievideo.SelfieVideoDocumentService
import upload.BiometryDocumentService
import app.selfie.ListenerRegistry
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier
import org.koin.dsl.module
import phone.verification.repo.PhoneVerificationRepo
import app.translations.repo.Provider
import quintet.QuintetService
import services.CompositeService
import services.DefaultService
import liveness2.VideoLivenessRepository
import network.VerificationApi

/**
 * Each singleton is created lazily, once per Koin container, so a missing dependency fails only
 * when the definition that needs it is first resolved.
 */
val module: Module = module {
    single {
        // androidContext() throws if Koin was started without an Android context.
        CountriesRepository(androidContext())
    }

    single {
        Provider(get())
    }

    single {
        PhoneVerificationRepo(get(), get(), get())
    }

    single {
        SynoToRepository(get(), get())
    }

    single {
        DocUploadRepository(get(), get(), get(), get())
    }

    single {
        DynamicInputRepository(get())
    }

    single {
        GetLocalizedLabelsUseCase()
    }

    single {
        AppearanceManager(get())
    }

    // Registered only under VerificationApi, so asking for DefaultEmailVerificationRepository by its
    // own class does not resolve.
    single<VerificationApi> {
        DefaultEmailVerificationRepository(get(), get(), get())
    }

    single {
        QuintetService(androidContext(), get(), get(), get(), get())
    }

    // Two DocumentService implementations, told apart by a qualifier on the implementing type
    single<DocumentService>(TypeQualifier(SelfieVideoDocumentService::class)) {
        SelfieVideoDocumentService(get(), get())
    }

    // Injection sites must pass TypeQualifier(BiometryDocumentService::class) to get this binding,
    // because an unqualified DocumentService request matches neither binding.
    single<DocumentService>(TypeQualifier(BiometryDocumentService::class)) {
        BiometryDocumentService(get(), get())
    }

    single {
        TextHolder()
    }

    single {
        VideoLivenessRepository(get(), get())
    }

    single {
        ListenerRegistry(get(), get())
    }

    single {
        DocumentList()
    }

    single {
        CompositeService(get(), get())
    }

    single {
        DefaultService()
    }
}
