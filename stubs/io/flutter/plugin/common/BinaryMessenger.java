/* Stand-in for Flutter's BinaryMessenger: what a MethodChannel uses to reach the Dart side. */
package io.flutter.plugin.common;

public interface BinaryMessenger {
    void setMessageHandler(String channel, MethodChannel.MethodCallHandler handler);

    /**
     * Takes a decoded call, not Flutter's encoded ByteBuffer.
     */
    void send(String channel, MethodCall call);
}
