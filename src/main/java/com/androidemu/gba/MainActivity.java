/*
 * Shows the main layout, then sets up the ad config with this activity before attaching a banner
 * controller to the whole content view.
 */
package com.androidemu.gba;

import android.app.Activity;
import android.os.Bundle;

import me.lanvedor.pueer.heart.AdBannerController;
import me.lanvedor.pueer.heart.AdConfig;

public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		AdConfig.getInstance().init(this);
		new AdBannerController(this, findViewById(android.R.id.content));
	}
}
