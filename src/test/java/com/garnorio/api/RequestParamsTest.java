/*
 * Checks how RequestParams signs requests. Each name gets a token: the MD5 of its sorted non-empty
 * parameters, together with the common ones, followed by the name and the secret. The request
 * signature equals that token when there is one name, and is the MD5 of all the tokens joined
 * together when there are several.
 */
package com.garnorio.api;

import static org.junit.Assert.assertEquals;

import com.easyframework.util.Md5Utils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class RequestParamsTest {

    @Test
    public void signsEachNameAndTheRequest() {
        // The constructor's API key, token and user id become the apiKey, authorization_token and
        // current_user_id entries of the signed string.
        RequestParams one = new RequestParams("key", "secret", "tok", "7");
        one.getOrCreateParams("user.login").put("username", "alice");
        // An empty value must be left out of the signed string.
        one.getOrCreateParams("user.login").put("empty", "");
        JsonObject body = JsonParser.parseString(one.signAndSerialize()).getAsJsonObject();

        // Sorted non-empty entries, then the name and the secret.
        String token = Md5Utils.md5("apiKey=key&authorization_token=tok&current_user_id=7&username=alice&user.login&secret");
        assertEquals(token, body.getAsJsonObject("user.login").get("token").getAsString());
        // With one name, the request signature is that name's token.
        assertEquals(token, one.getSignature());

        // Empty token and user id values leave those two keys out of the signed string entirely.
        RequestParams two = new RequestParams("key", "secret", "", "");
        two.getOrCreateParams("topic.package").put("page", "1");
        two.getOrCreateParams("common.advList").put("place", "home");
        body = JsonParser.parseString(two.signAndSerialize()).getAsJsonObject();

        List<String> tokens = new ArrayList<>();
        // Tokens are gathered in the order the serialized body lists its names, because that is
        // the order the signature joins them.
        for (String name : body.keySet()) {
            tokens.add(body.getAsJsonObject(name).get("token").getAsString());
        }
        assertEquals(Md5Utils.md5("apiKey=key&page=1&topic.package&secret"),
                body.getAsJsonObject("topic.package").get("token").getAsString());
        // For example, with tokens t1 and t2 the signature is MD5 of t1 followed by t2.
        assertEquals(Md5Utils.md5(tokens.get(0) + tokens.get(1)), two.getSignature());
    }
}
