/*
 * Logs each connectivity callback from ConnectivityManager as one info line, tagged "[Network]"
 * and naming the network handle. It holds nothing but the logger, so every callback formats and
 * logs on its own. The log order follows the order in which the system calls them.
 */
package api

import android.net.ConnectivityManager
import android.net.LinkProperties
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Build
import app.display.Logger2

class NetworkLogCallback(private val logger: Logger2) : ConnectivityManager.NetworkCallback() {
	override fun onAvailable(network: Network) {
		logger.info("[Network] onAvailable ${network.networkHandle}")
	}

	override fun onBlockedStatusChanged(network: Network, blocked: Boolean) {
		logger.info("[Network] onBlockedStatusChanged ${network.networkHandle}, blocked - $blocked")
	}

	/**
	 * The list is joined with the default ", " separator into one line. Fields that need newer
	 * releases are checked first and log "null" below that level: R for the specifier and owner
	 * uid, Q for signal strength. The numeric ids that pass are joined with ","; for example, a
	 * network reporting transports 0 and 1 logs "transports - 0,1". Ids of 7 and above for
	 * transports, or 26 and above for capabilities, are never listed.
	 */
	override fun onCapabilitiesChanged(
		network: Network,
		networkCapabilities: NetworkCapabilities
	) {
		// Transport and capability ids are probed one by one over fixed ranges
		logger.info(
			listOf(
				"[Network] onCapabilitiesChanged ${network.networkHandle}:",
				"networkSpecifier - ${if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) networkCapabilities.networkSpecifier else null}",
				"linkDownstreamBandwidthKbps - ${networkCapabilities.linkDownstreamBandwidthKbps}",
				"linkUpstreamBandwidthKbps - ${networkCapabilities.linkUpstreamBandwidthKbps}",
				"ownerUid - ${if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) networkCapabilities.ownerUid else null}",
				"signalStrength - ${if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) networkCapabilities.signalStrength else null}",
				"transports - ${(0 until 7)
					.filter(networkCapabilities::hasTransport)
					.joinToString(",")}",
				"capabilities - ${(0 until 26)
					.filter(networkCapabilities::hasCapability)
					.joinToString(",")}"
			).joinToString()
		)
	}

	/**
	 * Uses the same single-line format as capability changes. The DHCP server, wake-on-LAN and
	 * NAT64 prefix need R, the private DNS fields need P and mtu needs Q; each logs null on older
	 * releases. Lists such as routes and addresses print through their own toString.
	 */
	override fun onLinkPropertiesChanged(
		network: Network,
		linkProperties: LinkProperties
	) {
		logger.info(
			listOf(
				"[Network] onLinkPropertiesChanged ${network.networkHandle}:",
				"dhcpServerAddress - ${if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) linkProperties.dhcpServerAddress else null}",
				"dnsServers - ${linkProperties.dnsServers}",
				"domains - ${linkProperties.domains}",
				"httpProxy - ${linkProperties.httpProxy}",
				"interfaceName - ${linkProperties.interfaceName}",
				"isPrivateDnsActive - ${if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) linkProperties.isPrivateDnsActive else null}",
				"isWakeOnLanSupported - ${if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) linkProperties.isWakeOnLanSupported else null}",
				"linkAddresses - ${linkProperties.linkAddresses}",
				"mtu - ${if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) linkProperties.mtu else null}",
				"nat64Prefix - ${if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) linkProperties.nat64Prefix else null}",
				"privateDnsServerName - ${if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) linkProperties.privateDnsServerName else null}",
				"routes - ${linkProperties.routes}",
			).joinToString()
		)
	}

	/**
	 * Only the handle is written; the maxMsToLive value is not part of the line.
	 */
	override fun onLosing(network: Network, maxMsToLive: Int) {
		logger.info("[Network] onLosing ${network.networkHandle}")
	}

	override fun onLost(network: Network) {
		logger.info("[Network] onLost ${network.networkHandle}")
	}

	/**
	 * No network is passed here, so the line carries only the tag and callback name.
	 */
	override fun onUnavailable() {
		logger.info("[Network] onUnavailable")
	}
}
