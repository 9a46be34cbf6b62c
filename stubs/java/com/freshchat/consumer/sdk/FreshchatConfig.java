package com.freshchat.consumer.sdk;

/**
 * Stand-in for the Freshchat support-chat SDK (not served): the account the chat belongs to.
 */
public class FreshchatConfig {

    /**
     * Keeps neither the id, the key nor the domain, unlike Freshchat's config.
     */
    public FreshchatConfig(String appId, String appKey) {
    }

    public FreshchatConfig setDomain(String domain) {
        return this;
    }
}
