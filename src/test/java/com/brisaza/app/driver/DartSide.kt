/*
 * Lets a test act as the Dart side. call sends a method call into the engine's messenger and
 * returns a Reply that records which of the three result callbacks fired. If answered stays false,
 * the handler never responded; value stays null for errors and for notImplemented.
 */
package com.brisaza.app.driver

import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.plugin.common.MethodChannel

/** What the Dart side gets back from one call on a channel. */
class Reply : MethodChannel.Result {
    var answered = false
    var value: Any? = null
    var notImplemented = false

    override fun success(result: Any?) {
        answered = true
        value = result
    }

    /**
     * Only the fact that an answer came is kept. The code, message and details are dropped.
     */
    override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {
        answered = true
    }

    override fun notImplemented() {
        answered = true
        notImplemented = true
    }
}

/** The Dart side calls [method] on [channel] of this engine's messenger. */
fun DartExecutor.call(channel: String, method: String, arguments: Any? = null): Reply =
    Reply().also { invokeFromDart(channel, method, arguments, it) }
