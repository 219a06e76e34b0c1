// Stand-in for the CMB pay SDK's API object (not served; obfuscated name kept): answers "unpaid" unless a test sets the answer.
package cmbapi;

import android.content.Intent;
import android.text.TextUtils;

public class a_2 {
    /** Answer code for a payment that was not made. */
    public static final int UNPAID = -1;
    /** Answer code for a payment that was made. */
    public static final int PAID = 0;

    private static int answerCode = UNPAID;
    private static String answerMsg = "unpaid";

    private e_2 handler;
    private g pending;

    a_2() {
    }

    /** Test hook: the answer the next payment gets (PAID/UNPAID or any other code). */
    public static void setAnswer(int code, String msg) {
        answerCode = code;
        answerMsg = msg;
    }

    /** Remembers the handler; a request that is still waiting is answered to it. */
    public void b(Intent intent, e_2 handler) {
        this.handler = handler;
        if (pending != null && handler != null) {
            answer();
        }
    }

    /** Sends a payment request. No CMB app is present, so the stand-in answers it itself. */
    public void d(g request) {
        if (request == null || TextUtils.isEmpty(request.a)) {
            throw new IllegalArgumentException("CMB request data is empty");
        }
        if (TextUtils.isEmpty(request.b) && TextUtils.isEmpty(request.c)) {
            throw new IllegalArgumentException("CMB request has neither jump-app url nor h5 url");
        }
        pending = request;
        if (handler != null) {
            answer();
        }
    }

    private void answer() {
        pending = null;
        h resp = new h();
        resp.a = answerCode;
        resp.b = answerMsg;
        handler.I(resp);
    }
}
