// Stand-in for the HMS IAP library's billing client. It holds no purchases: billing is supported, nothing is
// unconsumed, a pay Intent is not offered, nothing can be consumed, and a pay result is read from its Intent.
package com.huawei.hms.support.api.iap.json;

import android.content.Context;
import android.content.Intent;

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

public class IapClient {
    public static final int ORDER_NOT_OWNED = 60051;

    IapClient(Context context) {
    }

    public Task<IsBillingSupportedResult> isBillingSupported() {
        TaskCompletionSource<IsBillingSupportedResult> source = new TaskCompletionSource<>();
        source.setResult(new IsBillingSupportedResult(0));
        return source.getTask();
    }

    public Task<GetPurchasesResult> getPurchases(GetPurchaseReq req) {
        TaskCompletionSource<GetPurchasesResult> source = new TaskCompletionSource<>();
        source.setResult(new GetPurchasesResult(0, null, null, new ArrayList<String>()));
        return source.getTask();
    }

    public Task<GetBuyIntentResult> getBuyIntentWithPrice(GetBuyIntentWithPriceReq req) {
        TaskCompletionSource<GetBuyIntentResult> source = new TaskCompletionSource<>();
        source.setResult(new GetBuyIntentResult(Status.SUCCESS, null, null));
        return source.getTask();
    }

    public Task<ConsumePurchaseResult> consumePurchase(ConsumePurchaseReq req) {
        TaskCompletionSource<ConsumePurchaseResult> source = new TaskCompletionSource<>();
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
