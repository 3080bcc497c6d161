/*
 * Pairs a list of UserCardBean entries with one separate UserCardBean; each stays null until its
 * setter or a parser fills it.
 */
package com.garvavan.woodpersons.bean;

import java.util.List;

public class UserCardRsp {
    private List<UserCardBean> hostlist;// 列表数据
    private UserCardBean hostinfo;// 登录用户信息

    public List<UserCardBean> getHostlist() {
        return hostlist;
    }

    public void setHostlist(List<UserCardBean> hostlist) {
        this.hostlist = hostlist;
    }

    public UserCardBean getHostinfo() {
        return hostinfo;
    }

    public void setHostinfo(UserCardBean hostinfo) {
        this.hostinfo = hostinfo;
    }
}
