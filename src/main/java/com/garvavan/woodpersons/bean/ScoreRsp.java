/*
 * Wraps a response with two parts: content, a ContentBean holding one article record, and list, a
 * ScoreBean. Both are reached through plain accessors and are null if the response lacks them.
 * ContentBean is static so it can be built without an enclosing ScoreRsp.
 */
package com.garvavan.woodpersons.bean;

public class ScoreRsp {

    private ContentBean content;
    /**
     * Despite its name, this field holds a single ScoreBean, not a collection.
     */
    private ScoreBean list;

    public ScoreBean getList() {
        return list;
    }

    public void setList(ScoreBean list) {
        this.list = list;
    }

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    /**
     * Because it is static nested, a ContentBean can be created on its own, for example by Gson,
     * without an outer ScoreRsp instance.
     */
    public static class ContentBean {
        /**
         * id : 18
         * news_title : 123
         * news_sort : 1
         * news_add_time : 20211220115624
         * news_content : <p>234234</p><p><br></p><p>sdfsdf</p>
         * newstype_id : 12
         * news_abstract : 234234
         * news_url :
         */

        private int id;
        private String news_title;
        private int news_sort;
        /**
         * The add time is kept as the raw string from the response and is not parsed here.
         */
        private String news_add_time;
        /**
         * news_content carries markup as plain text, as in the sample above. Showing it formatted
         * needs an HTML renderer, and this class does not strip tags.
         */
        private String news_content;
        private int newstype_id;
        private String news_abstract;
        /**
         * news_url may be an empty string, as in the sample, so callers should check for empty as
         * well as null.
         */
        private String news_url;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getNews_title() {
            return news_title;
        }

        public void setNews_title(String news_title) {
            this.news_title = news_title;
        }

        public int getNews_sort() {
            return news_sort;
        }

        public void setNews_sort(int news_sort) {
            this.news_sort = news_sort;
        }

        public String getNews_add_time() {
            return news_add_time;
        }

        public void setNews_add_time(String news_add_time) {
            this.news_add_time = news_add_time;
        }

        public String getNews_content() {
            return news_content;
        }

        public void setNews_content(String news_content) {
            this.news_content = news_content;
        }

        public int getNewstype_id() {
            return newstype_id;
        }

        public void setNewstype_id(int newstype_id) {
            this.newstype_id = newstype_id;
        }

        public String getNews_abstract() {
            return news_abstract;
        }

        public void setNews_abstract(String news_abstract) {
            this.news_abstract = news_abstract;
        }

        public String getNews_url() {
            return news_url;
        }

        public void setNews_url(String news_url) {
            this.news_url = news_url;
        }


    }

}
