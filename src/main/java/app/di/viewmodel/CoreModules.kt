@file:JvmName("CoreModules")

package app.di.viewmodel

import document.SynoToRepository
import document.DocUploadRepository
import documents.CountriesRepository
import documents.DocumentList
import documents.DocumentService
import documents.TextHolder
import app.email.repo.EmailVerificationRepositoryImpl
import factoryone.ConfigurableFactoryOneImpl
import factorytwo.ConfigurableFactoryTwoImpl
import listeners.ListenerSet
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier
import org.koin.dsl.module
import phone.verification.repo.PhoneVerificationRepo
import provider.Provider
import quintet.QuintetService
import services.CompositeService
import services.DefaultService
import session.SessionStore
import network.VerificationApi

/**
 * Each single is built once per Koin container, on first request, so declaration order here does
 * not matter; every get() is resolved by type at that moment.
 */
val module: Module = module {
    single {
        CountriesRepository(nv.b_2.a(this))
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

    // Registered only under VerificationApi, so asking for EmailVerificationRepositoryImpl by its
    // own class does not resolve.
    single<VerificationApi> {
        EmailVerificationRepositoryImpl(get(), get(), get())
    }

    single {
        QuintetService(nv.b_2.a(this), get(), get(), get(), get())
    }

    // Two DocumentService implementations, told apart by a qualifier on the implementing type
    single<DocumentService>(TypeQualifier(ConfigurableFactoryOneImpl::class)) {
        // Lookups must pass the same TypeQualifier; an unqualified get<DocumentService>() matches
        // neither binding.
        ConfigurableFactoryOneImpl(get(), get())
    }

    single<DocumentService>(TypeQualifier(ConfigurableFactoryTwoImpl::class)) {
        ConfigurableFactoryTwoImpl(get(), get())
    }

    single {
        TextHolder()
    }

    single {
        SessionStore(get(), get())
    }

    single {
        ListenerSet(get(), get())
    }

    single {
        DocumentList()
    }

    single {
        CompositeService(get(), get(), get())
    }

    single {
        DefaultService()
    }
}
