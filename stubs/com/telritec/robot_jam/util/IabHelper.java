// Stand-in for the Play in-app billing helper. There is no store here, and it answers unpaid:
// setup succeeds, the inventory query finds no purchases and no prices, and a purchase flow ends
// without a purchase. Answers arrive on the main Looper, as the store's would; one operation runs
// at a time.
package com.telritec.robot_jam.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class IabHelper {
    public interface SetupFinishedListener {
        void onSetupFinished(IabResult result);
    }

    public interface QueryInventoryListener {
        void onQueryInventoryFinished(IabResult result, Inventory inventory);
    }

    public interface PurchaseFinishedListener {
        void onPurchaseFinished(IabResult result, Purchase purchase);
    }

    public static class IabAsyncInProgressException extends Exception {
        IabAsyncInProgressException(String operation) {
            super("Can't start async operation because another async operation (" + operation + ") is in progress.");
        }
    }

    private static final int BILLING_UNAVAILABLE = 3;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private String asyncOperation;
    private boolean disposed;

    public IabHelper(Context context, String base64PublicKey) {
    }

    public void startSetup(SetupFinishedListener listener) {
        handler.post(() -> {
            if (!disposed) listener.onSetupFinished(new IabResult(0, "Setup successful."));
        });
    }

    public void queryInventoryAsync(boolean querySkuDetails, List<String> itemSkus, List<String> subsSkus,
                                    QueryInventoryListener listener) throws IabAsyncInProgressException {
        begin("refresh inventory");
        handler.post(() -> {
            end();
            if (!disposed) listener.onQueryInventoryFinished(new IabResult(0, "Inventory refresh successful."), new Inventory());
        });
    }

    public void launchPurchaseFlow(Activity activity, String sku, int requestCode, PurchaseFinishedListener listener,
                                   String extraData) throws IabAsyncInProgressException {
        begin("launchPurchaseFlow");
        handler.post(() -> {
            end();
            if (!disposed) listener.onPurchaseFinished(new IabResult(BILLING_UNAVAILABLE, "No store to buy " + sku + " from."), null);
        });
    }

    /** No purchase activity is ever started here, so no result is the helper's. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void dispose() {
        disposed = true;
        handler.removeCallbacksAndMessages(null);
    }

    private void begin(String operation) throws IabAsyncInProgressException {
        if (asyncOperation != null) throw new IabAsyncInProgressException(asyncOperation);
        asyncOperation = operation;
    }

    private void end() {
        asyncOperation = null;
    }
}
