/*
 * Declares a Koin module that tells the container how to build each screen's view model, with one
 * viewModel block per class. Each block fills its constructor arguments from other definitions
 * through get() when the view model is first requested. UploadViewModel, PeltaZoVm and
 * VideoUploadViewModel also need values that the caller supplies with parametersOf.
 * VideoUploadViewModel picks between two qualified DocumentService definitions based on one of
 * those values.
 */
package app.di.viewmodel

import app.synoto.DocSkipViewModel
import app.network2.NetworkClientProvider
import app.verification.VerificationVm
import app.verification.start.StartVerificationViewModel
import app.peltazo.PeltaZoVm
import com.bravirex.sdk_components.common.models.clean.verification.BiometryType
import com.bravirex.sdk_components.feature.document.dynamicinput.DynamicInputViewModel
import com.bravirex.sdk_components.feature.esign.ESignatureTouchSignViewModel
import com.bravirex.sdk_components.feature.phonevalidation.vm.PhoneInputVM
import document.viewmodel.ConsentViewModel
import document.viewmodel.DocUploadViewModel
import documents.DocumentService
import valdenor.ValdeNorViewModel
import esign.ESignViewModel
import liveness.VideoUploadViewModel
import location.viewmodel.LocationViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import prefetch.DataPrefetchViewModel
import selfievideo.SelfieVideoDocumentService
import upload.UploadViewModel
import vm.SmsCodeInputVM
import app.otp.OtpViewModel
import steps.DocumentStepsViewModel
import upload.BiometryDocumentService
import verification.email.EmailVerificationViewModel
import vpn.detection.VpnDetectedViewModel

/**
 * Each definition is resolved only when its view model is requested, so a missing dependency
 * surfaces as an error at that moment rather than when this module loads.
 */
val viewModelModule = module {
    viewModel {
        // This view model and VerificationVm take both prefetchDataSaveStateHandler and
        // prefetchDataHolder alongside a SavedStateHandle resolved through get().
        DataPrefetchViewModel(
            savedState = get(),
            socketManager = get(),
            dataPrefetchRepo = get(),
            prefetchDataSaveStateHandler = get(),
            biometricRuntimeRepo = get(),
            prefetchDataHolder = get(),
            signalsManager = get(),
            drawablePrefetchUtil = get()
        )
    }

    viewModel {
        VerificationVm(
            analyticsRegistry = get(),
            savedStateHandle = get(),
            prefetchDataSaveStateHandler = get(),
            prefetchDataHolder = get(),
            socketManager = get()
        )
    }

    viewModel {
        PhoneInputVM(
            phoneVerificationRepo = get(),
            prefetchDataHolder = get(),
            savedStateHandle = get()
        )
    }

    viewModel {
        SmsCodeInputVM(
            phoneVerificationRepository = get(),
            prefetchDataHolder = get()
        )
    }

    viewModel {
        VpnDetectedViewModel(
            netManager = get(),
            connectionApi = get(),
            prefetchDataHolder = get()
        )
    }

    viewModel {
        DocSkipViewModel(
            synoToRepository = get(),
            prefetchDataHolder = get()
        )
    }

    viewModel {
        DocUploadViewModel(
            docUploadRepository = get(),
            prefetchDataHolder = get(),
            documentConsentRuntimeRepo = get()
        )
    }

    viewModel {
        // The dispatcher is requested by type with no qualifier, so the graph must hold exactly
        // one matching definition; ValdeNorViewModel and LocationViewModel resolve theirs the same
        // way.
        ConsentViewModel(
            docUploadRepository = get(),
            prefetchDataHolder = get(),
            dispatcher = get()
        )
    }

    viewModel {
        ValdeNorViewModel(
            emailVerificationRepository = get(),
            prefetchDataHolder = get(),
            dispatcher = get()
        )
    }

    viewModel {
        EmailVerificationViewModel(
            emailVerificationRepository = get(),
            prefetchDataHolder = get()
        )
    }

    viewModel {
        ESignViewModel(
            repository = get()
        )
    }

    // The SavedStateHandle holds the fragment's arguments: the inputs to check and the language.
    viewModel {
        DynamicInputViewModel(
            savedStateHandle = get(),
            dynamicInputRepo = get(),
            prefetchDataHolder = get(),
            getLocalizedLabelsUseCase = get()
        )
    }

    viewModel {
        ESignatureTouchSignViewModel(
            api = get(),
            prefetchDataHolder = get()
        )
    }

    viewModel {
        StartVerificationViewModel(
            translationsRepo = get()
        )
    }

    // The photo path is not in the graph and must be passed by the caller with parametersOf, or
    // creation fails.
    viewModel { parameters ->
        UploadViewModel(
            photoPath = parameters.get(),
            selfieApi = get(),
            prefetchDataHolder = get()
        )
    }

    // The base URL is read from NetworkClientProvider each time a PeltaZoVm is built, so every new
    // instance gets the value current at that moment.
    viewModel { parameters ->
        PeltaZoVm(
            type = parameters.get(),
            prefetchDataHolder = get(),
            peltaZoBaseUrl = get<NetworkClientProvider>().webBaseUrl
        )
    }

    // The caller must pass a BiometryType and a path with parametersOf.
    viewModel { parameters ->
        VideoUploadViewModel(
            // The document service implementation is picked by the biometry type passed in.
            videoRepo = when (parameters.get<BiometryType>()) {
                // For example, SELFIE_VIDEO resolves the DocumentService registered under the
                // SelfieVideoDocumentService qualifier, while every other biometry type uses the
                // BiometryDocumentService one; both qualified definitions must exist for their
                // cases to work.
                BiometryType.SELFIE_VIDEO ->
                    get<DocumentService>(named<SelfieVideoDocumentService>())
                else ->
                    get<DocumentService>(named<BiometryDocumentService>())
            },
            path = parameters.get(),
            biometricRuntimeRepo = get(),
            prefetchDataHolder = get()
        )
    }

    viewModel {
        OtpViewModel(
            savedState = get()
        )
    }

    viewModel {
        DocumentStepsViewModel(
            prefetchDataHolder = get()
        )
    }

    // Unlike most view models here, this one takes no prefetchDataHolder, and its location inputs
    // come from its own repositories and service.
    viewModel {
        LocationViewModel(
            locationUploadRepository = get(),
            dispatcher = get(),
            locationRuntimeRepo = get(),
            locationService = get()
        )
    }
}
