/*
 * Bundles a location and a topic into one object; both are public fields set by the constructor,
 * and either may be null since nothing checks them.
 */
package com.lanvobex.campus.ui.student.dynamic.bean.event;

import com.lanvobex.campus.ui.student.dynamic.bean.LocationInfo;
import com.lanvobex.campus.ui.student.dynamic.bean.TopicKey;

public class LocationTopicEvent {
    public LocationInfo locationInfo;
    public TopicKey topicInfo;

    public LocationTopicEvent(LocationInfo locationInfo, TopicKey topicInfo) {
        this.locationInfo = locationInfo;
        this.topicInfo = topicInfo;
    }
}
