// Stand-in for Facebook Audience Network's AdSettings: no ad network is reachable, so there is
// no server to register a test device with.
package com.facebook.ads;

public class AdSettings {
	public static void addTestDevice(String deviceHash) {
	}
}
