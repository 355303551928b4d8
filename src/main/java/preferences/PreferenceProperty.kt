package preferences

import kotlinx.coroutines.flow.Flow

/**
 * A stored value: setValue suspends, and flow exposes the values as a flow.
 */
interface PreferenceProperty<PropType> {
    val value: PropType

    suspend fun setValue(value: PropType)

    val flow: Flow<PropType>
}
