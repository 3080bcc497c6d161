package com.garvavan.woodpersons.bean;

/**
 * One points package to buy: the money it costs and the points it gives. isselected is local, the
 * package the user picked.
 */
public class ScoreInvestBean {
    private int id;
    private int paytypeid;
    private int money;
    private int score;
    private int isrecommend;
    private boolean isselected = false;

    public int getId() {
        return id;
    }

    public int getPaytypeid() {
        return paytypeid;
    }

    public int getMoney() {
        return money;
    }

    public int getScore() {
        return score;
    }

    public int getIsrecommend() {
        return isrecommend;
    }

    public boolean isIsselected() {
        return isselected;
    }

    public void setIsselected(boolean isselected) {
        this.isselected = isselected;
    }
}
