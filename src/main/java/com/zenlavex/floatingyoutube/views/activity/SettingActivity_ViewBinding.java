/*
 * Wires a SettingActivity to the views of its layout and later releases them. The constructor
 * finds each required view under the given source view, casts it to the declared widget type and
 * stores it straight into the activity's fields, so those fields must be visible from this
 * package. Twelve rows also get a debouncing click listener that forwards the clicked view to
 * target.onViewClicked. Five lists gather the same views again so the activity can handle them as
 * groups. unbind must run once; afterwards the activity's view fields are null and the listeners
 * are removed.
 */
package com.zenlavex.floatingyoutube.views.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;

import com.zenlavex.floatingyoutube.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SettingActivity_ViewBinding implements Unbinder {
    /**
     * Activity that receives the bound views. It is set in the constructor and cleared by unbind,
     * whose null check uses it to reject a second call.
     */
    private SettingActivity target;

    /**
     * Each clickable row is kept here as well as in the activity field, so unbind can still detach
     * its listener after the activity's fields have been nulled.
     */
    private View viewBackSetting;
    private View viewGetPremium;
    private View viewHowToUse;
    private View viewPolicy;
    private View viewFeedback;
    private View viewRate;
    private View viewShare;
    private View viewAbout;
    private View viewDarkTheme;
    private View viewPopupSize;
    private View viewLanguage;
    private View viewThemes;

    /**
     * Every lookup is required. If an id is missing under source, or its view is not of the
     * requested class, the ButterKnife Utils helper throws IllegalStateException, and the quoted
     * description names the field or method in the message. The source passed in must therefore
     * contain every id referenced below.
     */
    public SettingActivity_ViewBinding(SettingActivity target, View source) {
        this.target = target;

        View view;
        // A row that is both a field and a click target is looked up once as a plain View and kept
        // in a local. It is then cast for the field and reused to attach the listener.
        view = Utils.findRequiredView(source, R.id.i9, "field 'rlBackSetting' and method 'onViewClicked'");
        target.rlBackSetting = Utils.castView(view, R.id.i9, "field 'rlBackSetting'", RelativeLayout.class);
        viewBackSetting = view;
        // The anonymous listener captures the constructor's target parameter, not this.target, so
        // it keeps the activity reachable until unbind removes it. Every row forwards to the same
        // onViewClicked, so the activity must tell rows apart by id. For example, tapping the row
        // with id kn calls onViewClicked with that view, and its getId() equals R.id.kn. After
        // each accepted click, DebouncingOnClickListener ignores further clicks from any such
        // listener until a re-enable step it posts to the main thread has run.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.k5, "field 'rlGetPremium' and method 'onViewClicked'");
        target.rlGetPremium = Utils.castView(view, R.id.k5, "field 'rlGetPremium'", RelativeLayout.class);
        viewGetPremium = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The dark theme switch gets only a field and no listener here; clicks on its row go
        // through rlDarkTheme below.
        target.switchDarkTheme = Utils.findRequiredViewAsType(source, R.id.n5, "field 'switchDarkTheme'", SwitchCompat.class);
        view = Utils.findRequiredView(source, R.id.k8, "field 'rlHowToUse' and method 'onViewClicked'");
        target.rlHowToUse = Utils.castView(view, R.id.k8, "field 'rlHowToUse'", RelativeLayout.class);
        viewHowToUse = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views that the activity only reads or styles use findRequiredViewAsType, which looks up
        // and casts in one step without keeping a local.
        target.rlContainerAdsSetting = Utils.findRequiredViewAsType(source, R.id.jk, "field 'rlContainerAdsSetting'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.kl, "field 'rlPolicy' and method 'onViewClicked'");
        target.rlPolicy = Utils.castView(view, R.id.kl, "field 'rlPolicy'", RelativeLayout.class);
        viewPolicy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.k3, "field 'rlFeedback' and method 'onViewClicked'");
        target.rlFeedback = Utils.castView(view, R.id.k3, "field 'rlFeedback'", RelativeLayout.class);
        viewFeedback = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.kn, "field 'rlRate' and method 'onViewClicked'");
        target.rlRate = Utils.castView(view, R.id.kn, "field 'rlRate'", RelativeLayout.class);
        viewRate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ks, "field 'rlShare' and method 'onViewClicked'");
        target.rlShare = Utils.castView(view, R.id.ks, "field 'rlShare'", RelativeLayout.class);
        viewShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.hx, "field 'rlAbout' and method 'onViewClicked'");
        target.rlAbout = Utils.castView(view, R.id.hx, "field 'rlAbout'", RelativeLayout.class);
        viewAbout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.jq, "field 'rlDarkTheme' and method 'onViewClicked'");
        target.rlDarkTheme = Utils.castView(view, R.id.jq, "field 'rlDarkTheme'", RelativeLayout.class);
        viewDarkTheme = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // rlDividerAds also appears in viewBackgroundColor, in the sixth slot, between the popup
        // size and policy dividers.
        target.rlDividerAds = Utils.findRequiredViewAsType(source, R.id.js, "field 'rlDividerAds'", RelativeLayout.class);
        target.rlBackgroundSetting = Utils.findRequiredViewAsType(source, R.id.j2, "field 'rlBackgroundSetting'", RelativeLayout.class);
        target.tvSetting = Utils.findRequiredViewAsType(source, R.id.pp, "field 'tvSetting'", TextView.class);
        target.ivPremium = Utils.findRequiredViewAsType(source, R.id.ei, "field 'ivPremium'", ImageView.class);
        target.rlBackgroundPremium = Utils.findRequiredViewAsType(source, R.id.iy, "field 'rlBackgroundPremium'", RelativeLayout.class);
        target.tvPremium = Utils.findRequiredViewAsType(source, R.id.pb, "field 'tvPremium'", TextView.class);
        target.ivDarkTheme = Utils.findRequiredViewAsType(source, R.id.dp, "field 'ivDarkTheme'", ImageView.class);
        target.rlBackgroundDarkTheme = Utils.findRequiredViewAsType(source, R.id.id, "field 'rlBackgroundDarkTheme'", RelativeLayout.class);
        target.tvDarkTheme = Utils.findRequiredViewAsType(source, R.id.oi, "field 'tvDarkTheme'", TextView.class);
        target.ivHowToUse = Utils.findRequiredViewAsType(source, R.id.dw, "field 'ivHowToUse'", ImageView.class);
        target.rlBackgroundHowToUse = Utils.findRequiredViewAsType(source, R.id.il, "field 'rlBackgroundHowToUse'", RelativeLayout.class);
        target.tvHowToUse = Utils.findRequiredViewAsType(source, R.id.os, "field 'tvHowToUse'", TextView.class);
        target.ivPolicy = Utils.findRequiredViewAsType(source, R.id.eg, "field 'ivPolicy'", ImageView.class);
        target.rlBackgroundPolicy = Utils.findRequiredViewAsType(source, R.id.iu, "field 'rlBackgroundPolicy'", RelativeLayout.class);
        target.tvPolicy = Utils.findRequiredViewAsType(source, R.id.p8, "field 'tvPolicy'", TextView.class);
        target.ivFeedback = Utils.findRequiredViewAsType(source, R.id.dq, "field 'ivFeedback'", ImageView.class);
        target.rlBackgroundFeedback = Utils.findRequiredViewAsType(source, R.id.ih, "field 'rlBackgroundFeedback'", RelativeLayout.class);
        target.tvFeedback = Utils.findRequiredViewAsType(source, R.id.oo, "field 'tvFeedback'", TextView.class);
        target.ivRate = Utils.findRequiredViewAsType(source, R.id.ep, "field 'ivRate'", ImageView.class);
        target.rlBackgroundRate = Utils.findRequiredViewAsType(source, R.id.iz, "field 'rlBackgroundRate'", RelativeLayout.class);
        target.tvRate = Utils.findRequiredViewAsType(source, R.id.pj, "field 'tvRate'", TextView.class);
        target.ivShare = Utils.findRequiredViewAsType(source, R.id.ew, "field 'ivShare'", ImageView.class);
        target.rlBackgroundShare = Utils.findRequiredViewAsType(source, R.id.j3, "field 'rlBackgroundShare'", RelativeLayout.class);
        target.tvShare = Utils.findRequiredViewAsType(source, R.id.pq, "field 'tvShare'", TextView.class);
        target.ivAbout = Utils.findRequiredViewAsType(source, R.id.d1, "field 'ivAbout'", ImageView.class);
        target.rlBackgroundAbout = Utils.findRequiredViewAsType(source, R.id.ia, "field 'rlBackgroundAbout'", RelativeLayout.class);
        target.tvAbout = Utils.findRequiredViewAsType(source, R.id.o2, "field 'tvAbout'", TextView.class);
        // The back icon is bound separately from its clickable row rlBackSetting, and it also
        // heads the viewIcon list below.
        target.ivBackSetting = Utils.findRequiredViewAsType(source, R.id.d9, "field 'ivBackSetting'", ImageView.class);
        target.rlDividerPremium = Utils.findRequiredViewAsType(source, R.id.jy, "field 'rlDividerPremium'", RelativeLayout.class);
        target.rlDividerDark = Utils.findRequiredViewAsType(source, R.id.jt, "field 'rlDividerDark'", RelativeLayout.class);
        target.rlDividerPolicy = Utils.findRequiredViewAsType(source, R.id.jw, "field 'rlDividerPolicy'", RelativeLayout.class);
        target.rlDividerFeedback = Utils.findRequiredViewAsType(source, R.id.ju, "field 'rlDividerFeedback'", RelativeLayout.class);
        target.rlDividerRate = Utils.findRequiredViewAsType(source, R.id.jz, "field 'rlDividerRate'", RelativeLayout.class);
        target.rlDividerShare = Utils.findRequiredViewAsType(source, R.id.k0, "field 'rlDividerShare'", RelativeLayout.class);
        target.ivPopupSize = Utils.findRequiredViewAsType(source, R.id.eh, "field 'ivPopupSize'", ImageView.class);
        target.rlBackgroundPopupSize = Utils.findRequiredViewAsType(source, R.id.ix, "field 'rlBackgroundPopupSize'", RelativeLayout.class);
        target.tvPopupSize = Utils.findRequiredViewAsType(source, R.id.p_, "field 'tvPopupSize'", TextView.class);
        target.tvMorePopupSize = Utils.findRequiredViewAsType(source, R.id.p0, "field 'tvMorePopupSize'", TextView.class);
        target.rlDividerPopupSize = Utils.findRequiredViewAsType(source, R.id.jx, "field 'rlDividerPopupSize'", RelativeLayout.class);
        // The popup size, language and themes rows are bound after their icon, background and text
        // views. The order of lookups carries no dependency, because each call searches source on
        // its own.
        view = Utils.findRequiredView(source, R.id.km, "field 'rlPopupSize' and method 'onViewClicked'");
        target.rlPopupSize = Utils.castView(view, R.id.km, "field 'rlPopupSize'", RelativeLayout.class);
        viewPopupSize = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These two use the untyped findRequiredView, so the activity's fields must accept a plain
        // View, and no class check is made.
        target.imgNewsDarkTheme = Utils.findRequiredView(source, R.id.cu, "field 'imgNewsDarkTheme'");
        target.imgNewsPopupSize = Utils.findRequiredView(source, R.id.cv, "field 'imgNewsPopupSize'");
        target.ivLockDarkTheme = Utils.findRequiredViewAsType(source, R.id.e0, "field 'ivLockDarkTheme'", ImageView.class);
        target.ivLanguage = Utils.findRequiredViewAsType(source, R.id.dy, "field 'ivLanguage'", ImageView.class);
        target.rlBackgroundLanguage = Utils.findRequiredViewAsType(source, R.id.io, "field 'rlBackgroundLanguage'", RelativeLayout.class);
        target.tvLanguage = Utils.findRequiredViewAsType(source, R.id.ot, "field 'tvLanguage'", TextView.class);
        target.rlDividerLanguage = Utils.findRequiredViewAsType(source, R.id.jv, "field 'rlDividerLanguage'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.ka, "field 'rlLanguage' and method 'onViewClicked'");
        target.rlLanguage = Utils.castView(view, R.id.ka, "field 'rlLanguage'", RelativeLayout.class);
        viewLanguage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvMoreLanguage = Utils.findRequiredViewAsType(source, R.id.oz, "field 'tvMoreLanguage'", TextView.class);
        target.ivThemes = Utils.findRequiredViewAsType(source, R.id.f4, "field 'ivThemes'", ImageView.class);
        target.rlBackgroundThemes = Utils.findRequiredViewAsType(source, R.id.j_, "field 'rlBackgroundThemes'", RelativeLayout.class);
        target.tvThemes = Utils.findRequiredViewAsType(source, R.id.q2, "field 'tvThemes'", TextView.class);
        target.rlDividerThemes = Utils.findRequiredViewAsType(source, R.id.k1, "field 'rlDividerThemes'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.kv, "field 'rlThemes' and method 'onViewClicked'");
        target.rlThemes = Utils.castView(view, R.id.kv, "field 'rlThemes'", RelativeLayout.class);
        viewThemes = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The five lists fetch views already bound above, so each entry is the same object as the
        // matching single field, and a change made through a list shows through the field. The
        // required lookups throw instead of returning null, so listFilteringNull never drops an
        // entry and each list keeps its full length and order. viewClick holds 11 rows: every
        // clickable row except the back row, in this order: premium, language, themes, dark theme,
        // popup size, how to use, policy, feedback, rate, share, about.
        target.viewClick = Utils.listFilteringNull(new View[]{
                Utils.findRequiredView(source, R.id.k5, "field 'viewClick'"),
                Utils.findRequiredView(source, R.id.ka, "field 'viewClick'"),
                Utils.findRequiredView(source, R.id.kv, "field 'viewClick'"),
                Utils.findRequiredView(source, R.id.jq, "field 'viewClick'"),
                Utils.findRequiredView(source, R.id.km, "field 'viewClick'"),
                Utils.findRequiredView(source, R.id.k8, "field 'viewClick'"),
                Utils.findRequiredView(source, R.id.kl, "field 'viewClick'"),
                Utils.findRequiredView(source, R.id.k3, "field 'viewClick'"),
                Utils.findRequiredView(source, R.id.kn, "field 'viewClick'"),
                Utils.findRequiredView(source, R.id.ks, "field 'viewClick'"),
                Utils.findRequiredView(source, R.id.hx, "field 'viewClick'")});
        // viewBackgroundIcon has 11 entries in the same row order as viewClick, so index i in both
        // lists refers to the same row. For example, index 2 is kv (rlThemes) in viewClick and j_
        // (rlBackgroundThemes) here.
        target.viewBackgroundIcon = Utils.listFilteringNull(new View[]{
                Utils.findRequiredView(source, R.id.iy, "field 'viewBackgroundIcon'"),
                Utils.findRequiredView(source, R.id.io, "field 'viewBackgroundIcon'"),
                Utils.findRequiredView(source, R.id.j_, "field 'viewBackgroundIcon'"),
                Utils.findRequiredView(source, R.id.id, "field 'viewBackgroundIcon'"),
                Utils.findRequiredView(source, R.id.ix, "field 'viewBackgroundIcon'"),
                Utils.findRequiredView(source, R.id.il, "field 'viewBackgroundIcon'"),
                Utils.findRequiredView(source, R.id.iu, "field 'viewBackgroundIcon'"),
                Utils.findRequiredView(source, R.id.ih, "field 'viewBackgroundIcon'"),
                Utils.findRequiredView(source, R.id.iz, "field 'viewBackgroundIcon'"),
                Utils.findRequiredView(source, R.id.j3, "field 'viewBackgroundIcon'"),
                Utils.findRequiredView(source, R.id.ia, "field 'viewBackgroundIcon'")});
        // viewText has 12 entries. tvSetting (pp) comes first, then the row labels in viewClick
        // order, so index i of viewClick matches index i + 1 here. For example, viewClick index 0
        // (k5, rlGetPremium) pairs with pb (tvPremium) at index 1.
        target.viewText = Utils.listFilteringNull(new TextView[]{
                Utils.findRequiredViewAsType(source, R.id.pp, "field 'viewText'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.pb, "field 'viewText'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.ot, "field 'viewText'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.q2, "field 'viewText'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.oi, "field 'viewText'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.p_, "field 'viewText'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.os, "field 'viewText'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.p8, "field 'viewText'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.oo, "field 'viewText'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.pj, "field 'viewText'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.pq, "field 'viewText'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.o2, "field 'viewText'", TextView.class)});
        // viewIcon also has 12 entries, with the back icon (d9) first and the row icons after it
        // in viewClick order. Its indices therefore line up with viewText rather than with
        // viewClick; for example, ei (ivPremium) is at index 1.
        target.viewIcon = Utils.listFilteringNull(new ImageView[]{
                Utils.findRequiredViewAsType(source, R.id.d9, "field 'viewIcon'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.ei, "field 'viewIcon'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.dy, "field 'viewIcon'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.f4, "field 'viewIcon'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.dp, "field 'viewIcon'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.eh, "field 'viewIcon'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.dw, "field 'viewIcon'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.eg, "field 'viewIcon'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.dq, "field 'viewIcon'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.ep, "field 'viewIcon'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.ew, "field 'viewIcon'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.d1, "field 'viewIcon'", ImageView.class)});
        // viewBackgroundColor holds only 10 divider views. Indices 0 to 4 and 6 to 9 match the
        // viewClick rows at the same index. Index 5 holds rlDividerAds (js) where viewClick has
        // the how-to-use row, and there is no entry for the about row.
        target.viewBackgroundColor = Utils.listFilteringNull(new View[]{
                Utils.findRequiredView(source, R.id.jy,"field 'viewBackgroundColor'"),
                Utils.findRequiredView(source, R.id.jv,"field 'viewBackgroundColor'"),
                Utils.findRequiredView(source, R.id.k1,"field 'viewBackgroundColor'"),
                Utils.findRequiredView(source, R.id.jt,"field 'viewBackgroundColor'"),
                Utils.findRequiredView(source, R.id.jx,"field 'viewBackgroundColor'"),
                Utils.findRequiredView(source, R.id.js,"field 'viewBackgroundColor'"),
                Utils.findRequiredView(source, R.id.jw,"field 'viewBackgroundColor'"),
                Utils.findRequiredView(source, R.id.ju,"field 'viewBackgroundColor'"),
                Utils.findRequiredView(source, R.id.jz,"field 'viewBackgroundColor'"),
                Utils.findRequiredView(source, R.id.k0,"field 'viewBackgroundColor'")});
    }

    /**
     * unbind releases everything the constructor set up. It may run only once: a second call finds
     * target already null and throws IllegalStateException.
     */
    @Override
    public void unbind() {
        SettingActivity temp = this.target;
        if (temp == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing this.target before the remaining steps makes the guard above fire on any later
        // call, even if a step below throws.
        this.target = null;

        // Nulls every activity field the constructor filled, including the five lists, so the
        // activity no longer holds these views; any activity code that reads them afterwards sees
        // null.
        temp.rlBackSetting = null;
        temp.rlGetPremium = null;
        temp.switchDarkTheme = null;
        temp.rlHowToUse = null;
        temp.rlContainerAdsSetting = null;
        temp.rlPolicy = null;
        temp.rlFeedback = null;
        temp.rlRate = null;
        temp.rlShare = null;
        temp.rlAbout = null;
        temp.rlDarkTheme = null;
        temp.rlDividerAds = null;
        temp.rlBackgroundSetting = null;
        temp.tvSetting = null;
        temp.ivPremium = null;
        temp.rlBackgroundPremium = null;
        temp.tvPremium = null;
        temp.ivDarkTheme = null;
        temp.rlBackgroundDarkTheme = null;
        temp.tvDarkTheme = null;
        temp.ivHowToUse = null;
        temp.rlBackgroundHowToUse = null;
        temp.tvHowToUse = null;
        temp.ivPolicy = null;
        temp.rlBackgroundPolicy = null;
        temp.tvPolicy = null;
        temp.ivFeedback = null;
        temp.rlBackgroundFeedback = null;
        temp.tvFeedback = null;
        temp.ivRate = null;
        temp.rlBackgroundRate = null;
        temp.tvRate = null;
        temp.ivShare = null;
        temp.rlBackgroundShare = null;
        temp.tvShare = null;
        temp.ivAbout = null;
        temp.rlBackgroundAbout = null;
        temp.tvAbout = null;
        temp.ivBackSetting = null;
        temp.rlDividerPremium = null;
        temp.rlDividerDark = null;
        temp.rlDividerPolicy = null;
        temp.rlDividerFeedback = null;
        temp.rlDividerRate = null;
        temp.rlDividerShare = null;
        temp.ivPopupSize = null;
        temp.rlBackgroundPopupSize = null;
        temp.tvPopupSize = null;
        temp.tvMorePopupSize = null;
        temp.rlDividerPopupSize = null;
        temp.rlPopupSize = null;
        temp.imgNewsDarkTheme = null;
        temp.imgNewsPopupSize = null;
        temp.ivLockDarkTheme = null;
        temp.ivLanguage = null;
        temp.rlBackgroundLanguage = null;
        temp.tvLanguage = null;
        temp.rlDividerLanguage = null;
        temp.rlLanguage = null;
        temp.tvMoreLanguage = null;
        temp.ivThemes = null;
        temp.rlBackgroundThemes = null;
        temp.tvThemes = null;
        temp.rlDividerThemes = null;
        temp.rlThemes = null;
        temp.viewClick = null;
        temp.viewBackgroundIcon = null;
        temp.viewText = null;
        temp.viewIcon = null;
        temp.viewBackgroundColor = null;

        // Removing each listener drops the anonymous object that still reaches the activity
        // through the captured constructor parameter; then the binding's own reference to the row
        // is cleared. These twelve are exactly the rows given listeners in the constructor, so
        // each is non-null on the first call.
        viewBackSetting.setOnClickListener(null);
        viewBackSetting = null;
        viewGetPremium.setOnClickListener(null);
        viewGetPremium = null;
        viewHowToUse.setOnClickListener(null);
        viewHowToUse = null;
        viewPolicy.setOnClickListener(null);
        viewPolicy = null;
        viewFeedback.setOnClickListener(null);
        viewFeedback = null;
        viewRate.setOnClickListener(null);
        viewRate = null;
        viewShare.setOnClickListener(null);
        viewShare = null;
        viewAbout.setOnClickListener(null);
        viewAbout = null;
        viewDarkTheme.setOnClickListener(null);
        viewDarkTheme = null;
        viewPopupSize.setOnClickListener(null);
        viewPopupSize = null;
        viewLanguage.setOnClickListener(null);
        viewLanguage = null;
        viewThemes.setOnClickListener(null);
        viewThemes = null;
    }
}
