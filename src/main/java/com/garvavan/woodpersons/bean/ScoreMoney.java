/*
 * Holds score and money totals with plain getters and setters; the three money amounts are doubles
 * and the two scores are ints.
 */
package com.garvavan.woodpersons.bean;

public class ScoreMoney {
    /**
     * totalScore : 1000
     * needScore : 1000
     * needMoney : 100
     * scoreMoney : 100.00
     * totalMoney : 100
     */

    private int totalScore;
    private int needScore;
    /**
     * Money values are doubles, so sums can carry binary rounding; the sample scoreMoney 100.00 is
     * held as 100.0.
     */
    private double needMoney;
    private double scoreMoney;
    private double totalMoney;

    public int getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }

    public int getNeedScore() {
        return needScore;
    }

    public void setNeedScore(int needScore) {
        this.needScore = needScore;
    }

    public double getNeedMoney() {
        return needMoney;
    }

    /**
     * Takes an int and widens it into the double field, so 100 is stored as 100.0, and a
     * fractional amount such as 12.5 cannot be passed through this setter.
     */
    public void setNeedMoney(int needMoney) {
        this.needMoney = needMoney;
    }

    public double getScoreMoney() {
        return scoreMoney;
    }

    public void setScoreMoney(double scoreMoney) {
        this.scoreMoney = scoreMoney;
    }

    public double getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(double totalMoney) {
        this.totalMoney = totalMoney;
    }
}
