/*
 * Advertises this device and finds peers of the same DNS-SD type through NsdManager. register and
 * discover each take the Wi-Fi multicast lock, which only unregister releases, and keep their
 * listeners in fields so that unregister and stopDiscovery can cancel them. discover runs its
 * timers on the main looper. If no matching service turns up within three seconds, it reports an
 * empty list. Otherwise each found service is resolved, with retries, and the deduplicated results
 * are reported once, 2.5 seconds after the last resolve settles.
 */
package com.lj.screensave.utils

import android.content.Context
import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import android.net.wifi.WifiManager
import android.os.Handler
import android.os.Looper
import com.lj.screensave.R

class NsdDiscovery(private val context: Context) {
    private val nsdManager = context.getSystemService(NsdManager::class.java)
    /**
     * Not reference counted, so one release frees the lock however many times it was acquired; the
     * lock is null when no WifiManager is available.
     */
    private val multicastLock = context.applicationContext
        .getSystemService(WifiManager::class.java)
        ?.createMulticastLock("WifiTransDemoNsd")
        ?.apply { setReferenceCounted(false) }
    private var registrationListener: NsdManager.RegistrationListener? = null
    private var discoveryListener: NsdManager.DiscoveryListener? = null
    /**
     * 注册当前设备服务
     */
    fun register(
        port: Int,
        onRegistered: (String) -> Unit,
        onError: (String) -> Unit
    ) {
        // Acquired only if not already held, and it stays held after registration until
        // unregister.
        multicastLock?.takeIf { !it.isHeld }?.acquire()
        val serviceInfo = NsdServiceInfo().apply {
            serviceName = TRANSFER_SERVICE_NAME
            serviceType = TRANSFER_SERVICE_TYPE
            this.port = port
        }
        // Kept in a field because unregister must pass NsdManager the same listener instance to
        // cancel this registration.
        registrationListener = object : NsdManager.RegistrationListener {
            override fun onServiceRegistered(info: NsdServiceInfo) {
                onRegistered(info.serviceName)
            }
            override fun onRegistrationFailed(info: NsdServiceInfo, errorCode: Int) {
                onError(context.getString(R.string.service_registration_failed, errorCode))
            }
            override fun onServiceUnregistered(info: NsdServiceInfo) = Unit
            override fun onUnregistrationFailed(info: NsdServiceInfo, errorCode: Int) = Unit
        }
        nsdManager.registerService(
            serviceInfo,
            NsdManager.PROTOCOL_DNS_SD,
            registrationListener!!
        )
    }
    /**
     * 发现局域网中的传输服务
     */
    fun discover(
        onFound: (List<NsdServiceInfo>) -> Unit,
        onError: (String) -> Unit
    ) {
        multicastLock?.takeIf { !it.isHeld }?.acquire()
        // Keyed by name, host and port, so a service resolved twice is listed once; insertion
        // order sets the order of the reported list.
        val resolvedServices = linkedMapOf<String, NsdServiceInfo>()
        // Set by whichever of the two runnables runs first, so onFound is called at most once per
        // discover call.
        var done = false
        val resultHandler = Handler(Looper.getMainLooper())
        val publishResults = Runnable {
            if (done) return@Runnable
            done = true
            // Also drops any pending resolve retries and queued timers on this handler, so nothing
            // scheduled earlier runs after the result is out.
            resultHandler.removeCallbacksAndMessages(null)
            stopDiscovery()
            onFound(resolvedServices.values.toList())
        }
        val discoveryTimeout = Runnable {
            if (done) return@Runnable
            done = true
            stopDiscovery()
            onFound(emptyList())
        }
        // Only bounds the wait for the first matching service; onServiceFound cancels it, and
        // publishing then depends on the resolves.
        resultHandler.postDelayed(discoveryTimeout, DISCOVERY_TIMEOUT_MS)
        discoveryListener = object : NsdManager.DiscoveryListener {
            override fun onDiscoveryStarted(serviceType: String) = Unit
            override fun onDiscoveryStopped(serviceType: String) = Unit
            // On a failed start only onError is called, never onFound, because the timeout is
            // cancelled first.
            override fun onStartDiscoveryFailed(serviceType: String, errorCode: Int) {
                resultHandler.removeCallbacks(discoveryTimeout)
                onError(context.getString(R.string.service_discovery_failed, errorCode))
                stopDiscovery()
            }
            override fun onStopDiscoveryFailed(serviceType: String, errorCode: Int) {
                stopDiscovery()
            }
            override fun onServiceFound(serviceInfo: NsdServiceInfo) {
                // Services of other types are ignored and leave the timeout running.
                if (serviceInfo.serviceType != TRANSFER_SERVICE_TYPE) {
                    return
                }
                resultHandler.removeCallbacks(discoveryTimeout)
                resolveService(serviceInfo, resultHandler, resolvedServices, publishResults, attempt = 0)
            }
            override fun onServiceLost(serviceInfo: NsdServiceInfo) = Unit
        }
        nsdManager.discoverServices(
            TRANSFER_SERVICE_TYPE,
            NsdManager.PROTOCOL_DNS_SD,
            discoveryListener!!
        )
    }

    private fun resolveService(
        serviceInfo: NsdServiceInfo,
        resultHandler: Handler,
        resolvedServices: LinkedHashMap<String, NsdServiceInfo>,
        publishResults: Runnable,
        attempt: Int
    ) {
        nsdManager.resolveService(serviceInfo, object : NsdManager.ResolveListener {
            override fun onResolveFailed(info: NsdServiceInfo, errorCode: Int) {
                // With RESOLVE_RETRY_COUNT at 2, a service gets three resolve attempts in all, 300
                // ms apart, before the code gives up on it.
                if (attempt < RESOLVE_RETRY_COUNT) {
                    resultHandler.postDelayed({
                        resolveService(serviceInfo, resultHandler, resolvedServices, publishResults, attempt + 1)
                    }, RESOLVE_RETRY_DELAY_MS)
                } else {
                    // Given up: the results so far, maybe none, are reported as after a resolve.
                    resultHandler.removeCallbacks(publishResults)
                    resultHandler.postDelayed(publishResults, RESOLVE_RESULT_DELAY_MS)
                }
            }

            override fun onServiceResolved(info: NsdServiceInfo) {
                val key = "${info.serviceName}|${info.host?.hostAddress}|${info.port}"
                // Written on the main thread, where publishResults reads the map.
                resultHandler.post { resolvedServices[key] = info }
                // Rescheduling moves publication to 2.5 s after the latest resolve: resolves at 0
                // s and 1 s publish once, at 3.5 s.
                resultHandler.removeCallbacks(publishResults)
                resultHandler.postDelayed(publishResults, RESOLVE_RESULT_DELAY_MS)
            }
        })
    }
    /**
     * 停止服务发现
     */
    fun stopDiscovery() {
        // runCatching swallows exceptions NsdManager may throw for a listener that is no longer
        // active, so this can run several times, as the publish, timeout and failure paths all
        // call it.
        discoveryListener?.let { listener ->
            runCatching { nsdManager.stopServiceDiscovery(listener) }
        }
        discoveryListener = null
    }
    /**
     * 取消注册当前设备服务
     */
    fun unregister() {
        registrationListener?.let { listener ->
            runCatching { nsdManager.unregisterService(listener) }
        }
        registrationListener = null
        multicastLock?.takeIf { it.isHeld }?.release()
    }

    private companion object {
        /**
         * How long to wait for a first matching service before an empty list is reported.
         */
        const val DISCOVERY_TIMEOUT_MS = 3_000L
        const val RESOLVE_RESULT_DELAY_MS = 2_500L
        const val RESOLVE_RETRY_COUNT = 2
        const val RESOLVE_RETRY_DELAY_MS = 300L
    }
}
