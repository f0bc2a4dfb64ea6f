// Stands in for the Wi-Fi network in LAN service discovery: answers the app's NsdManager discovery and resolve requests (recorded by Robolectric's ShadowNsdManager) with the TV stand-in's service.
package com.lj.stubs

import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import com.lj.screensave.utils.TRANSFER_SERVICE_TYPE
import java.net.InetAddress
import java.util.Collections
import java.util.WeakHashMap
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * NsdDiscovery discovers TRANSFER_SERVICE_TYPE and, for each service found, calls
 * NsdManager.resolveService (not registerServiceInfoCallback), so these helpers play
 * onServiceFound and onServiceResolved, as a phone on the TV's Wi-Fi would see them.
 */
object Lan {
    private val answered: MutableSet<NsdManager.ResolveListener> = Collections.synchronizedSet(Collections.newSetFromMap(WeakHashMap()))

    private fun nsd() = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NsdManager::class.java))

    /** The app's running discoveries of the TV service type. */
    fun discoveries(): List<NsdManager.DiscoveryListener> = nsd().getDiscoveryListeners(TRANSFER_SERVICE_TYPE).orEmpty()

    /** True while the app is searching for TVs. */
    fun searching(): Boolean = discoveries().isNotEmpty()

    /**
     * Announces [tv] under [serviceName]: every running discovery gets it as found (name and type
     * only), then every resolve the app asked for it is answered with 127.0.0.1 and the TV's port.
     * Returns how many discoveries were told (0 when the app is not searching).
     */
    fun showTv(tv: TvServer, serviceName: String = tv.name): Int {
        val listeners = discoveries()
        listeners.forEach { listener ->
            listener.onServiceFound(NsdServiceInfo().apply {
                this.serviceName = serviceName
                serviceType = TRANSFER_SERVICE_TYPE
            })
        }
        val key = NsdServiceInfo().apply {
            this.serviceName = serviceName
            serviceType = TRANSFER_SERVICE_TYPE
        }
        nsd().getResolveListeners(key).orEmpty().filter { answered.add(it) }.forEach { listener ->
            listener.onServiceResolved(NsdServiceInfo().apply {
                this.serviceName = serviceName
                serviceType = TRANSFER_SERVICE_TYPE
                host = InetAddress.getByAddress(byteArrayOf(127, 0, 0, 1))
                port = tv.port
            })
        }
        return listeners.size
    }
}
