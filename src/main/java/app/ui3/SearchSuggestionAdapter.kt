/*
 * Adapts a search-suggestion cursor into rows for an AppCompat SearchView and queries the
 * searchable's suggestion content provider for new cursors. changeCursor caches the indexes of the
 * suggestion columns, and bindView reads them through CursorUtils, where an index of -1 means the
 * column is absent and yields null. Each row shows a title, an optional subtitle or tinted URL,
 * and a poster loaded with Fresco. For movies with a user status it also shows a status or rating
 * badge on a round colored background. The extra-data column carries JSON that is parsed into a
 * movie or person item to choose placeholders and the badge.
 */
package app.ui3

import android.annotation.SuppressLint
import android.app.SearchManager
import android.app.SearchableInfo
import android.content.Context
import android.content.res.ColorStateList
import android.database.Cursor
import android.graphics.drawable.ColorDrawable
import android.os.BaseBundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.TextAppearanceSpan
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.SearchView
import app.model.getColorRes
import app.model.getIconRes
import app.display.Logger2
import app.extension.createSolidBitmap
import app.extension.dpToPx
import app.extension.getColorStateList
import app.extension.searchItemAdapter
import app.extension.getTintedDrawable
import app.extension.parseUri
import app.extension.resolveThemeAttr
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.cursoradapter.widget.ResourceCursorAdapter
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.cytavio.domain.entities.Status
import com.cytavio.kinoriumapp.MainActivity
import com.cytavio.kinoriumapp.R
import com.cytavio.kinoriumapp.domain.entities.MovieListItem
import com.cytavio.kinoriumapp.domain.entities.PersonListItem
import com.cytavio.kinoriumapp.preferences.Preferences
import entitymapper.ratingColorRes
import org.koin.java.KoinJavaComponent

/**
 * The row layout is looked up by name at runtime, and the adapter starts with a null cursor and
 * auto-requery on, so no rows exist until changeCursor supplies a cursor.
 */
@SuppressLint("RestrictedApi")
internal class SearchSuggestionAdapter(
        activity: MainActivity,
        private val searchView: SearchView,
        private val searchableInfo: SearchableInfo?) : ResourceCursorAdapter(activity, activity.resources.getIdentifier("search_suggestion", "layout", activity.packageName), null, true), View.OnClickListener {
    /**
     * Set to 1, legacy mode, in init, so the action view appears only for rows whose flags ask for
     * query refinement.
     */
    private val displayMode: Int
    /**
     * Each column index stays -1 until a cursor with that column arrives, and -1 makes CursorUtils
     * return null for it.
     */
    private var textColumn = -1
    private var text2Column = -1
    private var urlColumn = -1
    private var iconColumn = -1
    private var flagsColumn = -1
    private var intentExtraColumn = -1
    /**
     * Resolved from the theme on the first row that has a URL, then reused for every later row.
     */
    private var urlColor: ColorStateList? = null

    init {
        displayMode = 1
    }

    override fun changeCursor(cursor: Cursor?) {
        super.changeCursor(cursor)
        // Indexes are recomputed for every new cursor because each provider result may carry a
        // different column set; a null cursor keeps the old indexes, but it also has no rows to
        // bind.
        if (cursor != null) {
            textColumn = cursor.getColumnIndex("suggest_text_1")
            text2Column = cursor.getColumnIndex("suggest_text_2")
            urlColumn = cursor.getColumnIndex("suggest_text_2_url")
            iconColumn = cursor.getColumnIndex("suggest_icon_1")
            cursor.getColumnIndex("suggest_icon_2")
            flagsColumn = cursor.getColumnIndex("suggest_flags")
            intentExtraColumn = cursor.getColumnIndex("suggest_intent_extra_data")
        }
    }

    /**
     * Uses the suggest_intent_query column, falling back to the intent data or
     * the first text column when the searchable asks for the query to be rewritten.
     */
    override fun convertToString(cursor: Cursor): CharSequence? {
        val query = CursorUtils.getStringOrNull(cursor, cursor.getColumnIndex("suggest_intent_query"))
        if (query != null) return query
        // Copied into a local so the null check smart-casts for the calls that follow.
        val searchableInfo = searchableInfo
        if ((searchableInfo != null) && searchableInfo.shouldRewriteQueryFromData()) {
            val string = CursorUtils.getStringOrNull(cursor, cursor.getColumnIndex("suggest_intent_data"))
            if (string != null) return string
        }
        val searchableInfo2 = searchableInfo
        if ((searchableInfo2 != null) && searchableInfo2.shouldRewriteQueryFromText()) {
            val string2 = CursorUtils.getStringOrNull(cursor, cursor.getColumnIndex("suggest_text_1"))
            if (string2 != null) {
                return string2
            }
        }
        // Reached when there is no query column value and neither allowed rewrite produced a
        // string.
        return null
    }

    /**
     * Queries the search suggestions provider.
     *
     * @param constraint The query to search for.
     * @return A cursor with suggestions, or null if the search view is hidden
     * or no suggestion authority is set.
     */
    override fun runQueryOnBackgroundThread(constraint: CharSequence?): Cursor? {
        // Both checks are needed, since the view can be VISIBLE while its window is hidden; in
        // either case no provider query is made.
        return if ((searchView.visibility != View.VISIBLE || (searchView.windowVisibility != View.VISIBLE))) {
            null
        } else {
            val query = constraint.toString()
            val searchable = searchableInfo
            if (searchable == null) return null


            val uriStr = searchable.suggestAuthority
            if (uriStr == null) return null


            // The URI gets the content scheme, the suggestion authority, the optional suggest
            // path, the fixed search_suggest_query segment, the query as a last segment only when
            // there is no selection, and a limit parameter of 50.
            val uriBuilder = android.net.Uri.Builder()
                .scheme(android.content.ContentResolver.SCHEME_CONTENT)
                .authority(uriStr)

            // if content path provided, insert it now


            val contentPath = searchable.suggestPath
            if (contentPath != null) {
                // appendEncodedPath keeps slashes in the configured path as separators instead of
                // escaping them.
                uriBuilder.appendEncodedPath(contentPath)
            }

            // append standard suggestion query path

            uriBuilder.appendPath("search_suggest_query")

            // get the query selection, may be null

            val selection = searchable.suggestSelection

            // inject query, either as selection args or inline
            var selArgs: Array<String>? = null
            // With a selection, the query becomes its single argument; otherwise appendPath adds
            // it as one encoded segment, so a query such as a/b does not split into two segments.
            if (selection != null) {    // use selection if provided

                selArgs = arrayOf(query)
            } else {    // no selection, use REST pattern

                uriBuilder.appendPath(query)
            }

            // limit number of responses
            uriBuilder.appendQueryParameter("limit", 50.toString())
            val uri = uriBuilder.build()

            // finally, make the query


            val contentResolver = mContext.contentResolver
            // ContentResolver.query can return null, which reaches the adapter as an empty result.
            val cursor = contentResolver.query(uri, null, selection, selArgs, null)
            cursor
        }
    }

    /**
     * Stable ids are off, so list views do not rely on row ids staying the same across cursor
     * changes.
     */
    override fun hasStableIds(): Boolean {
        return false
    }

    override fun newView(context: Context, cursor: Cursor?, parent: ViewGroup?): View {
        val v = super.newView(context, cursor, parent)
        // The child lookups are stored once in the view tag, and bindView casts them back; the
        // action icon starts with no image.
        val cache = ChildViewCache(v)
        v.tag = cache
        val editQuery = cache.actionView
        editQuery.setImageResource(0)
        return v
    }

    override fun bindView(view: View, context: Context, cursor: Cursor) {

        // Badge drawables for ratings 1 to 10, picked by the user's rating when the status is
        // DONE.
        @DrawableRes val statusRes1 = R.drawable.ic_status_1
        @DrawableRes val statusRes2d5 = R.drawable.ic_status_2
        @DrawableRes val statusRes3 = R.drawable.ic_status_3
        @DrawableRes val statusRes4 = R.drawable.ic_status_4
        @DrawableRes val statusRes5 = R.drawable.ic_status_5
        @DrawableRes val statusRes6 = R.drawable.ic_status_6
        @DrawableRes val statusRes7 = R.drawable.ic_status_7
        @DrawableRes val statusRes8 = R.drawable.ic_status_8
        @DrawableRes val statusRes9 = R.drawable.ic_status_9
        @DrawableRes val statusRes10 = R.drawable.ic_status_10
        @ColorRes val statusWhite = R.color.white
        val cache = view.tag as ChildViewCache


        val mActionView = cache.actionView
        val mIcon1 = cache.iconView
        val mIcon2 = cache.statusView
        val mText1 = cache.titleView
        val mText2 = cache.subtitleView

        var text2: CharSequence?
        val flags: Int
        // A missing flags column counts as no flags, which keeps the refine button hidden.
        if (flagsColumn != -1) {
            flags = cursor.getInt(flagsColumn)
        } else {
            flags = 0
        }

        val text1 = CursorUtils.getStringOrNull(cursor, textColumn)
        mText1.text = text1
        // A null or empty title hides the first text line.
        if (TextUtils.isEmpty(text1)) {
            mText1.visibility = View.GONE
        } else {
            mText1.visibility = View.VISIBLE
        }
        val string = CursorUtils.getStringOrNull(cursor, urlColumn)
        // A URL column value takes the subtitle slot in place of text_2 and is tinted with the
        // theme's search URL color across its whole length.
        if (string != null) {
            if (urlColor == null) {
                val tv = TypedValue()
                mContext.theme.resolveAttribute(R.attr.textColorSearchUrl, tv, true)
                urlColor = getColorStateList(tv.resourceId, mContext)
            }
            val url = SpannableString(string)
            url.setSpan(TextAppearanceSpan(null, 0, 0, urlColor, null), 0, string.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            text2 = url
            if (text2 == null) {
                text2 = CursorUtils.getStringOrNull(cursor, text2Column)
            }
        } else {
            text2 = CursorUtils.getStringOrNull(cursor, text2Column)
        }

        // Without a subtitle the title may wrap to two lines; with one it is cut to a single line.
        if (TextUtils.isEmpty(text2)) {
            mText1.setSingleLine(false)
            mText1.maxLines = 2
        } else {
            mText1.setSingleLine(true)
            mText1.maxLines = 1
        }

        mText2.text = text2
        if (TextUtils.isEmpty(text2)) {
            mText2.visibility = View.GONE
        } else {
            mText2.visibility = View.VISIBLE

        }

        // The extra-data column holds the item as JSON, and a missing value is passed to the
        // parser as an empty string.
        val listItemJsonAdapter = Preferences.searchItemAdapter()
        val json = CursorUtils.getStringOrNull(cursor, intentExtraColumn) ?: ""

        val item = listItemJsonAdapter.fromJson(json)


        // The icon column value is parsed as the image URI for the Fresco request below.
        var statusId = CursorUtils.getStringOrNull(cursor, iconColumn)

        val pcImageUri = parseUri(statusId)


        // Status and rating are read only for movie items; for any other item, or a missing user
        // event, both stay null.
        val listItem = item as? MovieListItem
        val status = listItem?.userEvent?.effectiveStatus
        val rating = listItem?.userEvent?.rating

        // Postprocessor sized 30 by 43 dp, used in this method only to build the person failure
        // image.
        val processor = RoundedImagePostprocessor(dpToPx(30, context), dpToPx(43, context), 0.275f)
        val preview = Fresco.newDraweeControllerBuilder()
        preview.setImageRequest(ImageRequestBuilder.newBuilderWithSource(pcImageUri).build())
        // Passing the old controller lets Fresco reuse it for the recycled row instead of starting
        // from nothing.
        preview.setOldController(mIcon1.controller)
        mIcon1.controller = preview.build()

        // A new hierarchy is built on every bind, so a recycled row does not keep the previous
        // item's placeholder or background.
        val hierarchyBuilder = GenericDraweeHierarchyBuilder(context.resources)

        // Persons get a placeholder chosen by sex, shown both while loading and on failure.
        if (item is PersonListItem) {
            val drawable = processor.failureImage(item.sex.placeholderImageRes, context)
            hierarchyBuilder.setFailureImage(drawable)
            hierarchyBuilder.setPlaceholderImage(drawable)
        }
        // Movies get a tinted search icon on failure and a themed background color, but no loading
        // placeholder.
        if (item is MovieListItem) {
            val mainColor = resolveThemeAttr(R.attr.colorCustomText2, context)
            hierarchyBuilder.setFailureImage(getTintedDrawable(context, R.drawable.ic_search_placeholder_small, mainColor))
            val backgroundColor = resolveThemeAttr(R.attr.colorCustomBackground1, context)
            hierarchyBuilder.setBackground(ColorDrawable(context.getColor(backgroundColor)))
        }

        mIcon1.hierarchy = hierarchyBuilder.build()
        mIcon1.visibility = View.VISIBLE

        // The badge is shown only for a parsed movie item that has a status; each other case hides
        // it.
        if (item != null) {
            if (item is MovieListItem) {
                if (status != null) {
                    // For DONE with a rating from 1 to 10 the badge is that rating's drawable; a
                    // missing or out-of-range rating, or any other status, falls back to the
                    // status icon. E.g. DONE with rating 7 shows ic_status_7 tinted white.
                    if (status == Status.DONE) {
                        val statusIcon = when (rating) {
                            1 -> statusRes1
                            2 -> statusRes2d5
                            3 -> statusRes3
                            4 -> statusRes4
                            5 -> statusRes5
                            6 -> statusRes6
                            7 -> statusRes7
                            8 -> statusRes8
                            9 -> statusRes9
                            10 -> statusRes10
                            else -> null
                        }

                        if (statusIcon != null) {
                            val actualRating = when (rating) {
                                1 -> statusRes1
                                2 -> statusRes2d5
                                3 -> statusRes3
                                4 -> statusRes4
                                5 -> statusRes5
                                6 -> statusRes6
                                7 -> statusRes7
                                8 -> statusRes8
                                9 -> statusRes9
                                10 -> statusRes10
                                else -> null
                            }

                            // actualRating repeats the statusIcon mapping, so it is non-null
                            // whenever this branch runs.
                            mIcon2.setImageDrawable(getTintedDrawable(context, actualRating!!, statusWhite))

                        } else {
                            mIcon2.setImageDrawable(getTintedDrawable(context, status.getIconRes(), statusWhite))
                        }
                    } else {
                        mIcon2.setImageDrawable(getTintedDrawable(context, status.getIconRes(), statusWhite))
                    }

                    // The background uses the rating color only for DONE with a rating that maps
                    // to a color, and the status color otherwise; e.g. rating 8 on a status other
                    // than DONE still gets the status color.
                    var secondColor = if (rating != null) {
                        val ratingColor = rating.toFloat().ratingColorRes(false)
                        if (ratingColor != null) {
                            if (status == Status.DONE) {
                                ratingColor
                            } else {
                                status.getColorRes()
                            }
                        } else {
                            status.getColorRes()
                        }
                    } else {
                        status.getColorRes()
                    }



                    // A 24 dp square with a 12 dp corner radius is drawn as a circle behind the
                    // badge icon.
                    val bitmap = createSolidBitmap(context.getColor(secondColor), dpToPx(24, context), dpToPx(24, context))
                    val drawable = RoundedBitmapDrawableFactory.create(context.resources, bitmap)
                    val cornerRadius = dpToPx(12, context).toFloat()
                    if (drawable.cornerRadius != cornerRadius) {
                        drawable.cornerRadius = cornerRadius
                    }

                    mIcon2.background = drawable

                    mIcon2.visibility = View.VISIBLE
                } else {
                    mIcon2.visibility = View.GONE
                }
            } else {
                mIcon2.visibility = View.GONE
            }
        } else {
            mIcon2.visibility = View.GONE
        }

        // With displayMode fixed at legacy, the action view shows only when the row flags include
        // FLAG_QUERY_REFINEMENT, and its tag holds the title text.
        if (this.displayMode == DISPLAY_MODE_GLOBAL || (this.displayMode == DISPLAY_MODE_LEGACY && ((flags and SearchManager.FLAG_QUERY_REFINEMENT) != 0))) {
            mActionView.visibility = View.VISIBLE
            mActionView.tag = mText1.text
            mActionView.setOnClickListener(this)
        } else {
            mActionView.visibility = View.GONE
        }
    }

    override fun notifyDataSetChanged() {
        super.notifyDataSetChanged()
        val extras: BaseBundle? = mCursor?.extras
        extras?.getBoolean("in_progress")
    }

    override fun notifyDataSetInvalidated() {
        super.notifyDataSetInvalidated()
        val extras: BaseBundle? = mCursor?.extras
        extras?.getBoolean("in_progress")
    }

    override fun onClick(v: View) {}

    /**
     * Cache of the child views of layout.
     */
    class ChildViewCache(view: View) {
        /**
         * Text and icon use the platform suggestion ids, while edit_query and status are the app's
         * own views in the row layout.
         */
        val titleView = view.findViewById<TextView>(android.R.id.text1)
        val subtitleView = view.findViewById<TextView>(android.R.id.text2)
        val iconView: SimpleDraweeView = view.findViewById(android.R.id.icon1)
        val actionView: ImageView = view.findViewById(R.id.edit_query)
        val statusView = view.findViewById<ImageView>(R.id.status)

    }

    object CursorUtils {

        /**
         * Returns null for an absent column and for any exception the cursor throws, logging it
         * instead of rethrowing, so a bad row binds with blank fields.
         */
        fun getStringOrNull(cursor: Cursor, columnIndex: Int): String? {
            return if (columnIndex == -1) null else {
                try {
                    cursor.getString(columnIndex)
                } catch (ex: Exception) {
                    LOGGER.value.exception(ex)
                    null
                }
            }
        }

    }

    companion object {
        private const val DISPLAY_MODE_LEGACY = 1
        private const val DISPLAY_MODE_GLOBAL = 2
        /**
         * Injected lazily through Koin and resolved the first time an exception is logged.
         */
        val LOGGER: Lazy<Logger2> = KoinJavaComponent.inject(Logger2::class.java)
    }
}
