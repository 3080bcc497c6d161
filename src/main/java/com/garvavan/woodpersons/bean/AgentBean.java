/*
 * Serializable record linking a carnum to an agent name, a comment and a picid, or, through the
 * single-argument constructor, a record that carries only a type. data_type shows which
 * constructor built it: 1 for the type-only form and 0 for the full form.
 */
package com.garvavan.woodpersons.bean;

import java.io.Serializable;

public class AgentBean implements Serializable {
    private int data_type = 0;
    private int type = 0;
    private String carnum;
    private String ocr_agent;
    private String agent_name;
    private String comments;
    private int picid;

    public int getPicid() {
        return picid;
    }

    public void setPicid(int picid) {
        this.picid = picid;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }
    /**
     * Type-only form: carnum, agent_name, comments and picid stay null or zero, and data_type is
     * set to 1.
     */
    public AgentBean(int type){
        this.type = type;
        data_type = 1;
    }


    /**
     * Full form: type and data_type are both set to 0, and ocr_agent stays null until setOcr_agent
     * is called.
     */
    public AgentBean(String carnum, String agent_name,String comments,int picid) {
        this.carnum = carnum;
        this.agent_name = agent_name;
        this.comments = comments;
        this.picid = picid;
        this.type = 0;
        data_type = 0;
    }

    public String getCarnum() {
        return carnum;
    }

    public void setCarnum(String carnum) {
        this.carnum = carnum;
    }

    public String getOcr_agent() {
        return ocr_agent;
    }

    public void setOcr_agent(String ocr_agent) {
        this.ocr_agent = ocr_agent;
    }

    public String getAgent_name() {
        return agent_name;
    }

    public void setAgent_name(String agent_name) {
        this.agent_name = agent_name;
    }

    /**
     * Prints only carnum, ocr_agent and agent_name; comments, picid and both type fields are left
     * out.
     */
    @Override
    public String toString() {
        return "AgentBean{" +
                "carnum='" + carnum + '\'' +
                ", ocr_agent='" + ocr_agent + '\'' +
                ", agent_name='" + agent_name + '\'' +
                '}';
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getData_type() {
        return data_type;
    }

    public void setData_type(int data_type) {
        this.data_type = data_type;
    }
}
