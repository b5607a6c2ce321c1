/*
 * Shared constants for app notifications: numeric notification IDs, including one group-summary ID
 * per group, group key strings, an argument delimiter and notification type codes.
 * NOTIFICATION_ID_SEED and NOTIFICATION_ID_MAIN_GROUP_SUMMARY hold the same value, 323767.
 */
package lt.aldeto.apps.farmiscatalog.notifications;

public final class AldetoNotificationConstants {

    public static final int NOTIFICATION_ID_SEED                    = 323767;
    public static final int NOTIFICATION_KILL_KILL_KILL             = 666;

    /**
     * The group-summary IDs take the consecutive values 323762 to 323767, one for each summary.
     */
    public static final int NOTIFICATION_ID_CONVERSATION_GROUP_SUMMARY = 323762;
    public static final int NOTIFICATION_ID_IMPORTANT_GROUP_SUMMARY    = 323763;
    public static final int NOTIFICATION_ID_INTERNAL_GROUP_SUMMARY     = 323764;
    public static final int NOTIFICATION_ID_DEFAULT_GROUP_SUMMARY      = 323766;
    public static final int NOTIFICATION_ID_GENERAL_GROUP_SUMMARY      = 323765;
    public static final int NOTIFICATION_ID_MAIN_GROUP_SUMMARY         = 323767;

    public static final String GROUP_CONVERSATION        = "group_conversation";
    public static final String GROUP_IMPORTANT           = "group_important";

    public static final String GROUP_AD = "group_ad";

    /**
     * Adding the char '_' yields "group_conversation_", the prefix for per-conversation group
     * keys.
     */
    public static final String GROUP_CONVERSATION_PREFIX = GROUP_CONVERSATION + '_';
    public static final String GROUP_MAIN_PREFIX = "group_main_";
    public static final String GROUP_GENERAL             = "group_general";
    /**
     * GROUP_MARKET is declared as GROUP_INTERNAL, so both names stand for the same key
     * "group_internal".
     */
    public static final String GROUP_INTERNAL = "group_internal", GROUP_MARKET = GROUP_INTERNAL;
    public static final String GROUP_MAIN                = "group_main";

    /**
     * A single "|" character used to separate arguments packed into one string.
     */
    public static final String ARGUMENT_DELIMITER        = "|";

    /**
     * Type codes are plain ints; the remote-messaging codes 6 to 9 sit apart from the common codes
     * 4 and 12.
     */
    public static final int TYPE_INFORMATION                 = 4;
    // Through remote messaging
    public static final int REMOTE_TYPE_AD_SIMPLE            = 6;
    public static final int REMOTE_TYPE_AD_CONTENT           = 7;
    public static final int REMOTE_TYPE_AD_BUTTON            = 8;
    public static final int REMOTE_TYPE_AD_URL               = 9;
    // Common
    public static final int TYPE_AD                          = 12;
}
