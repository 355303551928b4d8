package com.cytavio.kinoriumapp.presentation.view.fragments

import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.navigation.NavArgs
import com.cytavio.domain.entities.EntityType
import com.cytavio.domain.entities.UserDirectory
import com.cytavio.kinoriumapp.domain.entities.BaseUser

/**
 * The arguments of userDirectoryListDialogFragment, as ActionGlobalUserDirectoryListDialogFragment
 * writes them: the lists' owner, a directory to open in the editor, and the entity to add (none to
 * browse the lists).
 */
data class UserDirectoryListDialogFragmentArgs(
    val user: BaseUser,
    val directory: UserDirectory?,
    val entityType: EntityType?
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): UserDirectoryListDialogFragmentArgs {
            bundle.classLoader = UserDirectoryListDialogFragmentArgs::class.java.classLoader
            val user = BundleCompat.getParcelable(bundle, "user", BaseUser::class.java)
                ?: throw IllegalArgumentException("Required argument \"user\" is missing or null.")
            return UserDirectoryListDialogFragmentArgs(
                user,
                BundleCompat.getParcelable(bundle, "directory", UserDirectory::class.java),
                BundleCompat.getParcelable(bundle, "entity", EntityType::class.java)
            )
        }
    }
}
