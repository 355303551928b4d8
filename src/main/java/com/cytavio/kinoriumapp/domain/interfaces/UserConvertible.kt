/*
 * Turns a parcelable object into a User and toggles whether the current account follows that user.
 * Nothing changes unless a NavController is given and the login check passes. Following calls the
 * remote follow at once. Unfollowing first opens a confirmation dialog, and only a later call with
 * confirmedUnsubscribe true runs the remote unfollow. Both remote calls run on the IO dispatcher.
 */
package com.cytavio.kinoriumapp.domain.interfaces

import app.model.User

import android.content.Context
import android.os.Parcelable
import androidx.navigation.NavController

import app.api.RemoteDataSource
import app.auth4.UserManager
import app.core.RepoResultUseCase
import app.di.ServiceLocator
import app.navigation.UnsubscribeDialogAction
import app.request.UserRequest

import com.cytavio.kinoriumapp.R

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

interface UserConvertible : Parcelable {
    fun toUser(): User

    suspend fun toggleSubscription(context: Context, navController: NavController?, confirmedUnsubscribe: Boolean = false): User {
        val user = this.toUser()
        // Without a NavController, neither the login dialog nor the confirmation can be shown, so
        // the user comes back unchanged.
        navController ?: return user

        val repository = ServiceLocator.get(UserManager::class.java)
        val authConfirmed =
            repository.showAuthDialogFor(context, navController, R.string.login_or_register_to_see_friends)
        if (!authConfirmed) return user

        // Non-breaking spaces keep a multi-word screen name on one line inside the dialog message.
        val userName = user.screenName.replace(" ", "\u00A0")
        val result = if (user.isFriend) {
            if (!confirmedUnsubscribe) {
                // Ask the user to confirm before unsubscribing
                val unsubscribeMessage = context.getString(R.string.unsubscribe_user) + " $userName?"
                navController.navigate(UnsubscribeDialogAction(unsubscribeMessage, user.id))

                // The user is still a friend here, because the confirmation dialog only asks.
                return user
            } else {
                withContext(Dispatchers.IO) {
                    RepoResultUseCase(ServiceLocator.get(RemoteDataSource::class.java), UserRequest(user)).getResult {
                        it.unfollow(user.id)
                    }
                        .apply {
                            // isFriend flips only on success with non-null data. Any other outcome
                            // falls through to return the user unchanged.
                            if (isSuccess && data != null) {
                                return@withContext user.copy(isFriend = false)
                            }
                            error
                        }
                    return@withContext user
                }
            }
        } else {
            // Following needs no confirmation.
            withContext(Dispatchers.IO) {
                RepoResultUseCase(ServiceLocator.get(RemoteDataSource::class.java), UserRequest(user)).getResult {
                    it.follow(user.id)
                }
                    .apply {
                        if (isSuccess && data != null) {
                            return@withContext user.copy(isFriend = true)
                        }
                        error
                    }
                return@withContext user
            }
        }

        return result
    }
}
