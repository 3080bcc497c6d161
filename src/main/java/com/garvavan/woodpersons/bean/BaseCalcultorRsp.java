/*
 * Read-only holder for a StuffBean list and a BrandGradeBean list; nothing in the class assigns
 * either field.
 */
package com.garvavan.woodpersons.bean;

import java.util.List;

public class BaseCalcultorRsp {
    private List<StuffBean> stufflist;
    private List<BrandGradeBean> brandgradelist;
    public List<StuffBean> getStufflist() {
        return stufflist;
    }

    public List<BrandGradeBean> getBrandgradelist() {
        return brandgradelist;
    }
}
