/*
 * Parses an OkHttp response into T for RxHttp. The body is read as a string once and decoded by
 * RxhttpUtils.decodeResponse with the shared error handlers. The decoded string is then rewrapped
 * as a response body and converted to types[0]. Any failure along the way leaves as a normalized
 * exception tagged RESPONSE_FORMAT.
 */
package com.lj.base.net

import com.lj.base.utils.RxhttpUtils

import java.io.IOException
import java.lang.reflect.Type

import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

import rxhttp.wrapper.OkHttpCompat
import rxhttp.wrapper.parse.TypeParser

open class ResponseParser<T : Any> : TypeParser<T> {
    protected constructor() : super()

    constructor(type: Type) : super(type)

    @Throws(IOException::class)
    override fun onParse(response: Response): T {
        try {
            // use closes the body once its string is read.
            val body = OkHttpCompat.throwIfFail(response).use { it.string() }
            val data = RxhttpUtils.decodeResponse(body, RxhttpUtils.responseErrorHandlers)
            return RxhttpUtils.ResponseConverter().convert<T>(data.toResponseBody(), types[0], false)
        } catch (e: Exception) {
            // Every failure, including IOException, is rethrown through normalizeException with
            // the response format code.
            throw RxhttpUtils.normalizeException(e, RxhttpUtils.ErrorCode.RESPONSE_FORMAT)
        }
    }
}
