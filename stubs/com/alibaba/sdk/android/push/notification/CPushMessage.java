// Stand-in for the Aliyun mobile push SDK (com.alibaba.sdk.android.push): a push service that
// cannot be reached from this machine. Only the members the app calls.
package com.alibaba.sdk.android.push.notification;

/**
 * A pushed message: title and content.
 */
public class CPushMessage {

    private final String title;
    private final String content;

    public CPushMessage(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
