// Stand-in for the Play in-app billing helper's purchase: the product bought and its payload.
package com.telritec.robot_jam.util;

public class Purchase {
    private final String sku;
    private final String developerPayload;

    /**
     * Takes the fields directly; the Play helper's parses the store's signed JSON.
     */
    public Purchase(String sku, String developerPayload) {
        this.sku = sku;
        this.developerPayload = developerPayload;
    }

    public String getSku() {
        return sku;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }

    @Override
    public String toString() {
        return "Purchase(" + sku + ")";
    }
}
