/*
 * Pairs an int itemColor with an isOpt flag; both start at 0 and false, and setOpt writes isOpt.
 */
package com.home.myapplication.mode.bean;

public class ReadBgBean {
    private int itemColor;
    private boolean isOpt;

    public int getItemColor() {
        return itemColor;
    }

    public void setItemColor(int itemColor) {
        this.itemColor = itemColor;
    }

    public boolean isOpt() {
        return isOpt;
    }

    public void setOpt(boolean opt) {
        isOpt = opt;
    }
}
