package app.media

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.pdf.PdfRenderer
import android.media.ExifInterface
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.widget.ImageView
import androidx.core.content.FileProvider.getUriForFile
import androidx.core.graphics.createBitmap
import coil.Coil
import coil.request.ImageRequest
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import kotlin.math.min

/**
 * Loads the image at the given url with the shared image loader and waits until the request is done.
 *
 * @param context - The application context.
 * @param url - The data of the image to be loaded.
 */
suspend fun preloadImage(context: Context, url: String) {
    // Coil treats the string as a URL, file path or other supported data, so one helper can warm
    // the cache for any of these sources.
    val request = ImageRequest.Builder(context)
        .data(url)
        .build()

    // execute suspends until the request finishes and its result is discarded, so the only effect
    // is filling the shared loader's caches.
    Coil.imageLoader(context).execute(request)
}

/**
 * Returns a temporary file in the MetaMap directory.
 * @param context The context of the application.
 * @param fileName The name of the file.
 * @param extension The extension of the file.
 * @return The temporary file.
 */
fun createTempFile(context: Context, fileName: String, extension: String): File =
    File("${AppFileManager.getDataDir(context)}/$fileName${extension}")

/**
 * Returns the URI of a temporary file.
 * @param context The context of the application.
 * @param fileName The name of the file to be created, default "temp".
 * @param extension The extension of the file to be created, default ".jpg".
 * @return The URI of the temporary file.
 */
fun getTempUri(context: Context, fileName: String = "temp", extension: String = ".jpg"): Uri =
    getUriForFile(context, FileProviderAuthority.getAuthority(context), createTempFile(context, fileName, extension))


/**
 * Returns the resized dimension of the captured image
 * dependent on document type
 *
 * @param documentId - the document type
 * returns Int
 */
fun getSizeForDocument(documentId: String) =
    when (documentId) {
        "proof-of-residency" -> 1200
        else -> 600
    }

/**
 * Returns null when the file cannot be opened, so callers can turn a missing file into a failure
 * result instead of an exception.
 */
private fun File.getFileDescriptor() =
    try {
        ParcelFileDescriptor.open(this, ParcelFileDescriptor.MODE_READ_ONLY)
    } catch (fileNotFoundException: FileNotFoundException) {
        fileNotFoundException.printStackTrace()
        null
    }


/**
 * Loads an image from the provided file path into the given ImageView.
 *
 * The receiver is the target ImageView that displays the loaded image.
 * @param url The path of the image file to be loaded.
 */
fun ImageView.loadImageFile(url: String) {
    val imageView = this
    // Passing a File rather than the string makes Coil read from disk instead of treating the path
    // as a URL.
    val file = File(url)
    imageView.context.run {
        Coil.imageLoader(this)
            .enqueue(
                ImageRequest.Builder(imageView.context)
                    .data(file)
                    .target(imageView)
                    .build()
            )
    }
}

/**
 * Loads an image from the provided drawable resource id into the given ImageView.
 *
 * The receiver is the target ImageView that displays the loaded image.
 * @param resource The drawable resource id of the image to be loaded.
 */
fun ImageView.loadImageResource(resource: Int) {
    val imageView = this
    imageView.context.run {
        Coil.imageLoader(this)
            .enqueue(
                ImageRequest.Builder(imageView.context)
                    .data(resource)
                    .target(imageView)
                    .build()
            )
    }
}


/**
 * Returns a copy of the bitmap transformed for the given exif orientation,
 * recycling the source bitmap when a new one was created.
 */
fun rotateBitmap(bitmap: Bitmap, orientation: Int, desiredSize: Int): Bitmap {
    val matrix = Matrix()

    // Scales the shorter side to desiredSize, e.g. a 1200x900 bitmap with desiredSize 600 gives
    // 600 / 900 ≈ 0.667.
    val scaleFactor = desiredSize / min(bitmap.width, bitmap.height).toFloat()

    when (orientation) {
        ExifInterface.ORIENTATION_NORMAL -> {}
        ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> matrix.setScale(-1F, 1F)
        ExifInterface.ORIENTATION_ROTATE_180 -> matrix.setRotate(180F)
        ExifInterface.ORIENTATION_FLIP_VERTICAL -> {
            matrix.setRotate(180F)
            // postScale applies the mirror after the rotation, so swapping the order would give a
            // different orientation.
            matrix.postScale(-1F, 1F)
        }

        ExifInterface.ORIENTATION_TRANSPOSE -> {
            matrix.setRotate(90F)
            matrix.postScale(-1F, 1F)
        }

        ExifInterface.ORIENTATION_ROTATE_90 -> matrix.setRotate(90F)
        ExifInterface.ORIENTATION_TRANSVERSE -> {
            matrix.setRotate(-90F)
            matrix.postScale(-1F, 1F)
        }

        ExifInterface.ORIENTATION_ROTATE_270 -> matrix.setRotate(-90F)
    }
    matrix.postScale(scaleFactor, scaleFactor)

    // With filter true, scaled pixels are smoothed. createBitmap can return the source bitmap
    // itself, which is why recycling is guarded below.
    return Bitmap.createBitmap(
        bitmap,
        0,
        0,
        bitmap.width,
        bitmap.height,
        matrix,
        true
    ).also { newBitmap ->
        if (bitmap != newBitmap) {
            // Callers must not use the bitmap they passed in after this call, because it may have
            // been recycled.
            bitmap.recycle()
        }
    }
}


/**
 * Scales the given image path down to match the desired image size
 * @param srcPath - the path to the image that needs to be resized
 * @param desiredSize - the desired max for the smaller dimension
 * returns an ImageResult
 */
internal fun loadScaledBitmap(srcPath: String, desiredSize: Int = 600): ImageResult {
    // A missing orientation tag reads as ORIENTATION_UNDEFINED, which matches no case in
    // rotateBitmap, so only the scale is applied.
    val exifInterface = ExifInterface(srcPath)
    val orientationExif = exifInterface.getAttributeInt(
        ExifInterface.TAG_ORIENTATION,
        ExifInterface.ORIENTATION_UNDEFINED
    )

    val bitOps = BitmapFactory.Options().apply {
        // Reads only outWidth and outHeight without allocating pixels. If decoding fails, both
        // stay at -1.
        inJustDecodeBounds = true
    }

    BitmapFactory.decodeFile(srcPath, bitOps)

    // An image whose smaller side is below desiredSize falls back to 600, e.g. desiredSize 1200
    // with a 1000x800 image gives 600.
    val finalSize = when (min(bitOps.outHeight, bitOps.outWidth)) {
        in desiredSize..Int.MAX_VALUE -> desiredSize
        else -> 600
    }

    // Integer division, e.g. smaller side 1800 and finalSize 600 gives 3. The decoder rounds
    // inSampleSize down to a power of two, so it decodes at half size.
    val scale = min(bitOps.outHeight, bitOps.outWidth) / finalSize

    return when {
        // A scale of 0 means the smaller side is under finalSize, or the bounds could not be read,
        // and both cases return Empty.
        scale >= 1 -> {
            BitmapFactory.Options().apply {
                inSampleSize = scale
            }
                .run {
                    // Returns null for an undecodable file, which ends up as Failure.
                    BitmapFactory.decodeFile(srcPath, this)
                }?.let {
                    rotateBitmap(bitmap = it, orientation = orientationExif, desiredSize = finalSize)
                }
                ?.let {
                    ImageResult.Success(it)
                }
                ?: ImageResult.Failure
        }

        else -> ImageResult.Empty
    }
}

/**
 * Returns the path to the captured image file.
 *
 * @param context the context
 * @param fileName the file name of the image
 *
 * returns String
 */
fun getImagePath(context: Context, fileName: String = "${System.currentTimeMillis()}") =
    "${AppFileManager.getDataDir(context)}/" + fileName + ".jpg"

/**
 * Takes the given pdf file and renders its first page as a white background jpeg
 * in the MetaMap directory.
 *
 * @param context the context
 * @param file the pdf file
 * @param minimumWidth the minimum size used for the rendered dimensions
 *
 * returns a PdfResult
 */
fun renderPdfFile(context: Context, file: File, minimumWidth: Int): PdfResult {
    //we are grabbing the first page of the pdf, so this is what we're checking for
    val expectedExtension = "pdf"
    // The comparison is case-sensitive, so "scan.PDF" is reported as NotPdfFile.
    val extension = file.extension

    return when (extension == expectedExtension) {
        //we only want to handle pdf files
        false -> {
            PdfResult.NotPdfFile(file.path)
        }

        true -> {
            file.getFileDescriptor()?.let {
                var renderer: PdfRenderer? = null
                var page: PdfRenderer.Page? = null
                try {
                    renderer = PdfRenderer(it)
                    // Only the first page is rendered, whatever the page count.
                    page = renderer.openPage(0)

                    val pageWidthJ = page.width

                    val displayWidth = context.resources.displayMetrics.widthPixels
                    val displayHeight = context.resources.displayMetrics.heightPixels
                    // The minimum is applied to both axes, not only the width.
                    val heightDimen = maxOf(displayHeight, minimumWidth)
                    val widthDimen = maxOf(displayWidth, minimumWidth)

                    // whole multiple of the page size that covers the screen or the minimum size
                    val widthMultiplier = (widthDimen / pageWidthJ)
                    // Whole multiples by integer division, e.g. a 612x792 page on a 1080x2340
                    // screen with minimum 800 gives max(1, 2) = 2 and a 1224x1584 bitmap.
                    val heightMultiplier = (heightDimen / page.height)
                    val largestMultiplier = maxOf(widthMultiplier, heightMultiplier)

                    // A page larger than both targets gives a multiplier of 0, and creating a
                    // zero-size bitmap throws, which maps to Failure.
                    val bitmap = createBitmap(
                        width = page.width * largestMultiplier,
                        height = page.height * largestMultiplier
                    ).apply { eraseColor(Color.WHITE) }
                    // The white fill comes first because JPEG has no alpha and transparent areas
                    // would otherwise come out dark.
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)

                    // The default name is the current time in milliseconds, so each render writes
                    // a new file.
                    val imagePath = getImagePath(context)
                    FileOutputStream(imagePath).use { stream ->
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
                        stream.flush()
                    }


                    PdfResult.Success(imagePath)
                } catch (exception: Exception) {
                    // Any exception, from rendering, bitmap creation or writing, becomes the
                    // cause-free Failure.
                    PdfResult.Failure
                } finally {
                    page?.close()
                    renderer?.close() ?: it.close()
                }
            } ?: PdfResult.Failure
        }
    }
}
