/*
 * Defines a parcelable badge value made of an id, a title, a note and an optional image template.
 * writeToParcel writes id, title and note. It then writes an int flag, which is 0 when image is
 * null and 1 otherwise, and writes the image's own fields only when the flag is 1. BadgeCreator
 * reads the same fields in the same order, so any change to one side must be matched on the other.
 * The companion also holds a fixed list of sample badges.
 */
package com.cytavio.kinoriumapp.domain.entities

import android.os.Parcel
import android.os.Parcelable

/**
 * As a data class, its equality and hashCode cover all four properties, so badges with equal ids
 * but different image templates are not equal.
 */
data class Badge(
    val id: Int,
    val title: String,
    val note: String,
    val image: UriTemplate?
): Parcelable {
    /**
     * Zero means the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(title)
        dest.writeString(note)
        // For example, Badge(1, "a", "b", null) writes 1, "a", "b", 0. With an image, the flag is
        // 1 and the template's fields follow, and the creator reads them only after it sees a
        // non-zero flag.
        if(image == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            image.writeToParcel(dest, flags)
        }
    }

    companion object {
        /**
         * Exposed as a static Java field. It holds a fixed list of 28 badges in the order written,
         * not sorted by id.
         */
        @JvmField
        val SAMPLES = listOf(
            Badge(16, "1950-е", "25 фильмов 50-х годов", UriTemplate("https://cdn.example/badges/XXX/16.png")),
            Badge(15, "1940-е", "25 фильмов 40-х годов", UriTemplate("https://cdn.example/badges/XXX/15.png")),
            Badge(66, "Военные фильмы", "25 фильмов о войне", UriTemplate("https://cdn.example/badges/XXX/66.png")),
            Badge(61, "Топ-100", "100 лучших фильмов Фильмотеки", UriTemplate("https://cdn.example/badges/XXX/61.png")),
            Badge(58, "Кино России", "25 российских фильмов", UriTemplate("https://cdn.example/badges/XXX/58.png")),
            Badge(33, "1000 просмотров", "Серьезный уровень!", UriTemplate("https://cdn.example/badges/XXX/33.png")),
            Badge(20, "1990-е", "25 фильмов 90-х годов", UriTemplate("https://cdn.example/badges/XXX/20.png")),
            Badge(19, "1980-е", "25 фильмов 80-х годов", UriTemplate("https://cdn.example/badges/XXX/19.png")),
            Badge(18, "1970-е", "25 фильмов 70-х годов", UriTemplate("https://cdn.example/badges/XXX/18.png")),
            Badge(17, "1960-е", "25 фильмов 60-х годов", UriTemplate("https://cdn.example/badges/XXX/17.png")),
            Badge(12, "Назад в СССР", "25 советских фильмов", UriTemplate("https://cdn.example/badges/XXX/12.png")),
            Badge(8, "Французское кино", "25 французских фильмов", UriTemplate("https://cdn.example/badges/XXX/8.png")),
            Badge(6, "Мульт-конвейер", "25 мультфильмов", UriTemplate("https://cdn.example/badges/XXX/6.png")),
            Badge(65, "Загадки и разгадки", "25 детективов", UriTemplate("https://cdn.example/badges/XXX/65.png")),
            Badge(55, "Импорт данных", "Поздравляем с телепортацией!", UriTemplate("https://cdn.example/badges/XXX/55.png")),
            Badge(42, "Фантастика", "25 фантастических фильмов", UriTemplate("https://cdn.example/badges/XXX/42.png")),
            Badge(7, "Жуткий саспенс", "25 триллеров", UriTemplate("https://cdn.example/badges/XXX/7.png")),
            Badge(5, "Cериаломания", "25 сериалов", UriTemplate("https://cdn.example/badges/XXX/5.png")),
            Badge(4, "Сладкая вата", "25 мелодрам", UriTemplate("https://cdn.example/badges/XXX/4.png")),
            Badge(3, "Смехопанорама", "25 комедий", UriTemplate("https://cdn.example/badges/XXX/3.png")),
            Badge(2, "Страх и ужас", "25 фильмов ужасов", UriTemplate("https://cdn.example/badges/XXX/2.png")),
            Badge(1, "Бесконечный экшн", "25 боевиков", UriTemplate("https://cdn.example/badges/XXX/1.png")),
            Badge(25, "3 фильма за 3 дня", "Ну, так каждый может!", UriTemplate("https://cdn.example/badges/XXX/25.png")),
            Badge(59, "Первый год", "Год в Фильмотеке", UriTemplate("https://cdn.example/badges/XXX/59.png")),
            Badge(22, "Первый сериал", "Главное, чтобы не последний", UriTemplate("https://cdn.example/badges/XXX/22.png")),
            Badge(23, "Первый мультфильм", "Осторожно! Может понравиться.", UriTemplate("https://cdn.example/badges/XXX/23.png")),
            Badge(24, "Три фильма в день", "Побереги глаза!", UriTemplate("https://cdn.example/badges/XXX/24.png")),
            Badge(36, "Первый друг", "Вау! У тебя есть друзья!", UriTemplate("https://cdn.example/badges/XXX/36.png"))
        )
        @JvmField
        val CREATOR: Parcelable.Creator<Badge> = BadgeCreator()
    }

    class BadgeCreator: Parcelable.Creator<Badge> {
        /**
         * Reads in write order: an int, two strings, a flag int, then the template only when the
         * flag is non-zero. The !! throws if a string reads as null. A parcel written by
         * writeToParcel never has null there, since title and note are non-null.
         */
        override fun createFromParcel(source: Parcel): Badge = Badge(
            id = source.readInt(),
            title = source.readString()!!,
            note = source.readString()!!,
            image = if(source.readInt() == 0) null else UriTemplate.CREATOR.createFromParcel(source)
        )

        /**
         * Returns an array of the requested size with every slot null, as the Parcelable.Creator
         * contract expects.
         */
        override fun newArray(size: Int): Array<Badge?> = arrayOfNulls(size)

    }
}
