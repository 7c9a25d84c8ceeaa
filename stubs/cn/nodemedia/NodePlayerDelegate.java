/* Stand-in for NodePlayerDelegate (cn.nodemedia), which is not served here: the callback through which a
 * NodePlayer reports its events (the codes are the EVENT_* constants of NodePlayer). */
package cn.nodemedia;

public interface NodePlayerDelegate {
    void onEventCallback(NodePlayer player, int event, String msg);
}
