/*
 * Holds a mobile number, a name and an amount; money is a double, with the sample value 1.
 */
package com.lanvobex.campus.bean;

public class PutForgetInfo {

    /**
     * money : 1
     */

    public String mobile;
    public double money;
    public String name;
}
