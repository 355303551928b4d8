/*
 * Implements EventEntity with no members or state of its own.
 */
package api

import com.cytavio.api.cytavio.entities.EventEntity

class EventEntityImpl : EventEntity
