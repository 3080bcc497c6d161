package com.garvavan.woodpersons.bean;

/**
 * One currency's exchange rate, shown in the home marquee.
 */
public class ExChangRate {
    private String currencyName;
    private String meanPrice;

    public String getCurrencyName() {
        return currencyName;
    }

    public String getMeanPrice() {
        return meanPrice;
    }
}
