package android.support.v7.recyclerview.extensions.ListAdapter.listeners;

import anetwork.channel.aidl.i;

import java.util.List;
import java.util.Map;

public class Listeners {
    /**
     * Listener for a response.
     */
    public interface ResponseCallback extends Listener {

        /**
         * @param response the response.
         * @param context  the context object passed along.
         */
        void onResponse(i response, Object context);
    }


    /**
     * A callback interface for reporting progress.
     */
    public interface ProgressCallback extends Listener {

        /**
         * Report progress callback.
         *
         * @param responseInfo
         * @param context
         */
        void onProgress(RequestInfo.ResponseInfo responseInfo, Object context);
    }

    /**
     * A callback for received headers.
     */
    public interface HeaderFilter extends Listener {
        /**
         * Called with the status code and the headers.
         *
         * @param statuCode status code.
         * @param Headers headers map.
         * @param context  the context object passed along.
         */
        boolean accept(int statuCode, Map<String, List<String>> Headers, Object context);
    }

    /**
     * A callback for a token.
     */
    public interface MessageCallback extends Listener {
        /**
         * @param token The token.
         * @param context the context object passed along.
         */
        void onMessage(RequestInfo.Token token, Object context);
    }
}
