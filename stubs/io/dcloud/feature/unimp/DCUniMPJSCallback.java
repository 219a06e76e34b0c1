// Stand-in for the DCloud uni-app SDK (not served): the mini program's reply channel for an event; the stand-in's
// mini program listens to no replies.
package io.dcloud.feature.unimp;

public class DCUniMPJSCallback {
}
