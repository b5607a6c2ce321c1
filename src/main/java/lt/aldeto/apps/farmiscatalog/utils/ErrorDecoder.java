/*
 * Turns an error number into a localized message, and tells success status codes apart from
 * others. One int space holds two kinds of code: local exception codes 0 to 6, and HTTP status
 * codes from 200 upward plus 5001. decodeError switches over both kinds and falls back to a
 * generic message. Several codes share a text: 408, 504, 2 and 3 all give the timeout message.
 */
package lt.aldeto.apps.farmiscatalog.utils;

import android.content.Context;

import lt.aldeto.apps.farmiscatalog.R;

public class ErrorDecoder {

    /**
     * The local exception codes stay below 200, so they never collide with the HTTP codes in the
     * same switch; 0 is also RESPONSE_EMPTY.
     */
    public static final int EXCEPTION_EMPTY = 0;
    public static final int EXCEPTION_IO =  1;
    public static final int EXCEPTION_TIMEOUT =  2;
    public static final int EXCEPTION_SOCKET_TIMEOUT =  3;
    public static final int EXCEPTION_CLIENT_PROTOCOL =  4;
    public static final int EXCEPTION_NULL_OBJECT =  5;
    public static final int EXCEPTION_PARSE_ERROR =  6;

    public static final int RESPONSE_EMPTY = 0;
    public static final int RESPONSE_OK = 200;
    public static final int RESPONSE_CREATED = 201;
    public static final int RESPONSE_ACCEPTED = 202;
    public static final int RESPONSE_BAD_REQUEST = 400;
    public static final int RESPONSE_UNAUTHORIZED = 401;
    public static final int RESPONSE_FORBIDDEN = 403;
    public static final int RESPONSE_PAGE_NOT_FOUND = 404;
    public static final int REQUEST_TIMEOUT = 408;
    public static final int RESPONSE_INTERNAL_ERROR = 500;
    public static final int SC_GATEWAY_TIMEOUT = 504;
    public static final int REQUEST_DEMO_USER = 5001;


    public static String decodeError(Context ctx, int errorNo) {

        // Used for every code without a case, e.g. 201, 504 is handled but 5 and 5001 are not.
        String error = ctx.getString(R.string.network_error_other);

        // Case order has no effect, since each case assigns once and breaks. Example: 403 gives
        // network_error_403, while 502 has no case and keeps the generic text.
        switch (errorNo) {
            case EXCEPTION_IO:{
                error = ctx.getString(R.string.network_error_io);
                break;
            }case SC_GATEWAY_TIMEOUT:{
                error = ctx.getString(R.string.network_error_timout);
                break;
            }case REQUEST_TIMEOUT:{
                error = ctx.getString(R.string.network_error_timout);
                break;
            }case EXCEPTION_CLIENT_PROTOCOL:{
                // A client protocol failure is shown with the no-internet message.
                error = ctx.getString(R.string.network_error_no_internet);
                break;
            }case EXCEPTION_SOCKET_TIMEOUT:
            case EXCEPTION_TIMEOUT:{
                error = ctx.getString(R.string.network_error_timout);
                break;
            }case RESPONSE_PAGE_NOT_FOUND:{
                error = ctx.getString(R.string.network_error_404);
                break;
            }case RESPONSE_BAD_REQUEST:{
                error = ctx.getString(R.string.network_error_400);
                break;
            }case RESPONSE_UNAUTHORIZED:{
                error = ctx.getString(R.string.network_error_401);
                break;
            }case EXCEPTION_PARSE_ERROR:{
                error = ctx.getString(R.string.network_error_parse);
                break;
            }case RESPONSE_FORBIDDEN:{
                error = ctx.getString(R.string.network_error_403);
                break;
            }case RESPONSE_INTERNAL_ERROR:{
                error = ctx.getString(R.string.network_error_500);
                break;
            }
        }

        return error;
    }

    //If the response from the server has HTTP status code 2xx (example 200, 201, 202 etc)
    public static boolean isRequestCompleted(int statuscode) {
        // 200 counts and 300 does not: 299 is completed, while 300 and 0 are not.
        return (statuscode >= 200 && statuscode < 300);
    }
}
