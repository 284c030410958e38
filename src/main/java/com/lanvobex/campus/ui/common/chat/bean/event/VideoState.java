/*
 * Mutable holder for a playing flag and an int state type, read and written through getter and
 * setter pairs. The constructor sets both fields, so the false default on the flag is always
 * overwritten at construction.
 */
package com.lanvobex.campus.ui.common.chat.bean.event;

public class VideoState {
    private boolean StatePlayin = false;
    /**
     * StateType is public, so it can be changed directly as well as through setStateType.
     */
    public int StateType;

    public boolean isStatePlayin() {
        return StatePlayin;
    }

    public void setStatePlayin(boolean statePlayin) {
        StatePlayin = statePlayin;
    }

    public VideoState(boolean StatePlayin, int StateType) {
        this.StatePlayin = StatePlayin;
        this.StateType = StateType;
    }

    public int getStateType() {
        return StateType;
    }

    public void setStateType(int type) {
        this.StateType = type;
    }
}
