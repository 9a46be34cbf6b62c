package com.freshchat.consumer.sdk;

/**
 * Stand-in for the Freshchat SDK (not served): who is chatting, which no chat here shows.
 */
public class FreshchatUser {

    /**
     * Every setter here ignores its value, unlike Freshchat's user, which keeps it.
     */
    public FreshchatUser setFirstName(String firstName) {
        return this;
    }

    public FreshchatUser setLastName(String lastName) {
        return this;
    }

    public FreshchatUser setEmail(String email) {
        return this;
    }

    public FreshchatUser setPhone(String countryCode, String phone) {
        return this;
    }
}
