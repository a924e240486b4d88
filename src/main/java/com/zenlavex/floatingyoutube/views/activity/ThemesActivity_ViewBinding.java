/*
 * Connects ThemesActivity's annotated fields and click handler to views in the inflated layout, in
 * the form ButterKnife uses. The constructor looks up each id in source, casts the view and stores
 * it on the target. For the three clickable rows it also attaches a debouncing listener that
 * forwards to onViewClicked, and it gathers the same views into the five lists used for bulk
 * styling. The three clickable views are kept in fields so that unbind can detach their listeners
 * after nulling every target field. unbind may be called only once.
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

public class ThemesActivity_ViewBinding implements Unbinder {

    private ThemesActivity target;
    /**
     * Kept only so that unbind can clear the click listeners set here.
     */
    private View viewBackTheme, viewDarkTheme, viewColor;

    public ThemesActivity_ViewBinding(ThemesActivity target, View source) {
        this.target = target;
        // The required lookups throw if the id is absent from source. A layout missing any of
        // these ids therefore fails at bind time instead of causing a null later.
        target.ivBackTheme = Utils.findRequiredViewAsType(source, R.id.d_, "field 'ivBackTheme'", ImageView.class);
        View rlBack = Utils.findRequiredView(source, R.id.i_, "field 'rlBackTheme' and method 'onViewClicked'");
        target.rlBackTheme = Utils.castView(rlBack, R.id.i_, "field 'rlBackTheme'", RelativeLayout.class);
        viewBackTheme = rlBack;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // calls onViewClicked once.
        rlBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) { target.onViewClicked(p0); }
        });
        target.tvChooseTheme = Utils.findRequiredViewAsType(source, R.id.od, "field 'tvChooseTheme'", TextView.class);
        target.ivDarkTheme = Utils.findRequiredViewAsType(source, R.id.dp, "field 'ivDarkTheme'", ImageView.class);
        target.rlBackgroundDarkTheme = Utils.findRequiredViewAsType(source, R.id.id, "field 'rlBackgroundDarkTheme'", RelativeLayout.class);
        target.imgNewsDarkTheme = Utils.findRequiredView(source, R.id.cu, "field 'imgNewsDarkTheme'");
        target.tvDarkTheme = Utils.findRequiredViewAsType(source, R.id.oi, "field 'tvDarkTheme'", TextView.class);
        target.switchDarkTheme = Utils.findRequiredViewAsType(source, R.id.n5, "field 'switchDarkTheme'", SwitchCompat.class);
        target.ivLockDarktheme = Utils.findRequiredViewAsType(source, R.id.e0, "field 'ivLockDarktheme'", ImageView.class);
        target.rlDividerDark = Utils.findRequiredViewAsType(source, R.id.jt, "field 'rlDividerDark'", RelativeLayout.class);
        View rlDark = Utils.findRequiredView(source, R.id.jq, "field 'rlDarkTheme' and method 'onViewClicked'");
        target.rlDarkTheme = Utils.castView(rlDark, R.id.jq, "field 'rlDarkTheme'", RelativeLayout.class);
        viewDarkTheme = rlDark;
        rlDark.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) { target.onViewClicked(p0); }
        });
        target.ivColor = Utils.findRequiredViewAsType(source, R.id.dn, "field 'ivColor'", ImageView.class);
        target.rlBackgroundColor = Utils.findRequiredViewAsType(source, R.id.ic, "field 'rlBackgroundColor'", RelativeLayout.class);
        target.tvColor = Utils.findRequiredViewAsType(source, R.id.og, "field 'tvColor'", TextView.class);
        View rlColor = Utils.findRequiredView(source, R.id.ji, "field 'rlColor' and method 'onViewClicked'");
        target.rlColor = Utils.castView(rlColor, R.id.ji, "field 'rlColor'", RelativeLayout.class);
        viewColor = rlColor;
        rlColor.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) { target.onViewClicked(p0); }
        });
        target.rlBackgroundTheme = Utils.findRequiredViewAsType(source, R.id.j9, "field 'rlBackgroundTheme'", RelativeLayout.class);
        target.ivChooseColor = Utils.findRequiredViewAsType(source, R.id.df, "field 'ivChooseColor'", ImageView.class);
        target.ivMoreColor = Utils.findRequiredViewAsType(source, R.id.e7, "field 'ivMoreColor'", ImageView.class);
        // Each list holds views already bound to the single fields above. The array order sets the
        // order in which updateThemeColors walks them.
        target.viewClick = Utils.listFilteringNull(new View[]{
                Utils.findRequiredView(source, R.id.jq, "field 'viewClick'"),
                Utils.findRequiredView(source, R.id.ji, "field 'viewClick'")});
        target.viewBackgroundIcon = Utils.listFilteringNull(new View[]{
                Utils.findRequiredView(source, R.id.id, "field 'viewBackgroundIcon'"),
                Utils.findRequiredView(source, R.id.ic, "field 'viewBackgroundIcon'")});
        target.viewText = Utils.listFilteringNull(new TextView[]{
                Utils.findRequiredViewAsType(source, R.id.od, "field 'viewText'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.oi, "field 'viewText'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.og, "field 'viewText'", TextView.class)});
        target.viewIcon = Utils.listFilteringNull(new ImageView[]{
                Utils.findRequiredViewAsType(source, R.id.d_, "field 'viewIcon'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.dp, "field 'viewIcon'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.dn, "field 'viewIcon'", ImageView.class)});
        target.viewDivider = Utils.listFilteringNull(new View[]{
                Utils.findRequiredView(source, R.id.jt, "field 'viewDivider'")});
    }

    @Override
    public void unbind() {
        ThemesActivity target = this.target;
        // A second unbind throws because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.ivBackTheme = null;
        target.rlBackTheme = null;
        target.tvChooseTheme = null;
        target.ivDarkTheme = null;
        target.rlBackgroundDarkTheme = null;
        target.imgNewsDarkTheme = null;
        target.tvDarkTheme = null;
        target.switchDarkTheme = null;
        target.ivLockDarktheme = null;
        target.rlDividerDark = null;
        target.rlDarkTheme = null;
        target.ivColor = null;
        target.rlBackgroundColor = null;
        target.tvColor = null;
        target.rlColor = null;
        target.rlBackgroundTheme = null;
        target.ivChooseColor = null;
        target.ivMoreColor = null;
        target.viewClick = null;
        target.viewBackgroundIcon = null;
        target.viewText = null;
        target.viewIcon = null;
        target.viewDivider = null;
        // Removing the listeners means the views no longer hold the anonymous listeners, which
        // reference target.
        viewBackTheme.setOnClickListener(null);
        viewBackTheme = null;
        viewDarkTheme.setOnClickListener(null);
        viewDarkTheme = null;
        viewColor.setOnClickListener(null);
        viewColor = null;
    }
}
