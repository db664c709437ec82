// Stand-in for Alibaba's ANet network library: a request, carrying its statistics record.
package anet.channel.request;

import anet.channel.statist.RequestStatistic;

public class Request {
    /** Statistics of this request. */
    public final RequestStatistic a = new RequestStatistic();
}
