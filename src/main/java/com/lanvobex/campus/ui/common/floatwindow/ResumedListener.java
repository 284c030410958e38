/*
 * Callback contract with a single argument-free hook, onResumed, and no return value.
 */
package com.lanvobex.campus.ui.common.floatwindow;

@SuppressWarnings("AlibabaInterfaceMethodsMustHaveDescription")
interface ResumedListener {
    void onResumed();
}
