package api

import com.squareup.moshi.Moshi

// Created on first use
val jsonParser by lazy { GsonBuilderFactory().invoke() as Moshi.Builder }
