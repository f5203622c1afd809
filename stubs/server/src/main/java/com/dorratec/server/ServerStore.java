/*
 * Stands in for the app's backend, which can't be had: the members, profiles, likes and matches, messages,
 * moments, topics, gifts, coin balances, uploads and reports that StubServer answers from, kept in memory.
 */
package com.dorratec.server;

import com.libs.b.a.f;
import com.lorlerex.network.proto.Account;
import com.lorlerex.network.proto.Message2;
import com.lorlerex.network.proto.Notice3;
import com.lorlerex.network.proto.PageSpan;
import com.lorlerex.network.proto.Record2;
import com.lorlerex.network.proto.Request2;
import com.lorlerex.network.proto.ResponseInfo;
import com.lorlerex.network.proto.Event;
import com.lorlerex.network.proto.Term;
import com.lorlerex.util.CryptoUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

final class ServerStore {
    /** The coin balance, a profile key only the server writes. */
    static final int TERM_COINS = 93;
    /** How many boosts the member bought, and how many looked at the profile while boosted: keys only the server writes. */
    static final int TERM_BOOSTS = 99;
    static final int TERM_BOOST_VIEWS = 1007;
    /** How many members visited the profile and how many like it (the notice lists' header): keys only the server writes. */
    static final int TERM_VIEWS = 1001;
    static final int TERM_LIKES = 69;
    /**
     * Keys the client's VIP and premium checks read (47 verified, 84 restricted) besides the coins,
     * boosts, views and likes: the server's alone.
     */
    private static final List<Integer> SERVER_TERMS = Arrays.asList(47, 84, TERM_COINS, TERM_BOOSTS, TERM_BOOST_VIEWS,
            TERM_VIEWS, TERM_LIKES);
    /**
     * The official account, whose chat "contact support" opens (WindowNavigator.openDefaultChat): every
     * member's friend from the start, so the friend sync brings its chat and profile; no one signs in as it.
     */
    static final int OFFICIAL = 100000;

    /** One item of a member's sync feed: the sync type (cursor code) it belongs to and its order. */
    static final class Entry {
        final int seq;
        final int code;
        final f item;

        Entry(int seq, int code, f item) {
            this.seq = seq;
            this.code = code;
            this.item = item;
        }
    }

    final class User {
        final int uin;
        int type;
        String account;
        /** The head photo's URL the client sent as the profile body (a Facebook member's avatar), or empty. */
        String avatar = "";
        /** The MD5 hex the client sends for the password (or the sign-in token). */
        String password;
        byte[] sessionKey;
        String nickname;
        long flags;
        int coins;
        int profileVersion = 1;
        boolean deleted;
        /** Suspended by the server: every request of the member is refused with -1100. */
        boolean suspended;
        /** Whether the member is shown ads (cmd 93 answers it). */
        boolean ads;
        int verifyMails;
        /** The one-time link of the last verification mail, until it is opened. */
        String verifyLink;
        boolean resetRequested;
        final TreeMap<Integer, List<String>> terms = new TreeMap<Integer, List<String>>();
        final Set<Integer> likes = new HashSet<Integer>();
        final Set<Integer> passes = new HashSet<Integer>();
        final Set<Integer> matches = new HashSet<Integer>();
        final Set<Integer> blocked = new HashSet<Integer>();
        /** Who opened the member's profile (cmd 40), the latest first. */
        final List<Integer> visitors = new ArrayList<Integer>();
        final Set<Integer> tempChats = new HashSet<Integer>();
        int tempChatDay;
        final List<Entry> feed = new ArrayList<Entry>();
        /** Notices for the push poll: weight = seq, count = cmd, label = text. */
        final List<ResponseInfo> pushes = new ArrayList<ResponseInfo>();
        final Map<Integer, String> settings = new TreeMap<Integer, String>();
        /** Chats marked read (cmd 30): the other member's uin and when. */
        final Map<Integer, Integer> readChats = new HashMap<Integer, Integer>();
        /** When the member last fetched her moment notices (cmd 64 type 3). */
        int momentNoticesRead;
        final List<Term> filter = new ArrayList<Term>();
        /** The discovery filter's ranges (cmd 28 tags): age from and to, distance, gender. */
        final List<PageSpan> filterRanges = new ArrayList<PageSpan>();
        /** When the filter was saved (a store sequence): recommend cursors dealt under an older one are spent. */
        int filterSeq;
        final List<String> boosts = new ArrayList<String>();
        /** Who looked at the profile while the member's boost ran, latest last. */
        final List<Integer> boostViews = new ArrayList<Integer>();
        /** Trading orders handed out (cmd 47) and the store purchases uploaded (cmd 44). */
        final List<String> tradings = new ArrayList<String>();
        final List<String> purchases = new ArrayList<String>();
        /** The reasons and text the member gave when deleting the account (cmd 45). */
        final List<String> feedback = new ArrayList<String>();

        User(int uin) {
            this.uin = uin;
        }

        String term(int key) {
            List<String> values = terms.get(key);
            return values == null || values.isEmpty() ? null : values.get(0);
        }

        /** The head photo's URL: the one the member uploaded (key 33), else the avatar; empty when there is none. */
        String head() {
            return term(33) != null && !term(33).isEmpty() ? term(33) : avatar;
        }

        /** The profile as the client reads it: title is the nickname, body the head photo, timestamp the flags. */
        Notice3 profile() {
            Notice3 notice = new Notice3();
            if (nickname != null) {
                notice.setTitle(nickname);
            }
            notice.setBody(head());
            notice.setTimestamp(flags);
            for (Map.Entry<Integer, List<String>> e : terms.entrySet()) {
                for (String value : e.getValue()) {
                    notice.addSections(new Term().setKey(e.getKey()).setValue(value));
                }
            }
            notice.addSections(new Term().setKey(TERM_COINS).setValue(String.valueOf(coins)));
            notice.addSections(new Term().setKey(TERM_VIEWS).setValue(String.valueOf(visitors.size())));
            notice.addSections(new Term().setKey(TERM_LIKES).setValue(String.valueOf(likers(this).size())));
            if (!boosts.isEmpty()) {
                notice.addSections(new Term().setKey(TERM_BOOSTS).setValue(String.valueOf(boosts.size())));
                notice.addSections(new Term().setKey(TERM_BOOST_VIEWS).setValue(String.valueOf(boostViews.size())));
            }
            return notice;
        }

        /** Takes what the member may set: nickname, head photo and terms; flags, coins and the VIP terms stay the server's. */
        void setProfile(Notice3 notice) {
            if (notice == null) {
                return;
            }
            if (notice.getTitle() != null && notice.getTitle().length() > 0) {
                nickname = notice.getTitle();
            }
            if (notice.getBody() != null) {
                avatar = notice.getBody();
            }
            terms.clear();
            for (Term term : notice.getSections()) {
                if (SERVER_TERMS.contains(term.getKey())) {
                    continue;
                }
                List<String> values = terms.get(term.getKey());
                if (values == null) {
                    values = new ArrayList<String>();
                    terms.put(term.getKey(), values);
                }
                values.add(term.getValue());
            }
            profileVersion++;
        }
    }

    /** A topic of the forum and its replies. */
    static final class Topic {
        final int id;
        final int owner;
        Request2 request;
        final List<Event> replies = new ArrayList<Event>();
        boolean deleted;

        Topic(int id, int owner) {
            this.id = id;
            this.owner = owner;
        }
    }

    final Map<Integer, User> users = new LinkedHashMap<Integer, User>();
    final List<Message2> moments = new ArrayList<Message2>();
    final List<Topic> topics = new ArrayList<Topic>();
    final Map<String, byte[][]> uploads = new HashMap<String, byte[][]>();
    final Map<String, byte[]> images = new HashMap<String, byte[]>();
    final List<f> reports = new ArrayList<f>();
    private int nextUin = 100001;
    private int seq;

    /** Reads the seeded members: uin, e-mail, password, nickname, gender, birthday, region, introduction, coins. */
    void load(File seeds) throws IOException {
        User official = new User(OFFICIAL);
        official.account = "";
        official.nickname = "Support";
        users.put(OFFICIAL, official);
        BufferedReader in = new BufferedReader(new FileReader(seeds));
        try {
            String line;
            while ((line = in.readLine()) != null) {
                if (line.startsWith("#") || line.trim().isEmpty()) {
                    continue;
                }
                String[] c = line.split("\t");
                User user = new User(Integer.parseInt(c[0]));
                user.type = 4;
                user.account = c[1];
                user.password = CryptoUtil.md5Hex(c[2]);
                user.nickname = c[3];
                user.terms.put(6, list(c[4]));
                user.terms.put(10, list(c[5]));
                user.terms.put(9, list(c[6]));
                user.terms.put(32, list(c[7]));
                user.terms.put(7, list(c[1]));
                user.coins = Integer.parseInt(c[8]);
                users.put(user.uin, user);
                befriendOfficial(user);
                nextUin = Math.max(nextUin, user.uin + 1);
            }
        } finally {
            in.close();
        }
    }

    private static List<String> list(String value) {
        List<String> values = new ArrayList<String>();
        values.add(value);
        return values;
    }

    synchronized User find(int type, String account) {
        for (User user : users.values()) {
            if (!user.deleted && user.type == type && user.account.equalsIgnoreCase(account)) {
                return user;
            }
        }
        return null;
    }

    synchronized User user(int uin) {
        User user = users.get(uin);
        return user == null || user.deleted ? null : user;
    }

    synchronized User register(int type, String account, String password) {
        User user = new User(nextUin++);
        user.type = type;
        user.account = account;
        user.password = password;
        users.put(user.uin, user);
        befriendOfficial(user);
        return user;
    }

    /** The official account as the member's friend (type 10), in the member's friend feed. */
    private void befriendOfficial(User user) {
        User official = users.get(OFFICIAL);
        user.matches.add(OFFICIAL);
        official.matches.add(user.uin);
        feed(user, 4, new Record2().setHeader(new Account().setRank(OFFICIAL)).setBody(official.profile()).setSequence(10)
                .setOffset((int) (System.currentTimeMillis() / 1000L)));
    }

    synchronized int nextSeq() {
        return ++seq;
    }

    /** Appends an item to a member's feed of one sync type. */
    synchronized void feed(User user, int code, f item) {
        user.feed.add(new Entry(nextSeq(), code, item));
    }

    /** Feed items of one type after the cursor, at most max of them. */
    synchronized List<Entry> since(User user, int code, int cursor, int max) {
        List<Entry> out = new ArrayList<Entry>();
        for (Entry e : user.feed) {
            if (e.code == code && e.seq > cursor) {
                if (out.size() == max) {
                    break;
                }
                out.add(e);
            }
        }
        return out;
    }

    synchronized boolean hasMore(User user, int code, int cursor) {
        for (Entry e : user.feed) {
            if (e.code == code && e.seq > cursor) {
                return true;
            }
        }
        return false;
    }

    /** Members the user has not acted on yet and whom the discovery filter wants, in uin order, after the cursor. */
    synchronized List<User> candidates(User self, int cursor) {
        List<User> out = new ArrayList<User>();
        for (User other : users.values()) {
            if (other.uin > cursor && other.uin != self.uin && !other.deleted
                    && !self.likes.contains(other.uin) && !self.passes.contains(other.uin)
                    && !self.matches.contains(other.uin) && !self.blocked.contains(other.uin)
                    && !other.blocked.contains(self.uin) && wanted(self, other)) {
                out.add(other);
            }
        }
        return out;
    }

    /** Who likes the member (not deleted, not blocked by the member), in uin order. */
    synchronized List<Integer> likers(User self) {
        List<Integer> out = new ArrayList<Integer>();
        for (User other : users.values()) {
            if (!other.deleted && other.likes.contains(self.uin) && !self.blocked.contains(other.uin)) {
                out.add(other.uin);
            }
        }
        return out;
    }

    /** The member's age as the cards show it: this year less the birth year (key 10, yyyyMMdd), 0 when unknown. */
    static int age(User user) {
        String birthday = user.term(10);
        return birthday == null ? 0 : Calendar.getInstance().get(Calendar.YEAR) - Integer.parseInt(birthday.substring(0, 4));
    }

    /**
     * Whether the other member fits the discovery filter the member saved (cmd 28 ranges: 101 and 102
     * the ages from and to, 103 men, 104 women; both genders or neither means either).
     */
    static boolean wanted(User self, User other) {
        int from = 0;
        int to = Integer.MAX_VALUE;
        boolean men = false;
        boolean women = false;
        for (PageSpan range : self.filterRanges) {
            if (range.getIndex() == 101) {
                from = range.getCount();
            } else if (range.getIndex() == 102) {
                to = range.getCount();
            } else if (range.getIndex() == 103) {
                men = range.getCount() != 0;
            } else if (range.getIndex() == 104) {
                women = range.getCount() != 0;
            }
        }
        int age = age(other);
        return age >= from && age <= to && (men == women || (men ? "M" : "F").equals(other.term(6)));
    }

    synchronized Topic topic(String key) {
        for (Topic topic : topics) {
            if (topic.request.getName().equals(key) && !topic.deleted) {
                return topic;
            }
        }
        return null;
    }

    synchronized Message2 moment(String id) {
        for (Message2 moment : moments) {
            if (moment.getText().equals(id)) {
                return moment;
            }
        }
        return null;
    }
}
