/*
 * Shows each page of an open PdfRenderer as one RecyclerView item, rendering it to a bitmap
 * through renderPageToBitmap with pageWidth when the item is bound.
 */
package esign

import android.graphics.pdf.PdfRenderer
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.media.renderPageToBitmap
import app.ui.binding.PdfDocumentItemBinding

class PdfPageAdapter(
    private val renderer: PdfRenderer,
    private val pageWidth: Int
) : RecyclerView.Adapter<PdfPageAdapter.PageViewHolder>() {

    private lateinit var binding: PdfDocumentItemBinding

    override fun onBindViewHolder(holder: PageViewHolder, position: Int) {
        // PdfRenderer allows only one open page at a time, so this page must be closed before the
        // next bind opens another.
        val page = renderer.openPage(position)
        val bitmap = renderPageToBitmap(page, pageWidth)
        // renderPageToBitmap closes the page it renders; a page it returns null for is still open.
        if (bitmap == null) page.close()
        holder.binding.documentImage.setImageBitmap(bitmap)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageViewHolder {
        val binding =
            PdfDocumentItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        this.binding = binding
        return PageViewHolder(binding)
    }

    /**
     * One item per page, so each adapter position is a page index.
     */
    override fun getItemCount(): Int = renderer.pageCount

    class PageViewHolder(val binding: PdfDocumentItemBinding) :
        RecyclerView.ViewHolder(binding.root)
}
