/*
 * Robolectric tests of the banner controller, driven through MainActivity. Each test stores online
 * parameters where MobclickAgent reads them, sets the feiwo id and starts the activity. It then
 * checks slot visibility, close-button size, the emulator frame's bottom margin and the reshow
 * timer. The tests reach the controller as the click listener of whichever banner frame holds one.
 * A parameter ad_loc of "dowm" selects the bottom slot, close_size sets the close button's size in
 * dp, and click picks how closing and ad taps behave.
 */
package me.lanvedor.pueer.heart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.androidemu.gba.MainActivity;
import com.androidemu.gba.R;
import com.common.util.CommonUtil;
import com.umeng.analytics.MobclickAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdBannerControllerTest {

	private Activity activity;

	// Stores the online parameters and the feiwo id, starts the app and waits for the banner's poll.
	private AdBannerController launch(String feiwoId, String... params) throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		SharedPreferences.Editor online = app.getSharedPreferences(MobclickAgent.PREFS_NAME, 0).edit();
		// params are key/value pairs; an odd count throws ArrayIndexOutOfBoundsException.
		for (int i = 0; i < params.length; i += 2) {
			online.putString(params[i], params[i + 1]);
		}
		online.commit();
		AdConfig.getInstance().init(app);
		AdConfig.getInstance().setFeiwoId(feiwoId);
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Only the frame of the slot in use holds the controller as its listener, so the top slot
		// is tried first and the bottom one second.
		AdBannerController controller = (AdBannerController) ((AdBannerFrameLayout) view(R.id.adBannerView1)).listener;
		if (controller == null) {
			controller = (AdBannerController) ((AdBannerFrameLayout) view(R.id.adBannerView2)).listener;
		}
		// Polls up to 15 times at 100 ms, stopping once the close button shows; a failed load runs
		// the full 1.5 s.
		for (int i = 0; i < 15 && controller.closeButton.getVisibility() != View.VISIBLE; i++) {
			Thread.sleep(100);
			idle();
		}
		return controller;
	}

	private View view(int id) {
		return activity.findViewById(id);
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void tap(View view, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// Down and up at one point and time; the down passes through the frame's intercept hook,
		// and idle then runs any work posted in response.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
		idle();
	}

	private int bottomMargin() {
		return ((RelativeLayout.LayoutParams) view(R.id.emulator_frame).getLayoutParams()).bottomMargin;
	}

	private int dp(int dip) {
		// Uses the app's own rounding, so expected pixel sizes match exactly.
		return CommonUtil.dip2px(activity, dip);
	}

	@Test
	public void startShowsBannerInTopSlotWithItsCloseButton() throws Exception {
		launch("feiwo-1");
		assertEquals(View.VISIBLE, view(R.id.adBannerView1).getVisibility());
		assertEquals(View.VISIBLE, view(R.id.adBannerViewMain1).getVisibility());
		assertEquals(View.VISIBLE, view(R.id.click_close_ad1).getVisibility());
		// With no close_size set, the close button is 25 dp wide.
		assertEquals(dp(25), view(R.id.click_close_ad1).getLayoutParams().width);
		assertEquals(View.GONE, view(R.id.adBannerView2).getVisibility());
		// The top slot leaves the emulator frame's bottom margin at 0.
		assertEquals(0, bottomMargin());
	}

	@Test
	public void bottomSlotSizesCloseButtonAndMovesEmulatorFrame() throws Exception {
		AdBannerController controller = launch("feiwo-1", "ad_loc", "dowm", "close_size", "30");
		assertEquals(View.VISIBLE, view(R.id.adBannerView2).getVisibility());
		assertEquals(View.VISIBLE, view(R.id.click_close_ad2).getVisibility());
		assertEquals(View.GONE, view(R.id.adBannerView1).getVisibility());
		assertEquals(dp(30), view(R.id.click_close_ad2).getLayoutParams().height);
		// The loaded banner is 50 dp tall, and the frame's bottom margin matches it, keeping the
		// emulator clear of the banner.
		assertEquals(dp(50), controller.adBanner.banner.getHeight());
		assertEquals(dp(50), bottomMargin());
	}

	@Test
	public void noFeiwoIdFailsTheLoadAndKeepsBannerHidden() throws Exception {
		// An empty feiwo id makes the banner load fail, so neither the ad nor its close button
		// shows.
		launch("");
		assertEquals(View.GONE, view(R.id.adBannerViewMain1).getVisibility());
		assertEquals(View.GONE, view(R.id.click_close_ad1).getVisibility());
	}

	@Test
	public void closeTapHidesBannerAndTimeoutShowsItAgain() throws Exception {
		AdBannerController controller = launch("feiwo-1", "ad_loc", "dowm", "click", "1");
		view(R.id.click_close_ad2).performClick();
		assertEquals(View.GONE, view(R.id.adBannerView2).getVisibility());
		assertEquals(0, bottomMargin());
		// With click mode 1, closing schedules a reshow timer.
		assertNotNull(controller.reshowTimer);
		// Runs the timeout task directly instead of waiting, then idles so the UI work it posts
		// takes effect.
		new HideTimeoutTask(controller).run();
		idle();
		assertEquals(View.VISIBLE, view(R.id.adBannerView2).getVisibility());
		assertEquals(dp(50), bottomMargin());
	}

	@Test
	public void clickModeTwoBindsCloseButtonOnlyAfterAdTap() throws Exception {
		AdBannerController controller = launch("feiwo-1", "click", "2", "again_show_ad", "0");
		View close = view(R.id.click_close_ad1);
		// performClick returns false when no click listener is set, so the close button is not yet
		// bound.
		assertFalse(close.performClick());
		// A tap just inside the close button hits an ImageView, so it does not count as an ad tap
		// and the button stays unbound.
		tap(view(R.id.adBannerView1), close.getLeft() + 2, close.getTop() + 2);
		assertFalse(close.performClick());
		// A tap at (5, 5) lands on the ad itself, which counts as an ad tap and binds the close
		// button.
		tap(view(R.id.adBannerView1), 5, 5);
		close.performClick();
		assertEquals(View.GONE, view(R.id.adBannerView1).getVisibility());
		// again_show_ad 0 means no reshow timer is scheduled after closing.
		assertNull(controller.reshowTimer);
	}

	@Test
	public void adTapWithClickCloseHidesBanner() throws Exception {
		// With click_close true, a tap on the ad itself hides the banner.
		launch("feiwo-1", "click", "2", "click_close", "true");
		tap(view(R.id.adBannerView1), 5, 5);
		assertEquals(View.GONE, view(R.id.adBannerView1).getVisibility());
	}

	@Test
	public void adConfigStoresIdsWithChannelPrefixes() {
		Context app = RuntimeEnvironment.getApplication();
		AdConfig config = AdConfig.getInstance();
		config.init(app);
		config.setVpChannel("a");
		config.setKgChannel("b");
		config.setFeiwoId("feiwo-2");
		// The ids are stored in the "pueer" prefs, with "vp-" and "k-" prefixes added to the two
		// channels.
		SharedPreferences prefs = app.getSharedPreferences("pueer", 0);
		assertEquals("vp-a", prefs.getString("vpChannel", null));
		assertEquals("k-b", prefs.getString("kgChannel", null));
		assertEquals("feiwo-2", config.getFeiwoId());
	}
}
