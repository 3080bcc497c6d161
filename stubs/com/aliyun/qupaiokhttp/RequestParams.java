/*
 * Stand-in for the qupaiokhttp library (com.aliyun.qupaiokhttp), which no registry here serves: the
 * form fields of a request. Own code written from its callers.
 */
package com.aliyun.qupaiokhttp;

import java.util.ArrayList;
import java.util.List;

/** Name/value fields, in the order added; sent as a form by POST and as the query by GET. */
public class RequestParams {

    final List<String[]> formParts = new ArrayList<>();

    public RequestParams() {
    }

    public void addFormDataPart(String key, String value) {
        formParts.add(new String[]{key, value == null ? "" : value});
    }
}
