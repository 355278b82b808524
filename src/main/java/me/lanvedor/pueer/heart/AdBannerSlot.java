/*
 * AdBannerHolder that also keeps the controller which created it, set once in the constructor.
 */
package me.lanvedor.pueer.heart;

import android.content.Context;
import android.view.ViewGroup;

final class AdBannerSlot extends AdBannerHolder {

	final AdBannerController owner;
	
	AdBannerSlot(AdBannerController controller, Context context, ViewGroup adBannerContainer) {
		super(context, adBannerContainer);
		owner = controller;
	}
	
}
