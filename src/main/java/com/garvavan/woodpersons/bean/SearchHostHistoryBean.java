/*
 * Holds one search keyword; the constructor, getKeyword and setKeyword all read or write the
 * single searchcontent field.
 */
package com.garvavan.woodpersons.bean;

/**
 * Description :搜索关键词热词 or 历史记录
 */
public class SearchHostHistoryBean {

    private String searchcontent;

    public SearchHostHistoryBean(String keyword) {
        this.searchcontent = keyword;
    }

    public String getKeyword() {
        return searchcontent;
    }

    public void setKeyword(String searchcontent) {
        this.searchcontent = searchcontent;
    }
}
