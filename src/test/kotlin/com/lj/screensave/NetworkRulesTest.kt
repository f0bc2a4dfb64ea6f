/*
 * Checks how RxhttpUtils turns each outcome of an RxHttp request into a ResponseException with a
 * code and a message. It covers live requests to the cloud from MainScreen, refused and silent
 * local sockets, and direct calls to decodeResponse and normalizeException. Requests run with
 * blocking subscriptions, so each assertion sees a finished result. The first test then reads
 * cloud.calls, so the order of its requests is part of what it checks.
 */
package com.lj.screensave

import com.lj.base.bean.ListCoverInfo
import com.lj.base.bean.NewVersionInfo
import com.lj.base.bean.TimeStyleInfo
import com.lj.base.utils.RxhttpUtils
import com.lj.base.utils.RxhttpUtils.ErrorCode
import com.lj.base.utils.RxhttpUtils.ResponseException
import io.reactivex.rxjava3.core.Observable
import java.io.IOException
import java.net.InetAddress
import java.net.ServerSocket
import javax.net.ssl.SSLException
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import rxhttp.wrapper.exception.HttpStatusCodeException
import rxhttp.wrapper.param.RxHttp

@RunWith(RobolectricTestRunner::class)
class NetworkRulesTest : MainScreen() {
    /**
     * Built from raw bytes, so no name lookup happens; both test sockets bind only to this
     * address.
     */
    private val loopback = InetAddress.getByAddress(byteArrayOf(127, 0, 0, 1))

    /** The error [observable] ends with (bounded by the client's 10 s timeouts). */
    private fun failure(observable: Observable<*>): ResponseException {
        var error: Throwable? = null
        // blockingSubscribe waits on this thread for the end of the stream; an emitted item fails
        // the test, and the error is kept. If the stream ends without an error, or with another
        // exception type, the cast on the next line throws.
        observable.blockingSubscribe({ fail("emitted $it") }, { error = it })
        return error as ResponseException
    }

    private fun assertFailure(code: Int, msg: String, e: ResponseException) =
        assertEquals(code to msg, e.code to e.msg)

    @Test
    fun requestsGoThroughTheAppClient() {
        val styles = RxHttp.postForm("api/time_styles/list").add("page_size", "1")
            .toObservableResponse<ListCoverInfo<TimeStyleInfo>>().blockingFirst()
        assertEquals(listOf(1), styles.list.map { it.id })

        val refused = failure(RxHttp.postForm("api/version/latest").add("platform", "web")
            .toObservableResponse(NewVersionInfo::class.java))
        // Both the 404 and this text arrive with the reply. The unknown path below only gets the
        // status text "Not Found".
        assertFailure(404, "No release for platform \"web\"", refused)

        // A full URL also works. The HTML page has no code/msg envelope, so it fails as
        // RESPONSE_FORMAT instead of passing the body through.
        val notEnvelope = failure(RxHttp.get(cloud.url + "files/agreement.html").toObservableResponse(String::class.java))
        assertFailure(ErrorCode.RESPONSE_FORMAT, "Invalid response format", notEnvelope)

        val status = failure(RxHttp.postForm("api/no/such/path").toObservableResponse(String::class.java))
        assertFailure(404, "Not Found", status)

        // The three relative paths and the full cloud.url one are recorded in the order they were
        // sent, including the failing requests.
        assertEquals(listOf("api/time_styles/list", "api/version/latest", "files/agreement.html", "api/no/such/path"),
            cloud.calls.map { it.path })
        assertEquals(listOf("en"), cloud.calls.map { it.headers["lang"] }.distinct())
    }

    @Test
    fun refusedConnectionAndTimeout() {
        // Port 0 lets the system pick a free port. use closes the socket again, so nothing listens
        // on that port and the connection is refused at once.
        val closedPort = ServerSocket(0, 1, loopback).use { it.localPort }
        val refused = failure(RxHttp.get("http://127.0.0.1:$closedPort/album-list").toObservableResponse(String::class.java))
        assertFailure(ErrorCode.CONNECTION, "Connection failed", refused)

        ServerSocket(0, 1, loopback).use { silent -> // accepts the connection, never answers
            val timeout = failure(RxHttp.get("http://127.0.0.1:${silent.localPort}/album-list").toObservableResponse(String::class.java))
            assertFailure(ErrorCode.TIMEOUT, "Request timed out", timeout)
        }
    }

    @Test
    fun decodeResponseRules() {
        assertEquals("""{"a":1}""", RxhttpUtils.decodeResponse("""{"code":200,"msg":"ok","data":{"a":1}}"""))
        // A JSON null in data comes back as the text null, not as a Kotlin null.
        assertEquals("null", RxhttpUtils.decodeResponse("""{"code":200,"msg":"ok","data":null}"""))
        assertFailure(ErrorCode.RESPONSE_FORMAT, "The response is not a JSON object", decodeFailure("[1]"))
        // Missing, quoted and fractional codes all fail the same way, so code must be a JSON
        // number with an integer value.
        for (body in listOf("""{"msg":"ok"}""", """{"code":"200"}""", """{"code":2.5}""")) {
            assertFailure(ErrorCode.RESPONSE_FORMAT, "The response code is not an integer", decodeFailure(body))
        }

        var handled: ResponseException? = null
        val denied = decodeFailure("""{"code":401,"msg":"","data":{"why":"expired"}}""", mapOf(401 to { e -> handled = e }))
        assertSame(denied, handled)
        // With an empty msg, the message falls back to the code. The data member is still kept on
        // the exception.
        assertEquals("Request failed (code 401)", denied.message)
        assertEquals("expired", denied.data!!.asJsonObject["why"].asString)

        val failingHandler = decodeFailure("""{"code":401,"msg":"no"}""", mapOf(401 to { _ -> throw IllegalStateException("handler broke") }))
        // An exception thrown by a handler replaces the response's own exception and becomes
        // REQUEST with the handler's message.
        assertFailure(ErrorCode.REQUEST, "handler broke", failingHandler)
    }

    @Test
    fun normalizeExceptionRules() {
        val kept = ResponseException(7, "kept")
        assertSame(kept, RxhttpUtils.normalizeException(kept))
        val response = Response.Builder().request(Request.Builder().url("http://127.0.0.1/").build())
            .protocol(Protocol.HTTP_1_1).code(503).message("Service Unavailable").build()
        assertEquals(503, RxhttpUtils.normalizeException(HttpStatusCodeException(response)).code)
        // SSLException extends IOException, yet it maps to SSL rather than NETWORK_IO.
        assertFailure(ErrorCode.SSL, "Secure connection failed", RxhttpUtils.normalizeException(SSLException("x")))
        assertFailure(ErrorCode.NETWORK_IO, "Network error", RxhttpUtils.normalizeException(IOException("x")))
        assertFailure(ErrorCode.REQUEST, "bad", RxhttpUtils.normalizeException(IllegalArgumentException("bad")))
        assertFailure(ErrorCode.REQUEST, "Request failed", RxhttpUtils.normalizeException(IllegalArgumentException()))
        assertFailure(ErrorCode.RESPONSE_FORMAT, "Invalid response format",
            RxhttpUtils.normalizeException(IllegalArgumentException(), ErrorCode.RESPONSE_FORMAT))
    }

    /**
     * fail throws an AssertionError, which the ResponseException catch lets through. The throw
     * after it only gives the try branch the Nothing type that the expression needs.
     */
    private fun decodeFailure(body: String, handlers: Map<Int, (ResponseException) -> Unit> = emptyMap()): ResponseException =
        try {
            RxhttpUtils.decodeResponse(body, handlers)
            fail("decoded $body")
            throw AssertionError()
        } catch (e: ResponseException) {
            e
        }
}
