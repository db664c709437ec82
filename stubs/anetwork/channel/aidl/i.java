// Stand-in for Alibaba's ANet network library: the response stream type handed to a response callback.
package anetwork.channel.aidl;

public interface i {
}
