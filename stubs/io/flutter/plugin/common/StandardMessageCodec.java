/* Stand-in for Flutter's StandardMessageCodec: creation params arrive here already decoded. */
package io.flutter.plugin.common;

/**
 * Encodes and decodes nothing, unlike Flutter's codec.
 */
public final class StandardMessageCodec {
    public static final StandardMessageCodec INSTANCE = new StandardMessageCodec();
}
