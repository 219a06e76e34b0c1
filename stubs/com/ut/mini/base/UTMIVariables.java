// Stand-in for the Alibaba UT analytics SDK's shared variables (not served): the page the user came from.
package com.ut.mini.base;

public class UTMIVariables {
    private static final UTMIVariables INSTANCE = new UTMIVariables();
    private String refPage;

    private UTMIVariables() {
    }

    public static UTMIVariables getInstance() {
        return INSTANCE;
    }

    public synchronized String getRefPage() {
        return refPage;
    }

    public synchronized void setRefPage(String refPage) {
        this.refPage = refPage;
    }
}
