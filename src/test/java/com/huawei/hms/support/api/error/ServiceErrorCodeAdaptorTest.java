/*
 * Tests how ServiceErrorCodeAdaptor turns a response header into a Task outcome: success passes
 * the result through, errors become ApiExceptions, and a null completion source makes it throw.
 */
package com.huawei.hms.support.api.error;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.common.internal.ResponseHeader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ServiceErrorCodeAdaptorTest {
    @SuppressWarnings("unchecked")
    private final ServiceErrorCodeAdaptor<String> adaptor = ServiceErrorCodeAdaptor.getInstance();

    /**
     * Completes a fresh source with a failing header and returns the ApiException left on its
     * Task. The result argument is not used on failure.
     */
    private ApiException failure(int code, String reason) throws Exception {
        TaskCompletionSource<String> tcs = new TaskCompletionSource<>();
        adaptor.completeTask(tcs, new ResponseHeader(1, code, reason), "unused");
        return (ApiException) tcs.getTask().getException();
    }

    @Test
    public void completeTaskBranches() throws Exception {
        TaskCompletionSource<String> ok = new TaskCompletionSource<>();
        adaptor.completeTask(ok, new ResponseHeader(0, 0, "success"), "result");
        assertEquals("result", ok.getTask().getResult());

        ApiException internal = failure(10042, "server detail");
        // 10042 is reported as 10000 with the message INTERNAL_ERROR, dropping the server's
        // reason. 10806 keeps both its own code and its reason.
        assertEquals(10000, internal.getStatusCode());
        assertEquals("INTERNAL_ERROR", internal.getStatus().getStatusMessage());
        ApiException other = failure(10806, "not here");
        assertEquals(10806, other.getStatusCode());
        assertEquals("not here", other.getStatus().getStatusMessage());

        try {
            // With no completion source there is no Task to fail, so the error is thrown directly
            // as an ApiException with code 10000.
            adaptor.completeTask(null, new ResponseHeader(0, 0, ""), "result");
            fail();
        } catch (ApiException e) {
            assertEquals(10000, e.getStatusCode());
        }
        assertEquals("NOT_YET_SUPPORTED", StatusCodeStrings.getStatusCodeName(10806));
        assertEquals("TIMEOUT", StatusCodeStrings.getStatusCodeName(15));
    }
}
