// Stand-in for the Play in-app billing helper's product details: its price.
package com.telritec.robot_jam.util;

public class SkuDetails {
    private final String price;

    /**
     * Takes the price directly; the Play helper's parses the store's JSON.
     */
    public SkuDetails(String price) {
        this.price = price;
    }

    public String getPrice() {
        return price;
    }
}
