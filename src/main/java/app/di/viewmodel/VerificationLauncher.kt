package app.di.viewmodel

import com.bravirex.sdk_components.featue_common.ui.verification.VerificationActivity
import ew.TypeQualifier
import gw.Scope
import wk.DocumentTypeHolder
import wk.KoinComponent

internal class VerificationLauncher : KoinComponent {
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

    private val verification: Scope by verificationLazy

    // Closes the verification scope if it is still open.
    fun start() {
        // Checking isEndFlow first means that outside the end flow the lazy is never read, so no
        // scope is created.
        if (DocumentTypeHolder.isEndFlow() && !verification.closed) {
            verification.close()
        }
    }
}
