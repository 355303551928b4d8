/*
 * Implements SearchUserDataValue with no members or state of its own.
 */
package api

import com.cytavio.api.cytavio.entities.SearchUserDataValue

class SearchUserDataValueImpl : SearchUserDataValue
