// Stand-in for Alibaba's ANet network library: the statistics record of one request.
package anet.channel.statist;

import java.io.Serializable;

public class RequestStatistic implements Serializable {
}
