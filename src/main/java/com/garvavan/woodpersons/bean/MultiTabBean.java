/*
 * Identifies a screen tab by a main index, a sub index and a type. Construction requires all three
 * values, and isShow matches only the two indexes.
 */
package com.garvavan.woodpersons.bean;

public class MultiTabBean {
    private int mainTab = 0;
    private int subTab = 0;
    private int type = 0;

    /**
     * @param mainTab 主Tab
     * @param subTab  子Tab
     * @param type    业务类型
     */
    public MultiTabBean(int mainTab, int subTab, int type) {
        this.mainTab = mainTab;
        this.subTab = subTab;
        this.type = type;
    }

    /**
     * 判断当前TAB是否用于显示
     */
    public boolean isShow(int mainTab, int subTab) {
        // Both indexes must match, and type is ignored. With (1, 2, 5), isShow(1, 2) is true,
        // while isShow(1, 0) and isShow(2, 2) are false.
        return this.mainTab == mainTab && this.subTab == subTab;
    }

    public void setMainTab(int mainTab) {
        this.mainTab = mainTab;
    }

    public void setSubTab(int subTab) {
        this.subTab = subTab;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getMainTab() {
        return mainTab;
    }

    public int getSubTab() {
        return subTab;
    }

    public int getType() {
        return type;
    }


}
