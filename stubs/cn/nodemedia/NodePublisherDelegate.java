/* Stand-in for NodePublisherDelegate (cn.nodemedia), which is not served here: the callback through which a
 * NodePublisher reports its events (the codes are the EVENT_* constants of NodePublisher). */
package cn.nodemedia;

public interface NodePublisherDelegate {
    void onEventCallback(NodePublisher publisher, int event, String msg);
}
