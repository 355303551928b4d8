/*
 * Holds a list of notifications with hasMore, count and badge values. Every property has a
 * default, so a no-argument instance is empty.
 */
package com.cytavio.api.cytavio.entities

data class NotificationListEntity constructor(
    override val list: List<NotificationEntity> = emptyList(),
    override val hasMore: Boolean = false,
    override val count: Int = 0,
    val badge: Int = 0
) : ListEntity<NotificationEntity>
