package com.fenvavel.opensdk.setup.model;

/**
 * How the cameras of one scan result were found: AP, camera hotspots that take their Wi-Fi
 * settings over the hotspot (devType 0); SMARTCONFIG, hotspots of cameras that take them by smart
 * config broadcast (devType 3).
 */
public enum ScanDevMode {
	AP,
	SMARTCONFIG
}
