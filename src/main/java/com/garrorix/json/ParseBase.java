package com.garrorix.json;

public abstract class ParseBase {

    // When empty, UserMessageParser rethrows parse errors.
    protected String tag = "";
}
