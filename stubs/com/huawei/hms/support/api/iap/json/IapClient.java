// Stand-in for the HMS IAP library's billing client. It answers unpaid: it keeps (in the app's SharedPreferences)
// the purchases that are paid and not consumed, and only a test's own addPaidPurchase puts one there. Billing is
// supported while the app is signed in with a HUAWEI ID. A pay Intent needs the pay protocol agreed first (else
// 60055 with the protocol screen as resolution); it then comes with the request as payment data, signed with the
// device key, which the app's IAP public key cannot verify. Consuming removes an owned purchase, else fails 60051.
package com.huawei.hms.support.api.iap.json;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.api.entity.iap.ConsumePurchaseReq;
import com.huawei.hms.support.api.entity.iap.GetBuyIntentWithPriceReq;
import com.huawei.hms.support.api.entity.iap.GetPurchaseReq;
import com.huawei.hms.support.api.iap.BuyResultInfo;
import com.huawei.hms.support.api.iap.ConsumePurchaseResult;
import com.huawei.hms.support.api.iap.GetBuyIntentResult;
import com.huawei.hms.support.api.iap.GetPurchasesResult;
import com.huawei.hms.support.api.iap.IsBillingSupportedResult;

import java.util.ArrayList;
import java.util.UUID;

import standin.HmsAccounts;

public class IapClient {
    public static final int CANCELED = 60000;
    public static final int NOT_LOGGED_IN = 60050;
    public static final int ORDER_NOT_OWNED = 60051;
    public static final int PROTOCOL_NOT_AGREED = 60055;

    private static final String PURCHASES = "purchases";
    private static final String AGREED = "protocolAgreed";

    private final Context context;

    IapClient(Context context) {
        this.context = context;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("standin_hms_billing", Context.MODE_PRIVATE);
    }

    private static JsonArray purchases(Context context) {
        return JsonParser.parseString(prefs(context).getString(PURCHASES, "[]")).getAsJsonArray();
    }

    /**
     * A test's own payment: puts a paid, unconsumed purchase of the product with this developer payload and
     * returns the result Intent of the pay screen for it.
     */
    public static Intent addPaidPurchase(Context context, String productId, String developerPayload) {
        JsonObject purchase = new JsonObject();
        purchase.addProperty("purchaseToken", UUID.randomUUID().toString());
        purchase.addProperty("productId", productId);
        purchase.addProperty("developerPayload", developerPayload);
        JsonArray purchases = purchases(context);
        purchases.add(purchase.toString());
        prefs(context).edit().putString(PURCHASES, purchases.toString()).apply();
        return new Intent().putExtra("returnCode", 0).putExtra("inAppPurchaseData", purchase.toString());
    }

    /** The user agreed the pay protocol (the protocol screen). */
    static void agree(Context context) {
        prefs(context).edit().putBoolean(AGREED, true).apply();
    }

    private PendingIntent screen(Intent intent, int requestCode) {
        return PendingIntent.getActivity(context, requestCode, intent,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
    }

    public Task<IsBillingSupportedResult> isBillingSupported() {
        TaskCompletionSource<IsBillingSupportedResult> source = new TaskCompletionSource<>();
        if (HmsAccounts.signedIn(context) != null) {
            source.setResult(new IsBillingSupportedResult(0));
        } else {
            source.setException(new IapApiException(new Status(NOT_LOGGED_IN, "not signed in")));
        }
        return source.getTask();
    }

    public Task<GetPurchasesResult> getPurchases(GetPurchaseReq req) {
        TaskCompletionSource<GetPurchasesResult> source = new TaskCompletionSource<>();
        ArrayList<String> list = new ArrayList<>();
        for (JsonElement purchase : purchases(context)) {
            list.add(purchase.getAsString());
        }
        source.setResult(new GetPurchasesResult(0, null, null, list));
        return source.getTask();
    }

    public Task<GetBuyIntentResult> getBuyIntentWithPrice(GetBuyIntentWithPriceReq req) {
        TaskCompletionSource<GetBuyIntentResult> source = new TaskCompletionSource<>();
        if (!prefs(context).getBoolean(AGREED, false)) {
            Intent protocol = new Intent(context, IapActivity.class).putExtra(IapActivity.EXTRA_PROTOCOL, true);
            source.setException(new IapApiException(
                    new Status(PROTOCOL_NOT_AGREED, "pay protocol not agreed", screen(protocol, 2))));
        } else {
            String paymentData = new Gson().toJson(req);
            Intent pay = new Intent(context, IapActivity.class).putExtra("paymentData", paymentData);
            source.setResult(new GetBuyIntentResult(new Status(0, null, screen(pay, 1)), paymentData,
                    HmsAccounts.sign(context, paymentData)));
        }
        return source.getTask();
    }

    public Task<ConsumePurchaseResult> consumePurchase(ConsumePurchaseReq req) {
        TaskCompletionSource<ConsumePurchaseResult> source = new TaskCompletionSource<>();
        JsonArray purchases = purchases(context);
        for (int i = 0; i < purchases.size(); i++) {
            JsonObject purchase = JsonParser.parseString(purchases.get(i).getAsString()).getAsJsonObject();
            if (purchase.get("purchaseToken").getAsString().equals(req.purchaseToken)) {
                purchases.remove(i);
                prefs(context).edit().putString(PURCHASES, purchases.toString()).apply();
                source.setResult(new ConsumePurchaseResult(0));
                return source.getTask();
            }
        }
        source.setException(new IapApiException(new Status(ORDER_NOT_OWNED, "not owned")));
        return source.getTask();
    }

    public BuyResultInfo getBuyResultInfoFromIntent(Intent intent) {
        if (intent == null) {
            return null;
        }
        return new BuyResultInfo(intent.getIntExtra("returnCode", -1), intent.getStringExtra("inAppPurchaseData"));
    }
}
