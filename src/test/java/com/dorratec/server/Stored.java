package com.dorratec.server;

import com.libs.b.a.f;
import com.lorlerex.network.proto.Account;
import com.lorlerex.network.proto.Attachment;
import com.lorlerex.network.proto.ContainerMessage;
import com.lorlerex.network.proto.Status;
import com.lorlerex.network.proto.Record2;

import java.util.List;
import java.util.Map;
import java.util.Set;

/** What the job tests set and read in the running stub server's store (its fields are the package's own). */
public final class Stored {

    private Stored() {
    }

    private static ServerStore.User user(int uin) throws Exception {
        // users is a map keyed by uin, so an unknown uin gives null and the caller's field access
        // throws.
        return StubServer.startIfNotRunning().store.users.get(uin);
    }

    /** Makes the member a VIP, as a paid subscription would (profile flag 0x800). */
    public static void makeVip(int uin) throws Exception {
        // OR keeps every other flag the member already has.
        user(uin).flags |= 0x800;
    }

    /** The server shows the member ads (its answer to cmd 93). */
    public static void showAds(int uin) throws Exception {
        user(uin).ads = true;
    }

    /** Two members who liked each other: both have the match in their friend feed. */
    public static void match(int a, int b) throws Exception {
        ServerStore store = StubServer.startIfNotRunning().store;
        ServerStore.User one = user(a);
        ServerStore.User two = user(b);
        // Both likes and both matches are set, so either side reads as matched.
        one.likes.add(b);
        two.likes.add(a);
        one.matches.add(b);
        two.matches.add(a);
        // Feed code 4 is the friend feed. Sequence 10 and flag 1 are what the server answers for a
        // mutual like. Each side gets the other's profile.
        store.feed(one, 4, new Record2().setHeader(new Account().setRank(b)).setBody(two.profile()).setSequence(10).setFlags(1));
        store.feed(two, 4, new Record2().setHeader(new Account().setRank(a)).setBody(one.profile()).setSequence(10).setFlags(1));
    }

    public static Map<Integer, String> settings(int uin) throws Exception {
        // Returns the store's own map, not a copy, so changes made here are the server's. The same
        // holds for the sets below.
        return user(uin).settings;
    }

    public static Set<Integer> matches(int uin) throws Exception {
        return user(uin).matches;
    }

    public static Set<Integer> blocked(int uin) throws Exception {
        return user(uin).blocked;
    }

    /** A text from the system account (uin 1) waiting in the member's chat feed, as the chat sync (cmd 26) hands it on. */
    public static void systemMessage(int uin, String text) throws Exception {
        // Feed code 6 is the chat feed, and the attachment id 1 is the system account.
        StubServer.startIfNotRunning().store.feed(user(uin), 6, new ContainerMessage()
                .setFirst(new Attachment().setId(1).setPriority(1).setTimestamp(System.currentTimeMillis()))
                .setSecond(new Status().setType(com.libs.b.a.a.a(text))));
    }

    /** The chats the member marked read (cmd 30): the other members' uins. */
    public static Set<Integer> readChats(int uin) throws Exception {
        // A live view of the map's keys: later reads by the server show up in it.
        return user(uin).readChats.keySet();
    }

    /** The member's head photo (key 33), a picture the server serves, as an upload of one leaves it. */
    public static void headPhoto(int uin) throws Exception {
        java.io.ByteArrayOutputStream jpg = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(64, 64, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", jpg);
        // The key is the path part of the URL put under key 33, which is how the served picture is
        // found.
        StubServer.startIfNotRunning().store.images.put("/img/head" + uin + ".jpg", jpg.toByteArray());
        user(uin).terms.put(33, new java.util.ArrayList<String>(java.util.Arrays.asList(
                "http://127.0.0.1:" + StubServer.HTTP_PORT + "/img/head" + uin + ".jpg")));
    }

    public static boolean deleted(int uin) throws Exception {
        return user(uin).deleted;
    }

    /** The reasons and text the member gave with the account's deletion. */
    public static List<String> feedback(int uin) throws Exception {
        return user(uin).feedback;
    }

    public static byte[] sessionKey(int uin) throws Exception {
        return user(uin).sessionKey;
    }

    /** How many chat messages the member's chat feed holds. */
    public static int chats(int uin) throws Exception {
        int count = 0;
        for (ServerStore.Entry entry : user(uin).feed) {
            // Only entries with code 6 are counted; the feed holds other entries as well.
            count += entry.code == 6 ? 1 : 0;
        }
        return count;
    }

    public static List<f> reports() throws Exception {
        // The live list that server threads append to; readers on another thread should hold the
        // store's lock.
        return StubServer.startIfNotRunning().store.reports;
    }
}
