/*
 * Builds HTTP call envelopes from an ApiCall, and decides whether a Kotlin type is an inline class
 * type, following expanded types recursively.
 */
package app.ui2

import aliases.expandedType
import builtins.IntRangeFilterKt
import callbacks.Callback
import client.call.ApiCall
import client.call.HttpRequestWrapper
import client.call.HttpResponseHandler
import client.call.StandardHttpCall
import descriptors.ClassDescriptor
import descriptors.SetNewsEmailContinuation
import app.http.HeaderNamesProvider
import resolve.fqNameSafe
import types.KotlinType
import valueclasses.InlineClassUtils

/**
 * The wrapper and handler both receive the new call through this@apply, so they can only be set
 * once it exists.
 */
fun ApiCall.createEnvelope(headers: HeaderNamesProvider, callback: Callback): StandardHttpCall {
  return StandardHttpCall(request).apply {
    wrapper = HttpRequestWrapper(this@apply, this@createEnvelope.originalRequest())
    handler = HttpResponseHandler(this@apply, this@createEnvelope.headersProvider(), callback, headers)
  }
}

/**
 * Creates a new HTTP envelope that keeps the headers of this call's [headersProvider].
 */
internal fun ApiCall.createEnvelopeDefault(callback: Callback): StandardHttpCall {
  return createEnvelope(headersProvider().headers(), callback)
}

/**
 * Whether [type] refers to an inline class type, directly or through a type alias.
 */
fun isInlineType(type: KotlinType): Boolean {
  val descriptor = type.getConstructor().getDeclarationDescriptor()
  // Since && binds tighter than ||, a non-null descriptor also qualifies whenever
  // isNullableType(type) holds, whatever its class.
  if (descriptor != null && (
      InlineClassUtils.isInlineClass(descriptor) &&
        InlineClassUtils.isFinalClass(descriptor) &&
        (descriptor as ClassDescriptor).fqNameSafe != IntRangeFilterKt.SAFE_CLASS_ID ||
        InlineClassUtils.isNullableType(type))
  ) {
    return true
  }

  // Only a SetNewsEmailContinuation is followed further; null or other descriptors give false.
  return if (descriptor is SetNewsEmailContinuation) {
    val expandedType = descriptor.expandedType
    isInlineType(expandedType)
  } else {
    false
  }
}
