/*
 * Pairs an int id with a display name for a picker list; both are set once in the constructor and
 * have no setters.
 */
package com.garvavan.woodpersons.bean;

import com.contrarywind.interfaces.IPickerViewData;

public class PickerBean implements IPickerViewData {

    private int mainid;
    private String name;

    public PickerBean(int mainid,String name) {
        this.mainid = mainid;
        this.name = name;
    }

    public int getMainid() {
        return mainid;
    }

    public String getName() {
        return name;
    }

    /**
     * The picker library calls this for each row's label, so the row shows name while mainid stays
     * with the object for the caller.
     */
    @Override
    public String getPickerViewText() {
        return name;
    }
}
