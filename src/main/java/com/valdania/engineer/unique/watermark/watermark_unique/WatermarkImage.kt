/*
 * Every call makes a new WatermarkUniquePlugin, and setMethodCallHandler replaces the previous
 * handler, so after two calls on one messenger only the second plugin answers.
 */
package com.valdania.engineer.unique.watermark.watermark_unique

import android.content.Context
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodChannel

/** Builds the plugin's channel "watermark_unique" and sets the handler that answers it. */
object WatermarkImage {
  fun registerWith(messenger: BinaryMessenger, context: Context): MethodChannel {
    val channel = MethodChannel(messenger, "watermark_unique")
    channel.setMethodCallHandler(WatermarkUniquePlugin())
    return channel
  }
}
