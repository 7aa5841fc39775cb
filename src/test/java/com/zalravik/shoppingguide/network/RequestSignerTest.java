/*
 * Checks request signing against the stub server: a signed request comes back with status 0, and
 * the same parameters with the route swapped after signing come back with 1001.
 */
package com.zalravik.shoppingguide.network;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.zalravik.shoppingguide.AppHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class RequestSignerTest {

    private static int status(Map<String, Object> params) {
        // The callbacks write into this one-element array; it keeps -1 if neither has run by the
        // time subscribe returns, and any error is taken to be an ApiException.
        final int[] status = {-1};
        ApiClient.create(ApiClient.BASE_URL).<JsonObject>get(params, JsonObject.class)
                .subscribe(body -> status[0] = body.get("status").getAsInt(), error -> status[0] = ((ApiException) error).getStatus());
        return status[0];
    }

    @Test
    public void theServerTakesASignedRequestAndAnswersATamperedOneWith1001() throws Exception {
        AppHarness.startServer();
        Map<String, Object> params = new HashMap<>();
        params.put("r", RequestSigner.encode("home/classify"));
        RequestSigner.sign(params, AppHarness.context());
        assertEquals(0, status(params));
        // sign ran over the first route only, so this request carries a signature made for other
        // parameters.
        params.put("r", RequestSigner.encode("ddq/sessions"));
        assertEquals(1001, status(params));
    }
}
