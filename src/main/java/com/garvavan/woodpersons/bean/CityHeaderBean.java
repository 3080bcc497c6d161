package com.garvavan.woodpersons.bean;

import com.garvavan.woodpersons.common.indexlib.BaseIndexPinyinBean;

import java.util.List;

/**
 * A header block of the city list (current, recent, hot cities). It sits in the index source data
 * ahead of the cities: suspensionTag is its floating title and the index tag its letter in the
 * index bar, and it is not sorted by pinyin.
 */
public class CityHeaderBean extends BaseIndexPinyinBean {
    private List<CityBean> cityList;
    private String suspensionTag;

    public CityHeaderBean(List<CityBean> cityList, String suspensionTag, String indexBarTag) {
        this.cityList = cityList;
        this.suspensionTag = suspensionTag;
        setBaseIndexTag(indexBarTag);
    }

    public List<CityBean> getCityList() {
        return cityList;
    }

    public void setCityList(List<CityBean> cityList) {
        this.cityList = cityList;
    }

    @Override
    public String getTarget() {
        return null;
    }

    @Override
    public boolean isNeedToPinyin() {
        return false;
    }

    @Override
    public String getSuspensionTag() {
        return suspensionTag;
    }
}
