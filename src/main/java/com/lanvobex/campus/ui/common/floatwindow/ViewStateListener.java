package com.lanvobex.campus.ui.common.floatwindow;

/**
 * Notified of what happens to the floating window's view.
 */
public interface ViewStateListener {
    void onPositionUpdate(int x, int y);

    void onShow();

    void onHide();

    void onDismiss();

    void onMoveAnimStart();

    void onMoveAnimEnd();

    void onBackToDesktop();
}
