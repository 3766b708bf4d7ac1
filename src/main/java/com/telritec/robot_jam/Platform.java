/*
 * Declares the store and system services the game calls: buying a product with a
 * RobotRoster.Listener for the result, ownership and price lookups, the demo flag, the version
 * name, and the about menu's outgoing actions.
 */
package com.telritec.robot_jam;

/**
 * What the game needs from the device's store and system: purchases, prices, the app's version and
 * the about menu's links. PlayStoreBilling provides it on Android.
 */
interface Platform {

  void purchase(String productId, RobotRoster.Listener listener);

  boolean isPurchased(String sku);

  String getProductPrice(String sku);

  boolean isDemo();

  String getVersionName();

  boolean ownsRobotPack();

  boolean ownsJamPack();

  boolean ownsExtras();

  void openStoreListing();

  void share();

  void contactSupport();
}
