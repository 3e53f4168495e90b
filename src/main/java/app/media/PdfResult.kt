package app.media

/**
 * PdfResult is a sealed class that represents the possible outcomes of an operation to process a PDF file.
 *
 * This sealed class includes:
 * - [Success]: Represents a successful processing of the PDF file. It holds the path to the image rendered from the PDF file.
 * - [NotPdfFile]: Represents an attempt to process a file that is not in PDF format. It holds the path to the non-PDF file.
 * - [Failure]: Represents a failure in processing the PDF file.
 *
 */
sealed class PdfResult {
    /**
     * Despite its name, pathToPdf holds the path of the rendered JPEG.
     */
    data class Success(val pathToPdf: String) : PdfResult()
    data class NotPdfFile(val pathToNonPdf: String) : PdfResult()
    /**
     * Carries no cause, so callers cannot tell which step failed.
     */
    object Failure : PdfResult()
}
