// Stand-in for the CMB pay SDK's request (not served; obfuscated name kept).
package cmbapi;

public class g {
    /** Request data (the order). */
    public String a;
    /** URL that jumps to the CMB app. */
    public String b;
    /** H5 payment page URL. */
    public String c;
    /** Method, e.g. "pay". */
    public String d;
}
