/*
 * One-shot task fired after the reshow delay. It posts message 1 so AdHandler shows the banner
 * again, then cancels its own timer thread.
 */
package me.lanvedor.pueer.heart;

import java.util.TimerTask;

final class HideTimeoutTask extends TimerTask {
	final AdBannerController owner;

	HideTimeoutTask(AdBannerController controller) {
		owner = controller;
	}

	@Override
	public final void run() {
		owner.handler.sendEmptyMessage(1);
		owner.reshowTimer.cancel();
	}
}
