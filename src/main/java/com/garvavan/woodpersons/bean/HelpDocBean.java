/*
 * Plain serializable record of one article with id, type, title, abstract, body, sort order, path,
 * update time, view count and url, each with a getter and setter.
 */
package com.garvavan.woodpersons.bean;

import java.io.Serializable;

/**
 * Serializable lets an instance pass through Java serialization; with no serialVersionUID
 * declared, the JVM derives one from the class structure, so adding or removing a field makes
 * older serialized copies fail to read back with InvalidClassException.
 */
public class HelpDocBean implements Serializable {

    private int id;
    /**
     * news_istop is text, not a boolean, so any check on it compares string values.
     */
    private String news_istop;
    private int newstype_id;
    private String newstype_name;
    private String news_title;
    private String news_abstract;
    private String news_content;
    /**
     * news_sort and news_viewcount are int and read as 0 when absent, so a missing value cannot be
     * told from an explicit 0.
     */
    private int news_sort;
    private String path;
    private String news_update_time;
    private int news_viewcount;
    private String news_url;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNews_istop() {
        return news_istop;
    }

    public void setNews_istop(String news_istop) {
        this.news_istop = news_istop;
    }

    public int getNewstype_id() {
        return newstype_id;
    }

    public void setNewstype_id(int newstype_id) {
        this.newstype_id = newstype_id;
    }

    public String getNewstype_name() {
        return newstype_name;
    }

    public void setNewstype_name(String newstype_name) {
        this.newstype_name = newstype_name;
    }

    public String getNews_title() {
        return news_title;
    }

    public void setNews_title(String news_title) {
        this.news_title = news_title;
    }

    public String getNews_abstract() {
        return news_abstract;
    }

    public void setNews_abstract(String news_abstract) {
        this.news_abstract = news_abstract;
    }

    public String getNews_content() {
        return news_content;
    }

    public void setNews_content(String news_content) {
        this.news_content = news_content;
    }

    public int getNews_sort() {
        return news_sort;
    }

    public void setNews_sort(int news_sort) {
        this.news_sort = news_sort;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getNews_update_time() {
        return news_update_time;
    }

    public void setNews_update_time(String news_update_time) {
        this.news_update_time = news_update_time;
    }

    public int getNews_viewcount() {
        return news_viewcount;
    }

    public void setNews_viewcount(int news_viewcount) {
        this.news_viewcount = news_viewcount;
    }

    public String getNews_url() {
        return news_url;
    }

    public void setNews_url(String news_url) {
        this.news_url = news_url;
    }
}
