/*
 * Supplies one of two objects depending on kind: 0 returns hg.c_2.b(), and any other value returns
 * an rl.e0_2 builder set up with the app.json adapter factories, adapters for URIs, sizes and
 * integer pairs, a Date adapter, and two families of subtypes each keyed by a text label.
 */
package app.ui3;

import app.json.adapters.ClassSetAdapterFactory;
import app.json.adapters.NullFilteringMapAdapterFactory;
import app.parcel.ParcelableBridge;

import com.cytavio.api.cytavio.adapters.FormattedDateAdapter;
import com.cytavio.api.cytavio.adapters.IntPairAdapter;
import com.cytavio.api.cytavio.adapters.SizeAdapter;
import com.cytavio.api.cytavio.adapters.UriAdapter;
import com.cytavio.domain.entities.EntityType;
import com.cytavio.kinoriumapp.domain.entities.MovieListItem;
import com.cytavio.kinoriumapp.domain.entities.PersonListItem;
import com.cytavio.kinoriumapp.util.MessagingService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public final class ProviderFactory implements yn.a_2 {
    public final int kind;

    public ProviderFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final java.lang.Object c() {
        switch (kind) {
            case 0: {
                int messagingStable = MessagingService.$stable;
                return hg.c_2.b();
            }
            default: {
                rl.e0_2.a_2 builder = new rl.e0_2.a_2();
                builder.d(new NullFilteringMapAdapterFactory());
                int dateAdapterStable = FormattedDateAdapter.$stable;
                // Turns Date and String into a two-element Class array for ClassSetAdapterFactory.
                Class[] dateTypes = (Class[]) kn.o_2.i(new Class[]{
                        Date.class,
                        String.class,
                }).toArray(new Class[0]);
                builder.d(new ClassSetAdapterFactory(dateTypes));
                builder.b(new UriAdapter());
                builder.b(new SizeAdapter());
                builder.b(new IntPairAdapter());
                // Each labelled family starts from this empty list, so the uniqueness check below
                // passes and each label list begins with one name.
                List labels = Collections.EMPTY_LIST;
                if (labels.contains("MovieListItem")) {
                    throw new IllegalArgumentException("Labels must be unique.");
                }
                // Labels and types are kept in two parallel lists, where the entry at each index
                // pairs a label with its class, so both lists must grow together.
                ArrayList listItemLabels = new ArrayList<>(labels);
                listItemLabels.add("MovieListItem");
                ArrayList listItemTypes = new ArrayList<>(labels);
                listItemTypes.add(MovieListItem.class);
                // The chained b call adds PersonListItem under "PersonListItem" beside
                // "MovieListItem" for the base type ParcelableBridge.
                builder.d(
                        new sl.b_2<>(
                                ParcelableBridge.class,
                                listItemLabels,
                                listItemTypes
                        ).b(
                                PersonListItem.class,
                                "PersonListItem"
                        )
                );
                if (labels.contains("Movie")) {
                    throw new IllegalArgumentException("Labels must be unique.");
                }
                ArrayList entityLabels = new ArrayList<>(labels);
                entityLabels.add("Movie");
                ArrayList entityTypes = new ArrayList<>(labels);
                entityTypes.add(EntityType.MovieEntity2.class);
                // EntityType ends with four labels, Movie, Person, User and Url, each paired with
                // its class in the same chain.
                builder.d(
                        new sl.b_2<>(EntityType.class, entityLabels, entityTypes)
                                     .b(EntityType.PersonEntity2.class, "Person")
                                     .b(EntityType.UserEntity2.class, "User")
                                     .b(EntityType.UrlEntity.class, "Url")
                );
                // Date gets its own adapter through c, registered after the ClassSetAdapterFactory
                // that also covers Date.
                builder.c(Date.class, new sl.c_2());
                builder.d(new ul.b_2());
                // The builder itself is returned, so nothing is built here.
                return builder;
            }
        }
    }
}
