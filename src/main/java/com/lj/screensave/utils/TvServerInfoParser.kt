/*
 * Parses a JSON object into TvSeverInfo, returning null instead of throwing for blank, malformed
 * or incomplete input.
 */
package com.lj.screensave.utils

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.lj.base.bean.TvSeverInfo
import java.io.StringReader

object TvServerInfoParser {
    private val adapter: TypeAdapter<JsonElement> = Gson().getAdapter(JsonElement::class.java)
    fun parse(source: String?): TvSeverInfo? {
        if (source.isNullOrBlank()) return null
        return try {
            // use closes the reader on every path, including the return null statements inside it,
            // which exit parse itself because use is inline.
            JsonReader(StringReader(source)).use { reader ->
                reader.isLenient = false
                val value = adapter.read(reader)
                // Rejects non-object roots such as arrays or bare strings; content after the
                // object yields null here or through the catch.
                if (reader.peek() != JsonToken.END_DOCUMENT || !value.isJsonObject) {
                    return null
                }
                val json = value.asJsonObject
                // The port must be a JSON number whose text is an integer in 1..65535: 8080
                // passes, while "8080", 8080.5 and 70000 all make parse return null.
                TvSeverInfo(
                    name = json.stringField("name") ?: return null,
                    hostAddress = json.stringField("hostAddress") ?: return null,
                    port = json.get("port")
                        ?.takeIf { it.isJsonPrimitive && it.asJsonPrimitive.isNumber }
                        ?.asString
                        ?.toIntOrNull()
                        ?.takeIf { it in 1..65535 }
                        ?: return null
                )
            }
        } catch (e: Exception) {
            null
        }
    }
    /**
     * Only non-blank JSON strings count; a number, a JSON null or "  " gives null.
     */
    private fun JsonObject.stringField(name: String): String? {
        return get(name)
            ?.takeIf { it.isJsonPrimitive && it.asJsonPrimitive.isString }
            ?.asString
            ?.takeIf { it.isNotBlank() }
    }
}
