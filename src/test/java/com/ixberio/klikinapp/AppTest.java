package com.ixberio.klikinapp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.ixberio.klikinapp.model.entities.*;
import com.ixberio.klikinapp.model.repository.SecurityRepository;
import com.ixberio.klikinapp.model.rest.datasources.SecurityRestDataSource;
import com.ixberio.klikinapp.views.activities.*;

import java.lang.annotation.Annotation;
import java.net.InetAddress;
import java.util.*;
import java.util.function.BooleanSupplier;

import okhttp3.*;
import okhttp3.mockwebserver.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowAlertDialog;

import retrofit2.adapter.rxjava.HttpException;
import rx.Observable;

/** The app under Robolectric, against a fresh stand-in backend at BuildConfig.ENDPOINT for each test. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    private final MockWebServer server = new MockWebServer();
    private final SecurityRepository security = IxberioApplication.getComponent().securityRepository();

    @Before
    public void startStandIn() throws Exception {
        IxberioSession.getInstance().clear();
        server.setDispatcher(new StandInBackend());
        server.start(InetAddress.getByName("127.0.0.1"), HttpUrl.get(BuildConfig.ENDPOINT).port());
    }

    @After
    public void stopStandIn() throws Exception {
        server.shutdown();
    }

    private SecurityDTO logIn() {
        SecurityDTO answer = security.login(StandInBackend.EMAIL, StandInBackend.PASSWORD).toBlocking().single();
        IxberioSession.getInstance().setToken(answer.getToken());
        IxberioSession.getInstance().setCustomer(answer.getCustomer());
        return answer;
    }

    private static int status(Observable<?> call) {
        try {
            call.toBlocking().single();
            return 200;
        } catch (HttpException e) {
            return e.code();
        }
    }

    /** Runs the main looper, where the use cases answer, until the condition holds. */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void rememberPasswordKnowsOnlyRegisteredEmails() {
        assertEquals(200, status(security.rememberPassword(StandInBackend.EMAIL)));
        assertEquals(404, status(security.rememberPassword("nobody@app.example")));
    }

    @Test
    public void registerTakesAnEmailOnceByEmailOrFacebook() {
        assertEquals(200, status(security.registerByEmail(new EmailRegistrationDTO("Ana", "ana@app.example", "secret"))));
        assertEquals(200, status(security.login("ana@app.example", "secret")));
        assertEquals(200, status(security.registerByFacebook(new FacebookRegistrationDTO("fb@app.example", "token"))));
        assertEquals(409, status(security.registerByFacebook(new FacebookRegistrationDTO("ana@app.example", "token"))));
    }

    @Test
    public void logoutEndsTheToken() {
        logIn();
        assertEquals("ok", security.logout().toBlocking().single());
        assertEquals(401, status(security.logout()));
    }

    @Test
    public void refreshTokenReplacesTheToken() {
        String old = logIn().getToken();
        assertNotEquals(old, security.refreshToken().toBlocking().single().getToken());
        assertEquals(401, status(security.refreshToken()));
    }

    @Test
    public void lopdSettingsAreThisContracts() {
        assertEquals("privacy", security.getLopdInfo(logIn().getCustomer().getId()).toBlocking().single().get(0).getName());
    }

    @Test
    public void removeAccountNeedsThePassword() {
        String id = logIn().getCustomer().getId();
        assertEquals(403, status(security.removeAccount(id, new RemoveAccountRequestDTO("wrong"))));
        assertEquals(200, status(security.removeAccount(id, new RemoveAccountRequestDTO(StandInBackend.PASSWORD))));
        assertEquals(403, status(security.login(StandInBackend.EMAIL, StandInBackend.PASSWORD)));
    }

    @Test
    public void everyRequestCarriesTheAppHeaders() throws InterruptedException {
        String token = logIn().getToken();
        security.logout().toBlocking().single();
        assertNull(server.takeRequest().getHeader("token"));
        Headers headers = server.takeRequest().getHeaders();
        assertEquals(List.of(token, token, StandInBackend.EMAIL, BuildConfig.WLGROUPID, BuildConfig.CONTRACTID, "app"), List.of(headers.get("token"),
                headers.get("x-ixberio-token"), headers.get("x-ixberio-username"), headers.get("x-ixberio-whitelabelgroupid"), headers.get("x-ixberio-contractid"), headers.get("x-ixberio-source")));
    }

    @Test
    public void qrCheckPassesOnlyThisGroupsCommerce() throws InterruptedException {
        logIn();
        List<QrCodeConfigDTO> configs = new ArrayList<>();
        IxberioApplication.getComponent().checkQrUsecase().execute(new QrCodeConfigRequestDTO("QR-SOL")).subscribe(configs::add);
        await(() -> configs.size() == 1);
        IxberioApplication.getComponent().checkQrUsecase().execute(new QrCodeConfigRequestDTO("QR-OTRA")).subscribe(configs::add);
        await(() -> configs.size() == 2);
        assertEquals("Pizza Sol", configs.get(0).getCommerce().getName());
        assertNull(configs.get(1));
    }

    @Test
    public void numbersWithAFractionAreReadAsWholeNumbers() throws Exception {
        retrofit2.Retrofit retrofit = new SecurityRestDataSource().getApiAdapter();
        assertEquals(3, retrofit.responseBodyConverter(Integer.class, new Annotation[0]).convert(ResponseBody.create(null, "3.7")));
        assertEquals(1481500000000L, retrofit.responseBodyConverter(Long.class, new Annotation[0]).convert(ResponseBody.create(null, "1.4815e12")));
    }

    private static LoginActivity logInWith(String password) {
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        ((EditText) activity.findViewById(R.id.email)).setText(StandInBackend.EMAIL);
        ((EditText) activity.findViewById(R.id.password)).setText(password);
        activity.findViewById(R.id.login).performClick();
        return activity;
    }

    @Test
    public void loginOpensTheCommerceList() throws InterruptedException {
        LoginActivity activity = logInWith(StandInBackend.PASSWORD);
        await(activity::isFinishing);
        assertEquals("com.ixberio.klikinapp.views.activities.CommercesListActivity", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(StandInBackend.EMAIL, IxberioSession.getInstance().getCustomer().getEmail());
    }

    @Test
    public void wrongPasswordShowsTheError() throws InterruptedException {
        LoginActivity activity = logInWith("wrong");
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals(activity.getString(R.string.error_default), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void anInvalidSessionReturnsToLogin() throws InterruptedException {
        logIn();
        IxberioSession.getInstance().setToken("expired");
        security.logout().subscribe(ok -> { }, error -> { });
        await(() -> IxberioSession.getInstance().getCustomer() == null);
        assertEquals(LoginActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
