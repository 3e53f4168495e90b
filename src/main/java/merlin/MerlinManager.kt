package merlin

import com.bravirex.sdk_components.common.models.clean.input.Input
import com.bravirex.sdk_components.common.models.clean.verification.PeltaZoStep
import com.bravirex.sdk_components.common.models.clean.verification.VerificationStep
import com.bravirex.sdk_components.common.models.clean.web_config.WebContainerConfig

/**
 * Places the web steps (web container configs) around the flow's native steps: those marked
 * BEFORE ahead of them, the others after them, each in the order the server sent them. A web
 * step is keyed by its container type, which is also the path the web step screen opens.
 */
class MerlinManager {

    fun buildSteps(
        steps: List<VerificationStep>,
        inputs: List<Input>?,
        webContainers: List<WebContainerConfig>,
    ): List<VerificationStep> {
        val (before, after) = webContainers.partition { it.position == WebContainerConfig.Position.BEFORE }
        return before.map { it.toStep() } + steps + after.map { it.toStep() }
    }

    private fun WebContainerConfig.toStep() = PeltaZoStep(id = type, path = type)
}
