package com.garvavan.woodpersons.bean;

import java.util.List;

/**
 * One recognised picture, or one titled group of results: built either from a picture id and path
 * or from a title and group id. agentList holds agent OCR rows and carnumPosList wagon position
 * rows.
 */
public class OcrPicBean {
    private int picid;
    private String path;
    private String title;
    private List<AgentBean> agentList;
    private List<CarnumPosBean> carnumPosList;

    public OcrPicBean(int picid, String path) {
        this.picid = picid;
        this.path = path;
    }

    public OcrPicBean(String title, int picid) {
        this.picid = picid;
        this.title = title;
    }

    public int getPicid() {
        return picid;
    }

    public void setPicid(int picid) {
        this.picid = picid;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<AgentBean> getAgentList() {
        return agentList;
    }

    public void setAgentList(List<AgentBean> agentList) {
        this.agentList = agentList;
    }

    public List<CarnumPosBean> getCarnumPosList() {
        return carnumPosList;
    }

    public void setCarnumPosList(List<CarnumPosBean> carnumPosList) {
        this.carnumPosList = carnumPosList;
    }

    @Override
    public String toString() {
        return "OcrPicBean{" +
                "picid=" + picid +
                ", path='" + path + '\'' +
                ", title='" + title + '\'' +
                ", agentList=" + agentList +
                ", carnumPosList=" + carnumPosList +
                '}';
    }
}
