/*
 * Carries one news article's id, title, abstract, author, added time and pictures; the fields have
 * no setters, so they are only read back through the getters.
 */
package com.garvavan.woodpersons.bean;

import java.util.List;

/**
 * One wood news article of the news list; picdata holds its pictures, the first being its icon.
 */
public class WoodInfoBean {
    private int newsid;
    private String news_title;
    private String news_abstract;
    /**
     * Kept as plain text; no date parsing happens here.
     */
    private String news_add_time;
    private String news_author;
    private List<PicdataBean> picdata;

    public int getNewsid() {
        return newsid;
    }

    public String getNews_title() {
        return news_title;
    }

    public String getNews_abstract() {
        return news_abstract;
    }

    public String getNews_add_time() {
        return news_add_time;
    }

    public String getNews_author() {
        return news_author;
    }

    public List<PicdataBean> getPicdata() {
        return picdata;
    }

    /**
     * One picture of the article, known only by its path string.
     */
    public static class PicdataBean {
        private String path;

        public String getPath() {
            return path;
        }
    }
}
