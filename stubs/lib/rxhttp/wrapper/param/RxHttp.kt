// Stand-in for RxHttp's generated RxHttp request builder and its toObservable* calls.
package rxhttp.wrapper.param

import com.google.gson.reflect.TypeToken
import com.lj.base.net.ResponseParser
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import java.lang.reflect.Type
import okhttp3.Request
import okhttp3.Response
import rxhttp.RxHttpPlugins
import rxhttp.wrapper.OkHttpCompat

/**
 * One request. Each toObservable* call gives a cold Observable that, on subscription, runs the
 * param-assembly hook, builds the request and executes it on an io thread through the client given
 * to RxHttpPlugins.init; disposing cancels the call.
 */
class RxHttp private constructor(private val param: Param<*>) {
    private var decoderEnabled = true

    fun add(key: String, value: Any?): RxHttp {
        param.add(key, value)
        return this
    }

    /** Adds every member of a JSON object text (JSON requests only). */
    fun addAll(jsonObject: String): RxHttp {
        jsonParam().addAll(jsonObject)
        return this
    }

    fun addFiles(key: String, files: List<File>): RxHttp {
        val form = formParam()
        files.forEach { form.files += key to it }
        return this
    }

    fun setMultiForm(): RxHttp {
        formParam().multiForm = true
        return this
    }

    /** Whether [toObservableString] passes the body through RxHttpPlugins' result decoder. */
    fun setDecoderEnabled(enabled: Boolean): RxHttp {
        decoderEnabled = enabled
        return this
    }

    fun toObservableString(): Observable<String> = toObservable { response ->
        val body = OkHttpCompat.throwIfFail(response).use { it.string() }
        if (decoderEnabled) RxHttpPlugins.decodeResult(body) else body
    }

    inline fun <reified T : Any> toObservableResponse(): Observable<T> =
        toObservableResponse<T>(object : TypeToken<T>() {}.type)

    /** Parsed by the app's ResponseParser into [type]. */
    fun <T : Any> toObservableResponse(type: Type): Observable<T> = response(type)

    fun <T : Any> toObservableResponse(clazz: Class<T>): Observable<T> = response(clazz)

    fun <T : Any> toObservableResponseList(clazz: Class<T>): Observable<List<T>> =
        response(TypeToken.getParameterized(List::class.java, clazz).type)

    /** Downloads the body into the file at [path]; the Observable emits that path. */
    fun toDownloadObservable(path: String): ObservableDownload = ObservableDownload(this, path)

    internal fun newCall(): okhttp3.Call {
        RxHttpPlugins.onParamAssembly(param)
        val request: Request = param.buildRequest(RxHttpPlugins.converter())
        RxHttpPlugins.log("${request.method} ${request.url}")
        return RxHttpPlugins.okHttpClient.newCall(request)
    }

    private fun <T : Any> response(type: Type): Observable<T> =
        toObservable { ResponseParser<T>(type).onParse(it) }

    private fun <T : Any> toObservable(parse: (Response) -> T): Observable<T> =
        Observable.create<T> { emitter ->
            try {
                val call = newCall()
                emitter.setCancellable(call::cancel)
                val value = call.execute().use { response ->
                    RxHttpPlugins.log("${response.code} ${response.request.url}")
                    parse(response)
                }
                emitter.onNext(value)
                emitter.onComplete()
            } catch (e: Exception) {
                emitter.tryOnError(e)
            }
        }.subscribeOn(Schedulers.io())

    private fun formParam(): FormParam =
        param as? FormParam ?: throw IllegalStateException("Only a postForm request takes files or multipart")

    private fun jsonParam(): JsonParam =
        param as? JsonParam ?: throw IllegalStateException("Only a postJson request takes a JSON object")

    companion object {
        @JvmStatic
        fun get(url: String): RxHttp = RxHttp(NoBodyParam(url))

        @JvmStatic
        fun postForm(url: String): RxHttp = RxHttp(FormParam(url))

        @JvmStatic
        fun postJson(url: String): RxHttp = RxHttp(JsonParam(url))
    }
}

/** The same as the member form, importable by name. */
@Suppress("EXTENSION_SHADOWED_BY_MEMBER")
inline fun <reified T : Any> RxHttp.toObservableResponse(): Observable<T> =
    toObservableResponse<T>(object : TypeToken<T>() {}.type)
