/*
 * Stand-in for the Feiwo ad network's banner view (not available here): no ads are fetched.
 * Given a non-empty app id it shows a plain solid placeholder 50 dp tall and tells its
 * listener the ad arrived; given none it stays 0 tall and tells it the load failed.
 */
package com.feiwoone.banner;

import android.content.Context;
import android.view.View;

public class AdBanner extends View {

	private RecevieAdListener listener;
	private boolean loaded = false;

	public AdBanner(Context context) {
		super(context);
	}

	public void setRecevieAdListener(RecevieAdListener listener) {
		this.listener = listener;
	}

	public void a(String appId) {
		loaded = appId != null && appId.length() > 0;
		setBackgroundColor(loaded ? 0xFF1E88E5 : 0);
		requestLayout();
		if (listener != null) {
			if (loaded) {
				listener.b();
			} else {
				listener.a();
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int height = loaded ? (int) (50 * getResources().getDisplayMetrics().density + 0.5F) : 0;
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
	}
}
