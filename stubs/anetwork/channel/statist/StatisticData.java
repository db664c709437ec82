// Stand-in for Alibaba's ANet network library: statistics handed back with a finished request.
package anetwork.channel.statist;

import java.io.Serializable;

public class StatisticData implements Serializable {
}
