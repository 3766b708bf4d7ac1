/*
 * Implements Platform on Android on top of an in-app billing helper. The constructor starts helper
 * setup; the setup callback queries inventory for ten product IDs, and the inventory listener
 * stores the result that isPurchased, the owns methods and getProductPrice then read. purchase
 * stores the caller's listener and launches the purchase flow, whose result returns through
 * handleActivityResult into the purchase listener, which reports success or failure to that stored
 * listener. The helper field is shared state: dispose nulls it and every callback checks it first,
 * so callbacks arriving after dispose do nothing. The remaining methods open the store page, a
 * share chooser or an email client through intents.
 */
package com.telritec.robot_jam;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.util.Log;

import com.badlogic.gdx.Gdx;
import com.telritec.robot_jam.util.IabHelper;
import com.telritec.robot_jam.util.IabResult;
import com.telritec.robot_jam.util.Inventory;
import com.telritec.robot_jam.util.Purchase;
import com.telritec.robot_jam.util.SkuDetails;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

class PlayStoreBilling implements Platform {

  private Activity activity;
  private DeviceIdHolder deviceId;
  /**
   * marketUrl is opened by openStoreListing; webUrl appears only in the text that share sends.
   */
  final String marketUrl = "market://details?id=com.example.robot_jam";
  final String webUrl = "https://play.google.com/store/apps/details?id=com.example.robot_jam";

  private IabHelper helper;
  private Inventory inventory;
  private RobotRoster.Listener listener;

  /**
   * Shared by every reverse call, which clears it first; each result is copied out by toString
   * before the next call.
   */
  private StringBuilder reverseBuffer = new StringBuilder();

  /**
   * SKUs bought in this session; a second successful purchase of the same SKU is reported as a
   * failure in the purchase listener.
   */
  private HashSet<String> purchasedSkus = new HashSet<String>();

  /**
   * On failure the previous inventory, or null, stays in place, so ownership checks keep returning
   * false until a query succeeds.
   */
  IabHelper.QueryInventoryListener inventoryListener = new IabHelper.QueryInventoryListener() {
    public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
      // Have we been disposed of in the meantime? If so, quit.
      if (helper == null) {
        return;
      }
      // Is it a failure?
      if (result.isFailure()) {
        logError("Inventory check failed.");
      } else {
        PlayStoreBilling.this.inventory = inventory;
      }
    }
  };

  private IabHelper.PurchaseFinishedListener purchaseListener = new IabHelper.PurchaseFinishedListener() {
    public void onPurchaseFinished(IabResult result, final Purchase purchase) {
      Log.d("AndroidUtilities", "Purchase finished: " + result + ", purchase: " + purchase);

      // If we were disposed of in the meantime, quit.
      if (helper == null) {
        return;
      }

      if (result.isFailure()) {
        if (result.getResponse() == -1005) { // User cancelled
          showAlert("Purchase cancelled.");
        } else {
          logError("Error purchasing. Please try again later.");
        }
        // The runnable reads the listener field when it runs, not when it is created, so a newer
        // purchase call that replaces the field gets this failure instead.
        Gdx.a.a(new Runnable() {
          public void run() {
            if (listener != null) {
              listener.onFailure();
            }
          }
        });
        return;
      }
      // verifyPurchase accepts every purchase, so in practice only a SKU already in purchasedSkus
      // fails here.
      if (!verifyPurchase(purchase) || purchasedSkus.contains(purchase.getSku())) {
        logError("Error purchasing. Authenticity verification failed.");
        Gdx.a.a(new Runnable() {
          public void run() {
            if (listener != null) {
              listener.onFailure();
            }
          }
        });
        return;
      }

      // The SKU is recorded before the runnable runs; if inventory is still null at that point,
      // the purchase is not added and onSuccess is never called.
      purchasedSkus.add(purchase.getSku());
      Log.d("AndroidUtilities", "Purchase successful.");
      Gdx.a.a(new Runnable() {
        public void run() {
          if (inventory != null) {
            inventory.addPurchase(purchase);
            if (listener != null) {
              listener.onSuccess();
            }
          }
        }
      });
    }
  };

  private boolean verifyPurchase(Purchase purchase) {
    // The developer payload is read but not checked; every purchase is accepted.
    purchase.getDeveloperPayload();
    return true;
  }

  // Checks the product with the number following the given index.
  private boolean ownsSku(String productId, int index) {
    boolean owned = false;
    if (inventory != null) {
      // The SKU is the prefix plus index + 1; for example ownsSku("robot_", 5) looks up "robot_6",
      // the last robot SKU queried at setup.
      String sku = productId + (index + 1);
      Purchase purchase = inventory.getPurchase(sku);
      if (purchase != null && verifyPurchase(purchase)) {
        owned = true;
      }
    }
    return owned;
  }

  /**
   * Setup and the inventory query are asynchronous, so inventory stays null, and every ownership
   * check returns false, until the query callback succeeds.
   */
  PlayStoreBilling(Activity activity) {
    this.activity = activity;
    this.deviceId = new DeviceIdHolder(activity);


    String helperString = assembleHelperString();


    helper = new IabHelper(activity, helperString);

    helper.startSetup(new IabHelper.SetupFinishedListener() {
      public void onSetupFinished(IabResult result) {
        if (!result.isSuccess()) {
          Log.d("AndroidUtilities", "Problem setting up in-app billing: " + result);
        }

        // Have we been disposed of in the meantime? If so, quit.
        if (helper == null) return;

        // Query the inventory of all known products.
        try {
          // Builds robot_1 to robot_6, jam_pack_1 to jam_pack_3 and extras_1, ten SKUs in all;
          // each owns method checks the last SKU of one group.
          List<String> skus = new ArrayList<String>();
          for (int i = 1; i <= 6; i++) {
              skus.add("robot_" + i);
          }
          for (int i = 1; i <= 3; i++) {
              skus.add("jam_pack_" + i);
          }
          for (int i = 1; i <= 1; i++) {
            skus.add("extras_" + i);
          }
          // The true argument requests item details as well, which getProductPrice later reads
          // through getSkuDetails.
          helper.queryInventoryAsync(true, skus, null, inventoryListener);
        } catch (IabHelper.IabAsyncInProgressException e) {
          logError("Error checking inventory.");
        }
      }
    });
  }

  /**
   * Clearing the buffer first makes each call reverse only its own argument; "abc" gives "cba".
   */
  private String reverse(String value) {
    reverseBuffer.setLength(0);
    return reverseBuffer.append(value).reverse().toString();
  }

  /**
   * Reverses five fragments and one inline literal, then joins them in the order 2, 4, literal, 3,
   * 1, 5; the result is passed to the IabHelper constructor.
   */
  private String assembleHelperString() {
    String part1 = "0JPYR02XGq8yfoHLVVVVmPF1UfyFJL8tc3PMq6hGl5FEPfOjQxtJJOD1v3kbIJ/rQWkcXM";
    part1 = reverse(part1);
    String part2 = "P6QYaInUbjIvwZvWlToWmulq4mAEQACKgCBIIMA8QACOAAFEQAB0w9GikhqkgBNAjIBIIM";
    part2 = reverse(part2);
    String part3 = "/UFlhq1SXSoKwG0eJxvVpoGuNBWVvekI2kK16xnJgS2GNbvOMVHnmDlV4ZGX+8LAOzeFjD";
    part3 = reverse(part3);
    String part4 = "b0ukcSjUxKwbBT/7oxyvdsXE4hWmkvZr1BAA0VpGIv29wL1EEj2ur6pCjTsDgUWYzMDfV/";
    part4 = reverse(part4);
    String part5 = "BAQADIwxX6P4zBPF0APKgZDlrjUA6tdonbCGJhp3dg";
    part5 = reverse(part5);
    return part2 + part4 + reverse("/BhqAt16Qb9aKNKFW37CTY5/mxMGH2d4ue2Cl8kNxhHzUAep93nt9x0XH8V8AThyGcHw7F") + part3 + part1 + part5;
  }


  /**
   * Every error is both logged and shown to the user as a dialog on the stored activity.
   */
  private void logError(String msg) {
    Log.e("AndroidUtilities", "Error: " + msg);
    showAlert("Error: " + msg);
  }

  private void showAlert(String message) {
    AlertDialog.Builder bld = new AlertDialog.Builder(activity);
    bld.setMessage(message);
    bld.setNeutralButton("OK", null);
    AlertDialog alertDialog = bld.create();
    alertDialog.show();
  }

  /**
   * Nulling the helper is what the callbacks' null checks test; calling dispose a second time does
   * nothing.
   */
  public void dispose() {
    if (helper != null) {
      helper.dispose();
      helper = null;
    }
  }

  @Override
  public void purchase(String productId, RobotRoster.Listener listener) {
    // Stored before launching, so both the purchase listener and the failure path below report to
    // this caller; each new purchase call replaces the earlier listener.
    this.listener = listener;
    try {
      // The empty string is the developer payload, which verifyPurchase reads but does not
      // compare.
      helper.launchPurchaseFlow(activity, productId, 10002, purchaseListener, "");
    } catch (IabHelper.IabAsyncInProgressException e) {
      Gdx.a.a(new Runnable() {
        public void run() {
          if (PlayStoreBilling.this.listener != null) {
            PlayStoreBilling.this.listener.onFailure();
          }
        }
      });
      logError("Error starting purchase. Please try again later.");
    }
  }

  public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
    // After dispose, true is returned without consulting any helper.
    if (helper == null) return true;
    // Pass on the activity result to the helper for handling
    return helper.handleActivityResult(requestCode, resultCode, data);
  }

  @Override
  public boolean isPurchased(String sku) {
    // Takes the full SKU, unlike ownsSku; returns false while inventory is null or holds no
    // purchase for the SKU.
    boolean purchased = false;
    if (inventory != null) {
      Purchase purchase = inventory.getPurchase(sku);
      if (purchase != null && verifyPurchase(purchase)) {
        purchased = true;
      }
    }
    return purchased;
  }

  @Override
  public String getProductPrice(String sku) {
    Log.d("AndroidUtilities", "getProductPrice() called with sku = " + sku);
    // The empty string is returned both before inventory has loaded and when the SKU has no
    // details, so callers see the same value in both cases.
    String price = "";
    if (inventory == null) {
      Log.d("AndroidUtilities", "getProductPrice(); inventory_ == null");
    } else {
      SkuDetails details = inventory.getSkuDetails(sku);
      if (details == null) {
        Log.d("AndroidUtilities", "getProductPrice(); details == null");
      } else {
        price = details.getPrice();
        Log.d("AndroidUtilities", "getProductPrice(); price = " + price);
      }
    }
    return price;

  }

  @Override
  public boolean isDemo() {
    return false;
  }

  @Override
  public String getVersionName() {
    // Stays empty when the package lookup throws; the exception is only logged.
    String versionName = "";
    try {
      PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
      versionName = info.versionName;
    } catch (Exception e) {
      Gdx.a.a("AndroidUtilities", "exception in getVerionName()", e);
    }
    return versionName;
  }

    /**
     * Hands the URL to whatever activity handles ACTION_VIEW for it.
     */
    public void openUrl (String url){
      Intent i = new Intent(Intent.ACTION_VIEW);
      i.setData(Uri.parse(url));
      activity.startActivity(i);
    }

    @Override
    public boolean ownsRobotPack () {
      // Looks up robot_6.
      return ownsSku("robot_", 5);
    }

    @Override
    public boolean ownsJamPack () {
      // Looks up jam_pack_3.
      return ownsSku("jam_pack_", 2);
    }

    @Override
    public boolean ownsExtras () {
      // Looks up extras_1.
      return ownsSku("extras_", 0);
    }

    @Override
    public void openStoreListing () {
      openUrl(marketUrl);
    }

    @Override
    public void share () {
      Intent shareIntent = new Intent(Intent.ACTION_SEND);
      shareIntent.setType("text/plain");
      shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Fun game I've been playing");
      shareIntent.putExtra(Intent.EXTRA_TEXT, "Here's a fun game I've been playing: " + webUrl);
      activity.startActivity(Intent.createChooser(shareIntent, "Share"));
    }

    @Override
    public void contactSupport () {
      Intent intent = new Intent(Intent.ACTION_SENDTO);
      intent.setData(Uri.parse("mailto:"));
      intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@gamestudio.example"});
      intent.putExtra(Intent.EXTRA_SUBJECT, "Robot Jam Party support");
      // Starts the email activity only when one can handle the intent; otherwise nothing happens
      // and the user gets no message.
      if (intent.resolveActivity(activity.getPackageManager()) != null) {
        activity.startActivity(intent);
      }
    }
  }
