// Stand-in for the HMS Core pay screens that a billing Status resolution starts. The protocol screen
// (EXTRA_PROTOCOL) keeps the agreement and returns 0 when the user agrees (EXTRA_AGREE); the pay screen takes no
// money and returns a cancelled pay. The code comes back under "returnCode".
package com.huawei.hms.support.api.iap.json;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class IapActivity extends Activity {
    public static final String EXTRA_PROTOCOL = "protocol";
    public static final String EXTRA_AGREE = "agree";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int code = IapClient.CANCELED;
        if (getIntent().getBooleanExtra(EXTRA_PROTOCOL, false) && getIntent().getBooleanExtra(EXTRA_AGREE, false)) {
            IapClient.agree(this);
            code = 0;
        }
        setResult(code == 0 ? RESULT_OK : RESULT_CANCELED, new Intent().putExtra("returnCode", code));
        finish();
    }
}
