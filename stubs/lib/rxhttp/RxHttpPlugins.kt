// Stand-in for RxHttp's RxHttpPlugins: the shared OkHttpClient, converter, param-assembly hook and result decoder.
package rxhttp

import android.util.Log
import okhttp3.OkHttpClient
import rxhttp.wrapper.callback.IConverter
import rxhttp.wrapper.converter.GsonConverter
import rxhttp.wrapper.param.Param

object RxHttpPlugins {
    private var client: OkHttpClient? = null
    private var debug = false
    private var converter: IConverter = GsonConverter.create()
    private var onParamAssembly: ((Param<*>) -> Unit)? = null
    private var resultDecoder: ((String) -> String)? = null

    @JvmStatic
    fun init(okHttpClient: OkHttpClient): RxHttpPlugins {
        client = okHttpClient
        return this
    }

    fun setDebug(debug: Boolean): RxHttpPlugins {
        this.debug = debug
        return this
    }

    fun setConverter(converter: IConverter): RxHttpPlugins {
        this.converter = converter
        return this
    }

    fun setOnParamAssembly(onParamAssembly: (Param<*>) -> Unit): RxHttpPlugins {
        this.onParamAssembly = onParamAssembly
        return this
    }

    fun setResultDecoder(decoder: (String) -> String): RxHttpPlugins {
        resultDecoder = decoder
        return this
    }

    // A default client when init was never called.
    internal val okHttpClient: OkHttpClient
        get() = client ?: OkHttpClient().also { client = it }

    internal fun converter(): IConverter = converter

    internal fun onParamAssembly(param: Param<*>) {
        onParamAssembly?.invoke(param)
    }

    internal fun decodeResult(body: String): String = resultDecoder?.invoke(body) ?: body

    internal fun log(message: String) {
        if (debug) Log.d("RxHttp", message)
    }
}
