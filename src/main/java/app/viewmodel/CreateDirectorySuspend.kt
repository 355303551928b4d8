package app.viewmodel

import app.userdirectory.CreateUserDirectoryInteractor
import com.cytavio.domain.entities.EntityType
import com.cytavio.domain.entities.UserDirectory

class CreateDirectorySuspend(
    private val owner: UserDirectoryListViewModel,
    private val directory: UserDirectory,
    private val type: EntityType
) {
    suspend fun invoke(): Any? {
        val vm = owner
        // Any value other than the interactor throws ClassCastException here.
        val uc = vm.refreshScope.value as CreateUserDirectoryInteractor
        val obj = arrayOf<Any?>(
            directory.entityType.requestKey,
            directory.title,
            directory.isPrivate,
            directory.hasAutoDelete,
            type,
        )
        val createSuccess = uc.getResult(obj)
        // Refresh runs once getResult returns, whatever the result, before that result is
        // returned.
        vm.refresh()
        return createSuccess
    }
}
