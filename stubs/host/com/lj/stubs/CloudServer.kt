// Stands in for the cloud API (api/app/urls, version, time and weather styles, IP location, cities) and the files it links to.
package com.lj.stubs

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File

/**
 * Answers from stubs/host/data/cloud.json. URLs there are relative (`files/...`, served from
 * stubs/host/data/cloud/) and made absolute with this server's [url] when answered.
 */
class CloudServer : StubServer() {
    private val data = JsonParser.parseString(File(stubData, "cloud.json").readText()).asJsonObject
    private val files = File(stubData, "cloud")

    /** Client address to the country api/ip/location reports; from cloud.json, changeable by tests. */
    val ipCountries: MutableMap<String, String> = java.util.concurrent.ConcurrentHashMap(
        data["ip_locations"].asJsonObject.entrySet().associate { it.key to it.value.asString })

    /** The live version record of [platform] (what api/version/latest answers); tests may change its fields. */
    fun version(platform: String = ANDROID): JsonObject =
        data["versions"].asJsonArray.map { it.asJsonObject }.first { it["platform"].asString == platform }

    /** version_code of the Android record, from cloud.json until a test sets it. */
    var latestVersionCode: Int
        get() = synchronized(this) { version()["version_code"].asInt }
        set(value) = synchronized(this) { version().addProperty("version_code", value) }

    /** version (name) of the Android record, from cloud.json until a test sets it. */
    var latestVersionName: String
        get() = synchronized(this) { version()["version"].asString }
        set(value) = synchronized(this) { version().addProperty("version", value) }

    /** Once started, this is the app's cloud API: RxhttpUtils.init reads its base from the property. */
    override fun start() {
        super.start()
        System.setProperty("screensave.api.base", url)
    }

    override fun answer(request: Request): Reply = synchronized(this) {
        val path = request.path
        if (path.startsWith(FILES)) {
            request.require("GET")
            return@synchronized fileReply(fileIn(files, path.removePrefix(FILES)))
        }
        if (path !in API) return@synchronized notFound()
        request.require("POST")
        when (path) {
            "api/app/urls" -> ok(absolute(data["urls"]))
            "api/version/latest" -> {
                val platform = required(request, "platform")
                val record = data["versions"].asJsonArray.firstOrNull { it.asJsonObject["platform"].asString == platform }
                    ?: throw StubError(404, "No release for platform \"$platform\"")
                ok(absolute(record).asJsonObject.apply { remove("platform") })
            }
            "api/time_styles/list" -> ok(mapOf("list" to absolute(page(data["time_styles"].asJsonArray, request))))
            "api/weather_styles/list" -> ok(mapOf("list" to absolute(page(data["weather_styles"].asJsonArray, request))))
            "api/ip/location" -> {
                val country = ipCountries[request.remoteAddress]
                    ?: throw StubError(404, "No location for address ${request.remoteAddress}")
                ok(mapOf("country" to country))
            }
            else -> { // api/locations/list
                val country = required(request, "country")
                val regions = data["countries"].asJsonArray.map { it.asJsonObject }
                    .firstOrNull { it["country"].asString == country }?.get("regions")?.asJsonArray ?: JsonArray()
                ok(regions.map { region ->
                    val r = region.asJsonObject
                    mapOf("region_name_en" to r["region"].asString,
                        "children" to r["cities"].asJsonArray.map { mapOf("city_name_en" to it.asString) })
                })
            }
        }
    }

    /** The first page_size items (10 when absent). */
    private fun page(items: JsonArray, request: Request): JsonArray {
        val size = (request.param("page_size") ?: "10").toIntOrNull()?.takeIf { it > 0 }
            ?: throw StubError(400, "page_size must be a positive number")
        return JsonArray().apply { items.take(size).forEach { add(it.deepCopy()) } }
    }

    /** A copy with every relative URL (a string starting with files/) made absolute against this server. */
    private fun absolute(element: JsonElement): JsonElement = element.deepCopy().also { resolve(it) }

    private fun resolve(element: JsonElement) {
        when {
            element.isJsonArray -> element.asJsonArray.forEach { resolve(it) }
            element.isJsonObject -> element.asJsonObject.entrySet().toList().forEach { (key, value) ->
                if (value.isJsonPrimitive && value.asString.startsWith(FILES)) {
                    element.asJsonObject.addProperty(key, url + value.asString)
                } else resolve(value)
            }
        }
    }

    private fun required(request: Request, key: String): String =
        request.param(key)?.takeIf { it.isNotBlank() } ?: throw StubError(400, "Parameter \"$key\" is required")

    companion object {
        const val ANDROID = "android"
        private const val FILES = "files/"
        private val API = setOf("api/app/urls", "api/version/latest", "api/time_styles/list", "api/weather_styles/list",
            "api/ip/location", "api/locations/list")
    }
}
