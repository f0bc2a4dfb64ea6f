// Stand-in for RxHttp's OkHttpCompat (response helpers).
package rxhttp.wrapper

import okhttp3.Response
import okhttp3.ResponseBody
import rxhttp.wrapper.exception.HttpStatusCodeException

object OkHttpCompat {
    /** The body of a 2xx response; any other status closes the response and throws [HttpStatusCodeException]. */
    @JvmStatic
    fun throwIfFail(response: Response): ResponseBody {
        if (!response.isSuccessful) {
            response.close()
            throw HttpStatusCodeException(response)
        }
        return requireNotNull(response.body) { "Response has no body" }
    }
}
