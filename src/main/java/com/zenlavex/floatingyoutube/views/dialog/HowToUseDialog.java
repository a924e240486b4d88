/*
 * A help dialog with two actions: the close button dismisses it, and the how-to button opens
 * HowToUseActivity through the dialog's context.
 */
package com.zenlavex.floatingyoutube.views.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenlavex.floatingyoutube.R;
import com.zenlavex.floatingyoutube.views.activity.HowToUseActivity;

public class HowToUseDialog extends Dialog {

    @BindView(R.id.ao)
    ImageView btnClose;
    @BindView(R.id.p5)
    TextView tvNotFound;
    @BindView(R.id.ox)
    TextView tvLinkWrong;
    @BindView(R.id.dt)
    ImageView ivHand;
    @BindView(R.id.nd)
    TextView tvShareVideo;
    @BindView(R.id.aq)
    Button btnHowToUse;

    protected HowToUseDialog() {
        super(null);
    }

    @OnClick({R.id.ao, R.id.aq})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ao:
                dismiss();
                break;
            case R.id.aq:
                // Starts the activity without dismissing, so the dialog is still showing
                // afterwards.
                getContext().startActivity(new Intent(getContext(), HowToUseActivity.class));
                break;
        }
    }
}
