/*
 * Function2 with the same fields and call as SeasonProgressBlock: it re-invokes
 * SeasonProgressView.showSeasonProgress with the stored values and flags from the constant 1.
 * showSeasonProgress stores this class, not SeasonProgressBlock, on its early exit, when both
 * episodeCount and seasonCount are 0.
 */
package app.movie.ui;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SeasonProgressRunner implements Function2 {
    public final int $progressPercent;
    public final int $watchedEpisodes;
    public final int $episodeCount;
    public final int $totalEpisodes;
    public final int $rating;
    public final Function0 $onClick;
    public final int $seasonCount;
    public final int $$default;

    /**
     * changed is not kept; only defaults is stored and forwarded, so a defaulted onClick stays
     * defaulted when this replays.
     */
    public SeasonProgressRunner(int episodeCount, int seasonCount, int progressPercent, int watchedEpisodes, int totalEpisodes, int rating, Function0 onClick, int changed, int defaults) {
        this.$episodeCount = episodeCount;
        this.$seasonCount = seasonCount;
        this.$progressPercent = progressPercent;
        this.$watchedEpisodes = watchedEpisodes;
        this.$totalEpisodes = totalEpisodes;
        this.$rating = rating;
        this.$onClick = onClick;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer)object;
        int flags = i1.c3_2.s(1);
        // The arguments follow the constructor order, with episodeCount and seasonCount first,
        // which is the order showSeasonProgress declares.
        SeasonProgressView.showSeasonProgress(this.$episodeCount, this.$seasonCount, this.$progressPercent, this.$watchedEpisodes, this.$totalEpisodes, this.$rating, this.$onClick, composer, flags, this.$$default);
        return Unit.INSTANCE;
    }
}
