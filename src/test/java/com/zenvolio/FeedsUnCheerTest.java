/*
 * Sends FeedsUnCheerParam through the real request queue to the local ApiServer and checks reply
 * and server data: feed 5 loses tok-1's cheer and reports one left, and a null feed id gets a
 * failing reply.
 */
package com.zenvolio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonPrimitive;
import com.zenvolio.core.BaseApplication;
import com.zenvolio.core.network.restful.api.ApiRequest;
import com.zenvolio.core.network.restful.api.request.feed.FeedsCheerResponse;
import com.zenvolio.core.network.restful.api.request.feed.FeedsUnCheerParam;

import org.junit.Test;

public class FeedsUnCheerTest extends AppTest {

    private static FeedsCheerResponse send(Long feedId) throws Exception {
        FeedsUnCheerParam param = new FeedsUnCheerParam(BaseApplication.getAccessToken());
        param.setApiFeedId(feedId);
        FeedsCheerResponse[] reply = new FeedsCheerResponse[1];
        // Only a successful delivery fills reply[0]; otherwise send returns null.
        BaseApplication.getRequestQueue().add(new ApiRequest<FeedsCheerResponse>(param, response -> reply[0] = response, null));
        awaitReplies();
        return reply[0];
    }

    @Test
    public void unCheersTheSignedInUser() throws Exception {
        FeedsCheerResponse reply = send(5L);
        assertTrue(reply.isSuccess());
        assertEquals(1, (int) reply.getData());
        // DATA is the server's own object, so this sees the removal.
        assertFalse(DATA.getAsJsonObject("feeds").getAsJsonArray("5").contains(new JsonPrimitive("tok-1")));
        assertFalse(send(null).isSuccess());
    }
}
