/*
 * Every 200 ms, checks whether the banner is laid out taller than 10 dp. Once it is, the task asks
 * the handler to show it and stops the timer. After 300 ticks it stops regardless.
 */
package me.lanvedor.pueer.heart;

import com.common.util.CommonUtil;

import java.util.TimerTask;

final class HeightPollTask extends TimerTask {
	final AdBannerController owner;

	HeightPollTask(AdBannerController controller) {
		owner = controller;
	}

	@Override
	public final void run() {
		if (owner.adBanner.banner.getHeight() > CommonUtil.dip2px(owner.context, 10.0F)) {
			owner.handler.sendEmptyMessage(1);
			owner.pollTimer.cancel();
		}

		owner.pollCount++;
		if (owner.pollCount > 300) {
			owner.pollTimer.cancel();
		}
	}
}
