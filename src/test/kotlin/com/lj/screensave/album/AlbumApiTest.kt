package com.lj.screensave.album

import com.lj.base.constant.KvCode
import com.lj.base.utils.MMKVUtils
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Rules under the album screens: the TV's answer check and the requests made with no TV saved. */
@RunWith(RobolectricTestRunner::class)
class AlbumApiTest {

    private fun failure(body: String) = runCatching { AlbumApi.validate(body) }.exceptionOrNull()?.message

    @Test
    fun validatePassesCode200AndOtherwiseFailsWithTheTvsMessage() {
        assertNull(failure("""{"code":200,"msg":"success","data":null}"""))
        assertEquals("Album \"Trip\" not found", failure("""{"code":404,"msg":"Album \"Trip\" not found","data":null}"""))
        assertEquals("busy", failure("""{"code":500,"msg":null,"message":"busy"}"""))
        assertEquals("Album request failed", failure("""{"code":500,"data":null}"""))
    }

    @Test
    fun withNoTvSavedEachRequestFailsWithItsMessage() {
        val app = RuntimeEnvironment.getApplication()
        MMKVUtils.remove(KvCode.TV_SERVER_INFO)
        val photo = File(app.filesDir, "photo.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        // The io work runs on this thread, so upload's doFinally (run after onError) is done before the cache check.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        try {
            // Each call returns; the missing TV reaches the subscriber.
            val requests = listOf(AlbumApi.albums(), AlbumApi.images("Trip"), AlbumApi.change("create-album", "Trip"),
                AlbumApi.deleteImages("Trip", listOf("img-1.png")), AlbumApi.upload(app, "Trip", listOf(photo.path)))
            requests.forEach {
                it.test().awaitDone(5, TimeUnit.SECONDS).assertError { e -> e.message == "Please connect to a TV first" }
            }
        } finally {
            RxJavaPlugins.reset()
        }
        assertTrue("upload's temp copies removed", app.cacheDir.listFiles().orEmpty().none { it.name.startsWith("album_") })
    }
}
