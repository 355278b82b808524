/*
 * Wraps an AdBanner view built with the stored feiwoId and adds it to the given container. As its
 * receive listener, it hides the container on callback a() and shows it on b().
 */
package me.lanvedor.pueer.heart;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.feiwoone.banner.AdBanner;
import com.feiwoone.banner.RecevieAdListener;

public class AdBannerHolder implements RecevieAdListener {
	
	ViewGroup container = null;
    public AdBanner banner = null;

	public AdBannerHolder(Context context, ViewGroup adBannerContainer) {
		container = adBannerContainer;
		// AdConfig returns an empty id here unless init was called earlier.
		banner = new AdBanner(context);
		banner.setRecevieAdListener(this);
		banner.a(AdConfig.getInstance().getFeiwoId());
		container.addView(banner);
	}

	public boolean closed = false;
	
	@Override
	public final void a() {
		container.setVisibility(View.GONE);
	}

	@Override
	public final void b() {
		container.setVisibility(View.VISIBLE);
	}
	
}
