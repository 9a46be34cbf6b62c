package com.freshchat.consumer.sdk;

import android.content.Context;

import com.freshchat.consumer.sdk.exception.MethodNotAllowedException;

import java.util.Map;

/**
 * Stand-in for the Freshchat support-chat SDK (not served; the chat is the vendor's service):
 * it takes the set-up and the user once it is set up, and has no conversations to show.
 */
public class Freshchat {

    private static Freshchat instance;

    private FreshchatConfig config;
    private final FreshchatUser user = new FreshchatUser();

    public static synchronized Freshchat getInstance(Context context) {
        if (instance == null) {
            instance = new Freshchat();
        }
        return instance;
    }

    public void init(FreshchatConfig config) {
        this.config = config;
    }

    public FreshchatUser getUser() {
        return user;
    }

    /**
     * The user is dropped, unlike Freshchat, which applies it to the chat user.
     */
    public void setUser(FreshchatUser user) throws MethodNotAllowedException {
        if (config == null) {
            throw new MethodNotAllowedException("init first");
        }
    }

    public void setUserProperties(Map<String, String> properties) throws MethodNotAllowedException {
        if (config == null) {
            throw new MethodNotAllowedException("init first");
        }
    }

    /**
     * Does nothing, whereas Freshchat opens its conversations screen.
     */
    public static void showConversations(Context context) {
    }
}
