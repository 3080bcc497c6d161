/*
 * Groups three levels of position options: a list of AllPositionBean at the top, a list of string
 * lists below it, and a list of lists of string lists below that. This lets each deeper level keep
 * one inner list per entry of the level above. The fields have package access, so classes in this
 * package can read or set them without the accessors.
 */
package com.garvavan.woodpersons.bean;

import java.util.List;

public class PositionPickerBean {

    List<AllPositionBean> position_one;
    List<List<String>> position_two;
    List<List<List<String>>> position_three;

    public List<AllPositionBean> getPosition_one() {
        return position_one;
    }

    public void setPosition_one(List<AllPositionBean> position_one) {
        this.position_one = position_one;
    }

    public List<List<String>> getPosition_two() {
        return position_two;
    }

    public void setPosition_two(List<List<String>> position_two) {
        this.position_two = position_two;
    }

    public List<List<List<String>>> getPosition_three() {
        return position_three;
    }

    public void setPosition_three(List<List<List<String>>> position_three) {
        this.position_three = position_three;
    }
}
