/*
 * Holds one shared q1.h_2, created once at class load around a new WatchedBannerContent.
 */
package app.episodelist;

public final class EpisodeComposables {

    public static final q1.h_2 composableLambda = new q1.h_2(-374616681, false, new WatchedBannerContent());
}
