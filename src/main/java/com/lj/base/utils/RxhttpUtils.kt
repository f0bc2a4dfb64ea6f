/*
 * Sets up RxHttp's shared OkHttp client and turns failures along a request into a
 * ResponseException that carries a numeric code. init must run first. It stores the business-error
 * handlers, adds a language-header interceptor and HttpStatusInterceptor, resolves relative URLs
 * against a base URL, and registers ResponseConverter and decodeResponse. Non-2xx HTTP responses
 * fail in the interceptor. For 2xx responses, decodeResponse checks the code/msg/data envelope and
 * passes only the data JSON on for deserialization. Handlers looked up by code run before each
 * such exception is thrown, and normalizeException maps transport and parse errors onto ErrorCode
 * values.
 */
package com.lj.base.utils

import com.blankj.utilcode.util.Utils
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.google.gson.reflect.TypeToken
import com.lj.base.R
import com.lj.base.bean.ResponseInfo
import com.lj.base.net.InterceptorFactory
import java.io.IOException
import java.lang.reflect.Type
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLException
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.ResponseBody
import rxhttp.RxHttpPlugins
import rxhttp.wrapper.callback.IConverter
import rxhttp.wrapper.converter.GsonConverter
import rxhttp.wrapper.exception.HttpStatusCodeException
import rxhttp.wrapper.param.Param

object RxhttpUtils {

    /**
     * init sets this to the same handler map that the result decoder passes to decodeResponse;
     * code outside this object can only read it.
     */
    internal var responseErrorHandlers: Map<Int, (ResponseException) -> Unit> = emptyMap()
        private set

    /**
     * Codes for failures that have no server or HTTP code. They start at 10000, which keeps them
     * apart from HTTP status codes (100–599) and from the success code 200.
     */
    object ErrorCode {
        const val RESPONSE_FORMAT = 10000
        const val TIMEOUT = 10001
        const val CONNECTION = 10002
        const val SSL = 10003
        const val NETWORK_IO = 10004
        const val REQUEST = 10005
    }

    fun init(
        errorHandlers: Map<Int, (ResponseException) -> Unit> = emptyMap(),
        httpErrorHandlers: Map<Int, (ResponseException) -> Unit> = emptyMap(),
    ) {
        // The copy means later changes to a mutable map passed by the caller have no effect on the
        // installed handlers.
        val handlers = errorHandlers.toMap()
        responseErrorHandlers = handlers
        val apiBase = System.getProperty("screensave.api.base") ?: "https://api.service.example/"
        val okHttpClient = OkHttpClient.Builder()
            .addInterceptor(InterceptorFactory().languageHeader)
            .addInterceptor(HttpStatusInterceptor(httpErrorHandlers))
            .build()
        RxHttpPlugins.init(okHttpClient).setDebug(true)
            .setConverter(ResponseConverter())
            .setOnParamAssembly { param: Param<*> ->
                // Relative paths are resolved against the base URL
                try {
                    val simpleUrl = param.simpleUrl
                    // Absolute URLs, with the scheme matched case-insensitively, are left
                    // unchanged. A null simpleUrl fails at !!, and the catch reports it with the
                    // REQUEST code.
                    if (simpleUrl!!.startsWith("http://", true) || simpleUrl.startsWith("https://", true)) {
                        return@setOnParamAssembly
                    }
                    val url = apiBase.trimEnd('/') + "/" + simpleUrl.trimStart('/')
                    param.setUrl(url)
                } catch (throwable: Exception) {
                    throw normalizeException(throwable)
                }
            }
            .setResultDecoder { body: String ->
                decodeResponse(body, handlers)
            }
    }

    /**
     * Wraps the Gson converter so that serialization and deserialization errors come out as
     * ResponseException.
     */
    class ResponseConverter : IConverter {
        private val delegate = GsonConverter.create()

        @Throws(ResponseException::class)
        override fun <T> convert(body: ResponseBody, type: Type, needDecodeResult: Boolean): T {
            return try {
                // If the delegate returns null, !! throws. That exception matches no specific
                // branch in normalizeException, so it gets RESPONSE_FORMAT.
                delegate.convert<T>(body, type, needDecodeResult)!!
            } catch (throwable: Exception) {
                throw normalizeException(throwable, ErrorCode.RESPONSE_FORMAT)
            }
        }

        @Throws(ResponseException::class)
        override fun <T> convert(value: T): RequestBody {
            return try {
                delegate.convert(value)!!
            } catch (throwable: Exception) {
                // Errors while serializing a request body get the default REQUEST code.
                throw normalizeException(throwable)
            }
        }
    }

    /**
     * Turns each non-2xx response into a ResponseException whose code is the HTTP status.
     */
    class HttpStatusInterceptor(
        errorHandlers: Map<Int, (ResponseException) -> Unit> = emptyMap(),
    ) : Interceptor {
        private val handlers = errorHandlers.toMap()

        override fun intercept(chain: Interceptor.Chain): Response {
            val response = try {
                // Timeouts, DNS, connect and TLS failures are mapped here, before RxHttp sees
                // them.
                chain.proceed(chain.request())
            } catch (throwable: Exception) {
                throw normalizeException(throwable)
            }

            if (response.isSuccessful) {
                return response
            }

            try {
                // use closes the response even though the block always ends by throwing.
                response.use {
                    // runCatching keeps a failed body read from hiding the status error; the read
                    // failure becomes the cause instead. The raw body text is stored as a JSON
                    // string primitive in data.
                    val bodyResult = runCatching { response.body?.string() }
                    throw ResponseException(
                        code = response.code,
                        msg = response.message.ifBlank {
                            // When the status line has no reason phrase, the message is built from
                            // the status code, for example 404.
                            Utils.getApp().getString(R.string.rxhttp_http_request_failed, response.code)
                        },
                        data = bodyResult.getOrNull()?.let(::JsonPrimitive),
                        cause = bodyResult.exceptionOrNull(),
                    )
                }
            } catch (exception: ResponseException) {
                try {
                    // The handler runs before the throw. If the handler itself throws, that
                    // exception is normalized and replaces the status error.
                    handlers[exception.code]?.invoke(exception)
                } catch (handlerException: Exception) {
                    throw normalizeException(handlerException)
                }
                throw exception
            } catch (throwable: Exception) {
                throw normalizeException(throwable)
            }
        }
    }

    private val gson = Gson()
    /**
     * The TypeToken keeps the generic type, so Gson leaves data as a raw JsonElement tree.
     */
    private val responseType: Type = object : TypeToken<ResponseInfo<JsonElement>>() {}.type

    /**
     * Returns the envelope's data as JSON text for the converter to deserialize. For example,
     * {"code":200,"msg":"ok","data":{"id":1}} returns {"id":1}.
     */
    internal fun decodeResponse(
        source: String,
        errorHandlers: Map<Int, (ResponseException) -> Unit> = emptyMap(),
    ): String {
        val json = try {
            println(source)
            val jsonElement = JsonParser.parseString(source)
            // Top-level arrays, primitives and JSON null are rejected as format errors.
            if (!jsonElement.isJsonObject) {
                throw ResponseException(
                    code = ErrorCode.RESPONSE_FORMAT,
                    msg = Utils.getApp().getString(R.string.rxhttp_response_format_expected),
                )
            }
            val code = jsonElement.asJsonObject["code"]
            // The code must be a JSON number with integer text. 200 passes, "200" fails isNumber,
            // and 200.5 fails toIntOrNull.
            if (code == null || !code.isJsonPrimitive || !code.asJsonPrimitive.isNumber || code.asString.toIntOrNull() == null) {
                throw ResponseException(
                    code = ErrorCode.RESPONSE_FORMAT,
                    msg = Utils.getApp().getString(R.string.rxhttp_response_code_integer),
                )
            }
            gson.fromJson<ResponseInfo<JsonElement>>(jsonElement, responseType)
        } catch (exception: ResponseException) {
            // Exceptions raised here are rethrown as they are, so normalizeException does not
            // remap them. Malformed JSON raises a JsonParseException subtype, which becomes
            // RESPONSE_FORMAT.
            throw exception
        } catch (exception: Exception) {
            throw normalizeException(
                exception = exception,
                defaultCode = ErrorCode.RESPONSE_FORMAT,
            )
        }
        // Any code other than 200, such as 401, counts as a business error.
        if (json.code != 200) {
            val exception = ResponseException(
                code = json.code,
                msg = json.msg.orEmpty(),
                data = json.data?.takeUnless { it.isJsonNull },
            )
            try {
                errorHandlers[json.code]?.invoke(exception)
            } catch (handlerException: Exception) {
                throw normalizeException(handlerException)
            }
            throw exception
        }

        // Whether data is absent or JSON null, the converter receives the text "null".
        return json.data?.toString() ?: "null"
    }

    /**
     * Branch order matters. SocketTimeoutException, UnknownHostException, ConnectException and
     * SSLException are all IOException subclasses, so they must be matched before the IOException
     * branch.
     */
    internal fun normalizeException(
        exception: Exception,
        defaultCode: Int = ErrorCode.REQUEST,
    ): ResponseException {
        if (exception is ResponseException) {
            return exception
        }

        val code = when (exception) {
            is HttpStatusCodeException -> exception.statusCode
            is SocketTimeoutException -> ErrorCode.TIMEOUT
            is UnknownHostException, is ConnectException -> ErrorCode.CONNECTION
            is SSLException -> ErrorCode.SSL
            is JsonParseException -> ErrorCode.RESPONSE_FORMAT
            is IOException -> ErrorCode.NETWORK_IO
            else -> defaultCode
        }

        return ResponseException(
            code = code,
            msg = when (code) {
                // Local codes get fixed localized messages. Any other code, such as an HTTP status
                // from HttpStatusCodeException or the REQUEST default, keeps the original message,
                // or generic text if that is null.
                ErrorCode.TIMEOUT -> Utils.getApp().getString(R.string.rxhttp_timeout)
                ErrorCode.CONNECTION -> Utils.getApp().getString(R.string.rxhttp_connection_failed)
                ErrorCode.SSL -> Utils.getApp().getString(R.string.rxhttp_secure_connection_failed)
                ErrorCode.RESPONSE_FORMAT -> Utils.getApp().getString(R.string.rxhttp_response_format_invalid)
                ErrorCode.NETWORK_IO -> Utils.getApp().getString(R.string.rxhttp_network_io_failed)
                else -> exception.message ?: Utils.getApp().getString(R.string.rxhttp_request_failed)
            },
            cause = exception,
        )
    }

    /**
     * Extends IOException so it can pass through OkHttp interceptors. code is an HTTP status, a
     * server business code or an ErrorCode value.
     */
    class ResponseException(
        val code: Int,
        val msg: String,
        val data: JsonElement? = null,
        cause: Throwable? = null,
    ) : IOException(
        msg.ifBlank {
            /**
             * msg can be blank, for example when the server sends no msg. In that case only the
             * IOException message gets this localized text with the code; the msg property stays
             * blank.
             */
            Utils.getApp().getString(R.string.rxhttp_request_failed_code, code)
        },
        cause,
    )
}
