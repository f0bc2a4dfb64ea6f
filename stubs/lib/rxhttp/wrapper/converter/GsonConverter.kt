// Stand-in for RxHttp's GsonConverter (JSON through Gson).
package rxhttp.wrapper.converter

import com.google.gson.Gson
import com.google.gson.JsonParser
import java.lang.reflect.Type
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import rxhttp.RxHttpPlugins
import rxhttp.wrapper.callback.IConverter

class GsonConverter private constructor(private val gson: Gson) : IConverter {

    @Suppress("UNCHECKED_CAST")
    override fun <T> convert(body: ResponseBody, type: Type, needDecodeResult: Boolean): T {
        var text = body.use { it.string() }
        if (needDecodeResult) text = RxHttpPlugins.decodeResult(text)
        // For String, a JSON string literal comes back unquoted and JSON null gives null, whereas
        // RxHttp's GsonConverter returns the raw text unchanged.
        if (type == String::class.java) return stringOf(text) as T
        return gson.fromJson(text, type)
    }

    override fun <T> convert(value: T): RequestBody =
        gson.toJson(value).toRequestBody(JSON)

    // A JSON string literal is unquoted; any other text is returned as it is.
    private fun stringOf(text: String): String? {
        val element = runCatching { JsonParser.parseString(text) }.getOrNull() ?: return text
        return when {
            element.isJsonNull -> null
            element.isJsonPrimitive && element.asJsonPrimitive.isString -> element.asString
            else -> text
        }
    }

    companion object {
        private val JSON = "application/json; charset=utf-8".toMediaType()

        @JvmStatic
        fun create(): GsonConverter = GsonConverter(Gson())
    }
}
