/*
 * Notices down-events that land on the banner ad inside this layout and tells one listener,
 * without ever taking the touch from its children. isOnAd decides by the top-most visible child
 * under the point: an ImageView counts as the close button, any other child counts as the ad, and
 * empty space counts as neither.
 */
package me.lanvedor.pueer.heart;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class AdBannerFrameLayout extends FrameLayout {

	public interface OnAdClickListener {
		void onAdClick();
	}

	OnAdClickListener listener = null;

	public AdBannerFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnAdClickListener(OnAdClickListener listener) {
		this.listener = listener;
	}

	// Reports a tap on the ad, not on the close button; the touch itself goes on to the ad.
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN && listener != null && isOnAd((int) ev.getX(), (int) ev.getY())) {
			listener.onAdClick();
		}
		return false;
	}

	private boolean isOnAd(int x, int y) {
		Rect hit = new Rect();
		// Walks from the last child, which is drawn on top, so a close button overlapping the ad
		// wins; hit rects and event coordinates are both in this layout's space.
		for (int i = getChildCount() - 1; i >= 0; i--) {
			View child = getChildAt(i);
			child.getHitRect(hit);
			if (child.getVisibility() == VISIBLE && hit.contains(x, y)) {
				return !(child instanceof ImageView);
			}
		}
		return false;
	}
}
