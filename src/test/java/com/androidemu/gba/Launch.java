/*
 * Starts the app under Robolectric and prints its ad layout; it asserts nothing. Every -Dumeng.*
 * system property is stored, without its prefix, in the prefs that online parameters are read
 * from. The test then sets the ad config and feiwo id and starts MainActivity. After letting the
 * main looper run, it prints which banner slot shows and the emulator frame's margins.
 */
package com.androidemu.gba;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.umeng.analytics.MobclickAgent;

import me.lanvedor.pueer.heart.AdConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app under Robolectric (mvn -q test -Dtest=Launch) and prints what the banner shows.
 * -Dfeiwo.id=... gives the ad network's id; -Dumeng.KEY=VALUE gives an online parameter.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	@Test
	public void start() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		SharedPreferences.Editor online = app.getSharedPreferences(MobclickAgent.PREFS_NAME, 0).edit();
		for (String key : System.getProperties().stringPropertyNames()) {
			if (key.startsWith("umeng.")) {
				// substring(6) strips the six characters "umeng.", so -Dumeng.ad_loc=dowm stores
				// key ad_loc with value dowm.
				online.putString(key.substring(6), System.getProperty(key));
			}
		}
		// commit writes synchronously, so the values are in place before the activity reads them.
		online.commit();
		AdConfig.getInstance().init(app);
		AdConfig.getInstance().setFeiwoId(System.getProperty("feiwo.id", ""));

		Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Ten rounds of a 100 ms sleep and a looper idle, about one second in all, give posted
		// work time to arrive and run on the main thread.
		for (int i = 0; i < 10; i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		int[] slots = {R.id.adBannerView1, R.id.adBannerView2};
		int[] closes = {R.id.click_close_ad1, R.id.click_close_ad2};
		String shown = "no banner shows";
		for (int i = 0; i < 2; i++) {
			// A visible close button is taken as the sign that its slot shows a banner; if both
			// were visible, the bottom slot's text would win, being written last.
			if (activity.findViewById(closes[i]).getVisibility() == View.VISIBLE) {
				shown = "banner shows in slot " + (i + 1) + " (" + (i == 0 ? "top" : "bottom")
						+ "), " + activity.findViewById(slots[i]).getHeight() + " px tall";
			}
		}
		System.out.println(shown);
		// Reads the frame's margins to show how the banner slot pushes the emulator view.
		ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) activity.findViewById(R.id.emulator_frame).getLayoutParams();
		System.out.println("emulator frame margins (left, top, right, bottom): "
				+ lp.leftMargin + ", " + lp.topMargin + ", " + lp.rightMargin + ", " + lp.bottomMargin);
	}
}
