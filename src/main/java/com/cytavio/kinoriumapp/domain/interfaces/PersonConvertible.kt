/*
 * Declares a parcelable type that can be turned into a Person.
 */
package com.cytavio.kinoriumapp.domain.interfaces

import app.model.Person

import android.os.Parcelable

interface PersonConvertible : Parcelable {
    fun toPerson(): Person
}
