/*
 * Maps an activity message type code to its name. Codes 1 through 7 have names.
 */
package app.ui;

/**
 * Names of the activity message types.
 */
public abstract class ActivityMessageType {

    public static String activityName(int messageType) {
        switch (messageType) {
            case 1:
                return "NULL";
            case 2:
                return "READY";
            case 3:
                return "ERROR";
            case 4:
                return "ACTIVITY_JOIN";
            case 5:
                return "ACTIVITY_SPECTATE";
            case 6:
                return "ACTIVITY_JOIN_REQUEST";
            case 7:
                return "UNKNOWN";
            default:
                // throw null raises a NullPointerException, so any other code, such as 0 or 8,
                // fails instead of returning a name.
                throw null;
        }
    }
}
