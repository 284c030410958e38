/*
 * Callback contract with three argument-free hooks: returning to the desktop, showing and hiding.
 */
package com.lanvobex.campus.ui.common.floatwindow;

@SuppressWarnings("AlibabaInterfaceMethodsMustHaveDescription")
interface LifecycleListener {
    void onBackToDesktop();

    void onShow();

    void onHide();
}
