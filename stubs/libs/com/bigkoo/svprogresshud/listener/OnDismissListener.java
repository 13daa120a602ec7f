// Stand-in for SVProgressHUD's OnDismissListener, written small from the app's callers (utils/HttpUtil).
package com.bigkoo.svprogresshud.listener;

import com.bigkoo.svprogresshud.SVProgressHUD;

public interface OnDismissListener {
    void onDismiss(SVProgressHUD hud);
}
