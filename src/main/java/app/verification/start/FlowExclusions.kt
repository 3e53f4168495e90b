/*
 * Tells whether a step's exact runtime class is in the exclusion list; a subclass of a listed
 * class never matches, and an empty list gives false.
 */
package app.verification.start

import com.bravirex.sdk_components.common.models.clean.verification.VerificationStep

fun isExcluded(
    verificationStep: VerificationStep,
    excludingFlowList: List<Class<out VerificationStep>>
) : Boolean {
    return excludingFlowList.any { flowClazz ->
        flowClazz == verificationStep::class.java
    }
}
