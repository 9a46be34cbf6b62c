/*
 * One saved card as the server sends it, filled by Gson under the snake_case names below; it has
 * only getters, so it cannot change after parsing.
 */
package com.torteTro.shootTaxi.data.network.model;

import com.google.gson.annotations.SerializedName;

public class Card {

    private int id;
    @SerializedName("card_id")
    private String cardId;
    @SerializedName("last_four")
    private String lastFour;
    private String brand;
    @SerializedName("card_type")
    private String cardType;
    /**
     * Kept as the int the server sends, so callers compare it with a number rather than test a
     * boolean.
     */
    @SerializedName("is_default")
    private int isDefault;

    public int getId() {
        return id;
    }

    public String getCardId() {
        return cardId;
    }

    public String getLastFour() {
        return lastFour;
    }

    public String getBrand() {
        return brand;
    }

    /**
     * Returns the card_type field.
     */
    public String getCard_type() {
        return cardType;
    }

    public int getIsDefault() {
        return isDefault;
    }
}
