// Stands in for the TV screensaver program on the LAN: its HTTP API (ApiService, AlbumApi) with albums, images and config kept for real.
package com.lj.stubs

import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.nio.file.Files

/**
 * Starts as stubs/host/data/tv.json says: its name, a `Default` album holding the images beside it,
 * and the config it shows. Images live in a temp dir and are served at `images/<file>`.
 */
class TvServer : StubServer() {
    private val data = JsonParser.parseString(File(stubData, "tv.json").readText()).asJsonObject
    /** The name the TV announces on the LAN. */
    val name: String = data["name"].asString

    private val albums = linkedMapOf<String, MutableList<String>>()
    private var inUse = DEFAULT
    private var synced: JsonObject = data["config"].asJsonObject.deepCopy()
    private var previewed: JsonObject? = null
    private var imageDir: File? = null
    private var counter = 0

    /** The config as last synced (preview-tv-config), as sent; at first the one from tv.json. */
    val config: JsonObject get() = synchronized(this) { synced.deepCopy() }
    /** The config last sent by preview, as sent; null until then. */
    val previewConfig: JsonObject? get() = synchronized(this) { previewed?.deepCopy() }
    /** The album the TV plays. */
    val albumInUse: String get() = synchronized(this) { inUse }

    /** Album name to its image file names, in order. */
    fun albums(): Map<String, List<String>> = synchronized(this) { albums.mapValues { it.value.toList() } }

    /** The URL the TV serves an image file at. */
    fun imageUrl(file: String) = "${url}images/$file"

    /** The stored bytes of an image file, or null. */
    fun image(file: String): ByteArray? = imageDir?.let { fileIn(it, file) }?.readBytes()

    override fun start() {
        synchronized(this) {
            val dir = Files.createTempDirectory("tv-images").toFile()
            imageDir = dir
            albums.clear()
            albums[DEFAULT] = data["default_album"].asJsonArray.map { it.asString }
                .onEach { File(stubData, "tv/$it").copyTo(File(dir, it)) }.toMutableList()
            inUse = DEFAULT
            synced = data["config"].asJsonObject.deepCopy()
            previewed = null
        }
        super.start()
    }

    override fun stop() {
        super.stop()
        synchronized(this) { imageDir?.deleteRecursively(); imageDir = null }
    }

    override fun answer(request: Request): Reply = synchronized(this) {
        val path = request.path
        val method = if (path.startsWith("images/")) "GET" else ROUTES[path] ?: return@synchronized notFound()
        request.require(method)
        when (path) {
            "get-tv-config" -> ok(answerConfig())
            "preview" -> {
                previewed = configBody(request)
                ok("previewing")
            }
            "preview-tv-config" -> {
                synced = configBody(request)
                ok("saved")
            }
            "album-list" -> ok(albums.keys.map { albumInfo(it) })
            "get-album-image-list" -> ok(images(album(request)))
            "create-album" -> {
                val name = required(request, "name")
                if (name in albums) throw StubError(409, "Album \"$name\" already exists")
                albums[name] = mutableListOf()
                ok(albumInfo(name))
            }
            "update-album-name" -> {
                val name = editable(request)
                val newName = required(request, "newName")
                if (newName != name && newName in albums) throw StubError(409, "Album \"$newName\" already exists")
                val entries = albums.entries.map { (key, value) -> (if (key == name) newName else key) to value }
                albums.clear()
                albums.putAll(entries)
                if (inUse == name) inUse = newName
                ok(albumInfo(newName))
            }
            "delete-album" -> {
                val name = editable(request)
                if (name == inUse) throw StubError(409, "Album \"$name\" is in use and cannot be deleted")
                albums.remove(name)!!.forEach { File(imageDir, it).delete() }
                ok(name)
            }
            "upload-album-images" -> {
                val name = editable(request)
                if (request.files.isEmpty()) throw StubError(400, "No files uploaded")
                request.files.forEach { part ->
                    val file = newFileName(part.fileName.orEmpty())
                    File(imageDir, file).writeBytes(part.bytes)
                    albums.getValue(name) += file
                }
                ok(images(name))
            }
            "set-album-use" -> {
                val name = album(request)
                if (albums.getValue(name).isEmpty()) throw StubError(409, "Album \"$name\" has no images")
                inUse = name
                ok(albumInfo(name))
            }
            "delete-album-images" -> {
                val name = editable(request)
                val files = request.list("image_list")
                if (files.isEmpty()) throw StubError(400, "image_list is empty")
                val list = albums.getValue(name)
                files.firstOrNull { it !in list }?.let { throw StubError(404, "Image \"$it\" is not in album \"$name\"") }
                files.forEach { list.remove(it); File(imageDir, it).delete() }
                ok(images(name))
            }
            else -> fileReply(imageDir?.let { fileIn(it, path.removePrefix("images/")) })
        }
    }

    /** The synced config with the album in use as album_Info; components sent as {} mean none. */
    private fun answerConfig(): JsonObject = synced.deepCopy().apply {
        listOf("time_config", "weather_config", "greetings_config").forEach { key ->
            val value = get(key)
            if (value == null || (value.isJsonObject && value.asJsonObject.size() == 0)) add(key, JsonNull.INSTANCE)
        }
        add("album_Info", gson.toJsonTree(albumInfo(inUse)))
    }

    private fun configBody(request: Request): JsonObject {
        val body = request.json as? JsonObject ?: throw StubError(400, "Config must be a JSON object")
        if (body["carousel_interval"]?.takeIf { it.isJsonPrimitive && it.asJsonPrimitive.isNumber } == null) {
            throw StubError(400, "carousel_interval missing")
        }
        return body.deepCopy()
    }

    private fun albumInfo(name: String) = linkedMapOf("name" to name, "list" to images(name), "isChoose" to (name == inUse))

    private fun images(name: String) = albums.getValue(name).map { linkedMapOf("url" to imageUrl(it), "isChoose" to false) }

    private fun required(request: Request, key: String): String =
        request.param(key)?.takeIf { it.isNotBlank() } ?: throw StubError(400, "Parameter \"$key\" is required")

    private fun album(request: Request): String =
        required(request, "name").also { if (it !in albums) throw StubError(404, "Album \"$it\" not found") }

    /** An album the user may change: any but Default. */
    private fun editable(request: Request): String =
        album(request).also { if (it == DEFAULT) throw StubError(403, "The Default album cannot be changed") }

    /** A file name not used yet, keeping the uploaded name's extension. */
    private fun newFileName(uploaded: String): String {
        val ext = uploaded.substringAfterLast('.', "").lowercase().filter { it.isLetterOrDigit() }.ifEmpty { "jpg" }
        var file: String
        do { file = "img-${++counter}.$ext" } while (File(imageDir, file).exists())
        return file
    }

    companion object {
        const val DEFAULT = "Default"
        /** Path to the method the TV takes it with. */
        private val ROUTES = mapOf(
            "get-tv-config" to "GET", "album-list" to "GET", "get-album-image-list" to "GET",
            "preview" to "POST", "preview-tv-config" to "POST", "create-album" to "POST", "update-album-name" to "POST",
            "delete-album" to "POST", "upload-album-images" to "POST", "set-album-use" to "POST", "delete-album-images" to "POST",
        )
    }
}
