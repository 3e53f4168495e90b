package host

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.webkit.MimeTypeMap
import androidx.test.core.app.ApplicationProvider
import android.content.Context
import org.apache.pdfbox.pdmodel.PDDocument
import org.apache.pdfbox.pdmodel.PDPage
import org.apache.pdfbox.pdmodel.PDPageContentStream
import org.apache.pdfbox.pdmodel.common.PDRectangle
import org.robolectric.Robolectric
import java.io.File
import kotlin.random.Random

/**
 * The gallery app, a host program that the SDK asks for a file (GetContent): it shares the files
 * that a run made under content://host.gallery/<name>, with their type from the name's extension.
 */
class Gallery : ContentProvider() {
    override fun onCreate() = true

    override fun getType(uri: Uri): String? =
        MimeTypeMap.getSingleton().getMimeTypeFromExtension(File(uri.path!!).extension)

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
        ParcelFileDescriptor.open(File(dir(), uri.lastPathSegment!!), ParcelFileDescriptor.MODE_READ_ONLY)

    override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
    override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0

    companion object {
        const val AUTHORITY = "host.gallery"

        private fun dir() = File(ApplicationProvider.getApplicationContext<Context>().cacheDir, "gallery").apply { mkdirs() }

        fun install() {
            Robolectric.setupContentProvider(Gallery::class.java, AUTHORITY)
        }

        /** The gallery's address of [file], which must lie in the gallery's folder ([picture] makes one). */
        fun uriOf(file: File): Uri = Uri.parse("content://$AUTHORITY/${file.name}")

        /**
         * A photo (JPEG) of [width] x [height] pixels: a card drawn on a background of noise made
         * from [seed], so that photos of other seeds differ.
         */
        fun picture(seed: Int, width: Int = 1200, height: Int = 800): File {
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val random = Random(seed)
            val pixels = IntArray(width * height) { Color.rgb(random.nextInt(256), random.nextInt(256), random.nextInt(256)) }
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
            Canvas(bitmap).drawRect(width / 6f, height / 6f, width * 5 / 6f, height * 5 / 6f, Paint().apply { color = Color.WHITE })
            return File(dir(), "photo-$seed-${width}x$height.jpg").apply {
                outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            }
        }

        /**
         * A video file (MP4), as a camera would record it: its file type box, then a media data
         * box of bytes made from [seed].
         */
        fun video(seed: Int): File = File(dir(), "video-$seed.mp4").apply {
            val data = Random(seed).nextBytes(4096)
            java.io.DataOutputStream(outputStream()).use {
                it.writeInt(20); it.writeBytes("ftypisom"); it.writeInt(0x200); it.writeBytes("isom")
                it.writeInt(8 + data.size); it.writeBytes("mdat"); it.write(data)
            }
        }

        /** A one-page PDF (A4): a scanned letter of blocks in colours made from [seed]. */
        fun pdf(seed: Int): File {
            val random = Random(seed)
            val file = File(dir(), "letter-$seed.pdf")
            PDDocument().use { document ->
                val page = PDPage(PDRectangle.A4).also(document::addPage)
                PDPageContentStream(document, page).use { content ->
                    repeat(12) { line ->
                        content.setNonStrokingColor(java.awt.Color(random.nextInt(200), random.nextInt(200), random.nextInt(200)))
                        content.addRect(50f, 760f - line * 55f, 200f + random.nextInt(300), 30f)
                        content.fill()
                    }
                }
                document.save(file)
            }
            return file
        }
    }
}
