/*
 * Binder that hands bound clients the ChatService instance it was made with.
 */
package com.ralnevio.yichengweiquan.core.im;

import android.os.Binder;

public class ChatBinder extends Binder {

    private final ChatService service;

    public ChatBinder(ChatService service) {
        this.service = service;
    }

    public ChatService getService() {
        return service;
    }
}
