/*
 * Response body that Gson fills from the status and message fields of the connect-status JSON; it
 * has no setters.
 */
package com.taltator.flitrack.vts.models;

/**
 * The server's answer to the connect-status request; status 1 means the server name is known.
 */
public class ConnectStatusBean {

    private int status;
    private String message;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
