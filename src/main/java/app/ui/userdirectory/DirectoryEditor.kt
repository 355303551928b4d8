/*
 * Runs one of two edits chosen by need: 0 stores the passed String as the directory name in a
 * MutableState<UserDirectory>, and any other value works on a ClassSerialDescriptorBuilder
 * instead.
 */
package app.ui.userdirectory

import androidx.compose.runtime.MutableState
import com.cytavio.domain.entities.UserDirectory
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder

class DirectoryEditor(
    private val need: Int,
    private val onValueChange: Any
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (need) {
            0 -> {
                onValueChange as MutableState<UserDirectory>
                // value must be a non-null String; null fails the cast.
                onValueChange.value = onValueChange.value.copy(name = value as String)
            }
            else -> {
                // Descriptor of an object serializer carries no annotations
                (value as ClassSerialDescriptorBuilder).annotations = emptyList()
            }
        }
    }
}
