/*
 * Stand-in for MobileAppTracker 3.4.2's MATEventItem, which no registry here serves: one item of a
 * measured event, written out by toString for the tracker stand-in's log.
 */
package com.mobileapptracker;

public class MATEventItem {

    private final String item;
    private final int quantity;
    private final double unitPrice;
    private final double revenue;

    public MATEventItem(String item, int quantity, double unitPrice, double revenue) {
        this.item = item;
        this.quantity = quantity;
        this.unitPrice = unitPrice;
        this.revenue = revenue;
    }

    @Override
    public String toString() {
        return item + " x" + quantity + " at " + unitPrice + " = " + revenue;
    }
}
