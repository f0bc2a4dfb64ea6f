// Stand-in for RxHttp's HttpStatusCodeException (a response outside 2xx).
package rxhttp.wrapper.exception

import java.io.IOException
import okhttp3.Response

class HttpStatusCodeException(response: Response) :
    IOException("HTTP ${response.code} ${response.message} (${response.request.url})") {
    val statusCode: Int = response.code
}
