/*
 * Turns server JSON messages for a card match into changes on the shared XitoMatchInfo and its
 * players, then tells the match listener. Each public on-method takes the current match from
 * getMatch(), parses the payload through CardParser into a typed response, updates match and
 * player fields, fires one listener callback and returns the same object. When getMatch() returns
 * null, nothing is changed or notified and null is returned. In onStartRound, onLiengStartRound
 * and onCardUpdate, a failure inside the try block is printed and swallowed. The listener then
 * still fires with whatever was written before the failure.
 */
package com.callevex.galaxy.card.game.match.handler;

import com.callevex.galaxy.card.game.listener.XitoMatchListener;
import com.callevex.galaxy.card.game.model.Card;
import com.callevex.galaxy.card.game.model.Player;
import com.callevex.galaxy.card.game.model.UserInfo;
import com.callevex.galaxy.card.game.model.XitoMatchInfo;
import com.callevex.galaxy.card.game.response.bacay.BacayChangeDealerResponse;
import com.callevex.galaxy.card.game.response.bacay.BacayPlayer;
import com.callevex.galaxy.card.game.response.lieng.LiengPokerResponse;
import com.callevex.galaxy.card.game.response.xitirs.CardUpResponse;
import com.callevex.galaxy.card.game.response.xitirs.Order;
import com.callevex.galaxy.card.game.response.xitirs.PlayerList;
import com.callevex.galaxy.card.game.response.xitirs.XitoCallResponse;
import com.callevex.galaxy.card.game.response.xitirs.XitoEndMatchResponse;
import com.callevex.galaxy.card.game.response.xitirs.XitoEndPlayer;
import com.callevex.galaxy.card.game.response.xitirs.XitoNewCardResponse;
import com.callevex.galaxy.card.game.response.xitirs.XitoPokerResponse;
import com.callevex.galaxy.card.game.util.CardParser;
import com.callevex.galaxy.card.game.util.SoundManager;
import com.callevex.galaxy.card.game.manager.UserInfoManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Binds the base handler to the Xito listener and match types, so the inherited listener and
 * getMatch() are used here with those types.
 */
public class XitoResponseHandler extends AbstractMatchHandler<XitoMatchListener, XitoMatchInfo> {
    /**
     * Single shared instance, created lazily on the first getInstance call and reused after that.
     */
    private static XitoResponseHandler ins;

    public XitoResponseHandler() {
        super();
    }

    /**
     * Synchronized so that two threads calling this at first use cannot each build their own
     * instance.
     */
    public static synchronized XitoResponseHandler getInstance() {
        if (ins == null) {
            ins = new XitoResponseHandler();
        }
        return ins;
    }

    /**
     * Starts a round: installs the local player's dealt cards, clears turn and observer flags for
     * everyone, and rebuilds the seating from the server's order.
     */
    public XitoMatchInfo onStartRound(JSONObject data) {
        XitoMatchInfo matchInfo = getMatch();
        if (matchInfo != null) {
            try {
                matchInfo.setMatchFlow(1112);
                XitoPokerResponse xitoPokerResponse = CardParser.getInstance().parseJson(data.toString(), XitoPokerResponse.class);
                matchInfo.setMatchId(xitoPokerResponse.getMatchId());
                matchInfo.setIsNewRound(true);
                matchInfo.setStartedMatch(true);
                matchInfo.setMatchNum(xitoPokerResponse.getMatchNum());
                // The local player's cards are set only when that player is seated in the match.
                Player localPlayer = matchInfo.getPlayerFromID(UserInfoManager.getInstance().getUserInfo().getId());
                if (localPlayer != null) {
                    localPlayer.setMyCards(xitoPokerResponse.getCards());
                }
                // -1 is the same value onEndMatch writes to clear turns, so no player is marked as
                // acting until a later turn update sets an id.
                for (Player player : matchInfo.getListPlayer()) {
                    player.setIsTurn(-1L);
                    player.setIsObserve(false);
                }
                ArrayList<Player> playerList = new ArrayList<Player>();
                // Order entries whose id matches no seated player are dropped, so the list keeps
                // the server's order but only for known players.
                for (Order o : xitoPokerResponse.getOrder()) {
                    Player player = matchInfo.getPlayerFromID(o.getId());
                    if (player != null) {
                        playerList.add(player);
                    }
                }
                // rotate the seat order so the local player comes first
                ArrayList<Player> pList = new ArrayList<Player>();
                // Worked example: with order [A, B, L, C] and local player L at index 2, the first
                // loop adds L and C and the second adds A and B. This gives [L, C, A, B].
                final int currentPlayer = playerList.indexOf(matchInfo.getPlayerFromID(UserInfoManager.getInstance().getUserInfo().getId()));
                for (int k = currentPlayer; k < playerList.size(); k++) {
                    pList.add(playerList.get(k));
                }
                for (int i = 0; i < currentPlayer; i++) {
                    pList.add(playerList.get(i));
                }
                // Replaces the seating outright, so seated players missing from the server order
                // drop out of the match's player list.
                matchInfo.setPlayer(pList);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // Runs even if parsing failed above, so the listener may see a partly updated match.
            listener.onMatchStarted(matchInfo);
        }
        return matchInfo;
    }

    /**
     * Same flow as onStartRound, but it also stores the min and max bet, and it marks the turn
     * with the server's starting player instead of clearing it.
     */
    public XitoMatchInfo onLiengStartRound(JSONObject data) {
        XitoMatchInfo matchInfo = getMatch();
        if (matchInfo != null) {
            try {
                LiengPokerResponse xitoPokerResponse = CardParser.getInstance().parseJson(data.toString(), LiengPokerResponse.class);
                matchInfo.setMatchFlow(1112);
                matchInfo.setMatchId(xitoPokerResponse.getMatchId());
                matchInfo.setMinBet(xitoPokerResponse.getMinBet());
                matchInfo.setMaxBet(xitoPokerResponse.getMaxBet());
                matchInfo.setIsNewRound(true);
                matchInfo.setStartedMatch(true);
                matchInfo.setMatchNum(xitoPokerResponse.getMatchNum());
                Player localPlayer = matchInfo.getPlayerFromID(UserInfoManager.getInstance().getUserInfo().getId());
                if (localPlayer != null) {
                    localPlayer.setMyCards(xitoPokerResponse.getCards());
                }
                for (Player player : matchInfo.getListPlayer()) {
                    // Every player gets the same starting uid, just as onCardUpdate passes nextID
                    // to every player.
                    player.setIsTurn(xitoPokerResponse.getBeginUid());
                    player.setIsObserve(false);
                }
                ArrayList<Player> playerList = new ArrayList<Player>();
                for (Order o : xitoPokerResponse.getOrder()) {
                    Player player = matchInfo.getPlayerFromID(o.getId());
                    if (player != null) {
                        playerList.add(player);
                    }
                }
                // rotate the seat order so the local player comes first
                ArrayList<Player> pList = new ArrayList<Player>();
                // Same rotation as in onStartRound, putting the local player first while keeping
                // the cyclic order.
                final int currentPlayer = playerList.indexOf(matchInfo.getPlayerFromID(UserInfoManager.getInstance().getUserInfo().getId()));
                for (int k = currentPlayer; k < playerList.size(); k++) {
                    pList.add(playerList.get(k));
                }
                for (int i = 0; i < currentPlayer; i++) {
                    pList.add(playerList.get(i));
                }
                matchInfo.setPlayer(pList);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            listener.onMatchStarted(matchInfo);
        }
        return matchInfo;
    }

    /**
     * Handles one in-round message. Depending on which keys are present, it updates the min bet,
     * applies a face-up card, deals a new card to each player, or applies one player's bet action.
     */
    public XitoMatchInfo onCardUpdate(JSONObject data) {
        XitoMatchInfo matchInfo = getMatch();
        if (matchInfo != null) {
            try {
                matchInfo.setMatchFlow(1104);
                UserInfo userInfo = UserInfoManager.getInstance().getUserInfo();
                // The min bet from key "28" is overwritten further down whenever the new-card or
                // call response is parsed, because both of those set the min bet again.
                if (data.has("28")) {
                    try {
                        matchInfo.setMinBet(data.getLong("28"));
                    } catch (JSONException ex) {
                        matchInfo.setMinBet(0L);
                        ex.printStackTrace();
                    }

                }
                // A player has turned a card face up; the response names who (currID) and which
                // card.
                if (data.has("21")) {
                    final CardUpResponse cardUpResponse = CardParser.getInstance().parseJson(data.toString(), CardUpResponse.class);
                    Player curPlayer = matchInfo.getPlayerFromID(cardUpResponse.getCurrID());
                    curPlayer.setIsUpCard(true);
                    // For the local player, the revealed card is moved to the end of the hand.
                    // Example: hand [5, 9, 12] revealing 9 becomes [5, 12] and then [5, 12, 9].
                    if (cardUpResponse.getCurrID() == userInfo.getId()) {
                        ArrayList<Card> cardsList = matchInfo.getPlayerFromID(userInfo.getId()).getMyCards();
                        ArrayList<Card> arrayList = new ArrayList<Card>();
                        for (int i = 0; i < cardsList.size(); i++) {
                            if (cardsList.get(i).getCard() == cardUpResponse.getCard()) {
                                cardsList.remove(i);
                            }
                        }
                        arrayList.addAll(cardsList);
                        arrayList.add(new Card(cardUpResponse.getCard()));
                        matchInfo.getPlayerFromID(userInfo.getId()).setMyCards(arrayList);
                    } else {
                        // For another player, the hand is replaced by exactly two cards: a hidden
                        // -1 followed by the revealed card.
                        long know = cardUpResponse.getCurrID();
                        ArrayList<Card> listKnow = new ArrayList<Card>();
                        listKnow.add(new Card(-1));
                        listKnow.add(new Card(cardUpResponse.getCard()));
                        matchInfo.getPlayerFromID(know).setMyCards(listKnow);
                    }
                }
                // A new card was dealt; when key "33" is absent, the payload is read as a call
                // response instead, even if key "21" was handled above.
                if (data.has("33")) {
                    final XitoNewCardResponse xitoNewCardResponse = CardParser.getInstance().parseJson(data.toString(), XitoNewCardResponse.class);
                    List<PlayerList> playerList = xitoNewCardResponse.getPlayerList();
                    for (int i = 0; i < playerList.size(); i++) {
                        PlayerList player = playerList.get(i);
                        // Players not seated locally, or already folded, get no card, card type or
                        // focus cards.
                        if (matchInfo.getPlayerFromID(player.getUid()) != null && !matchInfo.getPlayerFromID(player.getUid()).isFold()) {
                            matchInfo.getPlayerFromID(player.getUid()).setCardsType(player.getCardsType());
                            matchInfo.getPlayerFromID(player.getUid()).setFocusCards(player.getFocusCards());
                            if (player.getUid() != userInfo.getId()) {
                                // An opponent who already holds 4 cards receives a hidden -1 as
                                // the fifth card instead of the server's value. Opponents with any
                                // other count, and the local player, get the real card.
                                if (matchInfo.getPlayerFromID(player.getUid()).getMyCards().size() == 4) {
                                    matchInfo.getPlayerFromID(player.getUid()).addOneCard(-1);
                                } else {
                                    matchInfo.getPlayerFromID(player.getUid()).addOneCard(player.getCard());
                                }
                            } else {
                                matchInfo.getPlayerFromID(player.getUid()).addOneCard(player.getCard());
                            }
                        }
                    }
                    matchInfo.setIsNewCard(true);
                    matchInfo.setPotMoney(xitoNewCardResponse.getPotMoney());
                    matchInfo.setMinBet(xitoNewCardResponse.getMinBet());
                    matchInfo.setMaxBet(xitoNewCardResponse.getMaxBet());
                    matchInfo.setIsNewRound(xitoNewCardResponse.isIsNewRound());
                    // The same next id goes to every player, so all of them share one view of
                    // whose turn it is.
                    for (Player player : matchInfo.getListPlayer()) {
                        player.setIsTurn(xitoNewCardResponse.getNextID());
                    }
                    // Only non-folded players lose their action icon, so folded players keep the
                    // fold icon set in the call branch.
                    for (Player player : matchInfo.getListPlayer()) {
                        if (!player.isFold()) {
                            player.setResourceId(null);
                        }
                    }
                } else {
                    // A null parse result skips the whole call branch, leaving bets, pot and turn
                    // unchanged.
                    final XitoCallResponse xitoCallResponse = CardParser.getInstance().parseJson(data.toString(), XitoCallResponse.class);
                    if (xitoCallResponse != null) {
                        matchInfo.setIsNewCard(false);
                        matchInfo.setIsNewRound(xitoCallResponse.isIsNewRound());
                        matchInfo.setMinBet(xitoCallResponse.getMinBet());
                        matchInfo.setMaxBet(xitoCallResponse.getMaxBet());
                        matchInfo.setPotMoney(xitoCallResponse.getPotMoney());
                        for (Player player : matchInfo.getListPlayer()) {
                            // Only the acting player (currID) is updated; the loop breaks after
                            // the first id match.
                            if (xitoCallResponse.getCurrID() == player.getId()) {
                                player.setMoney(xitoCallResponse.getCurrCash());
                                player.setIsFold(xitoCallResponse.isFold());
                                player.setPotMoney(xitoCallResponse.getCurrBet());
                                // On a fold, every card the player holds is masked to -1 along
                                // with setting the fold icon.
                                if (xitoCallResponse.isFold()) {
                                    player.setResourceId("icon_upbo");
                                    for (Card card : player.getMyCards()) {
                                        card.setCard(-1);
                                    }
                                } else {
                                    // With a min bet of 0, the icon depends only on whether the
                                    // actor is the local player, and betType is ignored. Otherwise
                                    // betType 0 to 3 picks the icon, and any other value leaves
                                    // the previous icon in place.
                                    if (xitoCallResponse.getMinBet() == 0) {
                                        if (xitoCallResponse.getCurrID() == userInfo.getId()) {
                                            player.setResourceId("icon_watch_card");
                                        } else {
                                            player.setResourceId("icon_theo");
                                        }
                                    } else {
                                        switch ((int) xitoCallResponse.getBetType()) {
                                            case 0:
                                                player.setResourceId("icon_watch_card");
                                                break;
                                            case 1:
                                                player.setResourceId("icon_theo");
                                                break;
                                            case 2:
                                                player.setResourceId("icon_call");
                                                break;
                                            case 3:
                                                player.setResourceId("icon_call_all");
                                                break;
                                        }
                                    }
                                }
                                break;
                            }
                        }
                        for (Player player : matchInfo.getListPlayer()) {
                            // A nextID of 0 or below leaves every player's turn marker as it was.
                            if (xitoCallResponse.getNextID() > 0) {
                                player.setIsTurn(xitoCallResponse.getNextID());
                            }
                        }
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // Called after every update, even when parsing failed, before the listener is told.
            matchInfo.resetNewRound();
            listener.onTurnUpdated(matchInfo);
        }
        return matchInfo;
    }

    /**
     * Applies final results per player, picks the local player's result sound, handles a change of
     * room owner, and clears all turns. endType 1 always applies the owner fields.
     */
    public XitoMatchInfo onEndMatch(JSONObject data, int endType) {
        XitoMatchInfo matchInfo = getMatch();
        if (matchInfo != null) {
            UserInfo info = UserInfoManager.getInstance().getUserInfo();
            final XitoEndMatchResponse xitoEndMatchResponse = CardParser.getInstance().parseJson(data.toString(), XitoEndMatchResponse.class);
            if (xitoEndMatchResponse != null) {
                matchInfo.setMatchFlow(1114);
                List<XitoEndPlayer> playerList = xitoEndMatchResponse.getPlayerList();
                // Each result is matched to a seated player by uid; results with no matching
                // player are ignored.
                for (int i = 0; i < playerList.size(); i++) {
                    final XitoEndPlayer player = playerList.get(i);
                    for (Player p : matchInfo.getListPlayer()) {
                        if (p.getId() == player.getUid()) {
                            p.setWinMoney(player.getMoney());
                            // Any amount of 0 or less gets the lose icon, while the sound below
                            // treats exactly 0 as a draw. Example: a player with result 0 shows
                            // the lose icon, and if that is the local player the draw sound is
                            // chosen.
                            p.setResourceId(player.getMoney() > 0 ? "icon_all_win" : "icon_lose_game");
                            p.setMoney(player.getCash());
                            p.setCardsType((int) player.getCardsType());
                            p.setIsOut(player.isOutGame());
                            p.setMyCards(player.getCards());
                            p.setIsFold(player.isIsFold());
                            p.setNote(player.getPoint());
                            p.setIsDealer(player.isDealer());
                            // Cards of folded players are masked to -1 right after being copied
                            // from the results, so they are never shown.
                            if (p.isFold()) {
                                for (Card card : p.getMyCards()) {
                                    card.setCard(-1);
                                }
                            }
                            // Keeps the local player's cash in UserInfoManager in line with the
                            // final match cash.
                            if (p.getId() == UserInfoManager.getInstance().getUserInfo().getId()) {
                                UserInfoManager.getInstance().setCash2(p.getMoney());
                            }
                            if (player.getUid() == info.getId()) {
                                if (player.getMoney() == 0) {
                                    matchInfo.setSoundId(SoundManager.soundDraw);
                                } else if (player.getMoney() > 0) {
                                    matchInfo.setSoundId(SoundManager.soundWin);
                                } else {
                                    matchInfo.setSoundId(SoundManager.soundLose);
                                }
                            }
                            break;
                        }
                    }
                }
                // With endType 1, the owner id and message are written even when newOwner is 0.
                // With any other endType, they are written only for a positive newOwner.
                boolean gChange = endType == 1 ? true : xitoEndMatchResponse.getNewOwner() > 0;
                if (gChange) {
                    matchInfo.setRoomOwnerId(xitoEndMatchResponse.getNewOwner());
                    matchInfo.setMsg(xitoEndMatchResponse.getMsg());
                    for (Player player : matchInfo.getListPlayer()) {
                        player.setIsOwner(xitoEndMatchResponse.getNewOwner());
                    }
                }
                // Clears every turn marker with the same -1 that onStartRound uses.
                for (Player p : matchInfo.getListPlayer()) {
                    p.setIsTurn(-1L);
                }
            }
            // Fires even when the end response parsed as null, in which case the match is left
            // unchanged.
            listener.onMatchEnded(matchInfo);
        }
        return matchInfo;
    }

    /**
     * Reads a dealer-change payload in the BacayChangeDealerResponse shape. It gives each listed
     * player the one card value from that payload, then updates the owner and dealer only when
     * their ids are positive.
     */
    public XitoMatchInfo onChangeDealer(JSONObject data) {
        XitoMatchInfo matchInfo = getMatch();
        if (matchInfo != null) {
            final BacayChangeDealerResponse dealerResponse = CardParser.getInstance().parseJson(data.toString(), BacayChangeDealerResponse.class);
            if (dealerResponse != null) {
                List<BacayPlayer> playerList = dealerResponse.getPlayerList();
                for (int i = 0; i < playerList.size(); i++) {
                    final BacayPlayer baccPlayer = playerList.get(i);
                    for (Player player : matchInfo.getListPlayer()) {
                        if (player.getId() == baccPlayer.getUid()) {
                            // Uses the String overload of setMyCards, passing the single card
                            // number as its decimal text.
                            player.setMyCards(String.valueOf(baccPlayer.getCard()));
                            break;
                        }
                    }
                }
                if (dealerResponse.getOwnerId() > 0) {
                    matchInfo.setRoomOwnerId(dealerResponse.getOwnerId());
                    for (Player player : matchInfo.getListPlayer()) {
                        player.setIsOwner(dealerResponse.getOwnerId());
                    }
                }
                // Sets the dealer flag on the player whose id matches and clears it on all others;
                // if no player matches, every flag ends up cleared.
                if (dealerResponse.getDealerId() > 0) {
                    for (Player player : matchInfo.getListPlayer()) {
                        if (dealerResponse.getDealerId() == player.getId()) {
                            player.setIsDealer(true);
                        } else {
                            player.setIsDealer(false);
                        }
                    }
                }
            }
            // Fires even if the payload parsed as null, so the listener may get an unchanged
            // match.
            listener.onDealerChanged(matchInfo);
        }
        return matchInfo;
    }
}
