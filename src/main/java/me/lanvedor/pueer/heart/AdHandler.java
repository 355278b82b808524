/*
 * Handles message 1, posted by HeightPollTask or HideTimeoutTask, by making the banner and close
 * button visible. With the second slot, it also sets the emulator frame's bottom margin to the
 * banner's current height so the game area sits above the banner. Other message codes are ignored.
 */
package me.lanvedor.pueer.heart;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;

final class AdHandler extends Handler {
	final AdBannerController owner;

	AdHandler(AdBannerController controller) {
		owner = controller;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1:
			owner.adBannerView.setVisibility(View.VISIBLE);
			owner.closeButton.setVisibility(View.VISIBLE);
			if (! owner.useFirstSlot) {
				RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) owner.emulatorFrame.getLayoutParams();
				lp.setMargins(0, 0, 0, owner.adBanner.banner.getHeight());
				owner.emulatorFrame.setLayoutParams(lp);
			}
			break;
		default:
			break;
		}
	}
}
