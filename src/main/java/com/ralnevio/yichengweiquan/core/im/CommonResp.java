/*
 * Serializable base for IM server responses, carrying the command the reply belongs to, a numeric
 * result code and a message. Subclasses add the message payloads.
 */
package com.ralnevio.yichengweiquan.core.im;

import java.io.Serializable;

public class CommonResp implements Serializable {
    /**
     * A fixed version id keeps serialized instances readable as long as the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 1L;
    private ProtoBasis.eCommand command;
    private int code;
    private String message;

    public ProtoBasis.eCommand getCommand() {
        return command;
    }

    public void setCode(int code) {
    this.code = code;
}
    public void setCommand(ProtoBasis.eCommand command) {
        this.command = command;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

}
