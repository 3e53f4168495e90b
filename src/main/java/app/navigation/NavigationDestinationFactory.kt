/*
 * Declares the screens of a verification flow as MetamapDestination values built from steps,
 * allowed countries or an input error, so the navigator that uses them never builds destinations
 * itself.
 */
package app.navigation

import com.bravirex.sdk_components.common.models.clean.verification.VerificationStep
import com.bravirex.sdk_components.common.models.clean.Country
import com.bravirex.sdk_components.common.models.clean.input.InputError
import com.bravirex.sdk_components.common.models.clean.verification.DocumentVerificationStep

interface NavigationDestinationFactory {
    fun createStartDestination(): MetamapDestination

    /**
     * A null result means no connection-data screen is needed; VerificationNavigator then goes
     * straight to step 0.
     */
    fun createConnectionDataDestination(error: InputError?): MetamapDestination?

    fun createDocumentDestination(
        documentVerificationStep: DocumentVerificationStep,
        countries: List<Country>?
    ): MetamapDestination

    fun createStepDestination(step: VerificationStep, countries: List<Country>?): MetamapDestination

    fun createFinishDestination(): MetamapDestination
}
