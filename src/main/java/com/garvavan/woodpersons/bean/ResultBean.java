package com.garvavan.woodpersons.bean;

import java.io.Serializable;

/**
 * Reply of an action request (add, edit, delete, upload, sms). result tells success and msg the
 * server's text; pk, pid and productid carry the id that the action created; data carries the
 * typed payload of calls such as ResultBean&lt;String&gt; (an uploaded picture's address) or
 * ResultBean&lt;List&lt;AgentBean&gt;&gt; (OCR rows). For Register/sendSms, code is the sms code.
 */
public class ResultBean<T> implements Serializable {
    private boolean result;
    private String msg;
    private String code;
    private int pk;
    private int pid;
    private int productid;
    private T data;

    public boolean isResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }

    public String getCode() {
        return code;
    }

    public int getPk() {
        return pk;
    }

    public int getPid() {
        return pid;
    }

    public int getProductid() {
        return productid;
    }

    public T getData() {
        return data;
    }
}
