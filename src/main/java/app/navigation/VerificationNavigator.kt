/*
 * Drives a verification activity through its list of steps by turning steps into destinations
 * through a NavigationDestinationFactory, passing them to the nav host's NavController, and
 * finishing the activity with a result intent. The position is kept in stepIndex, which is -1
 * before any step is shown. It is saved and restored through the activity's SavedStateRegistry so
 * it survives recreation. Flow data is read from the activity's VerificationVm, which must already
 * exist when the navigator is built, because countries reads it during construction. The start,
 * cancel and complete methods also send a VerificationStepSubmittedEvent that describes one step
 * as JSON.
 */
package app.navigation

import analytics.trackEvent
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.savedstate.SavedStateRegistry
import di.SdkKoinComponent
import app.verification.events.BiometricUploadEvent
import app.verification.events.PassedVerificationEvent
import app.verification.events.StartVerificationEvent
import app.verification.events.VerificationStepSubmittedEvent
import app.payloads.ConsentVerificationStepPayload
import app.payloads.ESignVerificationStepPayload
import app.payloads.EmailVerificationStep
import app.payloads.LocationIntelligenceStepPayload
import app.payloads.SmsVerificationStepPayload
import app.payloads.PeltaZoStepPayload
import app.resources.ViewIds
import app.serialization.analyticsJsonBuilder
import app.steps.defaultUsed
import app.steps.documentGroups
import app.verification.VerificationVm
import com.bravirex.sdk_components.analytics.events.verification.models.AcceptedDocumentType
import com.bravirex.sdk_components.analytics.events.verification.models.BiometricVerificationData
import com.bravirex.sdk_components.analytics.events.verification.models.DocumentVerificationData
import com.bravirex.sdk_components.common.models.clean.input.InputError
import com.bravirex.sdk_components.common.models.clean.verification.BiometryUpload
import com.bravirex.sdk_components.common.models.clean.verification.ConsentVerificationStep
import com.bravirex.sdk_components.common.models.clean.verification.DocumentVerificationStep
import com.bravirex.sdk_components.common.models.clean.verification.ESignVerificationStep
import com.bravirex.sdk_components.common.models.clean.verification.EmailVerification
import com.bravirex.sdk_components.common.models.clean.verification.LocationIntelligenceStep
import com.bravirex.sdk_components.common.models.clean.verification.SmsUpload
import com.bravirex.sdk_components.common.models.clean.verification.VerificationFlow
import com.bravirex.sdk_components.common.models.clean.verification.PeltaZoStep
import com.bravirex.sdk_components.featue_common.ui.common.BaseVerificationFragment
import com.bravirex.sdk_components.featue_common.ui.common.VerificationSuccessFragment
import com.bravirex.sdk_components.featue_common.ui.verification.VerificationActivity
import documents.CountriesRepository
import kotlin.math.max
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.encodeToJsonElement
import org.koin.core.component.inject

/**
 * Acts as its own saved-state provider, so the registry calls saveState whenever the activity
 * saves its state.
 */
class VerificationNavigator(
    private val activity: VerificationActivity,
    private val navigationDestinationFactory: NavigationDestinationFactory
) : SavedStateRegistry.SavedStateProvider,
    SdkKoinComponent {

    /**
     * Resolved through Koin on first read, and that first read happens while countries is
     * initialized during construction.
     */
    private val countriesRepository: CountriesRepository by inject()

    /**
     * Lazy, so the activity's view model is read only on first use, but the countries initializer
     * below forces that use during construction.
     */
    private val viewModel: VerificationVm by lazy {
        activity.stepViewModel
    }

    /**
     * -1 means no step has been shown yet; only goToStep and the restore in init assign it.
     */
    private var stepIndex = -1

    init {
        // Restores the current step index once the activity is created
        activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_CREATE) {
                // Waiting for ON_CREATE matters because by then the activity has restored its
                // registry, so the state can be consumed, and the provider registered here
                // supplies saveState for the next restore.
                val registry = activity.savedStateRegistry
                registry.registerSavedStateProvider("MatiNavigation", this)
                // Null on a fresh start, which leaves stepIndex at -1; the registry hands out
                // restored state for a key only once.
                val state = registry.consumeRestoredStateForKey("MatiNavigation")
                if (state != null) {
                    stepIndex = state.getInt("ARG_VERIFICATION_STEP_IDX")
                }
            }
        })
    }

    /**
     * Lazy because the nav host view can only be found once the activity's layout exists; it is
     * first used by the first navigate or navigateUp call.
     */
    private val navController: NavController by lazy {
        Navigation.findNavController(activity, ViewIds.nav_host_fragment)
    }

    /**
     * Read from the view model on every access, so it always reflects the flow the view model
     * currently holds.
     */
    private val flow: VerificationFlow
        get() = viewModel.verificationFlow

    /**
     * Computed once at construction from the flow's allowed regions. It is null when there is no
     * IP validation or no allowed regions, and that null is passed to the destination factory.
     */
    private val countries = flow.ipValidation?.allowedRegions?.let(countriesRepository::countriesFor)

    /**
     * The key must match the one read back in init, or the index is lost on recreation.
     */
    override fun saveState(): Bundle = bundleOf("ARG_VERIFICATION_STEP_IDX" to stepIndex)

    /**
     * Both ids come from the view model's prefetched data, so the activity's caller gets them
     * whatever the result code is.
     */
    private fun finishWithResult(result: Int) {
        val data = Intent().apply {
            putExtra("ARG_IDENTITY_ID", viewModel.prefetchedData.identityId)
            putExtra("ARG_VERIFICATION_ID", viewModel.prefetchedData.verificationId)
        }
        activity.setResult(result, data)
        activity.finish()
    }

    /**
     * Looks only at the current snapshot of inputs and returns null when no input has the id
     * connection-data or that input carries no error.
     */
    private fun findConnectionDataError(): InputError? {
        return viewModel
            .observeInputs().value.find { it.id == "connection-data" }
            ?.inputError
    }

    /**
     * The visible screen is the nav host's first child fragment; the result is null when there is
     * no nav host, no child, or the child is not a BaseVerificationFragment.
     */
    val currentFragmentTitle: String?
        get() {
            val navHost = activity.supportFragmentManager
                .findFragmentById(ViewIds.nav_host_fragment)
            val current = navHost?.childFragmentManager?.fragments?.firstOrNull()
            return (current as? BaseVerificationFragment)?.screenName
        }

    /**
     * Cancels the verification: the analytics event is sent only for a non-empty flow, but the
     * activity finishes with RESULT_CANCELED either way.
     */
    fun submitAndFinish() {
        if (flow.steps.isNotEmpty()) {
            val event = BiometricUploadEvent()
            // max keeps the initial index in range, so cancelling before any step reports the
            // first one; for example, stepIndex -1 gives flow.steps[0].
            val step = flow.steps[max(stepIndex, 0)]
            val json = Json(builderAction = analyticsJsonBuilder)
            // Maps the step to analytics JSON: biometry and document steps are encoded as data
            // classes with the shared JSON config, the other listed kinds use their payload's
            // toJson, and any other kind throws before the activity can finish.
            val payload: JsonElement = when (step) {
                is BiometryUpload -> json.encodeToJsonElement(
                    BiometricVerificationData("biometryUpload", step.biometryType.value)
                )
                is DocumentVerificationStep -> json.encodeToJsonElement(
                    DocumentVerificationData(
                        "documentUpload",
                        step.stepId,
                        step.documents.map { AcceptedDocumentType(it.id) }
                    )
                )
                is SmsUpload -> SmsVerificationStepPayload().toJson()
                is ESignVerificationStep -> ESignVerificationStepPayload().toJson()
                is EmailVerification -> EmailVerificationStep().toJson()
                is PeltaZoStep -> PeltaZoStepPayload(step.stepId).toJson()
                is ConsentVerificationStep -> ConsentVerificationStepPayload().toJson()
                is LocationIntelligenceStep -> LocationIntelligenceStepPayload().toJson()
                else -> throw Exception("Unable to parse verification step")
            }
            // attempt carries the number of steps in the flow, and requiredDocuments holds the ids
            // of each document group.
            trackEvent(
                VerificationStepSubmittedEvent(
                    verificationState = event,
                    verificationStep = payload,
                    requiredDocuments = flow.documentGroups().map { group -> group.map { it.id } },
                    attempt = flow.steps.size,
                    biometryType = flow.defaultUsed()
                )
            )
        }

        finishWithResult(Activity.RESULT_CANCELED)
    }

    /**
     * Reports the flow's last step as passed, then finishes with RESULT_OK; last throws
     * NoSuchElementException on an empty flow, so at least one step is assumed.
     */
    fun submitAndComplete() {
        val event = PassedVerificationEvent()
        val step = flow.steps.last()
        val json = Json(builderAction = analyticsJsonBuilder)
        // Uses the same step-to-JSON mapping as submitAndFinish.
        val payload: JsonElement = when (step) {
            is BiometryUpload -> json.encodeToJsonElement(
                BiometricVerificationData("biometryUpload", step.biometryType.value)
            )
            is DocumentVerificationStep -> json.encodeToJsonElement(
                DocumentVerificationData(
                    "documentUpload",
                    step.stepId,
                    step.documents.map { AcceptedDocumentType(it.id) }
                )
            )
            is SmsUpload -> SmsVerificationStepPayload().toJson()
            is ESignVerificationStep -> ESignVerificationStepPayload().toJson()
            is EmailVerification -> EmailVerificationStep().toJson()
            is PeltaZoStep -> PeltaZoStepPayload(step.stepId).toJson()
            is ConsentVerificationStep -> ConsentVerificationStepPayload().toJson()
            is LocationIntelligenceStep -> LocationIntelligenceStepPayload().toJson()
            else -> throw Exception("Unable to parse verification step")
        }
        trackEvent(
            VerificationStepSubmittedEvent(
                verificationState = event,
                verificationStep = payload,
                requiredDocuments = flow.documentGroups().map { group -> group.map { it.id } },
                attempt = flow.steps.size,
                biometryType = flow.defaultUsed()
            )
        )

        finishWithResult(Activity.RESULT_OK)
    }

    /**
     * Every screen change goes through here, passing the destination's action id and its argument
     * bundle.
     */
    fun navigate(destination: MetamapDestination) {
        navController.navigate(destination.actionId, destination.args)
    }

    /**
     * Jumps to the first document step wherever it sits in the flow without changing stepIndex,
     * and does nothing when the flow has no document step.
     */
    fun navigateToFirstDocumentStep() {
        flow.steps
            .filterIsInstance<DocumentVerificationStep>()
            .firstOrNull()
            ?.let {
                navigate(navigationDestinationFactory.createDocumentDestination(it, countries))
            }
    }

    /**
     * With three steps, stepIndex 2 equals lastIndex, so the success screen opens, while stepIndex
     * -1 leads to goToStep(0); an empty flow has lastIndex -1, so from the initial state it goes
     * straight to success.
     */
    fun goToNextStep() {
        if (stepIndex == flow.steps.lastIndex) {
            navigate(VerificationSuccessFragment.createNavigation().apply {
                args.putBoolean("ARG_NEW_STEP_STARTED", true)
            })
        } else {
            goToStep(stepIndex + 1)
        }
    }

    /**
     * Navigates to the start screen first, then reports the first step, if there is one, with a
     * StartVerificationEvent; for an empty flow it only navigates.
     */
    fun startVerification() {
        navigate(navigationDestinationFactory.createStartDestination())
        val step = flow.steps.firstOrNull()
        if (step != null) {
            val event = StartVerificationEvent()
            val json = Json(builderAction = analyticsJsonBuilder)
            // Uses the same step-to-JSON mapping as submitAndFinish.
            val payload: JsonElement = when (step) {
                is BiometryUpload -> json.encodeToJsonElement(
                    BiometricVerificationData("biometryUpload", step.biometryType.value)
                )
                is DocumentVerificationStep -> json.encodeToJsonElement(
                    DocumentVerificationData(
                        "documentUpload",
                        step.stepId,
                        step.documents.map { AcceptedDocumentType(it.id) }
                    )
                )
                is SmsUpload -> SmsVerificationStepPayload().toJson()
                is ESignVerificationStep -> ESignVerificationStepPayload().toJson()
                is EmailVerification -> EmailVerificationStep().toJson()
                is PeltaZoStep -> PeltaZoStepPayload(step.stepId).toJson()
                is ConsentVerificationStep -> ConsentVerificationStepPayload().toJson()
                is LocationIntelligenceStep -> LocationIntelligenceStepPayload().toJson()
                else -> throw Exception("Unable to parse verification step")
            }
            trackEvent(
                VerificationStepSubmittedEvent(
                    verificationState = event,
                    verificationStep = payload,
                    requiredDocuments = flow.documentGroups().map { group -> group.map { it.id } },
                    attempt = flow.steps.size,
                    biometryType = flow.defaultUsed()
                )
            )
        }
    }

    /**
     * stepIndex is set before the lookup, so an out-of-range index throws
     * IndexOutOfBoundsException with stepIndex already changed.
     */
    fun goToStep(index: Int) {
        stepIndex = index
        // The flag is written into the bundle of the destination the factory returns, which is the
        // same bundle navigate passes on.
        navigate(navigationDestinationFactory.createStepDestination(flow.steps[index], countries).apply {
            args.putBoolean("ARG_NEW_STEP_STARTED", true)
        })
    }

    /**
     * Reports the flow's first step with a StartVerificationEvent (first throws on an empty flow),
     * then decides between the connection-data screen and step 0.
     */
    fun submitLastStepAndContinue() {
        val event = StartVerificationEvent()
        val step = flow.steps.first()
        val json = Json(builderAction = analyticsJsonBuilder)
        // Uses the same step-to-JSON mapping as submitAndFinish.
        val payload: JsonElement = when (step) {
            is BiometryUpload -> json.encodeToJsonElement(
                BiometricVerificationData("biometryUpload", step.biometryType.value)
            )
            is DocumentVerificationStep -> json.encodeToJsonElement(
                DocumentVerificationData(
                    "documentUpload",
                    step.stepId,
                    step.documents.map { AcceptedDocumentType(it.id) }
                )
            )
            is SmsUpload -> SmsVerificationStepPayload().toJson()
            is ESignVerificationStep -> ESignVerificationStepPayload().toJson()
            is EmailVerification -> EmailVerificationStep().toJson()
            is PeltaZoStep -> PeltaZoStepPayload(step.stepId).toJson()
            is ConsentVerificationStep -> ConsentVerificationStepPayload().toJson()
            is LocationIntelligenceStep -> LocationIntelligenceStepPayload().toJson()
            else -> throw Exception("Unable to parse verification step")
        }
        trackEvent(
            VerificationStepSubmittedEvent(
                verificationState = event,
                verificationStep = payload,
                requiredDocuments = flow.documentGroups().map { group -> group.map { it.id } },
                attempt = flow.steps.size,
                biometryType = flow.defaultUsed()
            )
        )

        val connectionDataError = findConnectionDataError()
        val destination = navigationDestinationFactory.createConnectionDataDestination(connectionDataError)
        // A null destination means no connection-data screen is needed, so the flow starts at step
        // 0 and stepIndex becomes 0.
        if (destination != null) {
            navigate(destination)
        } else {
            goToStep(0)
        }
    }

    /**
     * Only pops the back stack; stepIndex keeps its value, so a later goToNextStep moves on from
     * the step set last.
     */
    fun navigateUp() {
        navController.navigateUp()
    }

    /**
     * Unlike the submit methods, this neither sets a result nor finishes the activity.
     */
    fun navigateToFinish() {
        navigate(navigationDestinationFactory.createFinishDestination())
    }

    companion object
}
