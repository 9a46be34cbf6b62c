package com.freshchat.consumer.sdk;

/**
 * Stand-in for the Freshchat support-chat SDK (not served): the account the chat belongs to.
 */
public class FreshchatConfig {

    final String appId;
    final String appKey;
    String domain;

    public FreshchatConfig(String appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
    }

    public FreshchatConfig setDomain(String domain) {
        this.domain = domain;
        return this;
    }
}
