/*
 * Reuses the user fragment with its user fixed to User.EMPTY.
 */
package com.cytavio.kinoriumapp.presentation.view.fragments.user

import app.model.User

class MyUserFragment : UserFragment() {
    override val user
        get() = User.EMPTY
}
