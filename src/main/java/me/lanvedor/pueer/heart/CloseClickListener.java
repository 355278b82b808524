/*
 * Hides the banner through the controller's hideAd when the close button is tapped, which may also
 * schedule a reshow.
 */
package me.lanvedor.pueer.heart;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
	final AdBannerController owner;

	CloseClickListener(AdBannerController controller) {
		owner = controller;
	}

	@Override
	public final void onClick(View v) {
		owner.hideAd();
	}
}
