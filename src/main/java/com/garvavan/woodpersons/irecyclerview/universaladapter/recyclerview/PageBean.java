package com.garvavan.woodpersons.irecyclerview.universaladapter.recyclerview;

/**
 * Paging state of a list adapter: whether the request under way is a refresh (replacing the
 * list, the default for the first load) or a load-more (appending to it).
 */
public class PageBean {
    private boolean refresh = true;

    public boolean isRefresh() {
        return refresh;
    }

    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }
}
