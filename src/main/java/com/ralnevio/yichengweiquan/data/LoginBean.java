/*
 * Stored login: user id and token, serialized into preferences.
 */
package com.ralnevio.yichengweiquan.data;

import java.io.Serializable;

public class LoginBean implements Serializable {
    private static final long serialVersionUID = 1L;
    public String id;
    public String token;
}
