/*
 * Marker type for the values in SearchResultListEntity's user map.
 */
package com.cytavio.api.cytavio.entities

interface SearchUserDataValue
