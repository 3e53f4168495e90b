/*
 * Builds a preview list of step descriptions from a verification flow and shows it in a
 * RecyclerView, sizing rows by how many items there are. The list is built lazily on first access.
 * It keeps the first step of each class and every PeltaZoStep, minus classes in the exclusion
 * list.
 */
package app.verification.start

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bravirex.sdk_components.common.models.clean.verification.VerificationFlow
import com.bravirex.sdk_components.common.models.clean.verification.PeltaZoStep
import resources.R
import com.bravirex.sdk_components.common.models.clean.verification.VerificationStep

class VerificationPreviewAdapter(
    verificationFlow: VerificationFlow,
    excludingFlowList: List<Class<out VerificationStep>>
) : RecyclerView.Adapter<VerificationPreviewViewHolder>() {

    private val excludedFlows = excludingFlowList
    /**
     * Example: steps Document, Biometry, Document, PeltaZo, PeltaZo give four descriptions,
     * because the second Document repeats a class but each PeltaZoStep is kept.
     */
    private val descriptions by lazy {
        val descriptions = mutableListOf<VerificationStepDescription>()

        verificationFlow.steps.forEach { step ->
            // Only one description per step type, except for web steps
            val containsFlow = descriptions.any {
                it.verificationStep::class.java == step::class.java &&
                        step::class.java != PeltaZoStep::class.java
            }
            val shouldBeExcluded = isExcluded(step, excludedFlows)

            // Exclusion is checked before create, so listing a step class that create cannot
            // handle also keeps create from throwing on it.
            if (!containsFlow && !shouldBeExcluded) {
                descriptions += VerificationStepDescription.create(step)
            }
        }

        return@lazy descriptions
    }

    override fun onBindViewHolder(holder: VerificationPreviewViewHolder, position: Int) {
        val description = descriptions[position]
        holder.bind(description)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): VerificationPreviewViewHolder {
        val inflater = LayoutInflater.from(viewGroup.context)
        // One item uses the big layout, two or three use the mid one, and zero or four or more use
        // the small one.
        val layout = when (itemCount) {
            1 -> R.layout.metamap_item_verification_preview_big
            2, 3 -> R.layout.metamap_item_verification_preview_mid
            else -> R.layout.metamap_item_verification_preview_small
        }
        val view = inflater.inflate(layout, viewGroup, false)

        return VerificationPreviewViewHolder(view)
    }

    override fun getItemCount() = descriptions.size

}
