package com.huawei.hms.support.api.entity.sns.json;

import android.content.Intent;

/**
 * The body of an SNS answer and the Intent that came with it, if any.
 */
public class SnsOutIntent {
    private final String body;

    private Intent intent;

    public SnsOutIntent(String body) {
        this.body = body;
    }

    public String getBody() {
        return body;
    }

    public Intent getIntent() {
        return intent;
    }

    public void setIntent(Intent intent) {
        this.intent = intent;
    }
}
