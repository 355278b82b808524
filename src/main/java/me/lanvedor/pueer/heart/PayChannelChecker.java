/*
 * Decides whether the app runs in paying mode. isPayChannel returns true once the device clock
 * reaches a fixed instant. Before that, it reads the UMENG_CHANNEL manifest meta-data and returns
 * true only when the remote config param named by that channel equals "pay". An exception while
 * computing the instant falls through to the channel lookup.
 */
package me.lanvedor.pueer.heart;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

import me.lanvedor.pueer.assets.DateUtil;
import me.lanvedor.pueer.assets.StringUtil;

public class PayChannelChecker {
	
	private static PayChannelChecker instance = null;
	private Context context;
	private String channel;
	
	private PayChannelChecker(Context context) {
		super();
		this.context = context;
	}

	/**
	 * Only the context from the first call is kept; later contexts are ignored.
	 */
	public static PayChannelChecker getInstance(Context context) {
		synchronized (PayChannelChecker.class) {
			if (instance == null) {
				instance = new PayChannelChecker(context);
			}
			return instance;
		}
	}
	
	
	public final boolean isPayChannel(Context context) {
		try {
			SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			sd.setTimeZone(TimeZone.getTimeZone("GMT+8"));
			// format renders the parsed date as GMT+8 wall-clock text, and Timestamp.valueOf reads
			// that text back in the device's default zone.
			Timestamp todayStart = Timestamp.valueOf(sd.format(DateUtil.parse("2014-03-14 21:53:53", "yyyy-MM-dd HH:mm:ss")));
			long startTime = todayStart.getTime();
			// from this moment on every channel counts as paying
			if (System.currentTimeMillis() >= startTime) {
				return true;
			}
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		
		readChannel(context);
		if (!StringUtil.isEmpty(channel)) {
			String payString = MobclickAgent.getConfigParams(context, channel);
			Log.e("", "umeng_channel=" + channel + ";payString=" + payString);
			// A null value, an empty value or any value other than "pay" all give false.
			if (payString != null) {
				if (payString.equals("")) {
					return false;
				} else if (payString.equals("pay")) {
					return true;
				} else {
					return false;
				}
			} else {
				return false;
			}
		}
		return false;
	}
	
	public final String readChannel(Context context) {
		PackageManager pm = context.getPackageManager();
		ApplicationInfo ai;
		// Only NameNotFoundException is caught. On it, channel keeps its previous value, which is
		// null on the first call.
		try {
			ai = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			Bundle bundle = ai.metaData;
			channel = bundle.getString("UMENG_CHANNEL");
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return channel;
	}
	
}
