/*
 * Reacts to the download state flow by showing or hiding the PDF loading spinner and, on success,
 * building the page list. A Success opens the file at the given path read-only, wraps it in a
 * PdfRenderer and passes that renderer to a PdfPageAdapter set on the list. A PageRenderedAction
 * is attached through a BottomScrollListener, and that listener decides when the fragment's
 * document counts as loaded.
 */
package com.bravirex.sdk_components.feature.esign

import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import android.view.View
import esign.ESignViewModel
import esign.PdfPageAdapter
import io.BottomScrollListener
import java.io.File
import kotlinx.coroutines.flow.FlowCollector

internal class PdfStateCollector(
    private val fragment: SignDocFragment,
) : FlowCollector<ESignViewModel.ESignState> {

    override suspend fun emit(value: ESignViewModel.ESignState) {
        // Only Loading, Success and Failed change the views; any other state is ignored.
        when (value) {
            is ESignViewModel.ESignState.Loading -> {
                fragment.binding.pbPdfLoading.visibility =
                    View.VISIBLE
            }

            is ESignViewModel.ESignState.Success -> {
                fragment.binding.pbPdfLoading.visibility =
                    View.GONE
                val fileDescriptor: ParcelFileDescriptor = ParcelFileDescriptor.open(
                    File(value.pdfPath), ParcelFileDescriptor.MODE_READ_ONLY
                )
                val pdfRenderer: PdfRenderer = PdfRenderer(fileDescriptor)
                // The list width is read when Success arrives, so it is whatever the list measures
                // at that moment.
                val pdfPageAdapter =
                    PdfPageAdapter(
                        renderer = pdfRenderer,
                        pageWidth = fragment.binding.rvPdf.width
                    )
                fragment.binding.rvPdf.adapter = pdfPageAdapter
                fragment.binding.rvPdf.addOnScrollListener(
                    BottomScrollListener(
                        PageRenderedAction(
                            fragment
                        )
                    )
                )
            }

            is ESignViewModel.ESignState.Failed -> {
                fragment.binding.pbPdfLoading.visibility =
                    View.GONE
            }

            else -> Unit
        }
    }
}
