// Stand-in for the Play in-app billing helper. There is no store here, and it answers unpaid:
// setup succeeds, the inventory query finds no purchases and no prices, and a purchase flow ends
// without a purchase. Answers arrive on the main Looper, as the store's would; one operation runs
// at a time.
// Test-only switches, which the game never sets: paidByTest makes a purchase flow start the store's
// purchase activity, whose result (a test's own call) brings the purchase, or a cancel; and
// inventoryByTest is what the inventory query finds. Their defaults, false and null, answer unpaid.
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

    public static boolean paidByTest;
    public static Inventory inventoryByTest;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private String asyncOperation;
    private boolean disposed;
    private Purchase pending;
    private int pendingRequestCode;
    private PurchaseFinishedListener pendingListener;

    /**
     * Both arguments are ignored here; the Play helper keeps the key to check each purchase's
     * signature.
     */
    public IabHelper(Context context, String base64PublicKey) {
    }

    /**
     * Setup always succeeds here; the Play helper binds to the billing service and throws if set
     * up twice.
     */
    public void startSetup(SetupFinishedListener listener) {
        handler.post(() -> {
            if (!disposed) listener.onSetupFinished(new IabResult(0, "Setup successful."));
        });
    }

    /**
     * Neither this nor launchPurchaseFlow checks setup or disposal as the Play helper does, by
     * throwing; the SKU lists are ignored.
     */
    public void queryInventoryAsync(boolean querySkuDetails, List<String> itemSkus, List<String> subsSkus,
                                    QueryInventoryListener listener) throws IabAsyncInProgressException {
        begin("refresh inventory");
        handler.post(() -> {
            end();
            if (!disposed) listener.onQueryInventoryFinished(new IabResult(0, "Inventory refresh successful."),
                    inventoryByTest != null ? inventoryByTest : new Inventory());
        });
    }

    public void launchPurchaseFlow(Activity activity, String sku, int requestCode, PurchaseFinishedListener listener,
                                   String extraData) throws IabAsyncInProgressException {
        begin("launchPurchaseFlow");
        if (paidByTest) {
            pending = new Purchase(sku, extraData);
            pendingRequestCode = requestCode;
            pendingListener = listener;
            activity.startActivityForResult(new Intent("com.android.vending.billing.PURCHASE"), requestCode);
            return;
        }
        handler.post(() -> {
            end();
            if (!disposed) listener.onPurchaseFinished(new IabResult(BILLING_UNAVAILABLE, "No store to buy " + sku + " from."), null);
        });
    }

    /** The result of the purchase activity, if one was started, ends its flow: OK buys, else cancels. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (pendingListener == null || requestCode != pendingRequestCode) return false;
        PurchaseFinishedListener listener = pendingListener;
        pendingListener = null;
        end();
        boolean ok = resultCode == Activity.RESULT_OK;
        listener.onPurchaseFinished(new IabResult(ok ? 0 : -1005, ok ? "Success" : "User canceled."), ok ? pending : null);
        return true;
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
