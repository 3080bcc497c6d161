/*
 * Pairs the header record of one measurement with its list of spec lines; both are read through
 * getters only.
 */
package com.garvavan.woodpersons.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 测定详情返回
 * */
public class MeasureDetailRsp implements Serializable {
    private MeasureRecordBean detail;
    private List<MeasureSpecBean> list;

    public MeasureRecordBean getDetail() {
        return detail;
    }

    public List<MeasureSpecBean> getList() {
        return list;
    }
}
