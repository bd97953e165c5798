/*
 * Holds one sale round read from the server's JSON. Because the round pages receive it through
 * their arguments, it must stay Serializable.
 */
package com.renbenex.shoppingguide.model;

import java.io.Serializable;

/**
 * One flash-sale (ddq) or half price round, as the server lists it. Passed to the round pages
 * in their arguments, so it is Serializable.
 */
public class RushBuyRoundBean implements Serializable {
    /**
     * A fixed id, so serialization does not derive one from the class's fields.
     */
    private static final long serialVersionUID = 1L;

    private String round;       // round key, e.g. "10:00"
    private String round_show;  // label shown on the tab
    private String status;      // "已开抢" / "即将开始"
    /**
     * This is an int flag compared with 1, not a boolean.
     */
    private int is_current;     // 1 for the round running now

    public String getRound() {
        return round;
    }

    public void setRound(String round) {
        this.round = round;
    }

    public String getRound_show() {
        return round_show;
    }

    public void setRound_show(String round_show) {
        this.round_show = round_show;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getIs_current() {
        return is_current;
    }

    public void setIs_current(int is_current) {
        this.is_current = is_current;
    }
}
