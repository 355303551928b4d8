/*
 * Loads a user's directories, up to 1000 at once and optionally filtered by entity type, and
 * publishes them in a state flow. When the owner is the logged-in user, an empty directory entry
 * is appended. Each load also picks the add-to-list menu icon from the selected directories, and
 * setupMenu later applies that icon. The add, remove and swap calls run an interactor in that
 * interactor's coroutine context and then call invalidate, so the list reloads after each change.
 */
package app.viewmodel

import android.view.Menu
import android.view.MenuItem
import android.view.View
import com.cytavio.api.cytavio.entities.ApiDataResult
import com.cytavio.domain.entities.EntityType
import com.cytavio.domain.entities.UserDirectory
import com.cytavio.kinoriumapp.R
import app.api.RemoteDataSource
import app.auth4.UserManager
import app.model.UserDirectoryList
import app.userdirectory.CreateUserDirectoryInteractor
import app.userdirectory.LoadUserDirectoryPageInteractor
import app.userdirectory.UpdateUserDirectoryInteractor
import app.userdirectory.LoadUserDirectoryInteractor
import app.core.RepoResultUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext

class UserDirectoryListViewModel(
  val ownerId: Int,
  val entityType: EntityType?,
  val directoryRepository: RemoteDataSource,
  private val userManager: UserManager
) : PagingViewModel<UserDirectory>() {

  /**
   * Every load goes through this use case, and its mapper receives this view model.
   */
  val pagedLoader = RepoResultUseCase(directoryRepository, UserDirectoryMapper(this))

  private val swapScope = lazy { LoadUserDirectoryInteractor(directoryRepository) }

  // Creates directories (CreateDirectorySuspend).
  val refreshScope = lazy { CreateUserDirectoryInteractor(directoryRepository) }

  // Adds the entity to a directory.
  val addScope = lazy { LoadUserDirectoryInteractor(directoryRepository) }

  // Removes the entity from a directory.
  private val removeScope = lazy { LoadUserDirectoryPageInteractor(directoryRepository) }

  // Renames, changes and deletes directories (UpdateDirectoryLambda, DeleteDirectoryCoroutine).
  val updateDirectoryInteractor = lazy { UpdateUserDirectoryInteractor(directoryRepository) }

  /**
   * Written by load and read by setupMenu, so the menu shows the icon from the most recent load.
   */
  private val iconResource = MutableStateFlow(R.drawable.directory_list_add)

  private val dataLiveData = lazy {
    // Starts with an empty list until the first load fills it; invalidate runs before the new flow
    // is returned.
    MutableStateFlow<UserDirectoryList?>(UserDirectoryList(emptyList(), false, 0)).also { invalidate() }
  }

  /**
   * Page size 1000 matches pageSize. With a null entityType the id list is empty and the request
   * key is null.
   */
  override suspend fun load(page: Int): ApiDataResult<UserDirectoryList> {
    var result = pagedLoader.getResult { repository ->
      repository.getDirectoryList(
        ownerId,
        listOfNotNull(entityType?.id),
        entityType?.requestKey,
        page,
        1000
      )
    }
    // The owner's own lists get an extra empty directory entry appended
    val userId = userManager.userId
    // Applies only when a user is logged in and owns the list. Null data stays null.
    if (userId != null && ownerId == userId) {
      val data = result.data
      result = result.copy(
        data = if (data != null) {
          UserDirectoryList(
            (result.data?.items ?: emptyList()) + UserDirectory.empty,
            data.hasMore,
            data.totalCount
          )
        } else {
          null
        }
      )
    }
    // Favorite outranks future, which outranks plain selected. For example, one selected future
    // directory plus one selected favorite gives directory_list_favorited. No selected directory,
    // or null data, gives directory_list_add.
    val icon = when {
      (result.data?.items ?: emptyList()).any { it.isSelected && it.isFavorite } ->
        R.drawable.directory_list_favorited
      (result.data?.items ?: emptyList()).any { it.isSelected && it.isFuture } ->
        R.drawable.directory_list_futured
      (result.data?.items ?: emptyList()).any { it.isSelected } ->
        R.drawable.directory_list_added
      else -> R.drawable.directory_list_add
    }
    iconResource.value = icon
    // A load with null data leaves the previous list in the flow instead of clearing it.
    getDataLiveData().value = result.data ?: getDataLiveData().value
    return result
  }

  override val pageSize: Int = 1000

  /**
   * Passes the directory id first and then the type id, and invalidates before returning the
   * interactor's result unchanged.
   */
  suspend fun addEntity(type: EntityType, directory: UserDirectory): ApiDataResult<*> =
    withContext(addScope.value.coroutineContext) {
      val value = addScope.value
      val os = arrayOf<Any?>(directory.id, type.id)
      val result = value.getResult(*os) as ApiDataResult<*>
      invalidate()
      result
    }

  /**
   * Goes through load, so it also updates the icon and the state flow.
   */
  suspend fun loadFirstPage(): UserDirectoryList? {
    val result = load(1)
    return result.data
  }

  /**
   * The first access creates the flow, and creating it triggers invalidate.
   */
  fun getDataLiveData(): MutableStateFlow<UserDirectoryList?>
    = dataLiveData.value

  /**
   * Does nothing when logged out or when menu is null. Otherwise it adds the item only if none
   * with addMenuId exists, and it resets the icon on every call.
   */
  fun setupMenu(userManager: UserManager, menu: Menu?, listener: MenuItem.OnMenuItemClickListener) {
    if (userManager.isLoggedIn()) {
      val id = addMenuId
      var item: MenuItem? = null
      if (menu == null || menu.findItem(id).also { item = it } == null) {
        if (menu == null) {
          return
        }
        val item1 = menu.add(0, id, 0, R.string.personal_lists_picker_label_add_to_list)
        if (item1 == null) {
          return
        }
        item = item1.setOnMenuItemClickListener(listener)
        if (item == null) {
          return
        }
        item!!.setShowAsAction(10)
      }
      item!!.setIcon(iconResource.value)
    }
  }

  suspend fun removeEntity(type: EntityType, directory: UserDirectory): ApiDataResult<*> =
    withContext(removeScope.value.coroutineContext) {
      val value = removeScope.value
      val id = directory.id
      val id1 = type.id
      val os = arrayOf<Any?>(id, id1)
      val result = value.getResult(*os) as ApiDataResult<*>
      invalidate()
      result
    }

  /**
   * Both directory ids are passed in argument order.
   */
  suspend fun swapEntities(directory: UserDirectory, directory1: UserDirectory): Any? =
    withContext(swapScope.value.coroutineContext) {
      val value = swapScope.value
      val os = arrayOf<Any?>(directory.id, directory1.id)
      val result = value.getResult(*os) as ApiDataResult<*>
      invalidate()
      result
    }

  /**
   * Sends the values of [edited] that differ from [original] (UpdateDirectoryLambda).
   */
  suspend fun updateDirectory(edited: UserDirectory, original: UserDirectory): ApiDataResult<*> =
    withContext(updateDirectoryInteractor.value.coroutineContext, UpdateDirectoryLambda(this, edited, original))

  companion object {
    // Created once with the companion object, so every instance and every setupMenu call uses the
    // same item id.
    val addMenuId: Int = View.generateViewId()
  }
}
