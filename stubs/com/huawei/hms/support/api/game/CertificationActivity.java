// Stand-in for the HMS account app's real-name screen: the user enters a birth year (EXTRA_BIRTH_YEAR); the
// account is then verified and the screen returns 1, else it returns RESULT_CANCELED.
package com.huawei.hms.support.api.game;

import android.app.Activity;
import android.os.Bundle;

import standin.HmsAccounts;

public class CertificationActivity extends Activity {
    public static final String EXTRA_BIRTH_YEAR = "birthYear";
    public static final int RESULT_VERIFIED = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int birthYear = getIntent().getIntExtra(EXTRA_BIRTH_YEAR, 0);
        if (birthYear > 0 && HmsAccounts.signedIn(this) != null) {
            HmsAccounts.setBirthYear(this, birthYear);
            setResult(RESULT_VERIFIED);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
