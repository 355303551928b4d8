/*
 * Runtime-retained Moshi qualifier; StringAdapter.toJson marks its value parameter with it.
 */
package com.cytavio.api.cytavio.adapters

import com.squareup.moshi.JsonQualifier

@Retention(AnnotationRetention.RUNTIME)
@JsonQualifier
annotation class ToString
