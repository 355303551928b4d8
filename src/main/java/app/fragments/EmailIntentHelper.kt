package app.fragments

import android.content.Context
import android.content.Intent
import android.content.pm.LabeledIntent
import android.net.Uri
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
    fun toUserList(type: UserListType, id: Int): ReleaseInfo {
        return ReleaseInfo(type = type, id = id)
    }

    /**
     * The initialFilter, collection and connectedMovie fields are always left null; title is the directory.
     */
    @JvmStatic
    fun createMovieListRequest(
        type: MovieListType,
        title: UserDirectory?,
        user: BaseUser?
    ): MovieListFragmentAction {
        return MovieListFragmentAction(
            type = type,
            initialFilter = null,
            collection = null,
            directory = title,
            user = user,
            connectedMovie = null
        )
    }
}
