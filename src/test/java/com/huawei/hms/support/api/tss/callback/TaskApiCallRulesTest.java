/*
 * Checks how the TSS task calls turn a response header and body into a task outcome by calling
 * doExecute directly with hand-made input. certCall runs GetServiceCertChainTaskApiCall with id
 * "tx1" and returns its task, and code reads the failure's ApiException status code. The cases are
 * a failing header, bodies that are not JSON or lack a needed field, a null header and body, and
 * certificate-chain contents.
 */
package com.huawei.hms.support.api.tss.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.common.internal.ResponseHeader;
import com.huawei.hms.support.api.entity.tss.GetServiceCertChainResp;
import com.huawei.hms.support.api.entity.tss.GetTaVersionResp;
import com.huawei.hms.support.api.tss.TssNaming;
import com.huawei.hms.support.api.tss.constants.TssStatusCode;
import com.huawei.hms.support.c.CallReporter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TaskApiCallRulesTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final ResponseHeader success = new ResponseHeader(0, 0, "success");

    private Task<GetServiceCertChainResp> certCall(ResponseHeader header, String body) {
        TaskCompletionSource<GetServiceCertChainResp> tcs = new TaskCompletionSource<>();
        // "tx1" is the id that later appears in the report string.
        new GetServiceCertChainTaskApiCall(context, TssNaming.getServiceCertChain, "{}", "tx1")
                .doExecute(null, header, body, tcs);
        return tcs.getTask();
    }

    private static int code(Task<?> task) {
        return ((ApiException) task.getException()).getStatusCode();
    }

    @Test
    public void failingStatusAndUnparsableBody() {
        // With a failing header, its code 1234 and message "no key" become the exception's status
        // code and message.
        ApiException failed = (ApiException) certCall(new ResponseHeader(1, 1234, "no key"), "").getException();
        assertEquals(1234, failed.getStatusCode());
        assertEquals("no key", failed.getStatus().getStatusMessage());
        // The report carries the call name, "tx1" and the two header numbers.
        assertTrue(CallReporter.REPORTS.contains("tss.getServiceCertChain tx1 1 1234"));
        // A success header with a non-JSON body, or a null header and body, ends in
        // TSS_SDK_INTERNAL_ERROR rather than throwing.
        assertEquals(TssStatusCode.TSS_SDK_INTERNAL_ERROR, code(certCall(success, "not json")));
        assertEquals(TssStatusCode.TSS_SDK_INTERNAL_ERROR, code(certCall(null, null)));

        TaskCompletionSource<GetTaVersionResp> tcs = new TaskCompletionSource<>();
        // A "{}" body with no version field also fails with the internal error.
        new GetTaVersionTaskApiCall(TssNaming.getTaVersion, "{}").doExecute(null, success, "{}", tcs);
        assertEquals(TssStatusCode.TSS_SDK_INTERNAL_ERROR, code(tcs.getTask()));
    }

    @Test
    public void certChainData() {
        // An entry that does not parse as a certificate fails, and so does a body without
        // certChain; an empty array succeeds with a zero-length chain.
        assertEquals(TssStatusCode.TSS_SDK_INTERNAL_ERROR, code(certCall(success, "{\"certChain\":[\"AAAA\"]}")));
        assertEquals(TssStatusCode.TSS_SDK_INTERNAL_ERROR, code(certCall(success, "{}")));
        assertEquals(0, certCall(success, "{\"certChain\":[]}").getResult().getCertChain().length);
    }
}
