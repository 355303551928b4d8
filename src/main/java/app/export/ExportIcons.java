/*
 * Holds two shared DrawableIcon constants, each wrapping one drawable resource for an export
 * target.
 */
package app.export;

import app.icon.DrawableIcon;

import com.cytavio.kinoriumapp.R;

public final class ExportIcons {
    public static final DrawableIcon twitterIcon = new DrawableIcon(R.drawable.export_twitter);
    public static final DrawableIcon vkontakteIcon = new DrawableIcon(R.drawable.export_vkontakte);
}
