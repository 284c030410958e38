/*
 * Plain, unannotated holder for a place name, address and two double coordinates.
 */
package com.lanvobex.campus.ui.student.dynamic.bean;

public class LocationInfo {

    public String name;
    public String address;
    public double LonTitude;  //经度
    public double Latitude;   //纬度

}
