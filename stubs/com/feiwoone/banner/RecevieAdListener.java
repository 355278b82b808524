/*
 * Stand-in for the Feiwo ad network's banner listener (not available here).
 * a(): the ad failed to load; b(): an ad was received.
 */
package com.feiwoone.banner;

public interface RecevieAdListener {
	void a();

	void b();
}
