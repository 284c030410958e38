/*
 * A Serializable room record. Gson maps the JSON keys id, name, total, leisure, timeBegin and
 * timeEnd onto the room_-prefixed fields through @SerializedName. Every field is a String,
 * including the sizes and the times.
 */
package com.lanvobex.campus.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RoomBean implements Serializable {
    @SerializedName(value = "id")
    public String id;
    @SerializedName(value = "name")
    public String room_name;
    @SerializedName(value = "total")
    public String room_size;
    @SerializedName(value = "leisure")
    public String room_user;
    /**
     * room_start and room_end are read as strings, even though Room reads the same keys into long
     * values.
     */
    @SerializedName(value = "timeBegin")
    public String room_start;
    @SerializedName(value = "timeEnd")
    public String room_end;


    /**
     * Parameters follow the field order, and all six are Strings, so swapped arguments still
     * compile.
     */
    public RoomBean(String id, String room_name, String room_size, String room_user, String room_start, String room_end) {
        this.id = id;
        this.room_name = room_name;
        this.room_size = room_size;
        this.room_user = room_user;
        this.room_start = room_start;
        this.room_end = room_end;
    }

    @Override
    public String toString() {
        // Prints the Java field names, not the JSON keys they map to.
        return "RoomBean{" +
                "id='" + id + '\'' +
                ", room_name='" + room_name + '\'' +
                ", room_size='" + room_size + '\'' +
                ", room_user='" + room_user + '\'' +
                ", room_start='" + room_start + '\'' +
                ", room_end='" + room_end + '\'' +
                '}';
    }
}
