package com.renretro.futurecamera.lvnyassqu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * Helpers the screens share: native ads, sharing the app and storing a preference.
 */
public class MyAdClass {

    /**
     * Requests a native ad for the unit. When one loads, layoutId is inflated into the frame
     * frameId with the ad's headline, and its body when showBody is true. Until then the frame
     * stays empty.
     */
    public void nativeAdMobCalled(final Activity activity, String adUnitId, final int frameId, final int layoutId, final boolean showBody) {
        AdLoader adLoader = new AdLoader.Builder(activity, adUnitId)
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
                        FrameLayout frame = activity.findViewById(frameId);
                        View adView = activity.getLayoutInflater().inflate(layoutId, frame, false);
                        ((TextView) adView.findViewById(R.id.ad_headline)).setText(ad.getHeadline());
                        TextView body = adView.findViewById(R.id.ad_body);
                        if (showBody) {
                            body.setText(ad.getBody());
                        } else {
                            body.setVisibility(View.GONE);
                        }
                        frame.removeAllViews();
                        frame.addView(adView);
                    }
                }).build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Shares the app's store link as plain text through a chooser.
     */
    public void share(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, AppwallUtils.PlayStoreLink(activity));
        activity.startActivity(Intent.createChooser(intent, "Share via"));
    }

    public void sharedPreferenceAcceptingBoolean(Context context, String key, boolean value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).apply();
    }
}
