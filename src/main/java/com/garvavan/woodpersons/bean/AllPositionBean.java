package com.garvavan.woodpersons.bean;

import java.util.List;

/**
 * One store (库房) or position in a port's store tree. children holds the next level, and a leaf's
 * children may be null. Pick lists show it by its toString, the store_name.
 */
public class AllPositionBean {
    private int id;
    private String store_name;
    private List<AllPositionBean> children;

    public int getId() {
        return id;
    }

    public String getStore_name() {
        return store_name;
    }

    public List<AllPositionBean> getChildren() {
        return children;
    }

    @Override
    public String toString() {
        return store_name;
    }
}
