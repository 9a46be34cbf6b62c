/*
 * Keeps each rider's cards in a cards array, made on first use inside the user's JSON, with ids
 * from one counter shared by all riders. addMoney credits the wallet through StubServer.ledger.
 * passbook returns those entries newest first, skipping (page − 1) × limit of them.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.StubServer.HttpError;
import stubserver.StubServer.Request;

/**
 * Part of the app's server stand-in: the rider's saved cards (from card tokens of the Stripe
 * stand-in, whose ids carry the card's brand and last four digits), adding money to the wallet
 * with a card, and the wallet's passbook.
 */
class WalletRoutes {

    private final StubServer server;
    private int lastCardId;

    WalletRoutes(StubServer server) {
        this.server = server;
        server.route("GET", "api/user/card", this::cards);
        server.route("POST", "api/user/card", this::addCard);
        server.route("POST", "api/user/card/destroy", this::deleteCard);
        server.route("POST", "api/user/card/set-default", this::setDefault);
        server.route("POST", "api/user/add/money", this::addMoney);
        server.route("GET", "api/user/wallet/passbook", this::passbook);
        server.route("POST", "api/user/wallet/passbook", this::passbook);
        server.route("GET", "api/user/braintree/token", this::braintreeToken);
    }

    static JsonArray cardsOf(JsonObject user) {
        if (!user.has("cards")) {
            user.add("cards", new JsonArray());
        }
        return user.getAsJsonArray("cards");
    }

    private Object cards(Request request) {
        return cardsOf(server.user(request));
    }

    private Object addCard(Request request) {
        JsonArray cards = cardsOf(server.user(request));
        String token = request.require("stripe_token");
        Matcher parts = Pattern.compile("tok_([A-Za-z]+)_(\\d{4})_\\d+").matcher(token);
        if (!parts.matches()) {
            throw new HttpError(422, "The card token is not valid.");
        }
        boolean isDefault = request.param("is_default", "0").equals("1") || cards.size() == 0;
        if (isDefault) {
            cards.forEach(card -> card.getAsJsonObject().addProperty("is_default", 0));
        }
        JsonObject card = new JsonObject();
        card.addProperty("id", ++lastCardId);
        card.addProperty("card_id", "card_" + lastCardId);
        card.addProperty("last_four", parts.group(2));
        card.addProperty("brand", parts.group(1));
        card.addProperty("card_type", "credit");
        card.addProperty("is_default", isDefault ? 1 : 0);
        cards.add(card);
        return AuthRoutes.message("The card is added.");
    }

    private Object deleteCard(Request request) {
        JsonArray cards = cardsOf(server.user(request));
        cards.remove(card(cards, "card_id", request.require("card_id")));
        return AuthRoutes.message("The card is deleted.");
    }

    private Object setDefault(Request request) {
        JsonArray cards = cardsOf(server.user(request));
        JsonObject chosen = card(cards, "id", request.require("card_id"));
        cards.forEach(card -> card.getAsJsonObject().addProperty("is_default", card == chosen ? 1 : 0));
        return AuthRoutes.message("The default card is changed.");
    }

    private static JsonObject card(JsonArray cards, String field, String value) {
        for (JsonElement card : cards) {
            if (card.getAsJsonObject().get(field).getAsString().equals(value)) {
                return card.getAsJsonObject();
            }
        }
        throw new HttpError(404, "No such card.");
    }

    /** Charges one of the rider's cards and credits the wallet. */
    private Object addMoney(Request request) {
        JsonObject user = server.user(request);
        card(cardsOf(user), "card_id", request.require("card_id"));
        double amount;
        try {
            amount = Double.parseDouble(request.require("amount"));
        } catch (NumberFormatException e) {
            throw new HttpError(422, "The amount must be a number.");
        }
        if (amount <= 0) {
            throw new HttpError(422, "The amount must be more than zero.");
        }
        server.ledger(user, "C", amount);
        JsonObject reply = new JsonObject();
        reply.addProperty("success", "true");
        reply.addProperty("message", String.format(Locale.US, "%.2f added to your wallet", amount));
        reply.add("balance", user.get("wallet_balance"));
        return reply;
    }

    /** The wallet's entries, newest first, page by page. */
    private Object passbook(Request request) {
        JsonObject user = server.user(request);
        JsonArray entries = user.has("passbook") ? user.getAsJsonArray("passbook") : new JsonArray();
        int limit = Integer.parseInt(request.param("limit", "10"));
        int from = (Integer.parseInt(request.param("page", "1")) - 1) * limit;
        JsonArray page = new JsonArray();
        for (int i = entries.size() - 1 - from; i >= 0 && page.size() < limit; i--) {
            page.add(entries.get(i));
        }
        JsonObject reply = new JsonObject();
        reply.add("wallets", page);
        reply.add("wallet_balance", user.get("wallet_balance"));
        reply.addProperty("total_number_of_records", entries.size());
        return reply;
    }

    private Object braintreeToken(Request request) {
        server.user(request);
        JsonObject reply = new JsonObject();
        reply.addProperty("token", "client_token_" + Long.toHexString(server.random.nextLong()));
        return reply;
    }
}
