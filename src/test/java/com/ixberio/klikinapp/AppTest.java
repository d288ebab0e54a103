/*
 * Runs the app end to end under Robolectric against an in-memory backend served by MockWebServer:
 * a failed then a successful login, the commerce list without and with a position, a text search,
 * a commerce tap and the favorites list. Answers arrive on background threads, so each step waits
 * through await instead of asserting at once.
 */
package com.ixberio.klikinapp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.location.*;
import android.os.Looper;
import android.widget.*;

import com.ixberio.klikinapp.views.activities.*;

import java.util.function.BooleanSupplier;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowAlertDialog;

/** The app under Robolectric, against the stand-in backend at BuildConfig.ENDPOINT. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 1000 times 10 ms apart, about ten seconds, idling the main looper each time
        // so callbacks posted to it run; the final assert fails the test on timeout.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private static String rows(ListView list, int tap) {
        String rows = "";
        for (int i = 0; i < list.getCount(); i++) {
            // Each row is built straight from the adapter; tap is the index to click, and -1
            // clicks none.
            android.view.View row = list.getAdapter().getView(i, null, list);
            rows += ((TextView) row.findViewById(android.R.id.text1)).getText() + " " + ((TextView) row.findViewById(android.R.id.text2)).getText() + ";";
            if (i == tap) {
                row.performClick();
            }
        }
        return rows;
    }

    private static String dialog() {
        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        // Title then message, so a dialog titled Burguer Norte with address Castellana 200 reads
        // Burguer NorteCastellana 200.
        return dialog.getTitle() + "" + dialog.getMessage();
    }

    @Test
    public void customerLogsInAndBrowsesTheCommerces() throws Exception {
        MockWebServer server = new MockWebServer();
        server.setDispatcher(new StandInBackend());
        // Listens on the port of BuildConfig.ENDPOINT so the app's requests reach this server.
        server.start(HttpUrl.get(BuildConfig.ENDPOINT).port());
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        ((EditText) login.findViewById(R.id.email)).setText("demo@app.example");
        ((EditText) login.findViewById(R.id.password)).setText("wrong");
        login.findViewById(R.id.login).performClick();
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // The wrong password is refused and only the generic error shows.
        assertEquals(login.getString(R.string.error_default), dialog());
        ((EditText) login.findViewById(R.id.password)).setText("demo1234");
        login.findViewById(R.id.login).performClick();
        await(login::isFinishing);
        // Builds the list screen from the intent the login screen started.
        CommercesListActivity commerces = Robolectric.buildActivity(CommercesListActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        ListView list = commerces.findViewById(R.id.list);
        await(() -> list.getCount() == 3);
        Location here = new Location("gps");
        here.setLatitude(40.417);
        here.setLongitude(-3.704);
        shadowOf(commerces.getSystemService(LocationManager.class)).setLastKnownLocation("gps", here);
        shadowOf(commerces.getApplication()).grantPermissions("android.permission.ACCESS_FINE_LOCATION");
        // 0 is PERMISSION_GRANTED, so this reruns the first search, now with the gps fix.
        commerces.onRequestPermissionsResult(0, null, new int[]{0});
        // Nearest first; Pizza Express has no location, so it comes last with an empty distance.
        await(() -> rows(list, -1).equals("Pizza Sol 27 m;Burguer Norte 4213 m;Pizza Express ;"));
        SearchView search = commerces.findViewById(R.id.search);
        search.setQuery("pizza", true);
        await(() -> rows(list, -1).equals("Pizza Sol 27 m;Pizza Express ;"));
        search.setQuery("", false);
        await(() -> list.getCount() == 3);
        rows(list, 1);
        assertEquals("Burguer NorteCastellana 200", dialog());
        shadowOf(commerces).clickMenuItem(0);
        ListView favorites = Robolectric.buildActivity(FavoriteCommercesListActivity.class, shadowOf(commerces).getNextStartedActivity()).setup().get().findViewById(R.id.list);
        // Favorites show no distances, and tapping the first row asks to confirm the account for
        // Pizza Sol.
        await(() -> rows(favorites, 0).equals("Pizza Sol ;Burguer Norte ;Pizza Express ;"));
        assertEquals(login.getString(R.string.confirm_account, "Pizza Sol"), dialog());
        server.shutdown();
    }
}
