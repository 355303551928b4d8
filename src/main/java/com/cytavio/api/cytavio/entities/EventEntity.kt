/*
 * Marker type with no members; EventListEntity holds its items as this type.
 */
package com.cytavio.api.cytavio.entities

interface EventEntity
