// Stand-in for SVProgressHUD (com.bigkoo.svprogresshud), written small from the app's callers
// (utils/HttpUtil): a modal dialog with a spinner and a status line.
package com.bigkoo.svprogresshud;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bigkoo.svprogresshud.listener.OnDismissListener;

public class SVProgressHUD {
    private final Dialog dialog;
    private final TextView status;
    private OnDismissListener onDismissListener;

    public SVProgressHUD(Context context) {
        float dp = context.getResources().getDisplayMetrics().density;
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        int pad = (int) (20 * dp);
        box.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#cc000000"));
        bg.setCornerRadius(8 * dp);
        box.setBackground(bg);
        box.addView(new ProgressBar(context));
        status = new TextView(context);
        status.setTextColor(Color.WHITE);
        status.setVisibility(View.GONE);
        box.addView(status);

        // A Dialog here, whereas the library adds its HUD view into the activity's content view;
        // HttpUtilTest finds this HUD through ShadowDialog.
        dialog = new Dialog(context);
        dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        dialog.setContentView(box);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (onDismissListener != null) onDismissListener.onDismiss(SVProgressHUD.this);
            }
        });
    }

    public void show() {
        dialog.show();
    }

    public void showWithStatus(String text) {
        status.setText(text);
        status.setVisibility(View.VISIBLE);
        dialog.show();
    }

    /** Closes the HUD; the dismiss listener is told once per closing. */
    public void dismiss() {
        dialog.dismiss();
    }

    public void setOnDismissListener(OnDismissListener listener) {
        onDismissListener = listener;
    }
}
