package di

import app.di.viewmodel.VerificationLauncher
import app.di.viewmodel.VerificationStepNavigator
import app.navigation.NavigationDestinationFactory
import app.navigation.VerificationNavigator
import com.bravirex.sdk_components.featue_common.ui.verification.VerificationActivity
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The verification screen's parts: the launcher that owns the activity's scope, and the
 * navigator, one per scope, built for the activity passed as its parameter.
 */
internal object VerificationModules {
    fun getModule(): Module = module {
        single { VerificationLauncher() }
        factory<NavigationDestinationFactory> { VerificationStepNavigator(get(), get()) }
        scope<VerificationActivity> {
            scoped { parameters -> VerificationNavigator(parameters.get(), get()) }
        }
    }
}
