package adapters

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.bravirex.sdk_components.feature.document.fragment.PdfPreviewPageFragment

/**
 * One page of the pager per rendered PDF page; pages holds the image paths, in page order.
 */
internal class PdfPreviewAdapter(
    fragment: Fragment,
    private val pages: List<String>,
) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = pages.size

    override fun createFragment(position: Int): Fragment = PdfPreviewPageFragment().apply {
        arguments = bundleOf(PdfPreviewPageFragment.ARG_PDF_PREVIEW_FRAGMENT_KEY to pages[position])
    }
}
