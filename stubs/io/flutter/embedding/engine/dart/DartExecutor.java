/*
 * Stand-in for the Flutter engine's Dart executor and messenger. It holds each channel's
 * MethodCallHandler by name; the Dart side (a test, a run) calls a method on a channel and gets
 * the reply through MethodChannel.Result, and receives what Android sends with invokeMethod
 * through the handler it set for that channel.
 */
package io.flutter.embedding.engine.dart;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

public class DartExecutor implements BinaryMessenger {
    private final Map<String, MethodChannel.MethodCallHandler> handlers = new HashMap<>();
    private final Map<String, MethodChannel.MethodCallHandler> dartHandlers = new HashMap<>();

    public BinaryMessenger getBinaryMessenger() {
        return this;
    }

    @Override
    public void setMessageHandler(String channel, MethodChannel.MethodCallHandler handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    @Override
    public void send(String channel, MethodCall call) {
        MethodChannel.MethodCallHandler dartHandler = dartHandlers.get(channel);
        if (dartHandler != null) {
            // The Dart handler gets a null Result, so it cannot reply, and calls pass undecoded,
            // where Flutter's messenger sends encoded bytes.
            dartHandler.onMethodCall(call, null);
        }
    }

    public boolean hasHandler(String channel) {
        return handlers.containsKey(channel);
    }

    /** The Dart side calls a method; a channel with no handler answers notImplemented. */
    public void invokeFromDart(String channel, String method, Object arguments, MethodChannel.Result result) {
        MethodChannel.MethodCallHandler handler = handlers.get(channel);
        if (handler == null) {
            result.notImplemented();
        } else {
            handler.onMethodCall(new MethodCall(method, arguments), result);
        }
    }

    /** What Android sends on this channel reaches the Dart side through this handler. */
    public void setDartHandler(String channel, MethodChannel.MethodCallHandler handler) {
        dartHandlers.put(channel, handler);
    }
}
