/*
 * Runtime-retained Moshi qualifier that restricts matching to adapters declaring this annotation.
 */
package com.cytavio.api.cytavio.adapters

import com.squareup.moshi.JsonQualifier

@Retention(AnnotationRetention.RUNTIME)
@JsonQualifier
annotation class ToInt
