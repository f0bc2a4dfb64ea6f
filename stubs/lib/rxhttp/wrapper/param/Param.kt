// Stand-in for RxHttp's request params (URL, parameters, body) for GET, form and JSON requests.
package rxhttp.wrapper.param

import com.google.gson.JsonParser
import java.io.File
import java.net.URLConnection
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import rxhttp.wrapper.callback.IConverter

abstract class Param<P : Param<P>> internal constructor(url: String) {
    /** The URL as given (may be relative until the param-assembly hook resolves it). */
    var simpleUrl: String = url
        private set

    internal val params = LinkedHashMap<String, Any?>()

    fun setUrl(url: String): P {
        simpleUrl = url
        @Suppress("UNCHECKED_CAST")
        return this as P
    }

    internal fun add(key: String, value: Any?) {
        params[key] = value
    }

    internal abstract fun buildRequest(converter: IConverter): Request
}

/** GET: parameters go into the query string. */
class NoBodyParam internal constructor(url: String) : Param<NoBodyParam>(url) {
    override fun buildRequest(converter: IConverter): Request {
        val url = simpleUrl.toHttpUrl().newBuilder()
        params.forEach { (key, value) -> if (value != null) url.addQueryParameter(key, value.toString()) }
        return Request.Builder().url(url.build()).get().build()
    }
}

/** POST form: form-urlencoded, or multipart/form-data when [multiForm] is set or files are added. */
class FormParam internal constructor(url: String) : Param<FormParam>(url) {
    internal var multiForm = false
    internal val files = mutableListOf<Pair<String, File>>()

    override fun buildRequest(converter: IConverter): Request {
        val body: RequestBody = if (multiForm || files.isNotEmpty()) {
            val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
            params.forEach { (key, value) -> if (value != null) builder.addFormDataPart(key, value.toString()) }
            files.forEach { (key, file) ->
                val type = (URLConnection.guessContentTypeFromName(file.name) ?: "application/octet-stream").toMediaType()
                builder.addFormDataPart(key, file.name, file.asRequestBody(type))
            }
            builder.build()
        } else {
            val builder = FormBody.Builder()
            params.forEach { (key, value) -> if (value != null) builder.add(key, value.toString()) }
            builder.build()
        }
        return Request.Builder().url(simpleUrl).post(body).build()
    }
}

/** POST JSON: the parameters become one JSON object, written by the converter. */
class JsonParam internal constructor(url: String) : Param<JsonParam>(url) {
    /** Adds every member of a JSON object text; anything else adds nothing. */
    internal fun addAll(jsonObject: String) {
        val element = JsonParser.parseString(jsonObject)
        if (element.isJsonObject) element.asJsonObject.entrySet().forEach { (key, value) -> params[key] = value }
    }

    override fun buildRequest(converter: IConverter): Request =
        Request.Builder().url(simpleUrl).post(converter.convert<Map<String, Any?>>(params)).build()
}
