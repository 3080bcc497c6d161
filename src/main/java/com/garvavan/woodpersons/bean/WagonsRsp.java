/*
 * Pairs the list of WagonsBean query results with one ScoreMoney object; each stays null until its
 * setter or a parser fills it.
 */
package com.garvavan.woodpersons.bean;

import java.util.List;

public class WagonsRsp {
    private List<WagonsBean> list;// 查车列表数据
    private ScoreMoney money;// 积分相关数据

    public ScoreMoney getMoney() {
        return money;
    }

    public void setMoney(ScoreMoney money) {
        this.money = money;
    }

    public List<WagonsBean> getList() {
        return list;
    }

    public void setList(List<WagonsBean> list) {
        this.list = list;
    }
}
