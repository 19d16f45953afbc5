/*
 * Holds one table of the list, with its limits and online count all kept as strings, so any
 * arithmetic on boot value or limits must parse them first.
 */
package com.calvirix.app.model;

/** A table of the table list: its id and limits. */
public class TableModel {
    private String id;
    private String bootValue;
    private String maximumBlind;
    private String chaalLimit;
    private String potLimit;
    private String onlineMembers;
    private String point_value;

    /**
     * The id has a setter but no getter, so nothing reads it back through this class.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getBootValue() {
        return bootValue;
    }

    public void setBootValue(String bootValue) {
        this.bootValue = bootValue;
    }

    public String getMaximumBlind() {
        return maximumBlind;
    }

    public void setMaximumBlind(String maximumBlind) {
        this.maximumBlind = maximumBlind;
    }

    public String getChaalLimit() {
        return chaalLimit;
    }

    public void setChaalLimit(String chaalLimit) {
        this.chaalLimit = chaalLimit;
    }

    public String getPotLimit() {
        return potLimit;
    }

    public void setPotLimit(String potLimit) {
        this.potLimit = potLimit;
    }

    public String getOnlineMembers() {
        return onlineMembers;
    }

    public void setOnlineMembers(String onlineMembers) {
        this.onlineMembers = onlineMembers;
    }

    public String getPoint_value() {
        return point_value;
    }

    public void setPoint_value(String point_value) {
        this.point_value = point_value;
    }
}
