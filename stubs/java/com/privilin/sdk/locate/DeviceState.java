// Stand-in for the PriviLin indoor-location SDK (not served by any registry): just what RegionMonitor calls.
package com.privilin.sdk.locate;

/**
 * 一个设备在RegionMonitor中的监测状态
 */
final class DeviceState {
    final RegionMonitor monitor;
    // RegionMonitor的状态码，0为初始
    int state;
    // 本轮是否扫描到
    boolean scanned;
    // 最近一次所在的区域
    SKYRegion lastRegion;

    DeviceState(RegionMonitor monitor) {
        this.monitor = monitor;
    }
}
