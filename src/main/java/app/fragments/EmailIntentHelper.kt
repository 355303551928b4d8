package app.fragments

import android.content.Context
import android.content.Intent
import android.content.pm.LabeledIntent
import android.net.Uri
import app.dialog.showAlertDialog
import app.navigation.MovieListFragmentAction
import app.navigation.ReleaseInfo
import com.cytavio.domain.entities.MovieListType
import com.cytavio.domain.entities.UserDirectory
import com.cytavio.kinoriumapp.R
import com.cytavio.kinoriumapp.domain.entities.BaseUser
import com.cytavio.kinoriumapp.domain.entities.UserListType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object EmailIntentHelper {



    /**
     * Only wraps the arguments; nothing is validated here.
     */
    @JvmStatic
    fun createUserListRequest(type: UserListType, id: Int): ReleaseInfo {
        return ReleaseInfo(type = type, id = id)
    }

    /**
     * The index, id and qs fields are always left null.
     */
    @JvmStatic
    fun createMovieListRequest(
        type: MovieListType,
        title: UserDirectory?,
        user: BaseUser?
    ): MovieListFragmentAction {
        return MovieListFragmentAction(
            type = type,
            index = null,
            id = null,
            title = title,
            user = user,
            qs = null
        )
    }
}
