// Stand-in for the Gensee live SDK (not served, no servers here). Written from the callers only, not recalled from the real SDK.
package com.gensee.entity;

public class PingEntity {
    private String code;
    private String description;

    public PingEntity(String code, String description) {
        this.code = code;
        this.description = description;
    }

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }
}
