/*
 * Tests SnsClientImpl under Robolectric by checking two things for each call: the Task outcome,
 * and the strings the client passes to one shared callback. That callback appends each string to
 * heard in arrival order, so list positions depend on the order of calls within a test. Some tests
 * skip the client and call doExecute on single ApiCall classes with a hand-made header and body.
 * CallReporter.REPORTS is a static list of report strings, searched for expected entries.
 */
package com.huawei.hms.support.api.sns.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.common.api.CommonStatusCodes;
import com.huawei.hms.common.internal.ResponseHeader;
import com.huawei.hms.support.api.entity.sns.UserUnreadMsg;
import com.huawei.hms.support.api.entity.sns.internal.GetIMStatusResp;
import com.huawei.hms.support.api.entity.sns.internal.UserDataResp;
import com.huawei.hms.support.api.entity.sns.internal.UserSearchResp;
import com.huawei.hms.support.api.entity.sns.json.SnsOutIntent;
import com.huawei.hms.support.c.CallReporter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SnsClientImplTest {
    /**
     * JUnit creates a new test instance per test method, so this list starts empty in every test.
     */
    private final List<String> heard = new ArrayList<>();
    private final SnsClient.Callback cb = heard::add;
    private final SnsClientImpl client = new SnsClientImpl(RuntimeEnvironment.getApplication(), new SnsOptions());
    /**
     * Zero codes with "success"; the direct doExecute tests pass this header so their outcome
     * turns on the body alone.
     */
    private final ResponseHeader ok = new ResponseHeader(0, 0, "success");

    @Test
    public void userCountDataImStateAndSearch() {
        // One request naming user u1001 drives the count, data and IM-state calls below.
        String alice = "{\"userId\":\"u1001\"}";
        assertEquals(2, client.getUserCount(alice, cb).getResult().getUnreadCount());
        assertEquals("Alice", client.getUserData(alice, cb).getResult().getNickName());
        assertTrue(client.getImState(alice, cb).getResult().isOnline());
        assertEquals("u1001,u1002", client.searchUser("{\"keyword\":\"AL\"}", cb).getResult().getUserIds());
        // Index 2 is the third callback string, after those of getUserCount and getUserData; the
        // test expects it to be the raw IM-state body.
        assertEquals("{\"online\":true}", heard.get(2));
        // REPORTS is static and keeps entries from other tests, so membership is checked rather
        // than equality.
        assertTrue(CallReporter.REPORTS.contains("sns.searchUser null 0 0"));
    }

    @Test
    public void sendMessageAndIntentCall() {
        SnsOutIntent sent = client.sendMessage("{\"userId\":\"u1003\",\"text\":\"hi\"}", cb).getResult();
        // The expected callback text is the result's body followed directly by an intent URI
        // string carrying the conversation action and the userId extra.
        assertEquals(sent.getBody() + "uri#Intent;action=sns.conversation;S.userId=u1003;end", heard.get(0));
        Intent detail = client.getIntent("{\"userId\":\"u1003\"}", cb).getResult().getIntent();
        assertEquals("sns.userDetail", detail.getAction());
    }

    @Test
    public void emptyBodyNotifiesOnlyImStateAndSearchAndFailsTasks() {
        TaskCompletionSource<UserUnreadMsg> count = new TaskCompletionSource<>();
        // Empty body "" with the success header; the first argument is null in every direct call
        // here.
        new SnsGetUserCountApiCall("sns.getUserCount", "{}", cb, client).doExecute(null, ok, "", count);
        TaskCompletionSource<UserDataResp> data = new TaskCompletionSource<>();
        new SnsGetUserDataApiCall("sns.getUserData", "{}", cb, client).doExecute(null, ok, "", data);
        TaskCompletionSource<GetIMStatusResp> state = new TaskCompletionSource<>();
        new SnsImStateApiCall("sns.getImState", "{}", cb, client).doExecute(null, ok, "", state);
        TaskCompletionSource<UserSearchResp> search = new TaskCompletionSource<>();
        new SnsSearchReqApiCall("sns.searchUser", "{}", cb, client).doExecute(null, ok, "", search);
        // All four tasks must fail with INTERNAL_ERROR even though the header reports success.
        for (TaskCompletionSource<?> tcs : Arrays.asList(count, data, state, search)) {
            assertEquals(CommonStatusCodes.INTERNAL_ERROR, ((ApiException) tcs.getTask().getException()).getStatusCode());
        }
        // Only two callback strings arrive, both empty, although four calls ran.
        assertEquals(Arrays.asList("", ""), heard);
    }

    @Test
    public void errorReachesTaskAndCallback() {
        // u9 is a user the client's data does not hold; the first callback is expected to read
        // "error no such user u9".
        String nobody = "{\"userId\":\"u9\",\"text\":\"x\"}";
        // The six tasks are listed in call order, so tasks.get(i) pairs with heard.get(i);
        // searchUser alone gets "{}" instead of the u9 request.
        List<Task<?>> tasks = Arrays.asList(client.getUserCount(nobody, cb), client.getUserData(nobody, cb),
                client.getImState(nobody, cb), client.searchUser("{}", cb), client.sendMessage(nobody, cb),
                client.getIntent(nobody, cb));
        for (int i = 0; i < tasks.size(); i++) {
            ApiException e = (ApiException) tasks.get(i).getException();
            // Each failure's callback text is "error " followed by the status message of that
            // task's ApiException.
            assertEquals("error " + e.getStatus().getStatusMessage(), heard.get(i));
        }
        assertEquals("error no such user u9", heard.get(0));
        // The failed getUserData call is expected to leave a report ending in "1 404".
        assertTrue(CallReporter.REPORTS.contains("sns.getUserData null 1 404"));
    }

    @Test
    public void answerWithoutIntentKeepsCallbackTextAndGivesNoIntent() {
        TaskCompletionSource<SnsOutIntent> plain = new TaskCompletionSource<>();
        // A "{}" body carries no intent: the callback still gets the body verbatim, and the
        // result's getIntent() is null.
        new SnsTaskApiCall("sns.getIntent", "{}", cb, client).doExecute(null, ok, "{}", plain);
        assertEquals(Arrays.asList("{}"), heard);
        assertNull(plain.getTask().getResult().getIntent());
    }
}
