// Stand-in for the CMB pay SDK's result handler interface (not served; obfuscated name kept).
package cmbapi;

public interface e_2 {
    /** Receives the payment answer. */
    void I(h resp);
}
