/*
 * A zero-argument action with two modes. Mode 0 sends the stored navigator to the edit-profile
 * settings route and returns Unit. Any other mode treats the target as a person screen and
 * navigates to that person's entity for the current user.
 */
package app.ui.screens;

import app.auth4.UserManager;
import app.model.PersonModel;
import app.model.User;
import com.cytavio.domain.entities.EntityType;
import com.cytavio.kinoriumapp.presentation.view.fragments.person.PersonFragment;
import com.cytavio.kinoriumapp.presentation.view.fragments.settings.SettingsFragment;
import ct.NavigationHelper;
import f6.Navigator;
import jn.Lazy;
import jn.Unit;
import ui.person.PersonFragmentArgs;
import yn.Function0;

public final class EditProfileNavigation implements Function0 {
    public final /* synthetic */ int mode;
    public final Object target;

    public /* synthetic */ EditProfileNavigation(int i, Object obj) {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                Navigator $this$navigateToEditProfile = (Navigator) this.target;
                SettingsFragment.Tab tab = SettingsFragment.Tab.FEEDBACK;
                Navigator.navigate($this$navigateToEditProfile, "settings/edit_profile");
                return Unit.INSTANCE;

            default:
                PersonFragment this$0 = (PersonFragment) this.target;
                // The user id is read from the lazily created user manager's current state at
                // click time, not when this object is built.
                Integer userId = ((User) ((UserManager) ((Lazy) this$0.userManager).getValue()).getUserState().getValue()).userId;
                PersonModel person = ((PersonFragmentArgs) this$0.args.getValue()).person.toPerson();
                // Unlike mode 0, this branch returns whatever the navigation helper returns
                // instead of Unit.
                return NavigationHelper.navigateTo(userId, new EntityType.PersonEntity2(person.id, person.name));
        }
    }
}
