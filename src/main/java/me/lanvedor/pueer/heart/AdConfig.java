/*
 * Process-wide singleton holding ad ids and channels, persisted to the private SharedPreferences
 * file "pueer". init(Context) must run first: until then prefs and editor are null, so setters
 * only update fields and getFeiwoId returns an empty string. Each setter stores its value and
 * commits at once. The two channel setters add a prefix before storing. Only feiwoId is read back,
 * and it is read from prefs rather than the field, so a value committed earlier survives a
 * restart.
 */
package me.lanvedor.pueer.heart;

import android.content.Context;
import android.content.SharedPreferences;

public class AdConfig {

	private static AdConfig instance = null;

	/***************************************************************************
	 * instance getter.
	 * 
	 * @return the AdConfig
	 ***************************************************************************/
	public static AdConfig getInstance() {
		// The class lock makes concurrent first calls share one instance.
		synchronized (AdConfig.class) {
			if (instance == null) {
				instance = new AdConfig();
			}
			return instance;
		}
	}

	private Context context;
	private SharedPreferences prefs;
	private SharedPreferences.Editor editor;

	private String prefsName = "pueer";

	private String wpChannel;
	private String kgId;
	private String wpId;
	private String vpId;
	private String vpChannel;
	private String qsId;
	private String feiwoId;
	private String bdId;
	private String bdName;
	private String kgChannel;
	private String pendingId = "";
	private String localCloseAdWall = ""; // 是否关闭广告墙广告

	public final String getFeiwoId() {
		if (prefs != null) {
			// Returns an empty string when nothing is stored under "feiwoId".
			return prefs.getString("feiwoId", "");
		} else {
			return "";
		}
	}

	private long lastTime;

	AdConfig() {
		if (editor != null) {
			editor.putString("local_close_ad_wall", localCloseAdWall);
			editor.commit();
		}
		// editor is only assigned by init, so the constructor leaves the preferences untouched.
		lastTime = 0;
	}

	public static int defaultTimeout = 10;

	private int timeoutMs = 8000;

	public static Boolean defaultEnabled = true;

	/**
	 * Calling init again reopens the same named file and replaces prefs and editor.
	 */
	public final void init(Context context) {
		this.context = context;

		prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		editor = prefs.edit();
	}

	public final void setVpId(String vpId) {
		this.vpId = vpId;
		if (editor != null) {
			editor.putString("vpId", vpId);
			editor.commit();
		}
	}

	public final void setVpChannel(String vpChannel) {
		// For example, "abc" is stored as "vp-abc" under key "vpChannel".
		this.vpChannel = "vp-" + vpChannel;
		if (editor != null) {
			editor.putString("vpChannel", this.vpChannel);
			editor.commit();
		}
	}

	public final void setQsId(String qsId) {
		this.qsId = qsId;
		if (editor != null) {
			editor.putString("qsId", qsId);
			editor.commit();
		}
	}

	public final void setWpId(String wpId) {
		this.wpId = wpId;
		if (editor != null) {
			editor.putString("wpId", this.wpId);
			editor.commit();
		}
	}

	public final void setBdName(String bdName) {
		this.bdName = bdName;
		if (editor != null) {
			editor.putString("bdName", this.bdName);
			editor.commit();
		}
	}

	public final void setBdId(String bdId) {
		this.bdId = bdId;
		if (editor != null) {
			editor.putString("bdId", this.bdId);
			editor.commit();
		}
	}

	public final void setKgId(String kgId) {
		this.kgId = kgId;
		if (editor != null) {
			editor.putString("kgId", this.kgId);
			editor.commit();
		}
	}

	public final void setFeiwoId(String feiwoId) {
		this.feiwoId = feiwoId;
		if (editor != null) {
			editor.putString("feiwoId", feiwoId);
			editor.commit();
		}
	}

	public final void setKgChannel(String kgChannel) {
		// For example, "abc" is stored as "k-abc" under key "kgChannel".
		this.kgChannel = "k-" + kgChannel;
		if (editor != null) {
			editor.putString("kgChannel", this.kgChannel);
			editor.commit();
		}
	}
	
	public final void setWpChannel(String wpChannel) {
		this.wpChannel = wpChannel;
		if (editor != null) {
			editor.putString("wpChannel", this.wpChannel);
			editor.commit();
		}
	}
}
