package app.di.viewmodel

import com.bravirex.sdk_components.featue_common.ui.verification.VerificationActivity
import di.SdkKoinComponent
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope

internal class VerificationLauncher : SdkKoinComponent {
    /**
     * The scope is found or created only on first access, keyed by the activity class name, so an
     * existing scope is reused.
     */
    private val verificationLazy = lazy {
        val scopeId = VerificationActivity::class.java.name
        val qualifier = TypeQualifier(VerificationActivity::class)
        getKoin().getScopeOrNull(scopeId) ?: getKoin().createScope(
            scopeId = scopeId,
            qualifier = qualifier,
        )
    }

    private var reopened: Scope? = null
    private val verification: Scope get() = reopened ?: verificationLazy.value

    /**
     * After an activity's destroy closed the scope (a recreation, say), the next activity gets a
     * scope of its own.
     */
    fun resolveVerification(): Scope = verification.takeUnless { it.closed }
        ?: getKoin().createScope(VerificationActivity::class.java.name, TypeQualifier(VerificationActivity::class))
            .also { reopened = it }

    // Closes the verification scope if it is still open.
    fun start() {
        // Checking isInitialized first means that a scope never read is not created just to be
        // closed.
        if (verificationLazy.isInitialized() && !verification.closed) {
            verification.close()
        }
    }
}
