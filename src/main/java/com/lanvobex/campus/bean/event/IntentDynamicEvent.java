/*
 * Wraps one boolean, set only through the constructor and public for direct reading.
 */
package com.lanvobex.campus.bean.event;

public class IntentDynamicEvent {

    /**
     * 跳转到校园页面
     */
    public boolean isIntentDynamic;

    public IntentDynamicEvent(boolean isIntentDynamic){
        this.isIntentDynamic = isIntentDynamic;
    }
}
