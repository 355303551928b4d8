/*
 * Runtime-retained Moshi qualifier; only adapters declaring this same annotation match it.
 */
package com.cytavio.api.cytavio.adapters

import com.squareup.moshi.JsonQualifier

@Retention(AnnotationRetention.RUNTIME)
@JsonQualifier
annotation class ToBoolean
