package com.garvavan.woodpersons.bean;

import java.util.List;

/**
 * My points: the current score and the recent point records.
 */
public class ScoreBean {
    private int score;
    private List<ListBean> list;

    public int getScore() {
        return score;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One point record: what it was for, when, and the signed amount as text ("5", "-3"). An
     * isfirst item is the list's header row, built locally.
     */
    public static class ListBean {
        private String desc;
        private String updatetime;
        private String score;
        private boolean isfirst = false;

        public ListBean(String desc, boolean isfirst) {
            this.desc = desc;
            this.isfirst = isfirst;
        }

        public String getDesc() {
            return desc;
        }

        public String getUpdatetime() {
            return updatetime;
        }

        public String getScore() {
            return score;
        }

        public boolean isIsfirst() {
            return isfirst;
        }
    }
}
