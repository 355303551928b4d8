/*
 * Holds one film's box-office data: audience, budget and currency, 3D/IMAX flags, three age
 * ratings and takings per PremierRegion. It is passed between Android components as a Parcelable,
 * so writeToParcel and CREATOR must keep the same field order. The companion formats money
 * amounts. It keeps a cache of NumberFormat instances keyed by AppConfig, resolves the Currency
 * from a code or a symbol, and then adjusts the formatted text for rubles, hryvnias and dollars.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import android.util.LruCache
import settings.AppConfig
import settings.LanguageRegistry
import java.text.NumberFormat
import java.util.Currency
import java.util.regex.Pattern

/**
 * Представление данных о кассовых сборах.
 *
 * @property audience Количество зрителей.
 * @property budget Бюджет.
 * @property budgetCurrency Валюта бюджета.
 * @property is3D Кассовые сборы с поддержкой 3D.
 * @property isIMAX Кассовые сборы с поддержкой IMAX.
 * @property mkrfRating Возрастной рейтинг российского Министерства культуры.
 * @property mpaaRating Американский рейтинг MPAA.
 * @property tvpgRating Возрастной рйтинг телеканала.
 * @property values Кассовые сборы по странам и регионам.
 */
data class Box(
    val audience: Int?,
    val budget: Long?,
    val budgetCurrency: String?,
    val is3D: Boolean,
    val isIMAX: Boolean,
    val mkrfRating: String,
    val mpaaRating: String,
    val tvpgRating: String,
    val values: Map<PremierRegion, Long>
) : android.os.Parcelable {

    /**
     * Compares all nine properties in the order they are declared and stops at the first mismatch,
     * so two boxes are equal only when every field matches, including the whole values map.
     */
    override fun equals(other: Any?) = when {
        this === other -> true
        other !is Box -> false
        audience != other.audience -> false
        budget != other.budget -> false
        budgetCurrency != other.budgetCurrency -> false
        is3D != other.is3D -> false
        isIMAX != other.isIMAX -> false
        mkrfRating != other.mkrfRating -> false
        mpaaRating != other.mpaaRating -> false
        tvpgRating != other.tvpgRating -> false
        values != other.values -> false
        else -> true
    }

    /**
     * Combines the same nine fields as equals with the 31-multiplier scheme, and null nullable
     * fields count as 0, so equal boxes always give equal hashes.
     */
    override fun hashCode(): Int {
        var result = audience?.hashCode() ?: 0
        result = 31 * result + (budget?.hashCode() ?: 0)
        result = 31 * result + (budgetCurrency?.hashCode() ?: 0)
        result = 31 * result + is3D.hashCode()
        result = 31 * result + isIMAX.hashCode()
        result = 31 * result + mkrfRating.hashCode()
        result = 31 * result + mpaaRating.hashCode()
        result = 31 * result + tvpgRating.hashCode()
        result = 31 * result + values.hashCode()
        return result
    }

    /**
     * The write order here is the exact order in which CREATOR reads the fields back, so a field
     * added or moved in one place must be changed in the other as well.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A nullable number is written as a presence flag followed by the value. For example, a
        // null audience writes just 0, while audience 1200 writes 1 and then 1200.
        if (audience == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(audience)
        }
        if (budget == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(budget)
        }
        // writeString accepts null, so no flag is needed for the currency.
        dest.writeString(budgetCurrency)
        dest.writeInt(if (is3D) 1 else 0)
        dest.writeInt(if (isIMAX) 1 else 0)
        dest.writeString(mkrfRating)
        dest.writeString(mpaaRating)
        dest.writeString(tvpgRating)
        // The map is written as its entry count followed by name/amount pairs, and region keys
        // travel as their enum names.
        dest.writeInt(values.size)
        for ((key, value) in values) {
            dest.writeString(key.name)
            dest.writeLong(value)
        }
    }

    /**
     * No file descriptors are written, so there are no special contents to report.
     */
    override fun describeContents() = 0

    companion object CurrencyFormatter {
        /**
         * Exposes CREATOR as a static field, which the Android framework looks up by name to
         * unparcel the class.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<Box> {
            // Reads the fields in the order writeToParcel wrote them. The presence flag is read
            // first and decides whether the following int or long is read at all.
            override fun createFromParcel(parcel: Parcel): Box {
                return Box(
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    (0 until parcel.readInt()).associate {
                        // Each region comes back through valueOf, which throws if a written name
                        // is not a current PremierRegion constant.
                        PremierRegion.valueOf(parcel.readString()!!) to parcel.readLong()
                    }
                )
            }

            // Creates an empty array for Parcelable array handling, with all slots null.
            override fun newArray(size: Int): Array<Box?> = arrayOfNulls(size)
        }
        /**
         * Caches NumberFormat per AppConfig. Because sizeOf counts each entry as 1, the capacity
         * of 100 means 100 configurations.
         */
        private val formatCache: LruCache<AppConfig, NumberFormat> = object :
            LruCache<AppConfig, NumberFormat>(
            100
        ) {
            override fun sizeOf(key: AppConfig, value: NumberFormat) = 1
        }

        /**
         * Возвращает локализованное значение валюты.
         *
         * @param locale Локализация.
         * @param value Значение для локализации.
         * @param currencyCode Код валюты.
         * @param currencySymbol Символ валюты.
         *
         * @return Локализованное значение валюты.
         */
        fun formatCurrency(
            locale: AppConfig,
            value: Long,
            currencyCode: String? = null,
            currencySymbol: String? = null
        ): String? {
            // Looks up the format for this configuration and creates and stores one on a miss, so
            // later calls with an equal AppConfig reuse it.
            var format = formatCache[locale]
            if (format == null) {
                format = NumberFormat.getCurrencyInstance(locale.locale)
                formatCache.put(locale, format)
            }
            // When there is neither a code nor a symbol, the method returns null before touching
            // the format.
            val currency = if (currencyCode == null) {
                if (currencySymbol == null) {
                    return null
                }
                // With only a symbol, the method searches every available Currency for one whose
                // symbol matches in the caller's locale or in any locale built from
                // LanguageRegistry. If none matches, it keeps the format's current currency.
                Currency.getAvailableCurrencies().find { currency ->
                    (listOf(locale) + LanguageRegistry.entries.flatMap { country -> country.languages.map { AppConfig(country, it) } }).any { locale ->
                        currency.getSymbol(locale.locale) == currencySymbol
                    }
                } ?: format.currency
            } else {
                // getInstance throws for a code that is not a known ISO 4217 currency.
                Currency.getInstance(currencyCode)
            }
            // The cached format is shared, so every call resets the currency and fraction digits
            // before formatting. Otherwise an earlier call's settings could leak into this one.
            format.currency = currency
            // With zero fraction digits the amount prints without kopecks or cents.
            format.maximumFractionDigits = 0
            // Сокращения рублей и гривен заменяются символами валют
            val range = format.format(value)
                .replace("руб.", "₽")
                .replace("грн.", "₴")
            // Знак доллара переносится в начало строки
            return Pattern.compile("^(.+)\\s(USD|\\$)$").matcher(range)
                .replaceAll("\\\$$1")
        }
    }
}
