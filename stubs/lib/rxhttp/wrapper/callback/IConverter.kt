// Stand-in for RxHttp's IConverter (response body to object, object to request body).
package rxhttp.wrapper.callback

import java.io.IOException
import java.lang.reflect.Type
import okhttp3.RequestBody
import okhttp3.ResponseBody

interface IConverter {
    /** Parses [body] into [type]; with [needDecodeResult] the text first goes through the result decoder. */
    @Throws(IOException::class)
    fun <T> convert(body: ResponseBody, type: Type, needDecodeResult: Boolean): T

    @Throws(IOException::class)
    fun <T> convert(value: T): RequestBody
}
