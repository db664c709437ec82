// Stand-in for Alibaba's ANet network library: turns a result code into a message.
package anet.channel.util;

public class ErrorConstant {

    /** 2xx is success, other non-negative codes are HTTP statuses, and negative codes are failures of the library itself. */
    public static String getErrMsg(int code) {
        if (code >= 200 && code < 300) {
            return "success";
        }
        if (code >= 0) {
            return "HTTP status " + code;
        }
        return "network error " + code;
    }
}
