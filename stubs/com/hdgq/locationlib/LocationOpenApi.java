// Stands in for the transport platform's location SDK. The real SDK reports a vehicle's position for
// its shipping notes to the platform's server; that server and the device's position are not
// rebuilt. This replacement keeps the SDK's bookkeeping: whether it is initialised and authorised,
// and which notes are running or paused, and answers through the listener.
package com.hdgq.locationlib;

import android.content.Context;

import com.hdgq.locationlib.entity.ShippingNoteInfo;
import com.hdgq.locationlib.listener.OnResultListener;
import com.hdgq.locationlib.listener.OnSendResultListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class LocationOpenApi {

    private static final String NOT_INITIALISED = "1001";
    private static final String NOT_AUTHORISED = "1002";
    private static final String EMPTY_ARGUMENT = "1003";
    private static final String NO_NOTES = "1004";
    private static final String WRONG_STATE = "1005";

    private enum State { RUNNING, PAUSED }

    private static Context context;
    private static boolean authorised;
    private static final Map<String, State> states = new HashMap<>();

    /** Starts the SDK afresh with this context: not authorised, no notes. */
    public static void init(Context context) {
        LocationOpenApi.context = context;
        authorised = false;
        states.clear();
    }

    /** Any non-empty values pass: sign-in is not rebuilt. */
    public static void auth(Context context, String appId, String appSecurity,
                            String enterpriseSenderCode, String environment, OnResultListener listener) {
        if (LocationOpenApi.context == null) {
            listener.onFailure(NOT_INITIALISED, "SDK not initialised");
        } else if (isEmpty(appId) || isEmpty(appSecurity) || isEmpty(enterpriseSenderCode) || isEmpty(environment)) {
            listener.onFailure(EMPTY_ARGUMENT, "auth needs four non-empty arguments");
        } else {
            authorised = true;
            listener.onSuccess(new ArrayList<>());
        }
    }

    public static void start(Context context, String userCode, String termCode, String orgCode,
                             ShippingNoteInfo[] notes, OnResultListener listener) {
        change(notes, null, State.RUNNING, listener);
    }

    public static void pause(Context context, String userCode, String termCode, String orgCode,
                             ShippingNoteInfo[] notes, OnResultListener listener) {
        change(notes, EnumSet.of(State.RUNNING), State.PAUSED, listener);
    }

    public static void restart(Context context, String userCode, String termCode, String orgCode,
                               ShippingNoteInfo[] notes, OnResultListener listener) {
        change(notes, EnumSet.of(State.PAUSED), State.RUNNING, listener);
    }

    public static void stop(Context context, String userCode, String termCode, String orgCode,
                            ShippingNoteInfo[] notes, OnResultListener listener) {
        change(notes, EnumSet.of(State.RUNNING, State.PAUSED), null, listener);
    }

    /** Sends the position for running notes; a failure lists the notes that could not be sent. */
    public static void send(Context context, String userCode, String termCode, String orgCode,
                            ShippingNoteInfo[] notes, OnSendResultListener listener) {
        String[] refusal = refusal(notes, EnumSet.of(State.RUNNING));
        if (refusal == null) {
            listener.onSuccess(Arrays.asList(notes));
        } else {
            List<ShippingNoteInfo> unsent = WRONG_STATE.equals(refusal[0]) ? inWrongState(notes, EnumSet.of(State.RUNNING))
                    : notes == null ? new ArrayList<>() : Arrays.asList(notes);
            listener.onFailure(refusal[0], refusal[1], unsent);
        }
    }

    /** Moves every note from one of the states in from (any state when null) to to (forgotten when null). */
    private static void change(ShippingNoteInfo[] notes, Set<State> from, State to, OnResultListener listener) {
        String[] refusal = refusal(notes, from);
        if (refusal != null) {
            listener.onFailure(refusal[0], refusal[1]);
            return;
        }
        for (ShippingNoteInfo note : notes) {
            if (to == null) {
                states.remove(key(note));
            } else {
                states.put(key(note), to);
            }
        }
        listener.onSuccess(Arrays.asList(notes));
    }

    /** The code and message that refuse a call on these notes, or null when it may go ahead. */
    private static String[] refusal(ShippingNoteInfo[] notes, Set<State> from) {
        if (context == null) {
            return new String[]{NOT_INITIALISED, "SDK not initialised"};
        }
        if (!authorised) {
            return new String[]{NOT_AUTHORISED, "SDK not authorised"};
        }
        if (notes == null || notes.length == 0) {
            return new String[]{NO_NOTES, "no shipping notes"};
        }
        List<ShippingNoteInfo> wrong = inWrongState(notes, from);
        if (wrong.isEmpty()) {
            return null;
        }
        StringBuilder names = new StringBuilder();
        for (ShippingNoteInfo note : wrong) {
            names.append(names.length() == 0 ? "" : ", ").append(key(note));
        }
        return new String[]{WRONG_STATE, "shipping note in the wrong state: " + names};
    }

    private static List<ShippingNoteInfo> inWrongState(ShippingNoteInfo[] notes, Set<State> from) {
        List<ShippingNoteInfo> wrong = new ArrayList<>();
        for (ShippingNoteInfo note : notes) {
            if (from != null && !from.contains(states.get(key(note)))) {
                wrong.add(note);
            }
        }
        return wrong;
    }

    private static String key(ShippingNoteInfo note) {
        return note.getShippingNoteNumber() + "/" + note.getSerialNumber();
    }

    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
