package com.ixberio.klikinapp;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.*;
import java.util.stream.Collectors;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.*;

/**
 * Stand-in for the app's backend (BuildConfig.ENDPOINT), which can't be had here: a MockWebServer
 * dispatcher that keeps customers, tokens, commerces, QR codes and LOPD clauses in memory and
 * computes each answer from them.
 */
public class StandInBackend extends Dispatcher {

    public static final String EMAIL = "demo@app.example";
    public static final String PASSWORD = "demo1234";

    private final Gson mGson = new Gson();
    private final Map<String, Map<String, String>> mCustomers = new HashMap<>(); // by email, as registered
    private final Map<String, String> mTokens = new HashMap<>(); // to email
    private final List<Map<String, Object>> mCommerces = new ArrayList<>();
    private final Map<String, String> mQrCodes = Map.of("QR-SOL", "c1", "QR-OTRA", "c4"); // to commerce id
    private final Map<String, List<String>> mLopdClauses = Map.of(BuildConfig.CONTRACTID, List.of("privacy", "marketing"));

    public StandInBackend() {
        register(new HashMap<>(Map.of("name", "Demo", "email", EMAIL, "password", PASSWORD)));
        addCommerce("c1", "Pizza Sol", "Calle Mayor 1, Madrid", BuildConfig.WLGROUPID, -3.7038, 40.4168);
        addCommerce("c2", "Burguer Norte", "Paseo de la Castellana 200, Madrid", BuildConfig.WLGROUPID, -3.6883, 40.4530);
        addCommerce("c3", "Pizza Express", "Food truck", BuildConfig.WLGROUPID);
        addCommerce("c4", "Pizza Otra", "La Rambla 3, Barcelona", "another-group", 2.1734, 41.3851);
    }

    private void addCommerce(String id, String name, String address, String groupId, double... longitudeLatitude) {
        Map<String, Object> commerce = new HashMap<>(Map.of("id", id, "name", name, "address", address, "whiteLabelGroupId", List.of(groupId)));
        if (longitudeLatitude.length == 2) {
            commerce.put("location", longitudeLatitude);
        }
        mCommerces.add(commerce);
    }

    @Override
    public synchronized MockResponse dispatch(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        String text = request.getBody().readUtf8();
        Map<String, String> body = text.isEmpty() ? Map.of() : mGson.fromJson(text, new TypeToken<Map<String, String>>() { }.getType());
        Map<String, String> customer = mCustomers.get(body.getOrDefault("email", body.get("username")));
        switch (url.encodedPath()) {
            case "/security/login":
                return passwordMatches(customer, body) ? session(customer) : status(403);
            case "/security/rememberPassword":
                return customer == null ? status(404) : json(Map.of("customer", withoutSecrets(customer)));
            case "/security/register":
            case "/security/register/facebook":
                return customer != null ? status(409) : register(body);
        }
        String token = request.getHeader("x-ixberio-token");
        customer = mCustomers.get(mTokens.get(token));
        if (customer == null) {
            return status(401);
        }
        String customerPath = "/customers/" + customer.get("id");
        switch (url.encodedPath()) {
            case "/security/logout":
                mTokens.remove(token);
                return json("ok");
            case "/security/refreshToken":
                mTokens.remove(token);
                return session(customer);
            case "/commerces":
                return json(commerces(url.queryParameter("whiteLabelGroupId"), "", null));
            case "/commerces/search":
                return json(commerces(null, url.queryParameter("query"), List.of(url.queryParameter("fields").split(","))));
            case "/qrcodes/check":
                return mCommerces.stream().filter(c -> c.get("id").equals(mQrCodes.get(body.get("code")))).findFirst()
                        .map(commerce -> json(Map.of("code", body.get("code"), "commerce", commerce))).orElse(status(404));
        }
        if (url.encodedPath().equals(customerPath + "/lopd")) {
            return json(mLopdClauses.getOrDefault(url.queryParameter("contractId"), List.of()).stream()
                    .map(name -> Map.of("name", name, "accepted", false)).collect(Collectors.toList()));
        }
        if (!url.encodedPath().equals(customerPath + "/remove")) {
            return status(404);
        }
        if (!passwordMatches(customer, body)) {
            return status(403);
        }
        mCustomers.remove(customer.get("email"));
        return json("ok");
    }

    private MockResponse register(Map<String, String> customer) {
        customer.put("id", UUID.randomUUID().toString());
        mCustomers.put(customer.get("email"), customer);
        return session(customer);
    }

    /** Commerces of the group (any when null) whose name holds the query, with only the given fields (all when null). */
    private List<Map<String, Object>> commerces(String groupId, String query, List<String> fields) {
        return mCommerces.stream()
                .filter(c -> groupId == null || ((List<?>) c.get("whiteLabelGroupId")).contains(groupId))
                .filter(c -> ((String) c.get("name")).toLowerCase().contains(query.toLowerCase()))
                .map(c -> {
                    Map<String, Object> answer = new HashMap<>(c);
                    answer.keySet().retainAll(fields == null ? c.keySet() : fields);
                    return answer;
                }).collect(Collectors.toList());
    }

    private MockResponse session(Map<String, String> customer) {
        String token = UUID.randomUUID().toString();
        mTokens.put(token, customer.get("email"));
        return json(Map.of("token", token, "customer", withoutSecrets(customer)));
    }

    private static Map<String, String> withoutSecrets(Map<String, String> customer) {
        Map<String, String> copy = new HashMap<>(customer);
        copy.keySet().removeAll(List.of("password", "accessToken"));
        return copy;
    }

    /** A customer registered through Facebook has no password, so none matches. */
    private static boolean passwordMatches(Map<String, String> customer, Map<String, String> body) {
        return customer != null && customer.get("password") != null && customer.get("password").equals(body.get("password"));
    }

    private MockResponse json(Object answer) {
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(mGson.toJson(answer));
    }

    private static MockResponse status(int code) {
        return new MockResponse().setResponseCode(code);
    }
}
