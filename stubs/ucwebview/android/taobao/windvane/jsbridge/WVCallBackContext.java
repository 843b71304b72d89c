// Stand-in for WindVane's WVCallBackContext (proprietary): answers a JS bridge call; the answers are kept for
// the web view that asked.
package android.taobao.windvane.jsbridge;

import java.util.ArrayList;
import java.util.List;

public class WVCallBackContext {
    private final List<String> events = new ArrayList<>();
    private String result;
    private boolean succeeded;

    public void success() {
        success("{}");
    }

    public void success(String result) {
        this.succeeded = true;
        this.result = result;
    }

    public void error(String result) {
        this.succeeded = false;
        this.result = result;
    }

    public void fireEvent(String event, String data) {
        events.add(event + ":" + data);
    }
}
