/*
 * Shows a full-screen, swipeable gallery of pictures, building all of its views in code. onCreate
 * applies the themes, builds the pager from getPictures, adds a top bar with close, counter,
 * download and share buttons and a bottom caption, then observes the view model and starts its
 * load. getPictures flattens the view model's periods into one list, or falls back to the single
 * picture from the launch arguments. Each page change calls updateCaption, and saveImage streams
 * the current picture's encoded bytes into an OutputStream through Fresco.
 */
package com.cytavio.kinoriumapp.presentation.view.fragments.photo

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.viewpager.widget.ViewPager
import base.BaseActivity
import com.facebook.common.executors.CallerThreadExecutor
import com.facebook.common.memory.PooledByteBuffer
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.BaseDataSubscriber
import com.facebook.datasource.DataSource
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.cytavio.kinoriumapp.R
import com.cytavio.kinoriumapp.domain.entities.GalleryPicture
import extensions.dpToPx
import extensions.getColorCompat
import extensions.resolveAttributeId
import extensions.screenBounds
import extensions.toUri
import java.io.OutputStream
import observers.GalleryStateObserver
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf
import photo.CloseClickListener
import photo.DownloadClickListener
import photo.GalleryActivityArgs
import photo.GalleryPagerAdapter
import photo.ShareClickListener
import results.GalleryResultCallback
import viewmodels.GalleryViewModel

class GalleryActivity : BaseActivity() {
    /**
     * The activity must be started with intent extras, because the `!!` throws if they are
     * missing.
     */
    val galleryArgs: GalleryActivityArgs by lazy {
        val args = intent?.extras
        GalleryActivityArgs.fromBundle(args!!)
    }

    // todo: try to remove by lazy here and below
    val viewModel: GalleryViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel(
            qualifier = null,
            clazz = GalleryViewModel::class,
            parameters = {
                parametersOf(
                    galleryArgs.movieId,
                    galleryArgs.personId,
                    galleryArgs.type,
                    GalleryViewModel.ImageSize(
                        screenBounds().width(),
                        resources?.getDimensionPixelSize(R.dimen.photo_max_height)
                            ?: 0
                    )
                )
            }
        )
    }

    /**
     * Each period must have at least one row, since reduce throws on an empty list. For example,
     * periods [[a,b],[c]] and [[d]] give four pictures. Null periods or an empty result give just
     * the launch picture.
     */
    fun getPictures(): List<GalleryPicture> =
        viewModel.periods?.flatMap { period ->
            // all rows of the period are joined into one list before mapping
            val variants = period.rows.reduce { acc, row -> acc + row }
            variants.map { variant -> viewModel.galleryPicture(period, variant.type) }
        }.takeIf { it?.isNotEmpty() == true } ?: listOf(galleryArgs.picture) // show single picture

    /**
     * Finds the start page by equality with the launch picture. If that picture is absent, index
     * is -1 and updateCaption leaves the texts unchanged.
     */
    fun updatePager() {
        pager.adapter = GalleryPagerAdapter(getPictures())
        pager.adapter?.notifyDataSetChanged()
        val index = getPictures().indexOf(galleryArgs.picture)
        updateCaption(index, getPictures())
        pager.setCurrentItem(index, false)
    }

    /**
     * Uses the shared pagerId, which is generated once per process, so every instance gets the
     * same view id.
     */
    val pager: ViewPager by lazy {
        ViewPager(this).apply {
            id = pagerId
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
    }

    /**
     * Fills the top bar and centers its text vertically and horizontally, so it sits between the
     * buttons.
     */
    private val counterView: TextView by lazy {
        TextView(this).apply {
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            ).apply {
                gravity = Gravity.CENTER_VERTICAL
            }
            setTextColor(context.getColorCompat(context.resolveAttributeId(R.attr.colorOnSurface)))
            textSize = 16f
            textAlignment = View.TEXT_ALIGNMENT_CENTER
        }
    }

    /**
     * Pinned to the bottom, 12dp up. LinkMovementMethod lets clickable spans react to taps, and
     * the text starts empty because buildSpecifics(null) returns nothing.
     */
    private val specificsView: TextView by lazy {
        TextView(this).apply {
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM
            ).apply {
                bottomMargin = dpToPx(12)
            }
            movementMethod = LinkMovementMethod.getInstance()
            setText(buildSpecifics(null), TextView.BufferType.SPANNABLE)
            setLineSpacing(0f, 1.2f)
            setTextColor(context.getColorCompat(context.resolveAttributeId(R.attr.colorOnSurface)))
            textSize = 14f
            textAlignment = View.TEXT_ALIGNMENT_CENTER
        }
    }

    /**
     * Reads the picture on the pager's current page at the picture's own width. size must not be
     * null.
     */
    val currentPictureUri: Uri
        get() {
            val picture = getPictures()[pager.currentItem].picture
            return picture.getUrl(picture.size!!.width, false).toUri()
        }

    /**
     * Assigned at the end of onCreate; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var permissionLauncher: ActivityResultLauncher<String>

    /**
     * The counter is 1-based: position 2 of 5 pictures passes 3 and 5 to x_item_from_y.
     */
    fun updateCaption(position: Int, pictures: List<GalleryPicture>) {
        if (position == -1) return

        counterView.text = getString(
            R.string.x_item_from_y,
            position + 1,
            pictures.size
        )
        specificsView.text = buildSpecifics(pictures[position])
    }

    /**
     * Fetches the undecoded bytes and handles the result on whatever thread delivers it. The
     * stream is never closed here, so the caller keeps ownership of it.
     */
    fun saveImage(context: Context, uri: Uri, stream: OutputStream, callback: (Boolean) -> Unit) {
        Fresco.getImagePipeline()
            .fetchEncodedImage(ImageRequestBuilder.newBuilderWithSource(uri).build(), context)
            .subscribe(SaveImageSubscriber(stream, callback), CallerThreadExecutor.getInstance())
    }

    /**
     * AppTheme is set before super.onCreate and AppTheme_Gallery after it, with a transparent
     * window background set both times.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.AppTheme)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        super.onCreate(savedInstanceState)
        setTheme(R.style.AppTheme_Gallery)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // Keeps the counter and caption in step with every page the user lands on.
        pager.addOnPageChangeListener(
            object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    updateCaption(position, getPictures())
                }
            }
        )

        updatePager()

        val contentView = FrameLayout(this).apply {
            setBackgroundResource(R.color.photoGalleryBackground)
            addView(pager)
            // The bar is 44dp tall with 8dp padding on each side, leaving 44 − 16 = 28dp, exactly
            // the icon button size.
            addView(FrameLayout(this@GalleryActivity).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    dpToPx(44)
                )
                val margin = dpToPx(8)
                setPadding(margin, margin, margin, margin)
                addView(createIconButton(this@GalleryActivity, R.drawable.ic_close, CloseClickListener(this@GalleryActivity)))
                addView(counterView)
                // With share at the end taking 28dp, a 40dp end margin leaves a 12dp gap between
                // the download and share buttons.
                addView(createIconButton(this@GalleryActivity, R.drawable.ic_download, DownloadClickListener(this@GalleryActivity)).apply {
                    (layoutParams as FrameLayout.LayoutParams).let {
                        it.gravity = Gravity.END
                        it.marginEnd = dpToPx(40)
                    }
                })
                addView(createIconButton(this@GalleryActivity, R.drawable.ic_share, ShareClickListener(this@GalleryActivity, this@GalleryActivity)).apply {
                    (layoutParams as FrameLayout.LayoutParams).gravity = Gravity.END
                })
                setBackgroundColor(getColorCompat(resolveAttributeId(R.attr.colorCustomText4)))
            })
            // Added last, so it is drawn over the pager and the top bar.
            addView(specificsView)
        }
        setContentView(contentView)
        viewModel.state.observe(this, GalleryStateObserver(this))
        viewModel.load()

        // The Activity Result API needs this registration to happen before the activity is
        // started, which is why it runs in onCreate.
        permissionLauncher = registerForActivityResult(
            e.c_2(),
            GalleryResultCallback(this)
        )
    }

    /**
     * Returns an empty builder when the picture or its specifics are null. Otherwise it appends
     * the specifics, then a newline and the comma-separated "persona" tag names, using
     * originalName when name is blank. Example: specifics "S" with names "A" and blank (original
     * "B") gives "S\nA, B".
     */
    fun buildSpecifics(picture: GalleryPicture?): CharSequence {
        val result = SpannableStringBuilder()
        val specifics = picture?.specifics ?: return result
        result.append(specifics)
        with(picture.picture.tags.filter { it.type == "persona" }) {
            if (isEmpty()) return result
            forEachIndexed { index, person ->
                val personName = person.name.takeIf { !it.isBlank() } ?: person.originalName
                if (index == 0) {
                    result.append("\n").length
                } else {
                    result.append(", ")
                }
                result.append(personName)
            }
        }
        return result
    }

    /**
     * A 28dp square button whose borderless ripple background comes from the current theme.
     */
    fun createIconButton(context: Context, icon: Int, listener: (View) -> Unit): ImageButton =
        ImageButton(context).apply {
            layoutParams = FrameLayout.LayoutParams(dpToPx(28), dpToPx(28))
            setImageResource(icon)
            setOnClickListener(listener)
            val value = TypedValue()
            context.theme.resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, value, true)
            setBackgroundResource(value.resourceId)
        }

    /**
     * Writes one fetched image into the stream and reports the outcome through callback.
     */
    class SaveImageSubscriber(
        private val stream: OutputStream,
        private val callback: (Boolean) -> Unit
    ) : BaseDataSubscriber<CloseableReference<PooledByteBuffer>>() {

        override fun onNewResultImpl(dataSource: DataSource<CloseableReference<PooledByteBuffer>>) {
            // Intermediate results are ignored; only the finished result is written.
            if (!dataSource.isFinished) return

            // A finished source with no result counts as a failed save.
            val result = dataSource.result ?: run {
                callback(false)
                return
            }
            val buffer = result.get()
            var saved = false
            try {
                // Copies the whole pooled buffer into one array and writes it in a single call.
                ByteArray(buffer.size()).let { byteArray ->
                    buffer.read(0, byteArray, 0, buffer.size())
                    stream.write(byteArray)
                }
                saved = true
            } finally {
                result.close()
                callback(saved)
            }
        }

        /**
         * A failed fetch reports false without writing anything to the stream.
         */
        override fun onFailureImpl(dataSource: DataSource<CloseableReference<PooledByteBuffer>>) {
            callback(false)
        }
    }

    companion object {
        val pagerId = View.generateViewId()
    }
}
