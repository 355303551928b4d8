/*
 * Models an achievement badge with an id, title, note and optional image, and lets it pass between
 * Android components through Parcelable. writeToParcel writes a badge out, and CREATOR reads it
 * back by calling the private Parcel constructor. Both sides must use the same field order: id,
 * title, note, then a presence flag and the image's own parcel data. The companion also holds a
 * fixed list of sample badges.
 */
package com.cytavio.domain.entities

import android.os.Parcel
import android.os.Parcelable

import ud.n_2

import vd.c_2

/**
 * Because this is a data class, equality and hashCode cover all four properties, so two badges
 * with the same id but different titles are not equal.
 */
data class Badge(
        override val id: Int,
        val title: String,
        val note: String,
        val image: n_2?
) : Parcelable, c_2 {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Badge> = BadgeCreator()

        /**
         * A fixed list of 28 badges, not sorted by id; every entry has an image, so none of them
         * exercises the null-image path.
         */
        @JvmField
        val SAMPLES = listOf(
                Badge(16, "1950-е", "25 фильмов 50-х годов", n_2("https://cdn.example/badges/XXX/16.png")),
                Badge(15, "1940-е", "25 фильмов 40-х годов", n_2("https://cdn.example/badges/XXX/15.png")),
                Badge(66, "Военные фильмы", "25 фильмов о войне", n_2("https://cdn.example/badges/XXX/66.png")),
                Badge(61, "Топ-100", "100 лучших фильмов Кинориума", n_2("https://cdn.example/badges/XXX/61.png")),
                Badge(58, "Кино России", "25 российских фильмов", n_2("https://cdn.example/badges/XXX/58.png")),
                Badge(33, "1000 просмотров", "Серьезный уровень!", n_2("https://cdn.example/badges/XXX/33.png")),
                Badge(20, "1990-е", "25 фильмов 90-х годов", n_2("https://cdn.example/badges/XXX/20.png")),
                Badge(19, "1980-е", "25 фильмов 80-х годов", n_2("https://cdn.example/badges/XXX/19.png")),
                Badge(18, "1970-е", "25 фильмов 70-х годов", n_2("https://cdn.example/badges/XXX/18.png")),
                Badge(17, "1960-е", "25 фильмов 60-х годов", n_2("https://cdn.example/badges/XXX/17.png")),
                Badge(12, "Назад в СССР", "25 советских фильмов", n_2("https://cdn.example/badges/XXX/12.png")),
                Badge(8, "Французское кино", "25 французских фильмов", n_2("https://cdn.example/badges/XXX/8.png")),
                Badge(6, "Мульт-конвейер", "25 мультфильмов", n_2("https://cdn.example/badges/XXX/6.png")),
                Badge(65, "Загадки и разгадки", "25 детективов", n_2("https://cdn.example/badges/XXX/65.png")),
                Badge(55, "Импорт данных", "Поздравляем с телепортацией!", n_2("https://cdn.example/badges/XXX/55.png")),
                Badge(42, "Фантастика", "25 фантастических фильмов", n_2("https://cdn.example/badges/XXX/42.png")),
                Badge(7, "Жуткий саспенс", "25 триллеров", n_2("https://cdn.example/badges/XXX/7.png")),
                Badge(5, "Cериаломания", "25 сериалов", n_2("https://cdn.example/badges/XXX/5.png")),
                Badge(4, "Сладкая вата", "25 мелодрам", n_2("https://cdn.example/badges/XXX/4.png")),
                Badge(3, "Смехопанорама", "25 комедий", n_2("https://cdn.example/badges/XXX/3.png")),
                Badge(2, "Страх и ужас", "25 фильмов ужасов", n_2("https://cdn.example/badges/XXX/2.png")),
                Badge(1, "Бесконечный экшн", "25 боевиков", n_2("https://cdn.example/badges/XXX/1.png")),
                Badge(25, "3 фильма за 3 дня", "Ну, так каждый может!", n_2("https://cdn.example/badges/XXX/25.png")),
                Badge(59, "Первый год", "Год в Кинориуме", n_2("https://cdn.example/badges/XXX/59.png")),
                Badge(22, "Первый сериал", "Главное, чтобы не последний", n_2("https://cdn.example/badges/XXX/22.png")),
                Badge(23, "Первый мультфильм", "Осторожно! Может понравиться.", n_2("https://cdn.example/badges/XXX/23.png")),
                Badge(24, "Три фильма в день", "Побереги глаза!", n_2("https://cdn.example/badges/XXX/24.png")),
                Badge(36, "Первый друг", "Вау! У тебя есть друзья!", n_2("https://cdn.example/badges/XXX/36.png"))
        )
    }

    class BadgeCreator : Parcelable.Creator<Badge> {

        override fun createFromParcel(parcel: Parcel): Badge {
            // Reads fields in the same order writeToParcel wrote them; any mismatch would shift
            // every later read.
            return Badge(parcel)
        }

        override fun newArray(size: Int): Array<Badge?> {
            // Slots start as null, which is why the element type is Badge? even though each
            // decoded Badge is non-null.
            return arrayOfNulls(size)
        }
    }

    // The image is preceded by a presence flag: 0 means no image
    private constructor(parcel: Parcel) : this(parcel.readInt(), parcel.readString()!!, parcel.readString()!!, if (parcel.readInt() == 0) null else n_2.CREATOR.createFromParcel(parcel))

    override fun describeContents(): Int {
        // Returning 0 means no special objects, such as file descriptors, are flattened here.
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(title)
        out.writeString(note)
        // For example, a badge with id 16 and an image writes 16, the title, the note, 1, then the
        // image's fields; with no image it ends with 0, and the reader yields null.
        if (image == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // Delegates to the image's own writer; the reading side uses n_2.CREATOR to match that
            // layout.
            image.writeToParcel(out, flags)
        }
    }
}
