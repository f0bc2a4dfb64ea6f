/*
 * Wraps the album endpoints of the connected TV server as RxJava Observables. Every call builds
 * its URL inside Observable.defer, so a missing TV connection shows up as an error on subscribe
 * rather than on creation. List calls decode typed responses. Mutating calls read the raw body and
 * pass it to validate, which throws unless the JSON code is 200. Upload first copies the picked
 * images to cache temp files on the io scheduler, posts them as a multipart form, and then deletes
 * the copies.
 */
package com.lj.screensave.album

import android.content.Context
import android.net.Uri
import android.webkit.MimeTypeMap
import com.google.gson.JsonParser
import com.lj.base.bean.AlbumInfo
import com.lj.base.bean.ImageInfo
import com.lj.base.net.ApiService
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import kotlin.reflect.jvm.javaType
import kotlin.reflect.typeOf
import rxhttp.wrapper.param.RxHttp

object AlbumApi {
    /**
     * The path is appended to the base exactly as given, with no separator added, and Uri.Builder
     * encodes each query pair; a blank base throws IllegalStateException.
     */
    private fun url(path: String, vararg query: Pair<String, String>): String {
        val base = ApiService.getTvSeverUrl()
        if (base.isBlank()) error("Please connect to a TV first")
        return Uri.parse("$base$path")
            .buildUpon()
            .apply { query.forEach { appendQueryParameter(it.first, it.second) } }
            .build()
            .toString()
    }

    fun albums(): Observable<List<AlbumInfo>> = Observable.defer {
        RxHttp.get(url("album-list")).toObservableResponse<List<AlbumInfo>>(typeOf<List<AlbumInfo>>().javaType)
    }

    fun images(name: String): Observable<List<ImageInfo>> = Observable.defer {
        RxHttp.get(url("get-album-image-list", "name" to name)).toObservableResponse<List<ImageInfo>>(typeOf<List<ImageInfo>>().javaType)
    }

    /**
     * path selects the endpoint, and newName is sent only when it is non-null; the decoder is off
     * so the raw body reaches validate.
     */
    fun change(path: String, name: String, newName: String? = null): Observable<Unit> = Observable.defer {
        RxHttp.postJson(url(path))
            .add("name", name)
            .apply { newName?.let { add("newName", it) } }
            .setDecoderEnabled(false).toObservableString().map { validate(it) }
    }

    fun deleteImages(name: String, images: List<String>): Observable<Unit> = Observable.defer {
        RxHttp.postJson(url("delete-album-images")).add("name", name).add("image_list", images).setDecoderEnabled(false).toObservableString().map { validate(it) }
    }

    /**
     * defer creates a fresh cache list for each subscription, and doFinally deletes its files on
     * completion, error or dispose, including partial copies.
     */
    fun upload(context: Context, name: String, paths: List<String>): Observable<Unit> = Observable.defer {
        val cache = mutableListOf<File>()
        Observable.fromCallable { cacheFiles(paths, cache, context) }
            .subscribeOn(Schedulers.io())
            .flatMap { files ->
                RxHttp.postForm(url("upload-album-images")).setMultiForm().add("name", name).addFiles("files", files)
                    .setDecoderEnabled(false).toObservableString().map { validate(it) }
            }.doFinally { cache.forEach(File::delete) }
    }

    // Copies every selected image (content or file URI) into a temp file in the cache dir.
    private fun cacheFiles(paths: List<String>, cache: MutableList<File>, context: Context): List<File> = paths.map { raw ->
        val uri = Uri.parse(raw)
        // Content URIs take their extension from the resolver's MIME type; other input uses the
        // raw path, and a null extension falls back to jpg.
        val ext = if (uri.scheme == "content") MimeTypeMap.getSingleton().getExtensionFromMimeType(context.contentResolver.getType(uri)) else File(raw).extension
        // The file is registered before copying, so a failed read still gets cleaned up.
        val file = File.createTempFile("album_", ".${ext ?: "jpg"}", context.cacheDir).also(cache::add)
        // File URIs use their decoded path; anything else is read as a plain filesystem path.
        val input = if (uri.scheme == "content") context.contentResolver.openInputStream(uri) else FileInputStream(File(if (uri.scheme == "file") requireNotNull(uri.path) else raw))
        requireNotNull(input) { "Unable to read selected image" }.use { source -> FileOutputStream(file).use { target -> source.copyTo(target) } }
        file
    }

    internal fun validate(source: String) {
        val json = JsonParser.parseString(source).asJsonObject
        // A missing or non-200 code fails, using msg, then message, then a default; for example
        // {"code":500,"msg":"busy"} throws "busy".
        if (json.get("code")?.asInt != 200) error(json.get("msg")?.takeUnless { it.isJsonNull }?.asString ?: json.get("message")?.takeUnless { it.isJsonNull }?.asString ?: "Album request failed")
    }
}
