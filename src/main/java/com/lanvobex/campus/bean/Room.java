package com.lanvobex.campus.bean;

/**
 * Counts are held as Strings while the begin and end times are longs.
 */
public class Room {

    /**
     * id : 14
     * name : 测试房间
     * total : 50
     * leisure : 40
     * timeBegin : 1545531663000
     * timeEnd : 1545531663000
     */

    public String id;
    public String name;
    public String total;
    public String leisure;
    public long timeBegin;
    public long timeEnd;
}
