// Stand-in for OkHttp 3's Dispatcher: promoteAndExecute hands the ready calls to OkHttp 4,
// which runs them on its own threads.
package http;

import java.util.ArrayDeque;
import java.util.ArrayList;

public final class CallDispatcher {
    public final ArrayDeque<QueuedCall> readyCalls = new ArrayDeque<>();

    public void promoteAndExecute() {
        ArrayList<QueuedCall> calls;
        synchronized (this) {
            calls = new ArrayList<>(readyCalls);
            readyCalls.clear();
        }
        for (QueuedCall queued : calls) {
            queued.call.call.enqueue(queued.callback);
        }
    }
}
