package com.garvavan.woodpersons.bean;

import java.util.List;

/**
 * Baidu OCR general text reply: one WordsResultBean per recognised line.
 */
public class CroBean {
    private List<WordsResultBean> words_result;

    public List<WordsResultBean> getWords_result() {
        return words_result;
    }

    public static class WordsResultBean {
        private String words;

        public String getWords() {
            return words;
        }
    }
}
