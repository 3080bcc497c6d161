package com.garvavan.woodpersons.bean;

import java.util.List;

/**
 * The VIP recharge page: the plans, the buyer's details, the buyer's points and the money one
 * point is worth (exchange).
 */
public class VipBeanRsp {
    private List<VipBean> list;
    private UserBean detail;
    private int score;
    private double exchange;

    public List<VipBean> getList() {
        return list;
    }

    public UserBean getDetail() {
        return detail;
    }

    public int getScore() {
        return score;
    }

    public double getExchange() {
        return exchange;
    }
}
