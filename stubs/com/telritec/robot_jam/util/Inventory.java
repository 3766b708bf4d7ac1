// Stand-in for the Play in-app billing helper's inventory: the purchases owned and the product
// details the store gave, by product id. Only tests call addSkuDetails, to give the store's details.
package com.telritec.robot_jam.util;

import java.util.HashMap;

public class Inventory {
    private final HashMap<String, Purchase> purchases = new HashMap<>();
    private final HashMap<String, SkuDetails> details = new HashMap<>();

    public Purchase getPurchase(String sku) {
        return purchases.get(sku);
    }

    public SkuDetails getSkuDetails(String sku) {
        return details.get(sku);
    }

    public void addSkuDetails(String sku, SkuDetails skuDetails) {
        details.put(sku, skuDetails);
    }

    public void addPurchase(Purchase purchase) {
        purchases.put(purchase.getSku(), purchase);
    }
}
