/*
 * Shows a banner ad in one of two layout slots, configured once from remote config params read in
 * the constructor. The constructor picks the slot, sizes the close button, creates the
 * AdBannerSlot and starts HeightPollTask every 200 ms on a Timer thread. When the banner grows
 * tall enough, the task posts message 1 to AdHandler, which shows the banner. hideAd hides it
 * again, clears the emulator frame margins and may schedule HideTimeoutTask, which posts the same
 * message to reshow it. Whether the close button responds depends on clickMode and on onAdClick.
 */
package me.lanvedor.pueer.heart;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.androidemu.gba.R;
import com.common.util.CommonUtil;
import com.common.util.NumberUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.Timer;

public final class AdBannerController implements AdBannerFrameLayout.OnAdClickListener {

    Context context = null;
    View rootView = null;
    FrameLayout adBannerView = null;
    LinearLayout adContainer = null;
    ImageView closeButton = null;
    FrameLayout emulatorFrame = null;
    /**
     * True selects the views whose ids end in 1. False selects the ids ending in 2 and also makes
     * AdHandler push the emulator frame up by the banner height.
     */
    boolean useFirstSlot = true;
    boolean adEnabled = true;
    boolean closeOnClick = false;
    /**
     * Delay before a hidden banner is shown again. A value of 0 or less means hideAd schedules no
     * reshow.
     */
    int reshowMinutes = 10;
    /**
     * Close button wiring at construction: 1 always binds it, 2 never does, and any other value
     * binds it at random.
     */
    int clickMode = 1;
    int closeSizeDp = 25;
    public String moveGame = "";
    public AdBannerHolder adBanner = null;
    Timer reshowTimer = null;
    Timer pollTimer = null;
    /**
     * Created on the constructing thread, so messages posted from the Timer threads are handled on
     * that thread's looper, where touching views is allowed.
     */
    Handler handler = new AdHandler(this);
    /**
     * Ticks counted by HeightPollTask; polling stops after more than 300 ticks, about 60 seconds
     * at 200 ms.
     */
    int pollCount = 0;

    /**
     * 构造函数
     */
    public AdBannerController(Context context, View rootView) {
        this.context = context;
        this.rootView = rootView;
        emulatorFrame = (FrameLayout) this.rootView.findViewById(R.id.emulator_frame);

        String adSettings = MobclickAgent.getConfigParams(context, "setting");
        String adLoc = MobclickAgent.getConfigParams(context, "ad_loc");
        String clickModeStr = MobclickAgent.getConfigParams(context, "click");
        String adCloseSizeStr = MobclickAgent.getConfigParams(context, "close_size");
        String clickCloseAdStr = MobclickAgent.getConfigParams(context, "click_close");
        String againShowAdStr = MobclickAgent.getConfigParams(context, "again_show_ad");

        moveGame = MobclickAgent.getConfigParams(context, "move_game");

        // Only the exact string "false" disables ads. An empty value keeps the default, and when
        // ads are disabled the other params are not parsed and keep their defaults.
        if (!CommonUtil.isEmpty(adSettings)) {
            adEnabled = !adSettings.equals("false");
        }
        if (adEnabled) {
            if (!CommonUtil.isEmpty(adLoc)) {
                // Any non-empty value except "dowm" keeps the first slot.
                useFirstSlot = !adLoc.equals("dowm");
            }
            if (NumberUtil.isNumeric(adCloseSizeStr)) {
                closeSizeDp = Integer.parseInt(adCloseSizeStr);
            }
            if (NumberUtil.isNumeric(clickModeStr)) {
                clickMode = Integer.parseInt(clickModeStr);
            }
            if (NumberUtil.isNumeric(againShowAdStr)) {
                reshowMinutes = Integer.parseInt(againShowAdStr);
            }
            if (!CommonUtil.isEmpty(clickCloseAdStr)) {
                closeOnClick = !clickCloseAdStr.equals("false");
            }
        }

        if (useFirstSlot) {
            adBannerView = (FrameLayout) this.rootView.findViewById(R.id.adBannerView1);
            adContainer = (LinearLayout) this.rootView.findViewById(R.id.adBannerViewMain1);
            closeButton = (ImageView) this.rootView.findViewById(R.id.click_close_ad1);
        } else {
            adBannerView = (FrameLayout) this.rootView.findViewById(R.id.adBannerView2);
            adContainer = (LinearLayout) this.rootView.findViewById(R.id.adBannerViewMain2);
            closeButton = (ImageView) this.rootView.findViewById(R.id.click_close_ad2);
        }

        adBannerView.setVisibility(View.VISIBLE);

        ViewGroup.LayoutParams clp = closeButton.getLayoutParams();
        // Width and height are both set from the dp size, for example the default 25 dp converted
        // to pixels for this device.
        clp.width = clp.height = CommonUtil.dip2px(this.context, closeSizeDp);
        closeButton.setLayoutParams(clp);

        adBanner = new AdBannerSlot(this, this.context, adContainer);

        pollTimer = new Timer();
        // The first run is immediate, then every 200 ms until HeightPollTask cancels the timer.
        pollTimer.schedule(new HeightPollTask(this), 0, 200);

        ((AdBannerFrameLayout) adBannerView).setOnAdClickListener(this);

        switch (clickMode) {
            case 1:
                bindCloseClick();
                break;
            case 2:
                break;
            default:
                // Math.round of random()*99 gives 0..99, so rnd is 1..100. For example, random 0.5
                // rounds 49.5 to 50, giving 51, which is below 60 and binds the listener. Values
                // 1..59 bind it.
                int rnd = (int) Math.round(Math.random() * 99.0D) + 1;
                int threshold = 60;
                if (rnd < threshold) {
                    bindCloseClick();
                }
        }
    }

    private void bindCloseClick() {
        closeButton.setOnClickListener(new CloseClickListener(this));
    }

    /**
     * Runs on the main thread, from CloseClickListener or onAdClick. It clears the bottom margin
     * that AdHandler may have added.
     */
    final void hideAd() {
        adBannerView.setVisibility(View.GONE);

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) emulatorFrame.getLayoutParams();
        lp.setMargins(0, 0, 0, 0);
        emulatorFrame.setLayoutParams(lp);

        if (reshowMinutes > 0) {
            reshowTimer = new Timer();
            // The delay is converted to milliseconds, for example the default 10 minutes becomes
            // 600000 ms.
            reshowTimer.schedule(new HideTimeoutTask(this), reshowMinutes * 60 * 1000);
        }
    }

    @Override
    public final void onAdClick() {
        // If ad clicks do not close the banner, a click instead wires the close button, so the
        // next close tap hides it even in click mode 2.
        if (closeOnClick) {
            hideAd();
        } else {
            bindCloseClick();
        }
    }
}
