/*
 * Loads a Google Mobile Ads unified native ad and draws it into the host's ad container. loadAd
 * sends the request through an AdLoader with two listener objects built around this presenter, and
 * the static setNativeAd stores an ad on a presenter. showAd does nothing until an ad is stored.
 * Otherwise it builds a UnifiedNativeAdView, fills a view holder with the ad's text, icon and
 * store, registers those views with the ad view and swaps it into the container.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.zenlavex.floatingyoutube.TubeActivity;

class NativeAdPresenter extends BaseAdPresenter {
    private UnifiedNativeAd nativeAd;

    /**
     * Returns the ad it stored, so a caller can assign and use the value in one expression;
     * storing null makes later showAd calls return early.
     */
    static UnifiedNativeAd setNativeAd(NativeAdPresenter nativeAdPresenter, UnifiedNativeAd unifiedNativeAd) {
        nativeAdPresenter.nativeAd = unifiedNativeAd;
        return unifiedNativeAd;
    }

    private void populateAdView() {
        // Read once per render; when set, an icon loaded from a URI also gets the ad's own
        // drawable set right after the fetch is started.
        boolean consume = TubeActivity.fallbackMode;
        // Rendering needs both a context and a container; if either is missing the call does
        // nothing.
        if (NativeAdPresenter.this.getHostContext() != null && NativeAdPresenter.this.getAdContainer() != null) {
            UnifiedNativeAdView unifiedNativeAdView = new UnifiedNativeAdView(NativeAdPresenter.this.getHostContext());
            NativeAdViewHolder holder = new NativeAdViewHolder(NativeAdPresenter.this.getHostContext(), unifiedNativeAdView, NativeAdPresenter.this.getAdStyle());
            holder.headlineView.setText(this.nativeAd.getHeadline());
            holder.bodyView.setText(this.nativeAd.getBody());
            holder.callToActionView.setText(this.nativeAd.getCallToAction());
            holder.prepareViews();
            if (NativeAdPresenter.this.nativeAd.getIcon() != null) {
                ImageView imageView = new ImageView(NativeAdPresenter.this.getHostContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // -1 is MATCH_PARENT in both directions, so the image fills the icon container.
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                        -1,
                        -1);
                holder.iconContainer.addView(imageView, params);
                Uri defaultImage = NativeAdPresenter.this.nativeAd.getIcon().getUri();
                // A null or empty URI falls back to the drawable that came with the ad; if that is
                // also null, the image view stays blank.
                if (defaultImage == null || TextUtils.isEmpty(defaultImage.toString())) {
                    Drawable imgDrawable = NativeAdPresenter.this.nativeAd.getIcon().getDrawable();
                    if (imgDrawable != null) {
                        imageView.setImageDrawable(imgDrawable);
                    }
                } else {
                    ImageFetcher.getInstance().load(defaultImage.toString(), imageView);
                    if (consume) {
                        Drawable imgDrawable = NativeAdPresenter.this.nativeAd.getIcon().getDrawable();
                        if (imgDrawable != null) {
                            imageView.setImageDrawable(imgDrawable);
                        }
                    }
                }
            }

            holder.bindStore(NativeAdPresenter.this.nativeAd.getStore());
            // Each asset view is registered before setNativeAd, so the SDK knows which view shows
            // which asset of the ad.
            unifiedNativeAdView.setHeadlineView(holder.headlineView);
            unifiedNativeAdView.setBodyView(holder.bodyView);
            unifiedNativeAdView.setCallToActionView(holder.callToActionView);
            unifiedNativeAdView.setIconView(holder.iconContainer);
            unifiedNativeAdView.setStoreView(holder.storeView);
            unifiedNativeAdView.setNativeAd(NativeAdPresenter.this.nativeAd);
            unifiedNativeAdView.addView(holder.rootView);
            // Earlier content is removed, so the container holds only the newest ad view.
            NativeAdPresenter.this.getAdContainer().removeAllViews();
            NativeAdPresenter.this.getAdContainer().addView(unifiedNativeAdView);
        }
    }

    @Override
    void loadAd() {
        // Without an ad unit id no request is made and the failure path runs at once.
        if (TextUtils.isEmpty(getAdUnitId())) {
            onAdLoadFailed();
            return;
        }
        NativeAdListener adListener = new NativeAdListener(this);
        NativeAdLoadedListener loadedListener = new NativeAdLoadedListener(this);
        AdRequest request = AdRequestFactory.create();
        // Loading is asynchronous; results go to the two listeners, not back to this method.
        new AdLoader.Builder(getHostContext(), getAdUnitId()).forUnifiedNativeAd(loadedListener).withAdListener(adListener).build().loadAd(request);
    }

    @Override
    void showAd() {
        if (this.nativeAd == null) {
            return;
        }
        populateAdView();
    }
}
