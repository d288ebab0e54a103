/*
 * Answers MockWebServer requests from in-memory maps: dispatch names each call by its path (for
 * /customers/{id}/x, the third segment), serves login, password reminder and registration without
 * a token, and answers 401 to every other call whose x-ixberio-token header is not a live token.
 * Each session gets a fresh random token mapped to the email, and refreshToken drops the old token
 * before issuing a new one.
 */
package com.ixberio.klikinapp;

import com.google.gson.Gson;

import java.util.*;
import java.util.stream.Collectors;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.*;

/**
 * Stand-in for the app's backend, which can't be had here: a MockWebServer dispatcher that keeps
 * passwords, tokens and commerces in memory and computes each answer from them. A customer's id is
 * its email, and a commerce's id is its QR code.
 */
public class StandInBackend extends Dispatcher {

    private final Gson mGson = new Gson();
    private final Map<String, String> mPasswords = new HashMap<>(Map.of("demo@app.example", "demo1234"));
    private final Map<String, String> mTokens = new HashMap<>();
    private final List<Map<String, Object>> mCommerces = mGson.fromJson(("[{id:'SOL',name:'Pizza Sol',address:'Mayor 1',location:[-3.7038,40.4168],whiteLabelGroupId:['%1$s']},"
            + "{id:'NORTE',name:'Burguer Norte',address:'Castellana 200',location:[-3.6883,40.453],whiteLabelGroupId:['%1$s']},"
            + "{id:'TRUCK',name:'Pizza Express',address:'Food truck',whiteLabelGroupId:['%1$s']},"
            + "{id:'OTRA',name:'Pizza Otra',address:'Rambla 3',location:[2.1734,41.3851],whiteLabelGroupId:['another']}]").formatted(BuildConfig.WLGROUPID), List.class);

    @Override
    public synchronized MockResponse dispatch(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        String text = request.getBody().readUtf8();
        Map<String, String> body = mGson.fromJson(text.isEmpty() ? "{}" : text, Map.class);
        String email = body.getOrDefault("email", body.get("username"));
        List<String> path = url.pathSegments();
        String call = path.get(0).equals("customers") ? path.get(2) : String.join("/", path);
        switch (call) {
            case "security/login":
                return matches(email, body) ? session(email) : status(403);
            case "security/rememberPassword":
                return mPasswords.containsKey(email) ? json(Map.of()) : status(404);
            case "security/register":
            case "security/register/facebook":
                if (mPasswords.containsKey(email)) {
                    return status(409);
                }
                mPasswords.put(email, body.get("password"));
                return session(email);
        }
        String token = request.getHeader("x-ixberio-token");
        if (!mTokens.containsKey(token)) {
            return status(401);
        }
        switch (call) {
            case "security/logout":
                mTokens.remove(token);
                return json("ok");
            case "security/refreshToken":
                return session(mTokens.remove(token));
            case "lopd":
                return json(BuildConfig.CONTRACTID.equals(url.queryParameter("contractId")) ? List.of(Map.of("name", "privacy", "accepted", false)) : List.of());
            case "remove":
                if (!matches(path.get(1), body)) {
                    return status(403);
                }
                mPasswords.remove(path.get(1));
                return json("ok");
            case "qrcodes/check":
                return commerces(null, "").stream().filter(c -> c.get("id").equals(body.get("code"))).findFirst()
                        .map(c -> json(Map.of("code", c.get("id"), "commerce", c))).orElse(status(404));
            case "commerces":
                return json(commerces(url.queryParameter("whiteLabelGroupId"), ""));
            case "commerces/search":
                return json(commerces(null, url.queryParameter("query")));
        }
        return status(404);
    }

    private List<Map<String, Object>> commerces(String groupId, String query) {
        return mCommerces.stream().filter(c -> groupId == null || ((List<?>) c.get("whiteLabelGroupId")).contains(groupId))
                .filter(c -> ((String) c.get("name")).toLowerCase().contains(query.toLowerCase())).collect(Collectors.toList());
    }

    private boolean matches(String email, Map<String, String> body) {
        return mPasswords.get(email) != null && mPasswords.get(email).equals(body.get("password"));
    }

    private MockResponse session(String email) {
        String token = UUID.randomUUID().toString();
        mTokens.put(token, email);
        return json(Map.of("token", token, "customer", Map.of("id", email, "email", email)));
    }

    private MockResponse json(Object answer) {
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(mGson.toJson(answer));
    }

    private static MockResponse status(int code) {
        return new MockResponse().setResponseCode(code);
    }
}
