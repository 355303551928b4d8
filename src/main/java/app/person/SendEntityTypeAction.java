/*
 * Navigation action that, when a Navigator is present, sends a NavigateToEntity event for a person
 * entity built from the header item's id and name.
 */
package app.person;

import app.events.NavigateToEntity;
import app.model.PersonHeaderItem;
import com.cytavio.domain.entities.EntityType;
import core.Unit;
import functions.Function0;
import navigation.Navigator;

public final class SendEntityTypeAction implements Function0 {

    public final Navigator navigator;
    public final PersonHeaderItem person;

    public SendEntityTypeAction(Navigator navigator, PersonHeaderItem person) {
        this.navigator = navigator;
        this.person = person;
    }

    @Override
    public final Object invoke() {
        Navigator navigator = this.navigator;
        // With no navigator the click does nothing; when one is present, person must be non-null
        // or reading its fields throws.
        if (navigator != null) {
            PersonHeaderItem person = this.person;
            EntityType.PersonEntity2 entity = new EntityType.PersonEntity2(person.personId, person.name);
            navigator.navigate(new NavigateToEntity(entity));
        }

        return Unit.INSTANCE;
    }
}
