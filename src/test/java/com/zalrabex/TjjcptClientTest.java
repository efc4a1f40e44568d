/*
 * Drives TjjcptClient through HostExample.call by feature and action name, with a HostExample.Page
 * that collects each callback the action sends back. The call helper prepends a callback ID,
 * clears the page, checks that exactly one callback arrived with that ID and the expected status,
 * then parses its message as a JSON object holding code, msg and list. The tests follow the SDK's
 * order: auth must come before the note actions, and a note must be started before it can be sent,
 * paused, restarted or stopped.
 */
package com.zalrabex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import io.dcloud.common.util.JSUtil;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** TjjcptClient called by name as the runtime calls it, on the BaseApplication that Robolectric creates. */
@RunWith(RobolectricTestRunner.class)
public class TjjcptClientTest {

    /**
     * Each note is named by its number and serial number together, so these are two distinct
     * notes.
     */
    private static final String TWO_NOTES = "[{\"shippingNoteNumber\":\"N1\",\"serialNumber\":\"01\"},"
            + "{\"shippingNoteNumber\":\"N2\",\"serialNumber\":\"01\"}]";
    /**
     * No test ever starts N3, so every action that needs a started note refuses it with code 1005.
     */
    private static final String NEVER_STARTED = "[{\"shippingNoteNumber\":\"N3\",\"serialNumber\":\"01\"}]";

    private final HostExample.Page page = new HostExample.Page();

    /** Calls the action and returns its one reply; expected is JSUtil.OK or JSUtil.ERROR. */
    private JSONObject call(String action, int expected, Object... arguments) throws Exception {
        // The callback ID goes first, and the action's own arguments follow it in the same JSON
        // array.
        JSONArray array = new JSONArray().put("cb-" + action);
        for (Object argument : arguments) {
            array.put(argument);
        }
        // Cleared so that the size check below counts only this action's reply.
        page.callbacks.clear();
        HostExample.call(page, "TjjcptClient", action, array.toString());
        assertEquals(1, page.callbacks.size());
        JSONArray callback = page.callbacks.get(0);
        assertEquals("cb-" + action, callback.getString(0));
        // The assertion message includes the reply text, so a wrong status shows what the action
        // answered.
        assertEquals(action + ": " + callback.get(2), expected, callback.getInt(1));
        return new JSONObject(callback.getString(2));
    }

    private JSONObject notesCall(String action, int expected, String notes) throws Exception {
        // Three fixed values come before the notes array.
        return call(action, expected, "U1", "T1", "ORG01", notes);
    }

    private void auth() throws Exception {
        call("auth", JSUtil.OK, "APP1", "SECRET", "ORG01", "debug");
    }

    private void authAndStartTwoNotes() throws Exception {
        auth();
        notesCall("start", JSUtil.OK, TWO_NOTES);
    }

    private static void assertNotes(JSONObject reply, String... numbers) throws Exception {
        JSONArray list = reply.getJSONArray("list");
        assertEquals(numbers.length, list.length());
        for (int i = 0; i < numbers.length; i++) {
            assertEquals(numbers[i], list.getJSONObject(i).getString("shippingNoteNumber"));
        }
    }

    private void assertOkWithTwoNotes(String action) throws Exception {
        JSONObject reply = notesCall(action, JSUtil.OK, TWO_NOTES);
        assertEquals(0, reply.get("code"));
        assertNotes(reply, "N1", "N2");
    }

    @Test
    public void appStartInitialisesTheSdk() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof BaseApplication);
        // Initialised but not yet authorised: an action before auth is refused with that code.
        JSONObject reply = notesCall("start", JSUtil.ERROR, TWO_NOTES);
        // A failure code is a string, while a success code is the integer 0, as the later tests
        // check.
        assertEquals("1002", reply.get("code"));
        assertFalse(reply.has("list"));
    }

    @Test
    public void authAnswersZeroOrTheSdkCode() throws Exception {
        // With the fourth argument missing, auth is expected to fail with 1003.
        JSONObject reply = call("auth", JSUtil.ERROR, "APP1", "SECRET", "ORG01");
        assertEquals("1003", reply.get("code"));
        assertTrue(reply.has("msg"));
        reply = call("auth", JSUtil.OK, "APP1", "SECRET", "ORG01", "debug");
        assertEquals(0, reply.get("code"));
        assertNotes(reply);
    }

    @Test
    public void start() throws Exception {
        auth();
        assertOkWithTwoNotes("start");
    }

    @Test
    public void send() throws Exception {
        authAndStartTwoNotes();
        assertOkWithTwoNotes("send");
    }

    @Test
    public void pauseAndRestart() throws Exception {
        authAndStartTwoNotes();
        assertOkWithTwoNotes("pause");
        assertOkWithTwoNotes("restart");
    }

    @Test
    public void stop() throws Exception {
        authAndStartTwoNotes();
        assertOkWithTwoNotes("stop");
        // After stop the notes are forgotten, so sending them is refused.
        notesCall("send", JSUtil.ERROR, TWO_NOTES);
    }

    @Test
    public void failureReplies() throws Exception {
        auth();
        // Only send's failure reply carries a list: the notes that could not be sent, here N3.
        JSONObject reply = notesCall("send", JSUtil.ERROR, NEVER_STARTED);
        assertEquals("1005", reply.get("code"));
        assertTrue(reply.getString("msg").contains("N3"));
        assertNotes(reply, "N3");

        for (String action : new String[]{"pause", "restart", "stop"}) {
            reply = notesCall(action, JSUtil.ERROR, NEVER_STARTED);
            assertEquals("1005", reply.get("code"));
            assertTrue(reply.getString("msg").contains("N3"));
            assertFalse(reply.has("list"));
        }

        // An empty notes array fails with 1004 before any note state is checked.
        reply = notesCall("start", JSUtil.ERROR, "[]");
        assertEquals("1004", reply.get("code"));
        assertFalse(reply.has("list"));
    }
}
