/*
 * A table with a number, a size and exactly eight per-seat open flags, all passed positionally to
 * the constructor.
 */
package com.lanvobex.campus.bean;

public class TableBean {
    public int number;
    public int size;
    /**
     * There are always eight flags, whatever size is; nothing shown links size to how many of the
     * flags apply.
     */
    public boolean seat1IsOpen;
    public boolean seat2IsOpen;
    public boolean seat3IsOpen;
    public boolean seat4IsOpen;
    public boolean seat5IsOpen;
    public boolean seat6IsOpen;
    public boolean seat7IsOpen;
    public boolean seat8IsOpen;

    /**
     * The eight boolean arguments map in order to seat1 through seat8, so misordered arguments
     * still compile.
     */
    public TableBean(int number, int size, boolean seat1IsOpen, boolean seat2IsOpen, boolean seat3IsOpen, boolean seat4IsOpen, boolean seat5IsOpen, boolean seat6IsOpen, boolean seat7IsOpen, boolean seat8IsOpen) {
        this.number = number;
        this.size = size;
        this.seat1IsOpen = seat1IsOpen;
        this.seat2IsOpen = seat2IsOpen;
        this.seat3IsOpen = seat3IsOpen;
        this.seat4IsOpen = seat4IsOpen;
        this.seat5IsOpen = seat5IsOpen;
        this.seat6IsOpen = seat6IsOpen;
        this.seat7IsOpen = seat7IsOpen;
        this.seat8IsOpen = seat8IsOpen;
    }

}
