/*
 * Lays out the documents required by a list of verification steps as RecyclerView rows of one or
 * two documents. The rows are built once, lazily, from documentSteps in one of two modes, chosen
 * by allRowsSingle. onBindViewHolder then reads the next row's first document to decide whether an
 * "or" label or a divider follows each row. Neither "or" labels nor dividers appear in the
 * all-single mode.
 */
package ui.documents

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.document.getDocumentIcon
import app.document.getDocumentLabel
import app.ui.binding.RequiredDocumentsBinding
import app.verification.model.RequiredDocument
import com.bravirex.sdk_components.common.models.clean.verification.DocumentVerificationStep

class DocumentStepAdapter(private val documentSteps: List<DocumentVerificationStep>) :
    RecyclerView.Adapter<DocumentStepAdapter.RowViewHolder>() {

    /**
     * Overwritten by every onCreateViewHolder call; binding always goes through holder.binding
     * instead.
     */
    private lateinit var binding: RequiredDocumentsBinding

    class RowViewHolder(
        val binding: RequiredDocumentsBinding
    ) : RecyclerView.ViewHolder(binding.root)

    /**
     * True when there are no steps or every step has exactly one document, e.g. steps [A] and [B];
     * any step with two documents makes it false.
     */
    private val allRowsSingle by lazy {
        documentSteps.map { step -> step.documents }.let { rows ->
            rows.isEmpty() || rows.all { it.size == 1 }
        }
    }

    // Each row holds one or two documents; rows of a step beyond the first two documents hold one each.
    private val rows by lazy {
        mutableListOf<List<RequiredDocument>>().apply {
            if (allRowsSingle) {
                // All-single mode: documents from all steps are flattened in order, tagged 0, and
                // paired, so five documents give rows [1,2], [3,4], [5].
                val flatDocuments = documentSteps.flatMap { step -> step.documents }
                val requiredDocumentList = flatDocuments.map { RequiredDocument(0, it) }
                for (i in 0 until requiredDocumentList.size step 2) {
                    // When one document is left, as for i = 4 with size 5, end is 5 rather than 6,
                    // so subList stays in range.
                    val end = if (requiredDocumentList.size - i == 1) i + 1 else i + 2
                    add(requiredDocumentList.subList(i, end))
                }
            } else {
                // Grouped mode: each step's documents, tagged with its documentGroup, fill one row
                // of up to two, and any further ones get a row each. For example, [A,B,C] gives
                // [A,B] then [C], so rows never mix steps.
                documentSteps.forEach { step ->
                    step.documents
                        .map { RequiredDocument(step.documentGroup, it) }
                        .let { listOfRequiredDocuments ->
                            if (listOfRequiredDocuments.size <= 2) {
                                add(listOfRequiredDocuments)
                            } else {
                                add(listOfRequiredDocuments.subList(0, 2))
                                listOfRequiredDocuments
                                    .subList(2, listOfRequiredDocuments.size)
                                    .forEach { requiredDocument ->
                                        add(listOf(requiredDocument))
                                    }
                            }
                        }
                }
            }
        }
    }

    override fun onBindViewHolder(holder: RowViewHolder, position: Int) {
        val currentRow = rows[position]
        val firstDocument = currentRow.first()
        val nextRow = rows.getOrNull(position + 1)
        val nextDocument = nextRow?.first()

        val hasTwoElements = currentRow.size == 2

        val context = holder.itemView.context

        holder.binding.apply {
            secondItemContainer.isVisible = hasTwoElements
            firstItemOrText.isVisible = hasTwoElements && !allRowsSingle
            firstDocumentType.text = getDocumentLabel(context, firstDocument.doc)
            firstDocumentImage.setImageResource(getDocumentIcon(firstDocument.doc))
        }

        if (currentRow.size == 1) {
            // A one-document row shows the bottom "or" when the next row starts with a document of
            // the same key. It shows a divider when the next row has another key, and the last row
            // shows neither.
            val hasSameKey = nextDocument?.key == firstDocument.key
            holder.binding.secondItemOrText.isVisible = false
            holder.binding.bottomOrText.isVisible = hasSameKey && !allRowsSingle
            holder.binding.dividerContainer.isVisible = !hasSameKey && nextDocument != null && !allRowsSingle
        } else if (hasTwoElements) {
            val second = currentRow[1]
            holder.binding.secondDocumentType.text = getDocumentLabel(context, second.doc)
            holder.binding.secondDocumentImage.setImageResource(getDocumentIcon(second.doc))
            // In a two-document row the same check uses the second document, and a matching key
            // shows the "or" after the second item instead.
            val hasSameKey = nextDocument?.key == second.key
            holder.binding.secondItemOrText.isVisible = hasSameKey && !allRowsSingle
            holder.binding.bottomOrText.isVisible = false
            holder.binding.dividerContainer.isVisible = !hasSameKey && nextDocument != null && !allRowsSingle
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        binding = RequiredDocumentsBinding.inflate(layoutInflater, parent, false)
        return RowViewHolder(binding)
    }

    override fun getItemCount(): Int = rows.size
}
