package com.garvavan.woodpersons.common.basebean;

import java.io.Serializable;
import java.util.List;

/**
 * The envelope of every server reply: code 0 is success and data holds the result; code 1 means
 * the login expired; any other code is a refused request, with msg saying why. Replies that carry
 * the user's rights put them in rightData.
 */
public class BaseRespose<T> implements Serializable {
    public int code;
    public String msg;
    public T data;
    public List<RightBean> rightData;
}
