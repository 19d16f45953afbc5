/*
 * Holds one chip plan of the shop: id, product name, amount, coins and spinner result in private
 * fields, with title and Image public. coin and spinner_result have getters only, so no method of
 * the class sets them.
 */
package com.calvirix.app.model;

/** A chip plan of the shop. */
public class ChipsBuyModel {
    public String title;
    public String Image;
    private String id;
    private String proname;
    private String amount;
    private String coin;
    private String spinner_result;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProname() {
        return proname;
    }

    public void setProname(String proname) {
        this.proname = proname;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCoin() {
        return coin;
    }

    public String getSpinner_result() {
        return spinner_result;
    }
}
