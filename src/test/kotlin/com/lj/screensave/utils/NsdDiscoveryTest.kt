package com.lj.screensave.utils

import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import android.os.Looper.getMainLooper
import com.lj.stubs.Lan
import com.lj.stubs.TvServer
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Rules of LAN discovery: the service type kept, one entry per host and port, the timeout. */
@RunWith(RobolectricTestRunner::class)
class NsdDiscoveryTest {
    private var found: List<NsdServiceInfo>? = null

    @Before
    fun discover() {
        NsdDiscovery(RuntimeEnvironment.getApplication()).discover({ found = it }, { throw AssertionError(it) })
    }

    private fun passSeconds(seconds: Long) = shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    @Test
    fun otherServiceTypeIsIgnoredAndTheTimeoutReportsNone() {
        val printer = NsdServiceInfo().apply { serviceName = "Printer"; serviceType = "_ipp._tcp." }
        Lan.discoveries().single().onServiceFound(printer)
        val nsd = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NsdManager::class.java))
        assertTrue(nsd.getResolveListeners(printer).isNullOrEmpty())
        passSeconds(2)
        assertNull(found)
        passSeconds(2)
        assertEquals(emptyList<NsdServiceInfo>(), found)
        assertFalse(Lan.searching())
    }

    @Test
    fun tvWhoseResolvesAllFailEndsTheSearchWithNone() {
        val tv = NsdServiceInfo().apply { serviceName = "TV"; serviceType = TRANSFER_SERVICE_TYPE }
        Lan.discoveries().single().onServiceFound(tv)
        val nsd = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NsdManager::class.java))
        repeat(3) { // the first try and both retries
            nsd.getResolveListeners(tv)!!.last().onResolveFailed(tv, NsdManager.FAILURE_INTERNAL_ERROR)
            passSeconds(1)
        }
        assertEquals(3, nsd.getResolveListeners(tv)!!.size)
        passSeconds(3)
        assertEquals(emptyList<NsdServiceInfo>(), found)
        assertFalse(Lan.searching())
    }

    @Test
    fun oneHostAndPortAnnouncedTwiceCountsOnce() {
        val tv = TvServer()
        tv.start()
        try {
            Lan.showTv(tv)
            Lan.showTv(tv)
            passSeconds(3)
            assertEquals(listOf(tv.port), found!!.map { it.port })
        } finally {
            tv.stop()
        }
        assertFalse(Lan.searching())
    }
}
