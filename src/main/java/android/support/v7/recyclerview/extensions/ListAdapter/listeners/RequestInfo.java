package android.support.v7.recyclerview.extensions.ListAdapter.listeners;

import anetwork.channel.statist.StatisticData;

public class RequestInfo {

    /**
     * Token as message handle.
     */
    public interface Token {}


    /**
     * Response info methods.
     */
    public interface ResponseInfo {

        /**
         * Status code of this response.
         */
        int getCode();

        /**
         * Message related to this response.
         */
        String getMessage();

        /**
         * Get statistic data.
         */
        StatisticData getStatisticData();
    }
}
