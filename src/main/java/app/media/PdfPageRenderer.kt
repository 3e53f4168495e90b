package app.media

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import androidx.core.graphics.applyCanvas
import androidx.core.graphics.createBitmap

/**
 * Renders a single PDF page into a Bitmap and closes the page.
 *
 * @param pdfPage The PDF page to be rendered.
 * @param requestedWidth The desired width of the rendered Bitmap.
 * @return A Bitmap containing the rendered PDF page, or null if the requested width or the PDF page's height is not positive.
 */
fun renderPageToBitmap(
    pdfPage: PdfRenderer.Page,
    requestedWidth: Int
): Bitmap? = when {
    // On this null path the page is not closed, so the caller still owns it.
    requestedWidth <= 0 || pdfPage.height <= 0 -> null
    else -> {
        // use closes the page once rendering ends, even if render throws.
        pdfPage.use { renderer ->
            val pageBitmap = createBitmapForPage(renderer, requestedWidth)
            renderer.render(
                pageBitmap,
                null,
                null,
                PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY
            )
            pageBitmap
        }
    }
}

/**
 * Creates an empty Bitmap with white background for the page and the requested width.
 * The height of the bitmap is calculated based on the aspect ratio of the page.
 *
 * @param pdfPage The PDF page to be rendered.
 * @param requestedWidth The desired width of the rendered Bitmap.
 * @return A Bitmap with white background with the size based on the page aspect ratio and the requested width.
 */
private fun createBitmapForPage(
    pdfPage: PdfRenderer.Page,
    requestedWidth: Int
): Bitmap {
    // Height follows the page aspect ratio, truncated, e.g. width 1080 on a 612x792 page gives
    // 1397.
    val bitmap = createBitmap(
        width = requestedWidth,
        height = (requestedWidth.toFloat() / pdfPage.width * pdfPage.height).toInt()
    )
    bitmap.applyCanvas {
        drawColor(Color.WHITE)
        drawBitmap(bitmap, 0f, 0f, null)
    }
    return bitmap
}
