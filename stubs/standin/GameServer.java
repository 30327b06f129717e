/*
 * Stand-in for the game server, for runs and tests on this machine only: it is not the real server and judges no more
 * than the client needs to go on. It listens on 127.0.0.1 for the client's datagrams (writeUTF of {"req":[...]}) and
 * answers each batch with one datagram: a 2-byte length, then the gzip of {"sessionid":...,"res":[...]}. On the same
 * port number over TCP it serves the few HTTP addresses the client names (IP lookup, help and policy pages).
 */
package standin;

import android.net.Uri;

import com.android.vending.billing.InAppBilling;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.zip.GZIPOutputStream;

public class GameServer {

    private final DatagramSocket socket;
    private final ServerSocket http;
    /** When set, the config offers this version as an update instead of the one the client sends. */
    public volatile String offeredVersion;
    /** The number of requests answered so far. */
    public volatile int handled;
    final String headLine = "Chào mừng bạn đến với bàn chơi!";

    /** An account: its name, password, social id, cash and messages. */
    public static class Account {
        public long uid;
        public String username, password = "", openid = "";
        public long cash = 50000;
        public int level = 1;
        public final List<JSONObject> messages = new ArrayList<JSONObject>();
        /** The game id of the rooms the user looks at, and the table the user sits at. */
        public int zone;
        public Table table;
        SocketAddress client;
        /** The uids of the account's friends, and what the profile shows: the name given, email, phone, birth year, sex. */
        public final List<Long> friends = new ArrayList<Long>();
        public String fullName = "", email = "", mobile = "";
        public int birth, sex = 1, wins, losses;
        /** The push token the client sent at its last login. */
        public String push = "";
    }

    /** A table of one game: its bet, its seats and who owns it. */
    public static class Table {
        public long id;
        public int zone, level, max;
        public long bet;
        public String name = "";
        public boolean playing;
        public Account owner;
        public final List<Account> players = new ArrayList<Account>();
        /** The round: who is ready, each hand, whose turn, who passed in this round and who played last. */
        public final List<Account> ready = new ArrayList<Account>();
        public final Map<Account, List<Integer>> hands = new HashMap<Account, List<Integer>>();
        public final List<Account> passed = new ArrayList<Account>();
        public Account turn, lastPlayer;
        /** Sâm: the call phase is open after the deal, and who has declined to call. */
        public boolean calling;
        public final List<Account> declined = new ArrayList<Account>();
        /**
         * Xì Tố (2), Liêng (13), Ba Cây (1): each player's stake in the pot, this betting round's bets, who folded,
         * who acted since the last raise, who showed a card (Xì Tố), the amount to follow; in Ba Cây the owner deals.
         */
        public final Map<Account, Long> stakes = new HashMap<Account, Long>(), roundBets = new HashMap<Account, Long>();
        public final List<Account> folded = new ArrayList<Account>(), acted = new ArrayList<Account>(),
                shown = new ArrayList<Account>();
        public long high;
        /** Xóc Đĩa (17): the bet indices each player placed in this round, and the shaken coins of each round. */
        public final Map<Account, List<Integer>> bets = new HashMap<Account, List<Integer>>();
        public final List<String> shakes = new ArrayList<String>();
        public int matchNum;
        /**
         * Xóc Đĩa and Bầu Cua: the dealer, who pays and takes the bets; bets close for the dealer's window; the pots
         * the dealer sold to their buyers, and what each buyer of a surplus put on a pot.
         */
        public Account dealer;
        public boolean closed;
        public final Map<Integer, Account> sold = new HashMap<Integer, Account>();
        public final Map<Account, long[]> surplus = new HashMap<Account, long[]>();
        /** Bầu Cua's past rounds as the history shows them: number, all bets, the bets per pot, the dice. */
        public final JSONArray history = new JSONArray();
    }

    public final Map<Long, Table> tables = new HashMap<Long, Table>();
    private long nextTable = 1;
    private static final String[] NAMES = {"Minh", "Lan", "Hùng", "Mai", "Tuấn", "Hoa"};

    public final Map<String, Account> accounts = new HashMap<String, Account>();
    final Map<SocketAddress, Account> sessions = new HashMap<SocketAddress, Account>();
    private final Map<SocketAddress, JSONArray> outbox = new HashMap<SocketAddress, JSONArray>();
    private long nextUid = 1001;

    public GameServer(int port) throws IOException {
        InetAddress loopback = InetAddress.getByName("127.0.0.1");
        socket = new DatagramSocket(port, loopback);
        http = new ServerSocket(socket.getLocalPort(), 10, loopback);
    }

    public int getPort() {
        return socket.getLocalPort();
    }

    /** host:port, the value of the client's game.server setting. */
    public String getAddress() {
        return "127.0.0.1:" + getPort();
    }

    public GameServer start() {
        Thread udp = new Thread(new Runnable() {
            public void run() {
                serveDatagrams();
            }
        }, "stand-in udp");
        Thread web = new Thread(new Runnable() {
            public void run() {
                serveHttp();
            }
        }, "stand-in http");
        udp.setDaemon(true);
        web.setDaemon(true);
        udp.start();
        web.start();
        return this;
    }

    public void stop() {
        clock.cancel();
        socket.close();
        try {
            http.close();
        } catch (IOException e) {
        }
    }

    private void serveDatagrams() {
        byte[] buffer = new byte[65536];
        while (!socket.isClosed()) {
            try {
                DatagramPacket in = new DatagramPacket(buffer, buffer.length);
                socket.receive(in);
                String text = new DataInputStream(new ByteArrayInputStream(in.getData(), 0, in.getLength())).readUTF();
                JSONArray requests = new JSONObject(text).getJSONArray("req");
                JSONArray replies = new JSONArray();
                synchronized (this) {
                    for (int i = 0; i < requests.length(); i++) {
                        handle(in.getSocketAddress(), requests.getJSONObject(i), replies);
                    }
                    // What the requests set off for the sender follows its replies in the same datagram.
                    JSONArray pushed = outbox.remove(in.getSocketAddress());
                    for (int i = 0; pushed != null && i < pushed.length(); i++) {
                        replies.put(pushed.get(i));
                    }
                    flush();
                }
                if (replies.length() > 0) {
                    send(in.getSocketAddress(), replies);
                }
            } catch (Exception e) {
                if (!socket.isClosed()) {
                    e.printStackTrace();
                }
            }
        }
    }

    /** Sends {"sessionid":...,"res":[...]} to one client. */
    void send(SocketAddress client, JSONArray replies) throws IOException, JSONException {
        JSONObject body = new JSONObject();
        body.put("sessionid", Integer.toHexString(client.hashCode()));
        body.put("res", replies);
        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        GZIPOutputStream gzip = new GZIPOutputStream(zipped);
        gzip.write(body.toString().getBytes("UTF-8"));
        gzip.close();
        ByteArrayOutputStream packet = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(packet);
        out.writeShort(zipped.size());
        out.write(zipped.toByteArray());
        socket.send(new DatagramPacket(packet.toByteArray(), packet.size(), client));
    }

    /** Answers one request; the replies go into the batch sent back to the same client. */
    void handle(SocketAddress client, JSONObject req, JSONArray replies) throws JSONException {
        int mid = req.getInt("mid");
        handled++;
        switch (mid) {
            case 1506:
                replies.put(config(req));
                break;
            case 1120:
                replies.put(reply(1120, 1).put("msg", headLine));
                break;
            case 1000:
                replies.put(login(client, req));
                break;
            case 1115:
                replies.put(register(req));
                break;
            case 1504:
                replies.put(messages(sessions.get(client)));
                break;
            case 1505:
                replies.put(reply(1505, 1).put("8", sessions.get(client).cash));
                break;
            case 1811:
                replies.put(reply(1811, 1));
                break;
            case 1201:
                replies.put(rooms(sessions.get(client), req));
                break;
            case 1100:
                replies.put(createTable(sessions.get(client), req));
                break;
            case 1105:
                replies.put(join(sessions.get(client), req));
                break;
            case 1103:
                leave(sessions.get(client), replies);
                break;
            case 1110:
                ready(sessions.get(client));
                break;
            case 1108:
                deal(sessions.get(client).table);
                break;
            case 1140:
                dealer(sessions.get(client), req.getBoolean("15"));
                break;
            case 1141:
            case 1142:
            case 1143:
                dealerAction(sessions.get(client), mid, req);
                break;
            case 1300:
                chat(sessions.get(client), req);
                break;
            case 1001:
                replies.put(topUpTypes(sessions.get(client)));
                break;
            case 1002:
                replies.put(cardTopUp(sessions.get(client), req.getString("serial"), req.getString("pin")));
                break;
            case 1809:
                replies.put(spin());
                break;
            case 1810:
                replies.put(credit(sessions.get(client), req.getInt("1"), req.getLong("30")));
                break;
            case 1207:
                replies.put(ranking(req.getInt("type")));
                break;
            case 1611:
                replies.put(news(req.getInt("type")));
                break;
            case 1612:
                replies.put(reply(1612, 1).put("title", NEWS[req.getInt("id") % NEWS.length])
                        .put("content", "<p>" + NEWS[req.getInt("id") % NEWS.length] + "</p>"));
                break;
            case 1800:
                replies.put(gifts(req.getInt("type")));
                break;
            case 1801:
                replies.put(exchange(sessions.get(client), req.getInt("id")));
                break;
            case 1203:
                replies.put(players(1203, sessions.get(client), null));
                break;
            case 1208:
                replies.put(players(1208, sessions.get(client), req.getString("username")));
                break;
            case 1503:
                for (JSONObject message : sessions.get(client).messages) {
                    message.put("read", message.getLong("id") == req.getLong("id") ? 1 : message.getInt("read"));
                }
                break;
            case 1310:
                replies.put(players(1310, sessions.get(client), null));
                break;
            case 1101:
                inviteTo(sessions.get(client), accounts.get(req.getString("dest_user")));
                break;
            case 1210:
                replies.put(profile(sessions.get(client), req.getLong("uid")));
                break;
            case 1123:
                replies.put(updateProfile(sessions.get(client), req));
                break;
            case 1204:
                replies.put(friend(sessions.get(client), req.getLong("dest_uid"), "add".equals(req.getString("1"))));
                break;
            case 1117:
                kick(sessions.get(client), req.getLong("uid"));
                break;
            case 1150:
                tableBet(sessions.get(client), req.getLong("8"));
                break;
            case 1144:
                replies.put(reply(1144, 1).put("83", sessions.get(client).table.history));
                break;
            case 1104:
                if (req.has("xd") || req.has("bc")) {
                    xocDiaBet(sessions.get(client), req.optString("xd", req.optString("bc")));
                    break;
                }
                if (req.has("21")) {
                    showCard(sessions.get(client), req.getInt("21"));
                    break;
                }
                if (req.has("26")) {
                    bet(sessions.get(client), req.getLong("8"), req.getBoolean("26"));
                    break;
                }
                if (req.has("35")) {
                    callSam(sessions.get(client), req.getBoolean("35"));
                    break;
                }
                play(sessions.get(client), req.optString("11", ""), req.optBoolean("15"));
                break;
            default:
                break;
        }
    }

    /** Creates an account under a free name. */
    public synchronized Account createAccount(String username, String password) {
        Account account = new Account();
        account.uid = nextUid++;
        account.username = username;
        account.password = password;
        accounts.put(username, account);
        return account;
    }

    Account findByOpenId(String openid) {
        for (Account account : accounts.values()) {
            if (account.openid.equals(openid)) {
                return account;
            }
        }
        return null;
    }

    /** 1000: an account login, a quick play by device (openid ends in "quickPlay") or a social login (openid + channel). */
    private JSONObject login(SocketAddress client, JSONObject req) throws JSONException {
        String openid = req.optString("openid");
        Account account;
        if (openid.length() > 0) {
            String key = openid + "#" + req.optInt("channel");
            account = findByOpenId(key);
            if (account == null) {
                String name = req.optString("displayName");
                while (name.length() == 0 || accounts.containsKey(name)) {
                    name = (name.length() == 0 ? "user" : name) + nextUid;
                }
                account = createAccount(name, "");
                account.openid = key;
            }
        } else {
            account = accounts.get(req.optString("username"));
            if (account == null || !account.password.equals(req.optString("password"))) {
                return reply(1000, 0).put("msg", "Sai tên đăng nhập hoặc mật khẩu.");
            }
        }
        sessions.put(client, account);
        account.client = client;
        account.push = req.optString("push");
        return reply(1000, 1).put("uid", account.uid).put("username", account.username).put("level", account.level)
                .put("8", account.cash).put("avatar", avatar(account));
    }

    String avatar(Account account) {
        return "http://" + getAddress() + "/avatar/" + account.uid + ".png";
    }

    /** 1115: a new account; a taken name is refused. */
    private JSONObject register(JSONObject req) throws JSONException {
        String name = req.optString("username");
        if (accounts.containsKey(name)) {
            return reply(1115, 0).put("msg", "Tên đăng nhập đã tồn tại.");
        }
        createAccount(name, req.optString("password"));
        return reply(1115, 1).put("msg", "Đăng ký thành công.");
    }

    /** 1504: the user's private messages. */
    private JSONObject messages(Account account) throws JSONException {
        JSONArray list = new JSONArray();
        for (JSONObject message : account.messages) {
            list.put(message);
        }
        return reply(1504, 1).put("list", list);
    }

    /** The bets of the three tiers, as the config's bet1..bet3 lists give them. */
    static final String[] BETS = {"100,500,1000", "5000,10000,50000", "100000,500000,1000000"};

    /** The bet of a tier; the solo tier has the first tier's. */
    static long tierBet(int level, int index) {
        return Long.parseLong(BETS[Math.max(0, Math.min(level, 4) - 1) % 3].split(",")[index % 3]);
    }

    /** A table with stand-in players seated, so that it can start. */
    public synchronized Table openTable(int zone, int level, long bet, int max, Account owner, int others) {
        Table table = new Table();
        table.id = nextTable++;
        table.zone = zone;
        table.level = level;
        table.bet = bet;
        table.max = max;
        for (int i = 0; i < others; i++) {
            String name = NAMES[(int) ((table.id + i) % NAMES.length)];
            Account player = accounts.containsKey(name) ? accounts.get(name) : createAccount(name, "");
            if (player.table == null) {
                seat(table, player);
            }
        }
        if (owner != null) {
            seat(table, owner);
            table.owner = owner;
        }
        tables.put(table.id, table);
        return table;
    }

    void seat(Table table, Account player) {
        if (player.table != null) {
            player.table.players.remove(player);
        }
        table.players.add(player);
        player.table = table;
        if (table.owner == null) {
            table.owner = player;
        }
    }

    /** 1201: the tables of one game and tier, "id|bet|max|seated|playing"; a tier with none gets three. */
    private JSONObject rooms(Account account, JSONObject req) throws JSONException {
        int zone = req.optInt("zone");
        int level = req.optInt("level");
        account.zone = zone;
        JSONArray list = new JSONArray();
        for (int round = 0; round < 2 && list.length() == 0; round++) {
            for (Table table : tables.values()) {
                if (table.zone == zone && table.level == level) {
                    list.put(table.id + "|" + table.bet + "|" + table.max + "|" + table.players.size() + "|" + (table.playing ? 1 : 0));
                }
            }
            if (list.length() == 0) {
                for (int i = 0; i < 3; i++) {
                    openTable(zone, level, tierBet(level, i), level == 4 ? 2 : 4, null, 1 + i % 2);
                }
            }
        }
        return reply(1201, 1).put("list", list);
    }

    /** 1100: a new table owned by the user in the game last looked at. */
    private JSONObject createTable(Account account, JSONObject req) throws JSONException {
        long bet = req.optLong("8");
        if (bet > account.cash) {
            return reply(1100, 0).put("msg", "Bạn không đủ tiền để tạo bàn này.");
        }
        Table table = openTable(account.zone, req.optInt("level"), bet, req.optInt("size", 4), account, 0);
        table.name = req.optString("name");
        return reply(1100, 1).put("28", table.bet).put("available", table.max).put("match_id", table.id);
    }

    /** 1105: sits the user at a table, or at any open table of the game for a quick play (else a new one). */
    private JSONObject join(Account account, JSONObject req) throws JSONException {
        int zone = req.optInt("zone_id", account.zone);
        Table table = null;
        if (req.optInt("quickPlay") == 1) {
            for (Table open : tables.values()) {
                if (open.zone == zone && open.players.size() < open.max && open.bet * 4 <= account.cash
                        && (table == null || open.players.size() > table.players.size())) {
                    table = open;
                }
            }
            if (table == null) {
                table = openTable(zone, 1, tierBet(1, 0), 4, null, 1);
            }
        } else {
            table = tables.get(req.optLong("match_id"));
        }
        if (table == null) {
            return reply(1105, 0).put("msg", "Bàn chơi không tồn tại.");
        }
        if (table.players.size() >= table.max && !table.players.contains(account)) {
            return reply(1105, 0).put("msg", "Bàn chơi đã đủ người.");
        }
        if (table.bet > account.cash) {
            return reply(1105, 0).put("msg", "Bạn không đủ tiền để vào bàn này.");
        }
        account.zone = table.zone;
        if (!table.players.contains(account)) {
            for (Account other : table.players) {
                tell(other, reply(1106, 1).put("uid", account.uid).put("username", account.username)
                        .put("avatar", avatar(account)).put("level", account.level).put("30", account.cash));
            }
            seat(table, account);
        }
        if ((table.zone == 17 || table.zone == 10) && !table.playing) {
            later(1, openShake(table));
        }
        return joined(table);
    }

    /** The join reply: the table and everyone at it. */
    JSONObject joined(Table table) throws JSONException {
        JSONArray seats = new JSONArray();
        for (Account player : table.players) {
            seats.put(new JSONObject().put("id", player.uid).put("username", player.username).put("level", player.level)
                    .put("8", player.cash).put("avatar", avatar(player)).put("isReady", player != table.owner && (player.client == null || table.ready.contains(player)))
                    .put("isObserve", false).put("isOutGame", false).put("isDealer", table.zone == 1 && player == table.owner));
        }
        return reply(1105, 1).put("match_id", table.id).put("matchNum", 0).put("isPlaying", table.playing)
                .put("roomOwner_id", table.owner.uid).put("28", table.bet).put("minOnBet", table.bet).put("roomname", table.name)
                .put("matchStatus", 0).put("table_values", seats).put("joinZone", table.zone).put("capacity", table.max)
                .put("10", table.zone == 17 ? pots(table, null) : null).put("dealerId", dealerId(table))
                .put("82", table.zone == 10 ? seats : null).put("80", table.zone == 10 ? "00#00#00#00#00#00" : null)
                .put("5", table.zone == 10 ? "0#0#0#0#0#0#0#0" : null).put("6", table.zone == 10 ? "0#0#0#0#0#0#0#0" : null)
                .put("81", dealerId(table)).put("11", table.zone == 10 ? "-1#-1#-1" : null);
    }

    static long dealerId(Table table) {
        return table.dealer == null ? 0 : table.dealer.uid;
    }

    /** 1140: a player takes the free dealer seat ("15" false), or the dealer gives it up between rounds ("15" true). */
    private void dealer(Account account, boolean giveUp) throws JSONException {
        Table table = account.table;
        if (table != null && !giveUp && table.dealer == null) {
            table.dealer = account;
            tellAll(table, reply(1140, 1).put("dealerId", account.uid));
        } else if (table != null && giveUp && table.dealer == account && !table.playing) {
            table.dealer = null;
            tellAll(table, reply(1140, 1).put("dealerId", 0).put("15", true).put("isOutGame", false));
        }
    }

    /**
     * The dealer's window after bets close. 1141: the dealer sells a pot ("1" 1), which another player buys ("1" 2) to
     * pay and take its bets in the dealer's place. 1142: the dealer offers a surplus on a pot ("1" 1, "8" the amount),
     * which another player takes ("1" 2, "8" the part) as a bet of that size. 1143: the dealer covers all ("1" 1) or
     * cancels a pot ("1" 2), whose bets go back; only while the window is open, before the shake or roll. Xóc Đĩa sells
     * and cancels its type 2 as the even pot (piece 1) and 1 as the odd one (piece 2), and answers a cancel with the
     * piece, the pot the client empties; it takes a surplus on the pot whose piece is the type, as the client shows it.
     * Bầu Cua's type is the face's pot. Each reply carries the players' cash less their stakes, as the screen shows it.
     */
    private void dealerAction(Account account, int mid, JSONObject req) throws JSONException {
        Table table = account.table;
        if (table == null || !table.closed || !table.playing || table.dealer == null) {
            return;
        }
        int action = req.getInt("1"), type = req.getInt("type"), piece = table.zone == 17 && mid != 1142 ? 3 - type : type;
        boolean dealer = account == table.dealer;
        String side = table.zone == 17 ? (type == 2 ? "chẵn" : "lẻ") : String.valueOf(type);
        JSONObject told = reply(mid, 1).put("1", action).put("type", type).put("uid", account.uid);
        if (mid == 1141 && action == 1 && dealer && !table.sold.containsKey(piece)) {
            table.sold.put(piece, account);
            told.put("8", pots(table, null).getJSONObject(piece - 1).getLong("6")).put("msg", "Nhà cái bán cửa " + side + ".");
        } else if (mid == 1141 && action == 2 && !dealer && table.sold.get(piece) == table.dealer) {
            table.sold.put(piece, account);
            told.put("8", 0).put("msg", account.username + " mua cửa " + side + ".");
        } else if (mid == 1142 && action == 1 && dealer) {
            told.put("dealerMoney", req.getLong("8")).put("msg", "Nhà cái bán cửa " + side + " thừa.");
        } else if (mid == 1142 && action == 2 && !dealer && req.getLong("8") > 0) {
            long[] parts = table.surplus.containsKey(account) ? table.surplus.get(account) : new long[width(table) + 1];
            parts[piece] += req.getLong("8");
            table.surplus.put(account, parts);
            told.put("8", req.getLong("8")).put("msg", account.username + " mua " + req.getLong("8") + " cửa " + side + ".");
        } else if (mid == 1143 && dealer) {
            JSONArray cash = new JSONArray();
            for (Account player : table.players) {
                List<Integer> bets = table.bets.containsKey(player) ? table.bets.get(player) : new ArrayList<Integer>();
                for (int i = bets.size() - 1; action == 2 && i >= 0; i--) {
                    if (bets.get(i) % width(table) + 1 == piece) {
                        bets.remove(i);
                    }
                }
                cash.put(new JSONObject().put("uid", player.uid).put("30", unstaked(table, player)));
            }
            told.put("type", piece).put("tableValues", cash).put("msg", action == 1 ? "Nhà cái cân hết." : "Nhà cái hủy cửa " + side + ".");
        } else {
            return;
        }
        tellAll(table, told.put("30", unstaked(table, account)));
    }

    /** A player's cash less the bets and surplus parts staked in this round. */
    long unstaked(Table table, Account player) {
        long cash = player.cash;
        for (int index : table.bets.containsKey(player) ? table.bets.get(player) : new ArrayList<Integer>()) {
            cash -= stake(table, index);
        }
        for (long part : table.surplus.containsKey(player) ? table.surplus.get(player) : new long[0]) {
            cash -= part;
        }
        return cash;
    }

    /**
     * What a bet won (plus) or lost (minus) goes to the player; the pot's buyer or the dealer, if any, pays it. Returns
     * the pot's buyer, whose result tells that too, or null.
     */
    Account settle(Table table, Account player, int piece, long money, long[] dealerMoney) {
        player.cash += money;
        Account payer = table.sold.containsKey(piece) ? table.sold.get(piece) : table.dealer;
        if (payer != null) {
            payer.cash -= money;
        }
        dealerMoney[money < 0 ? 0 : 1] += Math.abs(payer == table.dealer ? money : 0);
        return payer == table.dealer ? null : payer;
    }

    /** The pots of a Xóc Đĩa table (six) or of a Bầu Cua table (eight: six faces, a pair, three of a kind). */
    static int width(Table table) {
        return table.zone == 17 ? 6 : 8;
    }

    /** How long a Xóc Đĩa round takes bets, how long the dealer's window after them lasts and the rest after a round, in seconds. */
    public int shakeSeconds = 15, windowSeconds = 10, restSeconds = 3;
    private final Timer clock = new Timer("stand-in clock", true);
    /** The random source of the coins, the dice and the wheel; a test may fix it. */
    public Random coins = new Random();

    /** Runs a step of a table's round this many seconds from now, and sends what it tells. */
    void later(int seconds, final TimerTask step) {
        clock.schedule(new TimerTask() {
            public void run() {
                synchronized (GameServer.this) {
                    step.run();
                    flush();
                }
            }
        }, seconds * 1000L);
    }

    /** Xóc Đĩa and Bầu Cua: a round opens for bets (1112) while someone with a client sits there, and shakes when its time is up. */
    TimerTask openShake(final Table table) {
        return new TimerTask() {
            public void run() {
                boolean watched = false;
                for (Account player : table.players) {
                    watched |= player.client != null;
                }
                if (!watched || table.playing) {
                    return;
                }
                table.playing = true;
                table.closed = false;
                table.matchNum++;
                table.bets.clear();
                table.sold.clear();
                table.surplus.clear();
                try {
                    tellAll(table, reply(1112, 1).put("matchId", table.id).put("matchNum", table.matchNum));
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                later(shakeSeconds, close(table));
            }
        };
    }

    /** Bets close (1104 "1" 3) and the dealer's window runs as long as the client counts it before the shake. */
    TimerTask close(final Table table) {
        return new TimerTask() {
            public void run() {
                table.closed = true;
                try {
                    for (Account player : table.players) {
                        tell(player, reply(1104, 1).put("1", 3).put("10", pots(table, player)));
                    }
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                later(table.dealer != null ? windowSeconds : 5, shake(table));
            }
        };
    }

    /** A bet index: the chip (1..4, worth 1, 3, 10 or 30 bets) in rows of one index per pot. */
    static long stake(Table table, int index) {
        return table.bet * new int[] {1, 3, 10, 30}[index / width(table)];
    }

    /** The pots as the client reads them: "7" the pot, "6" all bets on it, "5" this player's. */
    JSONArray pots(Table table, Account player) throws JSONException {
        JSONArray pots = new JSONArray();
        for (int piece = 1; piece <= width(table); piece++) {
            long all = 0, own = 0;
            for (Map.Entry<Account, List<Integer>> bets : table.bets.entrySet()) {
                for (int index : bets.getValue()) {
                    long stake = index % width(table) + 1 == piece ? stake(table, index) : 0;
                    all += stake;
                    own += bets.getKey() == player ? stake : 0;
                }
            }
            pots.put(new JSONObject().put("5", own).put("6", all).put("7", piece));
        }
        return pots;
    }

    /** 1104 "xd" (Bầu Cua: "bc"): "<match>#<index>" places a chip, "#60" doubles the player's bets, "#50" takes them back. */
    private void xocDiaBet(Account account, String xd) throws JSONException {
        Table table = account.table;
        if (table == null || !table.playing || table.closed || account == table.dealer || table.zone != 17 && table.zone != 10) {
            return;
        }
        int code = Integer.parseInt(xd.substring(xd.indexOf('#') + 1));
        List<Integer> bets = table.bets.containsKey(account) ? table.bets.get(account) : new ArrayList<Integer>();
        if (code == 50) {
            bets.clear();
        } else {
            bets.addAll(code == 60 ? new ArrayList<Integer>(bets) : Collections.singletonList(code));
        }
        table.bets.put(account, bets);
        tellAll(table, reply(1104, 1).put(table.zone == 17 ? "xd" : "bc", account.uid + "#" + code));
        for (Account player : table.players) {
            tell(player, reply(1104, 1).put("10", pots(table, player)));
        }
    }

    /**
     * Xóc Đĩa's shake (1114): four coins, "1" for red. Even or odd pays its bets once (pots 1 and 2); the other pots
     * win with the red count the client marks (0: 4, 1: 6, 3: 5, 4: 3), a plain rule of the stand-in; other bets are
     * lost. The next round opens a little later.
     */
    TimerTask shake(final Table table) {
        return new TimerTask() {
            public void run() {
                if (table.zone == 10) {
                    rollDice(table);
                    return;
                }
                try {
                    int red = 0;
                    StringBuilder cards = new StringBuilder();
                    for (int coin = 0; coin < 4; coin++) {
                        int side = coins.nextInt(2);
                        red += side;
                        cards.append(coin > 0 ? "#" : "").append(side);
                    }
                    List<Integer> winners = Arrays.asList(red % 2 == 0 ? 1 : 2, new int[] {4, 6, 0, 5, 3}[red]);
                    table.playing = false;
                    table.shakes.add(cards.toString());
                    Map<Account, JSONArray> won = new HashMap<Account, JSONArray>();
                    long[] dealerMoney = new long[2];
                    for (Account player : table.players) {
                        won.put(player, new JSONArray());
                    }
                    for (Account player : table.players) {
                        List<Integer> bets = table.bets.containsKey(player) ? table.bets.get(player) : new ArrayList<Integer>();
                        long[] parts = table.surplus.containsKey(player) ? table.surplus.get(player) : new long[7];
                        for (int index = 0; index < bets.size() + 6; index++) {
                            int piece = index < bets.size() ? bets.get(index) % 6 + 1 : index - bets.size() + 1;
                            long stake = index < bets.size() ? stake(table, bets.get(index)) : parts[piece];
                            long money = winners.contains(piece) ? stake : -stake;
                            Account buyer = settle(table, player, piece, money, dealerMoney);
                            won.get(player).put(new JSONObject().put("7", piece).put("8", money));
                            if (buyer != null) {
                                won.get(buyer).put(new JSONObject().put("7", piece).put("8", -money));
                            }
                        }
                    }
                    JSONArray players = new JSONArray();
                    for (Account player : table.players) {
                        players.put(new JSONObject().put("uid", player.uid).put("outGame", false).put("30", player.cash)
                                .put("9", won.get(player)));
                    }
                    tellAll(table, reply(1114, 1).put("11", cards).put("dealerId", dealerId(table)).put("33", players)
                            .put("winMoney", dealerMoney[0]).put("lostMoney", dealerMoney[1]));
                    later(restSeconds, openShake(table));
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
        };
    }

    private long nextMessage = 1;

    /**
     * 1300: a line of chat goes to everyone at the sender's table, or (type 2) to one player and back to the sender; that
     * player keeps it among the messages (1504), unread.
     */
    private void chat(Account account, JSONObject req) throws JSONException {
        JSONObject line = reply(1300, 1).put("sender", account.username).put("msg", req.getString("msg"));
        Account dest = accounts.get(req.optString("dest_user"));
        if (req.optInt("type") == 2 && dest != null) {
            dest.messages.add(new JSONObject().put("id", nextMessage++).put("sender", account.username).put("msg", req.getString("msg"))
                    .put("date", new SimpleDateFormat("dd/MM/yyyy hh:mm").format(new Date())).put("avatar", avatar(account)).put("read", 0));
            tell(dest, line.put("type", 2));
            tell(account, line);
        } else if (account.table != null) {
            tellAll(account.table, line);
        }
    }

    /** The top-up rates: cards (type 2), SMS (type 1) with the number and text to send, in-app (type 3). */
    private JSONObject topUpTypes(Account account) throws JSONException {
        JSONArray types = new JSONArray();
        for (int type = 1; type <= 3; type++) {
            JSONArray rates = new JSONArray();
            for (int amount : new int[] {10000, 20000, 50000}) {
                JSONObject rate = new JSONObject().put("id", type * 100 + amount / 10000).put("name", amount + " VNĐ")
                        .put("money", amount).put("virtualAmt", type == 1 ? amount * 8 / 10 : amount);
                rates.put(type == 1 ? rate.put("sms", new JSONObject().put("number", "8" + amount / 10000 + "77")
                        .put("syntax1", "NAP " + account.username).put("syntax2", "NAP " + account.uid)) : rate);
            }
            types.put(new JSONObject().put("type", type).put("deposit", 1).put("list", rates));
        }
        return reply(1001, 1).put("list", types);
    }

    /** 1002: a scratch card, taken when its serial has 11 to 15 digits and its PIN 12 to 15 (the stand-in's plain rule), is worth 10 000. */
    private JSONObject cardTopUp(Account account, String serial, String pin) throws JSONException {
        if (!serial.matches("\\d{11,15}") || !pin.matches("\\d{12,15}")) {
            return reply(1002, 0).put("msg", "Thẻ không hợp lệ.");
        }
        account.cash += 10000;
        return reply(1002, 1).put("30", account.cash).put("msg", "Bạn đã nạp 10000 vào tài khoản.");
    }

    /** An SMS top-up the carrier reports paid: the chips go to the account, which hears it (2001) if online. */
    public synchronized void smsPaid(String username, long chips) throws JSONException {
        Account account = accounts.get(username);
        account.cash += chips;
        tell(account, reply(2001, 1).put("msg", "Bạn đã nạp " + chips + " qua SMS.").put("30", account.cash));
        flush();
    }

    private final List<String> credited = new ArrayList<String>();

    /**
     * The verify address: an in-app purchase the store sold ("token") of a type 3 rate ("sku", its id) is credited
     * once to the user ("uid") with the rate's chips.
     */
    synchronized JSONObject verifyPurchase(Uri query) throws JSONException {
        int sku = Integer.parseInt(query.getQueryParameter("sku"));
        String token = query.getQueryParameter("token");
        for (Account account : accounts.values()) {
            if (String.valueOf(account.uid).equals(query.getQueryParameter("uid")) && sku > 300 && sku <= 305
                    && InAppBilling.getInstance().isSold(token) && !credited.contains(token)) {
                credited.add(token);
                account.cash += (sku - 300) * 10000L;
                return new JSONObject().put("code", "1").put("msg", "Bạn đã nạp " + (sku - 300) * 10000 + ".").put("30", account.cash);
            }
        }
        return new JSONObject().put("code", "0").put("msg", "Giao dịch không hợp lệ.");
    }

    /** The wheel's rewards, as the config lists them: coins, then a scratch card and an item. */
    static final String SPIN = "2000,3000,5000,10000,Thẻ Cào,Vật Phẩm";

    /** 1809: the wheel stops on a reward drawn at random: coins (type 1, "value"), a card (2) or an item (3). */
    private JSONObject spin() throws JSONException {
        String[] rewards = SPIN.split(",");
        int drawn = coins.nextInt(rewards.length);
        JSONObject result = reply(1809, 1).put("value", rewards[drawn]).put("type", drawn < 4 ? 1 : drawn - 2);
        return drawn < 4 ? result : result.put("msg", "Bạn quay được " + rewards[drawn] + ". Hãy vào đổi quà để nhận.");
    }

    /** 1810: free coins credited: 1000 for inviting friends (type 1), else the amount sent, at most 10 000 (wheel 2, ad 3, gift box 4). */
    private JSONObject credit(Account account, int type, long amount) throws JSONException {
        amount = type == 1 ? 1000 : Math.min(amount, 10000);
        account.cash += amount;
        return reply(1810, 1).put("msg", "Bạn nhận được " + amount + ".").put("30", account.cash);
    }

    /** 1207: the richest players (type 1) or those with the most won hands (type 2), ranked. */
    private JSONObject ranking(int type) throws JSONException {
        List<Account> ranked = new ArrayList<Account>(accounts.values());
        Collections.sort(ranked, (a, b) -> Long.compare(type == 1 ? b.cash : b.wins, type == 1 ? a.cash : a.wins));
        JSONArray list = new JSONArray();
        for (int rank = 1; rank <= ranked.size(); rank++) {
            Account player = ranked.get(rank - 1);
            list.put(new JSONObject().put("id", player.uid).put("username", player.username).put("rank", rank)
                    .put("point", type == 1 ? player.cash : player.wins).put("level", player.level).put("avatar", avatar(player)));
        }
        return reply(1207, 1).put("list", list);
    }

    /** The stand-in's news items, the same few on each tab (1611: events, promotions, notices). */
    static final String[] NEWS = {"Sự kiện cuối tuần", "Khuyến mãi nạp thẻ", "Thông báo bảo trì"};

    private JSONObject news(int type) throws JSONException {
        JSONArray list = new JSONArray();
        for (int id = 0; id < NEWS.length; id++) {
            list.put(new JSONObject().put("id", type * NEWS.length + id).put("title", NEWS[id]).put("date", "13/12/2026"));
        }
        return reply(1611, 1).put("list", list);
    }

    /** The gifts to exchange: scratch cards (type 1) or items (type 2), priced in cash, 1000 times their id. */
    static final String[] GIFTS = {"Thẻ 10.000", "Thẻ 20.000", "Thẻ 50.000", "Mũ bảo hiểm", "Điện thoại", "Xe máy"};

    private JSONObject gifts(int type) throws JSONException {
        JSONArray list = new JSONArray();
        for (int id = (type - 1) * 3 + 1; id <= type * 3; id++) {
            list.put(new JSONObject().put("id", id).put("name", GIFTS[id - 1]).put("price", giftPrice(id))
                    .put("url", "http://" + getAddress() + "/avatar/gift" + id + ".png"));
        }
        return reply(1800, 1).put("list", list);
    }

    static long giftPrice(int id) {
        return 1000L * new int[] {10, 20, 50, 300, 3000, 20000}[id - 1];
    }

    /** 1801: a gift exchanged for its price, when the cash covers it. */
    private JSONObject exchange(Account account, int id) throws JSONException {
        if (id < 1 || id > GIFTS.length || account.cash < giftPrice(id)) {
            return reply(1801, 0).put("msg", "Bạn không đủ tiền để đổi quà này.");
        }
        account.cash -= giftPrice(id);
        return reply(1801, 1).put("msg", "Bạn đã đổi " + GIFTS[id - 1] + ".").put("30", account.cash);
    }

    /** 1203: the user's friends; 1208: the players whose name holds the text looked up; 1310: those who sit nowhere. */
    private JSONObject players(int mid, Account account, String lookup) throws JSONException {
        JSONArray list = new JSONArray();
        for (Account other : accounts.values()) {
            boolean listed = mid == 1203 ? account.friends.contains(other.uid) : mid == 1208 ? other.username.contains(lookup) : other.table == null;
            if (other != account && listed) {
                list.put(new JSONObject().put("id", other.uid).put("username", other.username).put("8", other.cash)
                        .put("level", other.level).put("avatar", avatar(other)));
            }
        }
        return reply(mid, 1).put("list", list);
    }

    /** 1101: the invited player hears which table to join. */
    private void inviteTo(Account account, Account invited) throws JSONException {
        if (invited != null && account.table != null) {
            tell(invited, reply(1101, 1).put("match_id", account.table.id).put("zone_id", account.table.zone)
                    .put("msg", account.username + " mời bạn vào bàn " + account.table.id));
        }
    }

    /** 1210: a player's profile, and whether the asker counts the player as a friend. */
    private JSONObject profile(Account account, long uid) throws JSONException {
        for (Account other : accounts.values()) {
            if (other.uid == uid) {
                return reply(1210, 1).put("uid", uid).put("username", other.fullName.isEmpty() ? other.username : other.fullName).put("level", other.level)
                        .put("8", other.cash).put("avatar", avatar(other)).put("sex", other.sex).put("email", other.email)
                        .put("mobile", other.mobile).put("birth", other.birth).put("winMatches", other.wins).put("loseMatches", other.losses).put("friend", account.friends.contains(uid) ? 1 : 0);
            }
        }
        return reply(1210, 0).put("msg", "Không tìm thấy người chơi.");
    }

    /** 1123: a new password, given with the old one, or the profile's name, email, phone, birth year and sex. */
    private JSONObject updateProfile(Account account, JSONObject req) throws JSONException {
        if (req.has("new_password")) {
            if (!account.password.equals(req.getString("password"))) {
                return reply(1123, 0).put("msg", "Mật khẩu cũ không đúng.");
            }
            account.password = req.getString("new_password");
            return reply(1123, 1).put("msg", "Đổi mật khẩu thành công.");
        }
        account.fullName = req.getString("username");
        account.email = req.getString("email");
        account.mobile = req.getString("mobile");
        account.birth = req.getInt("birth");
        account.sex = req.getInt("sex");
        return reply(1123, 1).put("msg", "Cập nhật thông tin thành công.");
    }

    /** 1204: adds ("add") or removes a friend. */
    private JSONObject friend(Account account, long uid, boolean add) throws JSONException {
        account.friends.remove(uid);
        if (add) {
            account.friends.add(uid);
        }
        return reply(1204, 1).put("msg", add ? "Đã kết bạn." : "Đã hủy bạn.");
    }

    /**
     * 1117: the owner puts a player out of the table, one who only watches or any before a round starts. The player
     * hears 1116 and the others that the player left (1103).
     */
    private void kick(Account account, long uid) throws JSONException {
        Table table = account.table;
        for (Account player : table == null || table.owner != account ? new ArrayList<Account>() : new ArrayList<Account>(table.players)) {
            if (player.uid == uid && player != account && !table.playing) {
                table.players.remove(player);
                player.table = null;
                tell(player, reply(1116, 1).put("uid", uid).put("matchId", table.id));
                tellAll(table, reply(1103, 1).put("uid", uid).put("match_id", table.id).put("newOwner", table.owner.uid));
            }
        }
    }

    /** 1150: the owner sets the table's bet, before a round starts; everyone hears it (1117). */
    private void tableBet(Account account, long bet) throws JSONException {
        Table table = account.table;
        if (table != null && table.owner == account && !table.playing && bet > 0) {
            table.bet = bet;
            tellAll(table, reply(1117, 1).put("8", bet).put("msg", "Mức cược của bàn là " + bet + "."));
        }
    }

    /** 1103: the user leaves the table; everyone there hears it, with the new owner. */
    private void leave(Account account, JSONArray replies) throws JSONException {
        Table table = account.table;
        if (table == null) {
            return;
        }
        table.players.remove(account);
        account.table = null;
        if (table.owner == account) {
            table.owner = table.players.isEmpty() ? null : table.players.get(0);
        }
        table.dealer = table.dealer == account ? null : table.dealer;
        JSONObject left = reply(1103, 1).put("uid", account.uid).put("match_id", table.id)
                .put("newOwner", table.owner == null ? 0 : table.owner.uid);
        replies.put(left);
        for (Account other : table.players) {
            tell(other, left);
        }
    }

    /** Sends one reply to everyone at the table. */
    void tellAll(Table table, JSONObject message) {
        for (Account player : new ArrayList<Account>(table.players)) {
            tell(player, message);
        }
    }

    /** 1110: a player is ready; a stand-in owner starts once every other player is. */
    private void ready(Account account) throws JSONException {
        Table table = account.table;
        if (!table.ready.contains(account)) {
            table.ready.add(account);
        }
        tellAll(table, reply(1110, 1).put("uid", account.uid).put("match_id", table.id));
        boolean all = true;
        for (Account player : table.players) {
            all &= player == table.owner || player.client == null || table.ready.contains(player);
        }
        if (table.owner.client == null && all) {
            deal(table);
        }
    }

    /** 1112: deals 13 cards (10 in Sâm, game 12) to each player from a shuffled deck; the owner begins. */
    void deal(Table table) throws JSONException {
        if (table.zone == 1 || table.zone == 2 || table.zone == 13) {
            dealForBets(table);
            return;
        }
        List<Integer> deck = new ArrayList<Integer>();
        for (int card = 1; card <= 52; card++) {
            deck.add(card);
        }
        Collections.shuffle(deck);
        int count = table.zone == 12 ? 10 : 13;
        JSONArray order = new JSONArray();
        table.hands.clear();
        for (Account player : table.players) {
            table.hands.put(player, new ArrayList<Integer>(deck.subList(0, count)));
            deck.subList(0, count).clear();
            order.put(new JSONObject().put("id", player.uid));
        }
        table.playing = true;
        table.matchNum++;
        table.passed.clear();
        table.lastPlayer = null;
        table.turn = table.owner;
        for (Account player : table.players) {
            tell(player, reply(1112, 1).put("matchId", table.id).put("isNewMatch", true).put("matchNum", table.matchNum)
                    .put("begin_uid", table.turn.uid).put("11", cardText(table.hands.get(player))).put("order", order)
                    .put("number_card", count));
        }
        table.calling = table.zone == 12;
        table.declined.clear();
        for (Account player : new ArrayList<Account>(table.players)) {
            if (table.calling && player.client == null) {
                callSam(player, false);
            }
        }
        actForStandIns(table);
    }

    /** A hand as the client reads it: card ids joined by "#". */
    static String cardText(List<Integer> cards) {
        StringBuilder out = new StringBuilder();
        for (Integer card : cards) {
            out.append(out.length() > 0 ? "#" : "").append(card);
        }
        return out.toString();
    }

    /** 1104: a play ("11" cards, "#"-joined) or a pass ("15"); the turn moves on; an empty hand ends the round. */
    private void play(Account account, String cards, boolean pass) throws JSONException {
        Table table = account.table;
        if (table == null || !table.playing || table.turn != account) {
            return;
        }
        if (pass) {
            table.passed.add(account);
        } else {
            for (String card : cards.split("#")) {
                table.hands.get(account).remove(Integer.valueOf(card));
            }
            table.lastPlayer = account;
        }
        if (table.hands.get(account).isEmpty()) {
            endRound(table, account);
            return;
        }
        Account next = account;
        do {
            next = table.players.get((table.players.indexOf(next) + 1) % table.players.size());
        } while (table.passed.contains(next) && next != table.lastPlayer);
        boolean newRound = next == table.lastPlayer;
        if (newRound) {
            table.passed.clear();
        }
        table.turn = next;
        tellAll(table, reply(1104, 1).put("3", account.uid).put("11", pass ? "" : cards).put("12", next.uid)
                .put("13", 20).put("14", newRound).put("15", pass).put("16", false));
        actForStandIns(table);
    }

    /** A shuffled deck's first cards, taken from it. */
    static List<Integer> draw(List<Integer> deck, int count) {
        List<Integer> cards = new ArrayList<Integer>(deck.subList(0, count));
        deck.subList(0, count).clear();
        return cards;
    }

    List<Integer> deck = new ArrayList<Integer>();

    /**
     * 1112 for the betting games: 2 cards in Xì Tố, 3 in Liêng and Ba Cây. Each stakes the table's bet, except in Ba
     * Cây, where the others bet once against the owner, who deals. Stand-in players show their first card and
     * follow.
     */
    void dealForBets(Table table) throws JSONException {
        deck.clear();
        for (int card = 1; card <= 52; card++) {
            deck.add(card);
        }
        Collections.shuffle(deck);
        JSONArray order = new JSONArray();
        table.hands.clear();
        table.stakes.clear();
        table.folded.clear();
        table.shown.clear();
        startBettingRound(table);
        for (Account player : table.players) {
            table.hands.put(player, draw(deck, table.zone == 2 ? 2 : 3));
            table.stakes.put(player, table.zone == 1 ? 0 : table.bet);
            order.put(new JSONObject().put("id", player.uid));
        }
        table.playing = true;
        table.matchNum++;
        table.lastPlayer = null;
        table.turn = table.zone == 13 ? table.owner : null;
        table.high = table.zone == 1 ? table.bet : 0;
        for (Account player : table.players) {
            tell(player, reply(1112, 1).put("matchId", table.id).put("matchNum", table.matchNum)
                    .put("11", cardText(table.hands.get(player))).put("order", order).put("28", table.high)
                    .put("29", maxBet(table)).put("begin_uid", table.turn == null ? 0 : table.turn.uid));
        }
        for (Account player : table.players) {
            if (player.client == null && table.zone == 2) {
                showCard(player, table.hands.get(player).get(0));
            } else if (player.client == null && table.zone == 1 && player != table.owner) {
                bet(player, table.bet, false);
            }
        }
        betForStandIn(table);
    }

    static long maxBet(Table table) {
        return table.bet * 5;
    }

    void startBettingRound(Table table) {
        table.roundBets.clear();
        table.acted.clear();
        table.high = 0;
    }

    /** What a player's bet reply carries: cash left, stake, pot, what is to follow and whose turn is next. */
    JSONObject betState(Table table, Account player) throws JSONException {
        long pot = 0;
        for (long stake : table.stakes.values()) {
            pot += stake;
        }
        Long bet = table.turn == null ? null : table.roundBets.get(table.turn);
        return reply(1104, 1).put("3", player.uid).put("2", player.cash - table.stakes.get(player))
                .put("23", table.stakes.get(player)).put("22", pot).put("28", table.high - (bet == null ? 0 : bet))
                .put("29", maxBet(table)).put("nextID", table.turn == null ? 0 : table.turn.uid);
    }

    /** Xì Tố's 1104 "21": the card a player shows; once all have, the owner's side begins the betting. */
    private void showCard(Account account, int card) throws JSONException {
        Table table = account.table;
        if (table == null || !table.playing || table.shown.contains(account)) {
            return;
        }
        table.shown.add(account);
        if (table.shown.size() == table.players.size()) {
            table.turn = table.owner;
        }
        tellAll(table, betState(table, account).put("21", card).put("20", true));
        betForStandIn(table);
    }

    /**
     * 1104 "8"/"26": a fold, or a bet added to the player's stake: following what is due, raising above it, or
     * all of the maximum. A round ends once everyone left has acted since the last raise: Xì Tố deals another card
     * up to five, the others show down; so does a hand where one player is left.
     */
    private void bet(Account account, long amount, boolean fold) throws JSONException {
        Table table = account.table;
        if (table == null || !table.playing || table.zone != 1 && table.turn != account
                || table.zone == 1 && (account == table.owner || table.acted.contains(account))) {
            return;
        }
        if (!fold && table.stakes.get(account) + amount > account.cash) {
            tell(account, reply(1104, 0).put("msg", "Bạn không đủ tiền."));
            return;
        }
        Long before = table.roundBets.get(account);
        long due = table.high - (before == null ? 0 : before);
        int type = amount == 0 ? 0 : amount <= due ? 1 : amount < maxBet(table) ? 2 : 3;
        if (fold) {
            table.folded.add(account);
        } else {
            table.stakes.put(account, table.stakes.get(account) + amount);
            table.roundBets.put(account, (before == null ? 0 : before) + amount);
            if (table.zone != 1 && amount > due) {
                table.high += amount - due;
                table.acted.clear();
            }
        }
        table.acted.add(account);
        List<Account> alive = new ArrayList<Account>(table.players);
        alive.removeAll(table.folded);
        List<Account> left = new ArrayList<Account>(alive);
        if (table.zone == 1) {
            left.remove(table.owner);
        }
        boolean roundOver = table.acted.containsAll(left);
        if (table.zone != 1) {
            Account next = account;
            do {
                next = table.players.get((table.players.indexOf(next) + 1) % table.players.size());
            } while (table.folded.contains(next) && next != account);
            table.turn = roundOver ? null : next;
        }
        tellAll(table, betState(table, account).put("25", type).put("26", fold).put("8", amount).put("14", false));
        if (left.size() < 2 && table.zone != 1 || roundOver && (table.zone != 2 || table.hands.get(account).size() == 5)) {
            showDown(table, alive);
            return;
        }
        if (roundOver && table.zone == 2) {
            startBettingRound(table);
            table.turn = left.get(0);
            JSONArray cards = new JSONArray();
            for (Account player : left) {
                int card = draw(deck, 1).get(0);
                table.hands.get(player).add(card);
                cards.put(new JSONObject().put("uid", player.uid).put("card", card).put("31", 0).put("32", ""));
            }
            tellAll(table, betState(table, table.turn).put("33", cards).put("14", true));
        }
        betForStandIn(table);
    }

    /** Stand-in players follow on their turn. */
    void betForStandIn(Table table) throws JSONException {
        if (table.playing && table.turn != null && table.turn.client == null && table.zone != 1) {
            Long bet = table.roundBets.get(table.turn);
            bet(table.turn, table.high - (bet == null ? 0 : bet), false);
        }
    }

    /** A hand's points, the stand-in's plain rule: the card ranks added, the last digit in Ba Cây. */
    static int points(Table table, Account player) {
        int points = 0;
        for (int card : table.hands.get(player)) {
            points += (card - 1) % 13 + 1;
        }
        return table.zone == 1 ? points % 10 : points;
    }

    /**
     * 1114: the player with most points left takes the pot; in Ba Cây each better wins or loses the stake against
     * the dealer, and 2002 then makes the best hand the dealer (and owner).
     */
    void showDown(Table table, List<Account> left) throws JSONException {
        table.playing = false;
        table.ready.clear();
        Map<Account, Long> won = new HashMap<Account, Long>();
        Account best = left.isEmpty() ? table.owner : left.get(0);
        for (Account player : left) {
            best = points(table, player) > points(table, best) ? player : best;
        }
        long pot = 0;
        for (Account player : table.players) {
            long stake = table.stakes.get(player);
            pot += stake;
            if (table.zone == 1 && player != table.owner) {
                long result = points(table, player) > points(table, table.owner) ? stake : -stake;
                won.put(player, result);
                won.put(table.owner, (won.containsKey(table.owner) ? won.get(table.owner) : 0) - result);
            } else if (table.zone != 1) {
                won.put(player, -stake);
            }
        }
        if (table.zone != 1) {
            won.put(best, pot - table.stakes.get(best));
        }
        JSONArray players = new JSONArray();
        for (Account player : table.players) {
            long money = won.containsKey(player) ? won.get(player) : 0;
            player.cash += money;
            player.wins += money > 0 ? 1 : 0;
            player.losses += money < 0 ? 1 : 0;
            players.put(new JSONObject().put("uid", player.uid).put("8", money).put("30", player.cash).put("31", 0)
                    .put("11", cardText(table.hands.get(player))).put("26", table.folded.contains(player))
                    .put("isDealer", table.zone == 1 && player == table.owner).put("point", points(table, player) + " điểm")
                    .put("outGame", false));
        }
        tellAll(table, reply(1114, 1).put("33", players).put("22", pot).put("newOwner", table.owner.uid).put("msg", ""));
        if (table.zone == 1 && best != table.owner) {
            table.owner = best;
            JSONArray cards = new JSONArray();
            for (Account player : table.players) {
                cards.put(new JSONObject().put("uid", player.uid).put("card", table.hands.get(player).get(0)));
            }
            tellAll(table, reply(2002, 1).put("playerList", cards).put("ownerId", best.uid).put("dealerId", best.uid));
        }
    }

    /**
     * Bầu Cua's bowl (1114): three dice, each a face 1..6. A face's bets win once per die showing it; the pair pot (7)
     * wins when two dice match, the three-of-a-kind pot (8) when all three do; other bets are lost.
     */
    void rollDice(Table table) {
        try {
            int[] dice = {coins.nextInt(6) + 1, coins.nextInt(6) + 1, coins.nextInt(6) + 1};
            String cards = dice[0] + "#" + dice[1] + "#" + dice[2];
            int same = dice[0] == dice[1] && dice[1] == dice[2] ? 3 : dice[0] == dice[1] || dice[1] == dice[2] || dice[0] == dice[2] ? 2 : 1;
            table.playing = false;
            table.shakes.add(cards);
            StringBuilder totals = new StringBuilder();
            long total = 0;
            for (int piece = 0; piece < 8; piece++) {
                long all = pots(table, null).getJSONObject(piece).getLong("6");
                totals.append(piece > 0 ? "#" : "").append(all);
                total += all;
            }
            table.history.put(new JSONObject().put("84", table.matchNum).put("8", total).put("6", totals).put("11", cards));
            Map<Account, Long> won = new HashMap<Account, Long>();
            long[] dealerMoney = new long[2];
            for (Account player : table.players) {
                won.put(player, 0L);
            }
            for (Account player : table.players) {
                List<Integer> bets = table.bets.containsKey(player) ? table.bets.get(player) : new ArrayList<Integer>();
                for (int index : bets) {
                    int piece = index % 8 + 1, times = 0;
                    for (int die : dice) {
                        times += die == piece ? 1 : 0;
                    }
                    times = piece == 7 ? (same == 2 ? 1 : 0) : piece == 8 ? (same == 3 ? 1 : 0) : times;
                    long money = times > 0 ? stake(table, index) * times : -stake(table, index);
                    Account buyer = settle(table, player, piece, money, dealerMoney);
                    won.put(player, won.get(player) + money);
                    if (buyer != null) {
                        won.put(buyer, won.get(buyer) - money);
                    }
                }
            }
            JSONArray players = new JSONArray();
            for (Account player : table.players) {
                players.put(new JSONObject().put("uid", player.uid).put("outGame", false).put("30", player.cash).put("8", won.get(player)));
            }
            tellAll(table, reply(1114, 1).put("11", cards).put("dealerId", dealerId(table)).put("33", players)
                    .put("winMoney", dealerMoney[0]).put("lostMoney", dealerMoney[1]));
            later(restSeconds, openShake(table));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Sâm's call phase (1104 "35"): a call ends it and the caller leads; so does everyone declining ("37", "38"). */
    private void callSam(Account account, boolean call) throws JSONException {
        Table table = account.table;
        if (table == null || !table.calling) {
            return;
        }
        if (call) {
            table.turn = account;
        } else {
            table.declined.add(account);
        }
        table.calling = !call && table.declined.size() < table.players.size();
        tellAll(table, reply(1104, 1).put("3", account.uid).put("35", call).put("37", !call)
                .put("38", !call && !table.calling).put("11", "").put("12", table.turn.uid).put("14", false)
                .put("15", false).put("16", false));
        actForStandIns(table);
    }

    /** Stand-in players pass on their turn, or lead their first card when the round is theirs. */
    void actForStandIns(Table table) throws JSONException {
        if (table.playing && !table.calling && table.turn.client == null) {
            Account player = table.turn;
            boolean lead = table.lastPlayer == null || table.lastPlayer == player;
            play(player, lead ? String.valueOf(table.hands.get(player).get(0)) : "", !lead);
        }
    }

    /** 1114: the winner takes the table's bet from each other player. */
    void endRound(Table table, Account winner) throws JSONException {
        table.playing = false;
        winner.wins++;
        table.ready.clear();
        JSONArray result = new JSONArray();
        JSONArray cash = new JSONArray();
        for (Account player : table.players) {
            long money = player == winner ? table.bet * (table.players.size() - 1) : -table.bet;
            player.cash += money;
            player.losses += player == winner ? 0 : 1;
            result.put(new JSONObject().put("uid", player.uid).put("8", money).put("11", cardText(table.hands.get(player)))
                    .put("note", player == winner ? "Thắng" : "Thua"));
            cash.put(new JSONObject().put("uid", player.uid).put("cash", player.cash));
        }
        tellAll(table, reply(1114, 1).put("idWin", winner.uid).put("uidTurn", winner.uid).put("lastCards", "")
                .put("result", result).put("CashList", cash).put("HetTienList", new JSONArray()));
    }

    /** Invites the user to a table of this game from a stand-in player seated there (1101). */
    public synchronized Table invite(String username, int zone) throws Exception {
        Table table = openTable(zone, 1, tierBet(1, 0), 4, null, 0);
        // A stand-in player who sits at no other table invites.
        for (int i = 0; table.players.isEmpty(); i++) {
            String name = NAMES[i % NAMES.length] + (i < NAMES.length ? "" : String.valueOf(i / NAMES.length));
            Account player = accounts.containsKey(name) ? accounts.get(name) : createAccount(name, "");
            if (player.table == null) {
                seat(table, player);
            }
        }
        inviteTo(table.players.get(0), accounts.get(username));
        flush();
        return table;
    }

    /**
     * Queues a message for a user who has a client (stand-in players have none). The client handles the datagrams it
     * receives together newest first, so each client gets one datagram per request batch, in order.
     */
    void tell(Account account, JSONObject message) {
        if (account.client != null) {
            if (!outbox.containsKey(account.client)) {
                outbox.put(account.client, new JSONArray());
            }
            outbox.get(account.client).put(message);
        }
    }

    /** Sends what is queued for each client. */
    void flush() {
        for (Map.Entry<SocketAddress, JSONArray> queued : outbox.entrySet()) {
            try {
                send(queued.getKey(), queued.getValue());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        outbox.clear();
    }

    static JSONObject reply(int mid, int code) throws JSONException {
        return new JSONObject().put("mid", mid).put("code", code);
    }

    /** The config (1506) for the version the client sends. */
    private JSONObject config(JSONObject req) throws JSONException {
        String version = req.optString("version");
        String web = "http://" + getAddress();
        JSONObject update = new JSONObject()
                .put("version", offeredVersion != null ? offeredVersion : version)
                .put("hasUpdate", offeredVersion != null ? 1 : 0)
                .put("forceUpdate", 0)
                .put("downUrl", web + "/download")
                .put("hotLine", "0900000000")
                .put("helpUrl", web + "/help")
                .put("policyUrl", web + "/policy")
                .put("games", "17,7,5,8,12,2,13,10,1")
                .put("spin", SPIN)
                .put("bet1", BETS[0])
                .put("bet2", BETS[1])
                .put("bet3", BETS[2]);
        return reply(1506, 1)
                .put("update", update)
                .put("fanPage", "fb://profile/0")
                .put("headLine", "Chào mừng bạn đến với bàn chơi!")
                .put("verifyInAppUrl", web + "/verify")
                .put("currency", "Xu")
                .put("cashOut", 1)
                .put("ads", new JSONObject().put("type", "0").put("adsBannerId", "").put("adsFullId", ""))
                .put("iap", new JSONObject());
    }

    private static void respond(Socket connection, int status, String type, byte[] bytes) throws IOException {
        OutputStream out = connection.getOutputStream();
        out.write(("HTTP/1.1 " + status + (status == 200 ? " OK" : " Not Found") + "\r\nContent-Type: " + type
                + "\r\nContent-Length: " + bytes.length + "\r\nConnection: close\r\n\r\n").getBytes("UTF-8"));
        out.write(bytes);
        out.flush();
    }

    private void serveHttp() {
        while (!http.isClosed()) {
            try {
                Socket connection = http.accept();
                try {
                    String line = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8")).readLine();
                    String path = line == null ? "/" : line.split(" ")[1];
                    String body;
                    String type = "text/html; charset=utf-8";
                    int status = 200;
                    if (path.startsWith("/json")) {
                        // What the IP lookup answers for an address on this machine.
                        body = new JSONObject().put("status", "fail").put("message", "reserved range")
                                .put("query", connection.getInetAddress().getHostAddress()).toString();
                        type = "application/json";
                    } else if (path.startsWith("/avatar/") || path.startsWith("/m100_hubble_4060.jpg")) {
                        // The placeholder art of the app stands for every avatar, and for the picture the speed test loads.
                        byte[] image = Files.readAllBytes(Paths.get("src/main/res/drawable/avatar_default.png"));
                        respond(connection, 200, "image/png", image);
                        continue;
                    } else if (path.startsWith("/verify")) {
                        body = verifyPurchase(Uri.parse(path)).toString();
                        type = "application/json; charset=utf-8";
                    } else if (path.startsWith("/help") || path.startsWith("/policy")) {
                        body = "<html><body><p>" + path + "</p></body></html>";
                    } else {
                        status = 404;
                        body = "";
                    }
                    respond(connection, status, type, body.getBytes("UTF-8"));
                } finally {
                    connection.close();
                }
            } catch (Exception e) {
                if (!http.isClosed()) {
                    e.printStackTrace();
                }
            }
        }
    }
}
