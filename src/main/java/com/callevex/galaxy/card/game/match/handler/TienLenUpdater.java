/*
 * Applies card-game server events to the TienLenMatchInfo held in the inherited match field, then
 * notifies the inherited listener. Payloads are mapped to response types by CardParser, or by Gson
 * through parseResponse. onNewRound deals the current user's hand and reorders seats. onCardTurn
 * applies one turn with any money transfer, icons and the sound to play. onEndMatch writes
 * results, cash, out flags and ownership. The match must be set before these calls, because each
 * returns early on null without notifying the listener; player money changes are mirrored into
 * UserInfoManager's user.
 */
package com.callevex.galaxy.card.game.match.handler;

import android.util.Log;

import com.google.gson.Gson;
import com.callevex.galaxy.card.game.listener.GameEventListener;
import com.callevex.galaxy.card.game.manager.UserInfoManager;
import com.callevex.galaxy.card.game.model.Card;
import com.callevex.galaxy.card.game.model.Player;
import com.callevex.galaxy.card.game.model.TienLenMatchInfo;
import com.callevex.galaxy.card.game.model.UserInfo;
import com.callevex.galaxy.card.game.response.cardgame.CardGetPokerResponse;
import com.callevex.galaxy.card.game.response.cardgame.CardTurnResponse;
import com.callevex.galaxy.card.game.response.cardgame.CashList;
import com.callevex.galaxy.card.game.response.cardgame.HetTienList;
import com.callevex.galaxy.card.game.response.cardgame.PlayerList;
import com.callevex.galaxy.card.game.response.cardgame.Result;
import com.callevex.galaxy.card.game.response.cardgame.TienLenEndResponse;
import com.callevex.galaxy.card.game.response.cardgame.ToiList;
import com.callevex.galaxy.card.game.response.xitirs.Order;
import com.callevex.galaxy.card.game.util.CardParser;
import com.callevex.galaxy.card.game.util.SoundManager;

import java.util.ArrayList;
import java.util.Random;

import org.json.JSONObject;

public class TienLenUpdater extends AbstractMatchHandler<GameEventListener, TienLenMatchInfo> {

    /**
     * Single shared handler, created lazily by getInstance.
     */
    private static TienLenUpdater instance;

    /**
     * synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized TienLenUpdater getInstance() {
        if (instance == null) {
            instance = new TienLenUpdater();
        }
        return instance;
    }

    /**
     * Starts a round. It sets flow 1112, the match id, the match number and whether this is a new
     * match. It then calls resetNewRound before the current user's hand is set from the dealt
     * cards (get11). Each player's turn flag is computed against beginUid. Players are then
     * reordered by the server's order list and rotated so the current user comes first. There is
     * no catch here, unlike the other handlers.
     */
    public TienLenMatchInfo onNewRound(JSONObject jsonObject) {
        if (match == null)
            return null;

        com.callevex.galaxy.card.game.response.cardgame.CardGetPokerResponse cardGetPokerResponse = CardParser.getInstance().parseJson(jsonObject.toString(), CardGetPokerResponse.class);

        match.setMatchFlow(1112);
        match.setMatchId(cardGetPokerResponse.getMatchId());
        match.setIsNewRound(true);
        match.setStartedMatch(cardGetPokerResponse.isIsNewMatch());
        match.setMatchNum((int) cardGetPokerResponse.getMatchNum());

        match.resetNewRound();

        match.getPlayerFromID(UserInfoManager.getInstance().getUserInfo().getId()).setMyCards(cardGetPokerResponse.get11());

        for (Player playerClone : ((TienLenMatchInfo) match).getListPlayer()) {
            playerClone.setIsTurn(cardGetPokerResponse.getBeginUid());
        }

        ArrayList<Player> players = new ArrayList<>();

        // An order id with no player in the match is skipped, so this list can be shorter than the
        // order.
        for (Order order : cardGetPokerResponse.getOrder()) {
            Player player = match.getPlayerFromID(order.getId());
            if (player != null) {
                players.add(player);
            }
        }

        // rotate the seat order so that the current user comes first
        ArrayList<Player> newPlayerProvider = new ArrayList<>();
        int playerCount = players.indexOf(match.getPlayerFromID(UserInfoManager.getInstance().getUserInfo().getId()));

        // Worked example: order [A, B, me, C] gives index 2. This loop adds me and C, the next
        // adds A and B, and the result is [me, C, A, B].
        for (int j = playerCount; j < players.size(); j++) {
            newPlayerProvider.add(players.get(j));
        }

        for (int k = 0; k < playerCount; k++) {
            newPlayerProvider.add(players.get(k));
        }

        ((TienLenMatchInfo) match).setPlayer(newPlayerProvider);

        // The listener is called with the match already reordered.
        listener.onRoundStarted(( match));

        return (TienLenMatchInfo) match;
    }

    /**
     * Applies one turn. The acting id (get3) becomes currId, get11 becomes the turn's cards and
     * is14 the new-round flag. All work is inside the try, so a failure skips the remaining steps,
     * but onTurnUpdated is still called. A null match returns before the listener.
     */
    public TienLenMatchInfo onCardTurn(JSONObject jsonObject) {

        try {
            if (match == null)
                return (TienLenMatchInfo) match;
            com.callevex.galaxy.card.game.response.cardgame.CardTurnResponse cardTurnResponse = CardParser.getInstance().parseJson(jsonObject.toString(), CardTurnResponse.class);

            match.setMatchFlow(1104);
            match.setSoundId(0);
            match.setCurrId(cardTurnResponse.get3());
            match.setCardSTurn(cardTurnResponse.get11());
            match.setIsNewRound(cardTurnResponse.is14());

            match.resetNewRound();
            match.getPlayerFromID(cardTurnResponse.get3()).setIsSamCall(cardTurnResponse.isSamCall());

            match.setIsUnALlCall(cardTurnResponse.isAllNonCall());

            if (cardTurnResponse.isSamCall()) {
                match.setSamCallId(cardTurnResponse.get3());
            } else {
                match.setSamCallId(0);
            }

            // For each player, the turn flag is computed against get12, and the acting player's
            // fold flag is set from is15. When is14 is set, every fold flag is cleared, including
            // the one just set, because that check runs second. isAllNonCall marks everyone with
            // setIsUnSamCall, while isNonCall marks only the acting player.
            for (Player playerClone : ((TienLenMatchInfo) match).getListPlayer()) {
                playerClone.setIsTurn(cardTurnResponse.get12());
                if (playerClone.getId() == cardTurnResponse.get3()) {
                    playerClone.setIsFold(cardTurnResponse.is15());
                }
                if (cardTurnResponse.is14()) {
                    playerClone.setIsFold(false);
                }

                if (cardTurnResponse.isAllNonCall()) {
                    playerClone.setIsUnSamCall(true);
                }

                if (cardTurnResponse.isNonCall() && cardTurnResponse.get3() == playerClone.getId()) {
                    playerClone.setIsUnSamCall(true);
                }
            }

            // When is16 is set, money moves between two players: the player in key "17" loses, and
            // the one in "27" gains, the amount in "8". For example, 500 sets winMoney to -500 and
            // +500 and shifts each balance by 500. If either player is the current user, the new
            // balance is stored in UserInfo and saved. Without is16, every player's winMoney is
            // reset to 0.
            if (cardTurnResponse.is16()) {
                long uid = jsonObject.getLong("17");
                long uid2 = jsonObject.getLong("27");
                long money = jsonObject.getLong("8");
                match.getPlayerFromID(uid).setWinMoney(-money);
                match.getPlayerFromID(uid2).setWinMoney(money);
                match.getPlayerFromID(uid).setMoney(match.getPlayerFromID(uid).getMoney() - money);
                match.getPlayerFromID(uid2).setMoney(match.getPlayerFromID(uid2).getMoney() + money);
                if (uid == UserInfoManager.getInstance().getUserInfo().getId()) {
                    UserInfoManager.getInstance().getUserInfo().setCash(match.getPlayerFromID(uid).getMoney());
                    UserInfoManager.getInstance().saveUserInfo(UserInfoManager.getInstance().getUserInfo());
                } else if (uid2 == UserInfoManager.getInstance().getUserInfo().getId()) {
                    UserInfoManager.getInstance().getUserInfo().setCash(match.getPlayerFromID(uid2).getMoney());
                    UserInfoManager.getInstance().saveUserInfo(UserInfoManager.getInstance().getUserInfo());
                }
            } else {
                for (Player player : ((TienLenMatchInfo) match).getListPlayer()) {
                    player.setWinMoney(0);
                }
            }

            // Each entry's getSttToi picks an icon name for that player. 0 and 1 share
            // icon_is_first, 2 gives icon_nhi and 3 icon_ba, 5 gives icon_cong_game, and 4 or any
            // other value gives icon_bet.
            if (cardTurnResponse.get19() != null) {
                for (ToiList toiList : cardTurnResponse.get19()) {
                    String imageRes = "icon_bet";
                    switch ((int) toiList.getSttToi()) {
                        case 0:
                        case 1:
                            imageRes = "icon_is_first";
                            break;
                        case 2:
                            imageRes = "icon_nhi";
                            break;
                        case 3:
                            imageRes = "icon_ba";
                            break;
                        case 4:
                            imageRes = "icon_bet";
                            break;
                        case 5:
                            imageRes = "icon_cong_game";
                            break;
                        default:
                            imageRes = "icon_bet";
                            break;
                    }
                    match.getPlayerFromID(toiList.getUid()).setResourceId(imageRes);
                }

            }

            long uid = cardTurnResponse.get3();
            //set image bao
            if (cardTurnResponse.isSamAlert()) {
                match.getPlayerFromID(uid).setResourceId("icon_bao");
            }

            // When the acting player is the current user, each card they played (split on "#")
            // removes one card of the same value from their hand. The break stops the inner loop
            // right after remove, so only the first equal card goes and the list is not iterated
            // further after being modified, which would otherwise raise
            // ConcurrentModificationException.
            if (UserInfoManager.getInstance().getUserInfo().getId() == uid) {
                ArrayList<Card> cards = CardParser.getInstance().parseCards(cardTurnResponse.get11(), "#");
                ArrayList<Card> myCard = match.getPlayerFromID(uid).getMyCards();
                for (Card card : cards) {
                    for (Card card1 : myCard) {
                        if (card.getCard() == card1.getCard()) {
                            myCard.remove(card1);
                            break;
                        }
                    }
                }
                Log.e("Cardsss", "Card " + myCard.size() + "  " + cards.size());
                match.getPlayerFromID(uid).setMyCards(myCard);
            }

            // Sound is chosen in priority order: is15 gives soundPassCard, then is14 gives
            // soundCard. Otherwise a single played card picks by its value: 41 gives soundRedTwo;
            // 2, 15 or 28 give soundTwo; anything else gives soundCard. Several cards pick a sound
            // at random.
            if (cardTurnResponse.is15()) {
                match.setSoundId(SoundManager.soundPassCard);
            } else if (cardTurnResponse.is14()) {
                match.setSoundId(SoundManager.soundCard);
            } else {
                if (((TienLenMatchInfo) match).getCardSTurn().size() == 1) {
                    int valueCard = ((TienLenMatchInfo) match).getCardSTurn().get(0).getCard();
                    if (valueCard == 41) {
                        match.setSoundId(SoundManager.soundRedTwo);
                    } else if (valueCard == 2 || valueCard == 15 || valueCard == 28) {
                        match.setSoundId(SoundManager.soundTwo);
                    } else {
                        match.setSoundId(SoundManager.soundCard);
                    }
                } else {

                    Random r = new Random();
                    // nextInt(2) returns 0 or 1 with equal chance, selecting soundChat or
                    // soundChatSecond.
                    int t = r.nextInt(2 - 0) + 0;
                    switch (t) {
                        case 0:
                            match.setSoundId(SoundManager.soundChat);
                            break;
                        case 1:
                            match.setSoundId(SoundManager.soundChatSecond);
                            break;
                        case 2:
                            match.setSoundId(SoundManager.soundChatThird);
                            break;
                        default:
                    }
                }


            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Also reached after a caught exception, so the listener can receive a partly updated
        // match.
        listener.onTurnUpdated(( match));

        return (TienLenMatchInfo) match;
    }

    /**
     * Applies end-of-match results in stages. First, each result's cards, win money, note and, for
     * the current user, the win, draw or lose sound. Then player-list out flags and cash, rank
     * icons, the cash list, out-of-money players, the new owner, the uid marked out, and last the
     * final cards and currId. Later stages overwrite earlier ones for the same player, so
     * cash-list values win over player-list cash, and rank icons replace result icons.
     * onMatchEnded is called even after a caught exception.
     */
    public TienLenMatchInfo onEndMatch(int gameId, JSONObject jsonObject) {
        if (match == null)
            return (TienLenMatchInfo) match;
        try {
            UserInfo userInfo = UserInfoManager.getInstance().getUserInfo();

            TienLenEndResponse tienLenEndResponse = parseResponse(jsonObject.toString(), TienLenEndResponse.class);
            match.setMatchFlow(1114);

            ArrayList<Result> results = new ArrayList<>(tienLenEndResponse.getResult());

            for (int i = 0; i < results.size(); i++) {
                Result result = results.get(i);
                // Only strictly positive money counts as a win for the icon, so a result of 0
                // shows the lose icon, while the current user's sound treats 0 as a draw.
                boolean isWinMatch = result.getMoney() > 0;

                match.getPlayerFromID(result.getUid()).setMyCards(result.getCards());
                match.getPlayerFromID(result.getUid()).setWinMoney(result.getMoney());
                match.getPlayerFromID(result.getUid()).setNote(result.getNote());

                if (result.getUid() == userInfo.getId()) {
                    if (result.getMoney() == 0) {
                        match.setSoundId(SoundManager.soundDraw);
                    } else {
                        if (result.getMoney() > 0) {
                            match.setSoundId(SoundManager.soundWin);
                        } else {
                            match.setSoundId(SoundManager.soundLose);
                        }

                    }
                }

                // Cases 7 and 8 fall through into 12, so these three games set icon_all_win or
                // icon_lose_game; other ids set no icon here.
                switch (gameId) {
                    case 7:

                    case 8:

                    case 12:
                        if (isWinMatch) {
                            match.getPlayerFromID(result.getUid()).setResourceId("icon_all_win");
                        } else {
                            match.getPlayerFromID(result.getUid()).setResourceId("icon_lose_game");
                        }
                        break;
                    default:
                        break;
                }


            }

            // Each player-list entry sets the out flag and cash, and when it is the current user
            // the cash is also saved through UserInfoManager.
            for (PlayerList playerList : new ArrayList<>(tienLenEndResponse.getPlayerList())) {
                match.getPlayerFromID(playerList.getUid()).setIsOut(playerList.isOutGame());
                match.getPlayerFromID(playerList.getUid()).setMoney(playerList.getCash());
                if (playerList.getUid() == UserInfoManager.getInstance().getUserInfo().getId()) {
                    UserInfo info = UserInfoManager.getInstance().getUserInfo();
                    info.setCash(playerList.getCash());
                    UserInfoManager.getInstance().saveUserInfo(info);
                }
            }

            ArrayList<ToiList> newToiLists = new ArrayList<>(tienLenEndResponse.getToiList());
            for (int k = 0; k < newToiLists.size(); k++) {
                ToiList newToiList = newToiLists.get(k);
                String resourceId = null;
                    // Game 7 gives rank 0 the win icon only for the idWin player and the lose icon
                    // for everyone else; rank 1 gets the win icon, 5 icon_cong_game, and anything
                    // else the lose icon. Game 8 uses the same names as onCardTurn's rank mapping,
                    // except that 0 gives an empty name. For any other game id, resourceId stays
                    // null and is still applied below.
                    switch (gameId) {
                        case (7):
                            switch ((int) newToiList.getSttToi()) {
                                case 0:
                                    if (newToiList.getUid() == tienLenEndResponse.getIdWin()) {
                                        resourceId = "icon_all_win";
                                    } else {
                                        resourceId = "icon_lose_game";
                                    }
                                    break;
                                case 1:
                                    resourceId = "icon_all_win";
                                    break;
                                case 5:
                                    resourceId = "icon_cong_game";
                                    break;
                                default:
                                    resourceId = "icon_lose_game";
                                    break;
                            }
                            break;
                        case (8):
                            switch ((int) newToiList.getSttToi()) {
                                case 0:
                                    resourceId = "";
                                    break;
                                case 1:
                                    resourceId = "icon_is_first";
                                    break;
                                case 2:
                                    resourceId = "icon_nhi";
                                    break;
                                case 3:
                                    resourceId = "icon_ba";
                                    break;
                                case 4:
                                    resourceId = "icon_bet";
                                    break;
                                case 5:
                                    resourceId = "icon_cong_game";
                                    break;
                                default:
                                    resourceId = "icon_bet";
                                    break;
                            }
                            break;
                    }

                match.getPlayerFromID(newToiList.getUid()).setResourceId(resourceId);
            }
            // Applied after the player list, so this cash is the value kept when both carry a
            // player. The current user's cash is set on UserInfo here without a saveUserInfo call.
            ArrayList<CashList> cashLists = new ArrayList<>(tienLenEndResponse.getCashList());
            for (int i = 0; i < cashLists.size(); i++) {
                CashList cash = cashLists.get(i);
                match.getPlayerFromID(cash.getUid()).setMoney(cash.getCash());
                if (cash.getUid() == UserInfoManager.getInstance().getUserInfo().getId()) {
                    UserInfoManager.getInstance().getUserInfo().setCash(cash.getCash());
                }
            }

            // Every uid in this list is marked out, whatever earlier out flags said.
            ArrayList<HetTienList> hetTienLists = new ArrayList<>(tienLenEndResponse.getHetTienList());
            for (int j = 0; j < hetTienLists.size(); j++) {
                HetTienList hetTienList = hetTienLists.get(j);
               match.getPlayerFromID(hetTienList.getUid()).setIsOut(true);
            }

            // A newOwner sets the room owner, and each player's owner flag is recomputed from that
            // id.
            if (jsonObject.has("newOwner")) {
                long uid = jsonObject.getLong("newOwner");
                match.setRoomOwnerId(uid);
                for (Player player : ((TienLenMatchInfo) match).getListPlayer()) {
                    player.setIsOwner(uid);
                }
            }

            // A non-zero uid marks the matching seat out, walking getPlayer() up to getNumPlayer()
            // entries.
            if (jsonObject.has("uid")) {
                long uid = jsonObject.getLong("uid");
                if (uid != 0) {
                    for (int i = 0; i < match.getNumPlayer(); i++) {
                        if (((TienLenMatchInfo) match).getPlayer().get(i).getId() == uid) {
                            ((TienLenMatchInfo) match).getPlayer().get(i).setIsOut(true);
                        }
                    }
                }
            }

           Log.e("response.getIdWin()", "ss  " + tienLenEndResponse.getIdWin());

            match.setCardSTurn(tienLenEndResponse.getLastCards());

            // Game 8 gives currId from getUidTurn; every other game uses the winner's id from
            // getIdWin.
            switch (gameId) {
                    case 8:
                        ((TienLenMatchInfo) match).setCurrId(tienLenEndResponse.getUidTurn());
                        break;
                    default:
                        ((TienLenMatchInfo) match).setCurrId(tienLenEndResponse.getIdWin());
                        break;
            }

            // Each player's turn flag is computed against -1.
            for (Player player : ((TienLenMatchInfo) match).getListPlayer()) {
                player.setIsTurn(-1);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


      listener.onMatchEnded(( match));

        return (TienLenMatchInfo) match;
    }

    /**
     * Deserialises JSON with a new Gson per call. Null input returns null. Any Gson failure is
     * rethrown as IllegalArgumentException with a fixed message and without the cause; in
     * onEndMatch that exception is caught by its own try. fromJson yields a classOfT instance,
     * which is what the cast to T relies on.
     */
    public static <T> T parseResponse(String jsonResponse,
                                      Class<T> classOfT) {
        Object object = null;
        Gson gson = new Gson();
        if (jsonResponse == null) {
            return null;
        } else {
            try {
                object = gson.fromJson(jsonResponse, classOfT);
            } catch (Exception e) {
                throw new IllegalArgumentException("Object storaged with key  is instanceof other class");
            }
        }

        return (T) object;
    }
}
