package com.cytavio.kinoriumapp.preferences

import kotlin.reflect.KProperty

/** The property that the settings data store's delegate (preferencesDataStore) is read through. */
object WindowServiceReference {
    val FILE_SETTINGS: KProperty<*> = WindowServiceReference::FILE_SETTINGS
}
