/*
 * Checks loginParse against the local ParseServer. A new name signs up, a name made by this
 * install logs in with its saved password, a name taken by another install stays signed out, and a
 * signed-in user sends nothing. Each test launches fortune first, then waits for Parse's
 * background work by polling.
 */
package com.rr.slots;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.parse.ParseUser;
import com.rr.mixpanel.BasicParams;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

public class ParseLoginTest extends AppTest {

    private fortune activity;

    @Before
    public void launch() {
        activity = Robolectric.buildActivity(fortune.class).setup().get();
    }

    /** Runs the main looper until the condition holds, for at most the given time. */
    private static void waitFor(BooleanSupplier condition, int millis) throws InterruptedException {
        // Polls in 20 ms steps, so a limit of 10000 gives at most 500 rounds. Idling the main
        // looper lets Parse callbacks posted there run.
        for (int i = 0; i < millis / 20 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // A final idle runs any callbacks that arrived during the last sleep.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void loginAndWait(String name, int requests) throws InterruptedException {
        activity.loginParse(name);
        // Waits first for the server to see the expected requests, then for the current user to be
        // set. When login fails, the second wait simply ends after 3000 ms.
        waitFor(() -> parseServer.getRequestCount() >= requests, 10000);
        waitFor(() -> ParseUser.getCurrentUser() != null, 3000);
    }

    private static String analyticsUserId() {
        // USER_ID in the analytics map follows the Parse user: the username after login,
        // android_id when no user is logged in.
        return (String) new BasicParams(-1, -1, -1, -1, -1, -1, -1, -1, "").convertToMap().get(BasicParams.USER_ID);
    }

    @Test
    public void newNameSignsUp() throws Exception {
        loginAndWait("alice", 1);
        assertEquals("alice", ParseUser.getCurrentUser().getUsername());
        assertEquals("alice", analyticsUserId());
        // Signing up a new name takes exactly one request.
        assertEquals(1, parseServer.getRequestCount());
    }

    @Test
    public void takenNameFromThisInstallLogsIn() throws Exception {
        loginAndWait("bob", 1);
        ParseUser.logOut();
        // Logging in again makes two more requests, for three in all.
        loginAndWait("bob", 3);
        assertEquals("bob", ParseUser.getCurrentUser().getUsername());
        assertEquals(3, parseServer.getRequestCount());
    }

    @Test
    public void nameTakenByAnotherInstallStaysSignedOut() throws Exception {
        loginAndWait("carol", 1);
        ParseUser.logOut();
        // another install has no password of this one
        activity.getPreferences(Context.MODE_PRIVATE).edit().clear().commit();

        loginAndWait("carol", 3);
        // With no stored password the login fails, so no user is set and analytics keep
        // android_id.
        assertNull(ParseUser.getCurrentUser());
        assertEquals("android_id", analyticsUserId());
        assertEquals(3, parseServer.getRequestCount());
    }

    @Test
    public void signedInUserSendsNoRequest() throws Exception {
        loginAndWait("dave", 1);
        // With a current user of that name no request is sent, so the count stays at 1.
        activity.loginParse("dave");
        assertEquals(1, parseServer.getRequestCount());
    }
}
