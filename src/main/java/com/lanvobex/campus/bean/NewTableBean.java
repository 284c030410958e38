/*
 * A numbered table with its list of seats. Each seat has a number and a status as strings, and
 * toString prints the table with every seat.
 */
package com.lanvobex.campus.bean;

import java.util.List;

public class NewTableBean {
    public int number;
    public List<NewSeatBean> mSeats;

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // mSeats must be non-null here. Each seat is followed by "-", so two seats give
        // "NewSeatBean{...}-NewSeatBean{...}-", with a trailing dash.
        for (int i = 0; i < mSeats.size(); i++) {
            builder.append(mSeats.get(i).toString()).append("-");
        }
        return "NewTableBean{" +
                "number=" + number +
                ", mSeats=" + builder.toString() +
                '}';
    }

    public static class NewSeatBean {
        public String number;
        public String status;

        @Override
        public String toString() {
            return "NewSeatBean{" +
                    "number='" + number + '\'' +
                    ", status='" + status + '\'' +
                    '}';
        }
    }
}
