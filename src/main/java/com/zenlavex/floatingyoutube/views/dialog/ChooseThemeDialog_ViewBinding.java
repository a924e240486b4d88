/*
 * Binds ChooseThemeDialog's two theme rows and two icons from the source view, and routes clicks
 * on both rows to onViewClicked, which tells them apart by id. It keeps both clickable views so
 * unbind() can remove their listeners after clearing the dialog's fields. unbind() may run only
 * once.
 */
package com.zenlavex.floatingyoutube.views.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.zenlavex.floatingyoutube.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ChooseThemeDialog_ViewBinding implements Unbinder {
    private ChooseThemeDialog target;

    private View viewThemeLight;
    private View viewThemeDark;

    public ChooseThemeDialog_ViewBinding(ChooseThemeDialog target, View source) {
        this.target = target;

        View view;
        // Each row is looked up once, cast to LinearLayout and kept for unbind. A missing or
        // mistyped view throws with the quoted field name.
        view = Utils.findRequiredView(source, R.id.ge, "field 'llThemeLight' and method 'onViewClicked'");
        target.llThemeLight = Utils.castView(view, R.id.ge, "field 'llThemeLight'", LinearLayout.class);
        viewThemeLight = view;
        // The clicked view is passed through so onViewClicked can switch on its id. Debouncing
        // ignores repeat clicks until its reset runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.gd, "field 'llThemeDark' and method 'onViewClicked'");
        target.llThemeDark = Utils.castView(view, R.id.gd, "field 'llThemeDark'", LinearLayout.class);
        viewThemeDark = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The icons are bound without click handling.
        target.ivThemeLight = Utils.findRequiredViewAsType(source, R.id.f3, "field 'ivThemeLight'", ImageView.class);
        target.ivThemeDark = Utils.findRequiredViewAsType(source, R.id.f2, "field 'ivThemeDark'", ImageView.class);
    }

    @Override
    public void unbind() {
        ChooseThemeDialog target = this.target;
        // target doubles as the bound flag; null means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llThemeLight = null;
        target.llThemeDark = null;
        target.ivThemeLight = null;
        target.ivThemeDark = null;

        // Clearing the listeners releases the anonymous classes that capture the dialog.
        viewThemeLight.setOnClickListener(null);
        viewThemeLight = null;
        viewThemeDark.setOnClickListener(null);
        viewThemeDark = null;
    }
}
