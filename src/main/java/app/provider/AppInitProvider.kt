/*
 * Uses a content provider's onCreate, which Android runs while the app process starts, to hand the
 * Application to a subclass's initApplication. Every query, insert, update, delete and type lookup
 * does nothing and returns null or 0.
 */
package app.provider

import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.net.Uri

abstract class AppInitProvider : ContentProvider() {

    override fun onCreate(): Boolean {
        // The cast throws if the provider's context is not an Application, and provider creation
        // then fails.
        val app = context as Application
        initApplication(app)
        return true
    }

    override fun query(
        uri: Uri,
        projection: Array<String>?,
        selection: String?,
        selectionArgs: Array<String>?,
        sortOrder: String?,
    ): Nothing? = null

    override fun getType(uri: Uri): String? = null

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int = 0

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<String>?,
    ): Int = 0

    abstract fun initApplication(app: Application)
}
