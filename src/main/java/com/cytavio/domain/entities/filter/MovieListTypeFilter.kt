/*
 * Models the movie list type filter piece, whose first selected list type feeds the request query.
 * When only selected is given, the constructor defaults make default and available equal to it.
 * The excludingTag method refills an emptied selection from available, and query sends the first
 * selected type. The tags method shows that type only when the selection differs from the default.
 * Parcel writing and CREATOR must agree on the order: selected, default, available, then the
 * request key.
 */
package com.cytavio.domain.entities.filter

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.cytavio.domain.entities.MovieListType
import com.cytavio.domain.entities.RequestKey
import kotlinx.parcelize.parcelableCreator

data class MovieListTypeFilter(
  override val selected: Set<MovieListType>,
  override val default: Set<MovieListType> = selected,
  override val available: Set<MovieListType> = default,
  override val requestKey: RequestKey = RequestKey.LIST,
) : FilterPiece<MovieListType>, Parcelable {

  /**
   * The label comes from the list type's description string resource.
   */
  override fun namedItem(context: Context, source: MovieListType) =
    NamedItem(
      "",
      context.getString(source.descriptionRes),
      true,
    )

  override fun excludingTag(
    context: Context,
    item: NamedItem,
  ): FilterPiece<MovieListType> {
    return super.excludingTag(context, item)
      .let { piece ->
        // A list type must always stay selected: fall back to the first available one
        if (piece.selected.isEmpty())
          // Replaces the emptied selection with a one-element linked set holding the first
          // available type. The call to first throws NoSuchElementException if available is also
          // empty.
          piece.copy(
            selected = available
              .first()
              .let { LinkedHashSet(listOf(it)) },
          ) else piece
      }
  }

  /**
   * Returns one pair that maps this piece's request key name to the first selected type's request
   * value. The call to first throws when selected is empty.
   */
  override fun query(context: Context): List<Pair<String, Any?>> =
    (requestKey.requestKey(context) to selected.first().requestKey(context))
      .let { listOf(it) }

  /**
   * Shows a tag only when the choice differs from the default. For example, selected {A} with
   * default {B} gives one tag for A, while selected equal to default gives none.
   */
  override fun tags(context: Context): List<NamedItem> =
    if (selected.isNotEmpty() && selected != default) {
      namedItem(context, selected.first())
        .let { listOf(it) }
    } else {
      emptyList()
    }

  override fun typeErasingCopyAny(
    selected: Set<*>,
    default: Set<*>,
    available: Set<*>,
  ): FilterPiece<*> = super.typeErasingCopyAny(selected, default, available)

  /**
   * Copies through the data class, so requestKey is carried over unchanged.
   */
  override fun typeErasingCopy(
    selected: Set<MovieListType>,
    default: Set<MovieListType>,
    available: Set<MovieListType>,
  ) = this.copy(
    selected = selected,
    default = default,
    available = available,
  )

  companion object {
    @Suppress("UNUSED")
    @JvmField
    val CREATOR: Parcelable.Creator<MovieListTypeFilter> = object : Parcelable.Creator<MovieListTypeFilter> {
      override fun createFromParcel(parcel: Parcel): MovieListTypeFilter {
        // Each element is read by the MovieListType creator that parcelize provides, which matches
        // the element's own writeToParcel. The linked set keeps the written order.
        val selected = parcel.let { nonNullableParcel ->
          parcel.readInt().let { count ->
            (0 until count).mapTo(linkedSetOf()) { parcelableCreator<MovieListType>().createFromParcel(nonNullableParcel) }
          }
        }
        val default = parcel.let { nonNullableParcel ->
          parcel.readInt().let { count ->
            (0 until count).mapTo(linkedSetOf()) { parcelableCreator<MovieListType>().createFromParcel(nonNullableParcel) }
          }
        }
        val available = parcel.let { nonNullableParcel ->
          parcel.readInt().let { count ->
            (0 until count).mapTo(linkedSetOf()) { parcelableCreator<MovieListType>().createFromParcel(nonNullableParcel) }
          }
        }
        return MovieListTypeFilter(
          selected = selected,
          default = default,
          available = available,
          requestKey = parcel.let { nonNullableParcel ->
            RequestKey.CREATOR.createFromParcel(nonNullableParcel)
          },
        )
      }

      override fun newArray(size: Int) = arrayOfNulls<MovieListTypeFilter>(size)
    }
  }

  // Each set is written as its size followed by its elements
  override fun writeToParcel(dest: Parcel, flags: Int): Unit = with(dest) {
    // Each list type writes itself with the same flags, so CREATOR must read it with the matching
    // MovieListType creator.
    with(dest.let { nonNullableParcel ->
      selected.iterator()
        .apply { nonNullableParcel.writeInt(selected.size) }
    }) {
      while (hasNext()) {
        next().writeToParcel(dest, flags)
      }
    }
    with(dest.let { nonNullableParcel ->
      default.iterator()
        .apply { nonNullableParcel.writeInt(default.size) }
    }) {
      while (hasNext()) {
        next().writeToParcel(dest, flags)
      }
    }
    with(dest.let { nonNullableParcel ->
      available.iterator()
        .apply { nonNullableParcel.writeInt(available.size) }
    }) {
      while (hasNext()) {
        next().writeToParcel(dest, flags)
      }
    }
    requestKey.writeToParcel(dest, flags)
  }

  /**
   * Zero reports that the written contents hold no file descriptors.
   */
  override fun describeContents() = 0
}
