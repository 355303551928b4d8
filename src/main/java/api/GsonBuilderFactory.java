/*
 * Assembles a Moshi.Builder preloaded with the app's custom JSON adapters and factories, and
 * returns it without building it. Moshi consults adapters in the order they were added, ahead of
 * its built-ins. The more specific adapters and factories therefore come first, and the reflective
 * Kotlin factory comes last as the general fallback. Callers must call build() on the returned
 * builder themselves.
 */
package api;

import com.cytavio.api.cytavio.adapters.BooleanAdapter;
import com.cytavio.api.cytavio.adapters.FormattedDateAdapter;
import com.cytavio.api.cytavio.adapters.IntAdapter;
import com.cytavio.api.cytavio.adapters.ItemOrListAdapterFactory;
import com.cytavio.api.cytavio.adapters.StringAdapter;
import com.cytavio.api.cytavio.adapters.ToInt;
import com.cytavio.api.cytavio.adapters.ToString;
import com.cytavio.api.cytavio.adapters.UriAdapter;
import com.cytavio.api.cytavio.entities.CriticEventEntity;
import com.cytavio.api.cytavio.entities.MovieEntity;
import com.cytavio.api.cytavio.entities.PersonEntity;
import com.cytavio.api.cytavio.entities.StatusEventEntity;
import com.cytavio.api.cytavio.entities.UserDataEntity;
import com.cytavio.api.cytavio.entities.UserEntity;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import app.json.adapters.DateFormatAdapterFactory;
import app.json.adapters.EpisodeListOrCountAdapterFactory;
import app.json.adapters.NullFilteringMapAdapterFactory;
import app.json.adapters.SearchResultAdapterFactory;
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Date;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class GsonBuilderFactory implements Function0 {
    @Override
    public final Object invoke() {
        Moshi.Builder builder = new Moshi.Builder();
        NullFilteringMapAdapterFactory factory = new NullFilteringMapAdapterFactory();
        builder = builder.add(factory);
        EpisodeListOrCountAdapterFactory factory2 = new EpisodeListOrCountAdapterFactory();
        builder.add(factory2);
        // Integer.TYPE is the primitive int class. So IntAdapter only handles primitive int values
        // that carry the ToInt qualifier annotation, not boxed Integer fields.
        Class<Integer> intClass = Integer.TYPE;
        IntAdapter intAdapter = new IntAdapter();
        builder.add(intClass, ToInt.class, intAdapter);
        Class<String> stringClass = String.class;
        Class<ToString> toStringClass = ToString.class;
        StringAdapter stringAdapter = new StringAdapter();
        // Strings annotated with ToString get their own StringAdapter. The next registration
        // covers every unqualified String, so both kinds of String field pass through
        // StringAdapter.
        builder.add(stringClass, toStringClass, stringAdapter);
        StringAdapter stringAdapter2 = new StringAdapter();
        builder.add(stringClass, stringAdapter2);

        int year = FormattedDateAdapter.currentYear;
        Class<Date> dateClass = Date.class;
        // DateFormatAdapterFactory receives the Date and String classes as an array, in that
        // order.
        List<Class<?>> dateClasses = CollectionsKt.listOf(dateClass, stringClass);
        Class<?>[] classArray = dateClasses.toArray(new Class[0]);
        DateFormatAdapterFactory dateFactory = new DateFormatAdapterFactory(classArray);
        builder = builder.add(dateFactory);
        UriAdapter uriAdapter = new UriAdapter();
        builder.add(uriAdapter);
        BooleanAdapter booleanAdapter = new BooleanAdapter();
        builder = builder.add(booleanAdapter);
        // Types.newParameterizedType builds a List<UserEntity> type. A plain List.class would not
        // carry the element type the factory needs to match.
        ParameterizedType listOfUserType = Types.newParameterizedType(List.class, UserEntity.class);
        Type[] types = new Type[] {
            UserDataEntity.class,
            listOfUserType
        };
        SearchUserDataValueImpl evaluator = new SearchUserDataValueImpl();
        // The factory receives UserDataEntity and List<UserEntity> as its candidate types, along
        // with the evaluator instance.
        builder.add( new SearchUserDataAdapterFactory(types, evaluator) );
        Type[] eventTypes = new Type[] {
                CriticEventEntity.class,
                StatusEventEntity.class
        };
        EventEntityImpl evaluator2 = new EventEntityImpl();
        // Registered after the user-data factory, so for any type both could serve, Moshi asks the
        // user-data factory first.
        builder.add( new EventEntityAdapterFactory(eventTypes, evaluator2) );
        Type[] entityTypes = new Type[] {
                MovieEntity.class,
                PersonEntity.class
        };

        AnyEntityImpl evaluator3 = new AnyEntityImpl();
        // The movie/person factory follows the same pattern as the two above: a list of candidate
        // entity types plus an evaluator object.
        builder.add( new AnyEntityAdapterFactory(entityTypes, evaluator3) );
        builder.add( new ItemOrListAdapterFactory() );
        builder.add( new SearchResultAdapterFactory() );
        // Added last so that every custom adapter and factory above gets the first chance at a
        // type. Anything left unmatched falls back to reflection over Kotlin classes.
        builder.add( new KotlinJsonAdapterFactory() );
        return builder;
    }
}
