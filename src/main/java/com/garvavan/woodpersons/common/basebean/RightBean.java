package com.garvavan.woodpersons.common.basebean;

import java.io.Serializable;

/**
 * One right that the server grants the user: rightkey is its title, rightvalue its name in code
 * (e.g. OPERATOR, UPLOADVIDEO).
 */
public class RightBean implements Serializable {
    private String rightkey;
    private String rightvalue;

    public String getRightkey() {
        return rightkey;
    }

    public String getRightvalue() {
        return rightvalue;
    }
}
