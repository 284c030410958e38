package com.lanvobex.campus.ui.common.floatwindow;

/**
 * 权限回调接口，用于通知应用层权限申请结果。
 *
 */
@SuppressWarnings("AlibabaInterfaceMethodsMustHaveDescription")
public interface PermissionListener {
    /**
     * 权限可以使用
     */
    void onSuccess();

    /**
     * 权限申请失败
     */
    void onFail();


}
