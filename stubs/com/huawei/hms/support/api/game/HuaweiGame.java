// Stand-in for the HMS game API: real-name state of the signed-in HUAWEI ID (adult from its birth year), the
// real-name screen's Intent, and a float window (a view over the Activity's content) shown and hidden.
package com.huawei.hms.support.api.game;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.huawei.hms.api.HuaweiApiClient;
import com.huawei.hms.auth.api.signin.HuaweiIdSignInClient;
import com.huawei.hms.support.api.client.PendingResult;
import com.huawei.hms.support.api.client.Status;

import java.util.Calendar;

import standin.HmsAccounts;

public final class HuaweiGame {
    private static final String FLOAT_WINDOW = "hms_float_window";

    private HuaweiGame() {
    }

    public static final class HuaweiGameApi {
        private HuaweiGameApi() {
        }

        public static PendingResult<PlayerCertificationInfo> getPlayerCertificationInfo(HuaweiApiClient client) {
            Context context = client.getContext();
            if (HmsAccounts.signedIn(context) == null) {
                return new PendingResult<>(new PlayerCertificationInfo(new Status(HuaweiIdSignInClient.SIGN_IN_REQUIRED, "sign in required"), -1));
            }
            int birthYear = HmsAccounts.birthYear(context);
            int adult = birthYear <= 0 ? -1 : Calendar.getInstance().get(Calendar.YEAR) - birthYear >= 18 ? 1 : 0;
            return new PendingResult<>(new PlayerCertificationInfo(Status.SUCCESS, adult));
        }

        public static PendingResult<CertificateIntentResult> getPlayerCertificationIntent(HuaweiApiClient client) {
            Intent intent = new Intent(client.getContext(), CertificationActivity.class);
            return new PendingResult<>(new CertificateIntentResult(Status.SUCCESS, intent));
        }

        public static PendingResult<ShowFloatWindowResult> showFloatWindow(HuaweiApiClient client, Activity activity) {
            ViewGroup content = activity.findViewById(android.R.id.content);
            if (content.findViewWithTag(FLOAT_WINDOW) == null) {
                // Adds a plain TextView to the Activity's content view, whereas HMS draws its own
                // float window rather than a view the app could find by tag.
                TextView view = new TextView(activity);
                view.setText("HUAWEI");
                view.setTag(FLOAT_WINDOW);
                content.addView(view);
            }
            return new PendingResult<>(new ShowFloatWindowResult(Status.SUCCESS));
        }

        public static void hideFloatWindow(HuaweiApiClient client, Activity activity) {
            ViewGroup content = activity.findViewById(android.R.id.content);
            View view = content.findViewWithTag(FLOAT_WINDOW);
            if (view != null) {
                content.removeView(view);
            }
        }
    }
}
