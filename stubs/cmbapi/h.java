// Stand-in for the CMB pay SDK's response (not served; obfuscated name kept).
package cmbapi;

public class h {
    /** Response code. */
    public int a;
    /** Response message. */
    public String b;
}
