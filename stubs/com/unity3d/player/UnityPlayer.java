package com.unity3d.player;

import android.app.Activity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/*
 * Stand-in for Unity's com.unity3d.player.UnityPlayer: the running activity, and UnitySendMessage, which
 * keeps each message in `messages` and prints it to stdout as UnitySendMessage(gameObject, method, message).
 */
public final class UnityPlayer {
    public static volatile Activity currentActivity;
    public static final List<Message> messages = new CopyOnWriteArrayList<>();

    private UnityPlayer() {
    }

    public static void UnitySendMessage(String gameObject, String method, String message) {
        Message sent = new Message(gameObject, method, message);
        messages.add(sent);
        System.out.println(sent);
    }

    public static final class Message {
        public final String gameObject;
        public final String method;
        public final String message;

        Message(String gameObject, String method, String message) {
            this.gameObject = gameObject;
            this.method = method;
            this.message = message;
        }

        @Override
        public String toString() {
            return "UnitySendMessage(" + gameObject + ", " + method + ", " + message + ")";
        }
    }
}
