/*
 * Builds the profile-edit UI each time the composer runs it. An outer box shows the avatar image
 * over a theme gradient, dimmed when the form has errors. Inside it, a column holds a round,
 * tappable avatar, then name, surname, nickname, email and password fields, each with red error
 * text when the form state flags it, then a submit button. Field values are read from profileState
 * and passwordState, and edits reach the callbacks through handler objects that the composer
 * remembers and rebuilds only when their callback changes. Three nodes are opened with
 * startReusableNode and must be closed by endNode in reverse order.
 */
package app.editprofile;

import android.content.Context;
import android.graphics.LightingColorFilter;
import android.net.Uri;

import app.auth2.AuthFormItem;
import app.auth2.AuthFormState;
import app.compose2.Arrangement;
import app.compose2.ColumnLayout;
import app.compose2.ColumnPolicy;
import app.compose2.DialogHelper;
import app.compose2.FillModifier;
import app.compose2.Paddings;
import app.compose2.SizeModifiers;
import app.encoding.HeadersLambda;
import app.eventlist.ui.CallbackAdapter;
import app.extension.RichTextModifiersKt;
import app.filter2.KeyHashUpdater;
import app.model.RatingUtils;
import app.model.User;
import app.movie.ui.MovieClickHandler2;
import app.ui.screens.OverlayButtonKt;
import app.ui.screens.SearchFieldKt;
import app.ui3.ColorFilterPostprocessor;
import app.ui3.CompositePostprocessor;
import app.ui3.ProcessorPostprocessor;
import app.ui3.RoundPostprocessor;
import app.wrappers.ColorSchemeTokens;
import app.wrappers.ImageProvider;
import app.wrappers.LocalColors;
import app.wrappers.LocalTextStyleKey;
import app.wrappers.TextFieldDefaults;

import collections.ArrayCollector;
import collections.ListFactory;

import com.facebook.imagepipeline.core.p0_2;
import com.facebook.imagepipeline.postprocessors.RoundAsCirclePostprocessor;
import com.cytavio.kinoriumapp.R;

import coroutines.CoroutineScope;
import drawing.DrawModifiers;
import extras.Extras;
import focus.FocusModifiers;
import foundation.Backgrounds;
import graphics.Color2;
import graphics.GradientBrush;
import graphics.GraphicsModifiers;
import imaging.ImageRequest;
import imaging.ImageRequests;
import imageview.AsyncImages;
import lambdas.ComposableLambdas;
import layout.ContentScaling;
import layout.LayoutPolicy;
import node.TreeNode;
import node.UiNode;
import painting.ImagePainter;
import painting.SolidPainter;
import resources.ColorResolver;
import resources.PainterResolver;
import runtime.Composer;
import runtime.ComposerErrors;
import runtime.CompositionLocalMap;
import runtime.MutableState;
import runtime.State;
import runtime.StateBoundCallback;
import runtime.Updater;
import textfield.TextFieldConfig;
import textinput.PasswordMask;
import textinput.TextFieldSize;
import transform.Transformation;
import app.compose3.Alignment;
import app.compose3.AlignmentValue;
import app.compose3.Modifier;
import app.compose3.ModifierMaterializer;
import units.TextUnits;

import java.util.List;

/**
 * Instances capture every input one composition needs; invoke(Composer, Integer) is the entry
 * point, and each field is read fresh on each run.
 */
public final class ProfileEditContent implements functions.Function2 {
    public final functions.Callback onDoneClick;
    public final Context context;
    public final AuthFormState formState;
    /**
     * Its value is cast to Uri for both the background request and the round avatar request, so
     * both images always show the same source.
     */
    public final State avatarUri;
    public final functions.Callback onNameChange;
    public final functions.Callback onSurnameChange;
    public final functions.Callback onNicknameChange;
    public final functions.Callback onEmailChange;
    public final functions.Callback onPasswordChange;
    public final CoroutineScope scope;
    public final boolean isUpdating;
    public final User profile;
    /**
     * photoSize and lastUpdateTime are used only as inputs and change keys for the remembered
     * DashedBorderDrawer around the avatar.
     */
    public final float photoSize;
    public final long lastUpdateTime;
    public final ImageProvider imageProvider;
    /**
     * Holds a User; firstName, secondName, nickname and email feed the four text fields, and every
     * field handler captures this state.
     */
    public final MutableState profileState;
    /**
     * Holds the password String; passwordVisibleState holds a Boolean that picks the password
     * transformation and is also given to the trailing icon.
     */
    public final MutableState passwordState;
    public final MutableState passwordVisibleState;


    /**
     * Parameter order differs from field order: the done callback (callback6) comes after the
     * coroutine scope, not with the five field callbacks, and all callbacks share one type, so the
     * compiler won't catch a swap.
     */
    public ProfileEditContent(
            Context context,
            AuthFormState authFormState,
            State state,
            functions.Callback callback,
            functions.Callback callback2,
            functions.Callback callback3,
            functions.Callback callback4,
            functions.Callback callback5,
            CoroutineScope coroutineScope,
            functions.Callback callback6,
            boolean isUpdating,
            User user,
            float photoSize,
            long lastUpdateTime,
            ImageProvider imageProvider,
            MutableState mutableState,
            MutableState mutableState2,
            MutableState mutableState3
    ) {
        this.context = context;
        this.formState = authFormState;
        this.avatarUri = state;
        this.onNameChange = callback;
        this.onSurnameChange = callback2;
        this.onNicknameChange = callback3;
        this.onEmailChange = callback4;
        this.onPasswordChange = callback5;
        this.scope = coroutineScope;
        this.onDoneClick = callback6;
        this.isUpdating = isUpdating;
        this.profile = user;
        this.photoSize = photoSize;
        this.lastUpdateTime = lastUpdateTime;
        this.imageProvider = imageProvider;
        this.profileState = mutableState;
        this.passwordState = mutableState2;
        this.passwordVisibleState = mutableState3;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int flags = (Integer) p2;
        // When shouldExecute says no, the whole body is skipped through skipToGroupEnd. Its second
        // argument is false only when the low two flag bits equal 2: flags 2 gives false, while 0,
        // 1 and 3 give true.
        if (composer.shouldExecute(flags & 1, (flags & 3) != 2)) {
            FillModifier fillModifier = SizeModifiers.fillAll;

            // outer box node
            AlignmentValue boxAlignment = Alignment.AlignmentCompanion.boxAlignment;
            // boxAlignment is reused for the background image and the avatar box, so all three
            // line up on the same alignment.
            LayoutPolicy boxPolicy = DialogHelper.boxPolicy(boxAlignment, false);
            long keyHash = composer.compositeKeyHash();
            // Folds the 64-bit key hash into an int by XOR-ing its high half into its low half.
            // For keyHash 0x0000000500000003, the shift gives 5, and 3 XOR 5 leaves 6 in the low
            // 32 bits that the cast keeps.
            int i = (int) (keyHash ^ keyHash >>> 32);

            CompositionLocalMap mp = composer.currentLocals();
            Modifier modifier = ModifierMaterializer.materialize(composer, fillModifier);
            // getClass() only forces a NullPointerException if the companion is null; it has no
            // other effect.
            UiNode.companion.getClass();
            TreeNode.Factory nodeFactory = UiNode.Companion.nodeFactory;

            // If invalidApplier returns instead of throwing, throw null still raises a
            // NullPointerException, so no node is ever created without an applier.
            if (composer.applier() == null) {
                ComposerErrors.invalidApplier();
                throw null;
            }
            // Opens the outer box node, which is closed by the final endNode at the end of this
            // branch. A new node is created only while inserting; otherwise the existing one is
            // reused.
            composer.startReusableNode();
            if (composer.isInserting()) composer.createNode(nodeFactory);
            else composer.useNode();

            // Policy, locals, key hash and modifier are applied in this order, and the column and
            // avatar box nodes below repeat the same sequence.
            Updater.set(composer, boxPolicy, UiNode.Companion.setPolicy);
            Updater.set(composer, mp, UiNode.Companion.setLocals);

            Integer tmp = i;
            Updater.setHash(composer, tmp, UiNode.Companion.setKeyHash);
            Updater.applyHash(composer, UiNode.Companion.applyKeyHash);
            Updater.set(composer, modifier, UiNode.Companion.setModifier);

            // The background uses the same avatar Uri as the round avatar, but with its own
            // transformation chain.
            ImageRequest.Builder request = new ImageRequest.Builder(this.context);
            request.data = (Uri) this.avatarUri.getValue();
            ProcessorPostprocessor postprocessor = new ProcessorPostprocessor();

            ColorFilterPostprocessor postprocessor4 = null;
            boolean hasErrors = this.formState.hasErrors;
            AuthFormItem.WrongPassword wrongPass = this.formState.wrongPassword;
            AuthFormItem.WrongEmail wrongEmail = this.formState.wrongEmail;
            AuthFormItem.WrongSurname wrongSurname = this.formState.wrongSurname;
            AuthFormItem.WrongName wrongN = this.formState.wrongName;

            // darkens the background image
            if (hasErrors) {
                // Android's LightingColorFilter scales each RGB channel by 0x7F/0xFF and adds
                // nothing. A red value of 200 becomes about 100, so the whole image drops to
                // roughly half brightness.
                LightingColorFilter dimFilter = new LightingColorFilter(0xFF7F7F7F, 0x00000000);
                postprocessor4 = new ColorFilterPostprocessor(dimFilter);
            }
            // The composite applies the plain processor first and the dim filter second. The dim
            // step is present only when hasErrors is true.
            Transformation[] chain = {postprocessor, postprocessor4};
            Transformation postproc = new CompositePostprocessor(chain);
            Transformation[] postprocess = {postproc};

            Extras.Key<List<Transformation>> transformationsKey = ImageRequests.transformationsKey;
            // The list must be set and applied on the builder before build(); a request built
            // earlier would carry no transformations.
            ImageRequests.setTransformations(request, ArrayCollector.toList(postprocess));

            ImageRequests.applyTransformations(request);
            ImageRequest backgroundRequest = request.build();
            // Both gradient ends come from the color scheme read through LocalColors, so the
            // backdrop follows the active theme.
            Color2 color2 = new Color2(theme.ThemeColors.gradientStart((ColorSchemeTokens) composer.consume(LocalColors.key), composer));
            List colors = ListFactory.listOf(new Color2[]{color2,
                    new Color2(theme.ThemeColors.gradientEnd((ColorSchemeTokens) composer.consume(LocalColors.key), composer))});
            GradientBrush gradient = new GradientBrush(colors, 0L, 9187343241974906880L);

            // The gradient is drawn as the image's background and the fill modifier then stretches
            // it to the whole box, so the gradient shows wherever the image is transparent or not
            // yet loaded.
            Modifier modifier2 = Backgrounds.background(Modifier.ModifierCompanion.base, gradient, null, 6).then(fillModifier);
            // Both painter slots of the background call get transparent colors, so nothing covers
            // the gradient before or instead of the image.
            SolidPainter color4 = new SolidPainter(ColorResolver.loadColor(R.color.transparent, composer));
            SolidPainter color5 = new SolidPainter(ColorResolver.loadColor(R.color.transparent, composer));
            AsyncImages.show(backgroundRequest, null, modifier2, color4, color5,
                    boxAlignment, ContentScaling.Companion.standard, 0f, null, composer, 805343280, 0x186, 0x69E0);

            // column with the avatar and the form fields
            ColumnPolicy columnPolicy = ColumnLayout.columnPolicy(Arrangement.vertical, Alignment.AlignmentCompanion.columnAlignment, composer, 48);
            // The key hash and locals are read again for this node instead of reusing the outer
            // box's values.
            long hashCode = composer.compositeKeyHash();
            int hashVal2 = (int) (hashCode ^ hashCode >>> 32);
            CompositionLocalMap comp = composer.currentLocals();
            Modifier inner = ModifierMaterializer.materialize(composer, Modifier.ModifierCompanion.base);

            if (composer.applier() == null) {
                ComposerErrors.invalidApplier();
                throw null;
            }
            composer.startReusableNode();
            if (composer.isInserting()) composer.createNode(nodeFactory);
            else composer.useNode();

            Updater.set(composer, columnPolicy, UiNode.Companion.setPolicy);
            Updater.set(composer, comp, UiNode.Companion.setLocals);
            // KeyHashUpdater.update does in one call the setKeyHash and applyKeyHash pair that the
            // outer box applied through two Updater calls.
            KeyHashUpdater.update(hashVal2, composer, UiNode.Companion.setKeyHash, composer, UiNode.Companion.applyKeyHash);
            Updater.set(composer, inner, UiNode.Companion.setModifier);

            // avatar box
            Modifier modifier3 = GraphicsModifiers.withFraction(1.0f);
            // Opens the avatar box inside the column; it is closed right after the avatar image is
            // shown, so the form fields land in the column, not in this box.
            LayoutPolicy innerBoxPolicy = DialogHelper.boxPolicy(boxAlignment, false);
            long hashCode2 = composer.compositeKeyHash();
            int hashCode2Val = (int) (hashCode2 ^ hashCode2 >>> 32);
            CompositionLocalMap comp2 = composer.currentLocals();
            Modifier inner2 = ModifierMaterializer.materialize(composer, modifier3);
            if (composer.applier() == null) {
                ComposerErrors.invalidApplier();
                throw null;
            }
            composer.startReusableNode();
            if (composer.isInserting()) composer.createNode(nodeFactory);
            else composer.useNode();

            Updater.set(composer, innerBoxPolicy, UiNode.Companion.setPolicy);
            Updater.set(composer, comp2, UiNode.Companion.setLocals);
            KeyHashUpdater.update(hashCode2Val, composer, UiNode.Companion.setKeyHash, composer, UiNode.Companion.applyKeyHash);
            Updater.set(composer, inner2, UiNode.Companion.setModifier);

            ImageRequest.Builder avatarBuilder = new ImageRequest.Builder(this.context);
            avatarBuilder.data = (Uri) this.avatarUri.getValue();
            // Fresco's RoundAsCirclePostprocessor crops the bitmap to a circle; it is wrapped so
            // it fits the Transformation list.
            RoundAsCirclePostprocessor roundPostproc = new RoundAsCirclePostprocessor();
            RoundPostprocessor roundProc = new RoundPostprocessor(roundPostproc);

            Transformation[] arr2 = {roundProc};
            ImageRequests.setTransformations(avatarBuilder, ArrayCollector.toList(arr2));
            ImageRequests.applyTransformations(avatarBuilder);

            ImageRequest roundedFrame = avatarBuilder.build();
            String screenName = this.profile.screenName;
            // The same add-photo drawable goes into both painter slots, so that icon appears
            // whenever no avatar bitmap is drawn.
            ImagePainter placeholder = PainterResolver.loadPainter(R.drawable.ic_add_photo, 0, composer);
            ImagePainter errorImage = PainterResolver.loadPainter(R.drawable.ic_add_photo, 0, composer);
            Modifier constrained = SizeModifiers.sizeOf(Modifier.ModifierCompanion.base, 100);
            float sz = this.photoSize;
            long timePx = this.lastUpdateTime;
            Object drawer;

            // The non-short-circuit | makes every changed* check run even after an earlier one
            // returns true.
            boolean cond1 = composer.changedFloat(sz) | composer.changedInstance(this.context);
            cond1 |= composer.changedLong(timePx);
            Object prev = composer.rememberedValue();

            Composer.Companion.Empty empty = Composer.Companion.empty;
            // Empty marks a slot with nothing stored yet, so the drawer is built on the first
            // composition and again whenever size, context or update time changes; otherwise the
            // stored instance is reused.
            if (cond1 || prev == empty) {
                drawer = new DashedBorderDrawer(sz, this.context, timePx);
                composer.updateRememberedValue(drawer);
            } else {
                drawer = prev;
            }
            // The remembered drawer paints over the fixed 100-size avatar area.
            Modifier withBorder = DrawModifiers.withDrawing(constrained, (functions.Callback) drawer);

            // The click modifier receives this value, which is false while an update is running.
            boolean notUpdating = !this.isUpdating;
            boolean combined = composer.changedInstance(this.scope) | composer.changedInstance(this.imageProvider);

            Object clickHandler = composer.rememberedValue();
            if (combined || clickHandler == empty) {
                // Rebuilt only when the scope or image provider instance changes, so the avatar
                // tap keeps one handler across recompositions.
                clickHandler = new p0_2(3, this.scope, this.imageProvider);
                composer.updateRememberedValue(clickHandler);
            }
            Modifier interactive = RichTextModifiersKt.nonInteractiveClickable(
                    6, withBorder, (functions.Function0) clickHandler, notUpdating);

            // The screen name goes in the slot the background call leaves null; alignment and
            // content scale are left null here.
            AsyncImages.show(roundedFrame, screenName, interactive, placeholder, errorImage, null, null, 0.0f,
                    null, composer, 0x9000, 0, 0x7FE0);

            // Closes the avatar box; every later child belongs to the column.
            composer.endNode();
            // Each field reads its value from profileState during composition, so a change to that
            // state re-renders the field with the new text.
            String firstName = ((User) this.profileState.getValue()).firstName;
            boolean nameError = wrongN != null;

            // Each field keeps two remembered handlers keyed on the same callback: one for focus
            // changes and one for text changes. Both capture profileState as well, and both are
            // rebuilt when that callback changes.
            boolean nameChange = composer.changed(this.onNameChange);
            Object nameForwarder = composer.rememberedValue();
            if (nameChange || nameForwarder == empty) {
                nameForwarder = new ClickForwarder(this.profileState, this.onNameChange);
                composer.updateRememberedValue(nameForwarder);
            }
            Modifier nameMod = FocusModifiers.onFocus(Modifier.ModifierCompanion.base, (functions.Callback) nameForwarder);

            boolean nameChange2 = composer.changed(this.onNameChange);
            Object nameValHandler = composer.rememberedValue();
            if (nameChange2 || nameValHandler == empty) {
                nameValHandler = new EmailChangeHandler(this.profileState, this.onNameChange);
                composer.updateRememberedValue(nameValHandler);
            }

            // nameError turns on the field's error look; the text below it is added separately.
            SearchFieldKt.SearchField(firstName, (functions.Callback) nameValHandler,
                    R.string.registration_input_name, nameMod,
                    null, null, nameError, 0, 0, 0, null, composer, 0, 0x1EF0);

            // Both branches open a replace group, with different keys, and the shared
            // endReplaceGroup after them closes whichever one ran. Dropping either start call
            // would leave the groups unbalanced.
            if (wrongN != null) {
                composer.startReplaceGroup(-1992650612);

                String errMsg = androidx.lifecycle.g1_2.i(
                        R.string.error_registration_invalid_name, composer);

                // All error lines share one style: 12 sp, redStatusColor, the default minimum
                // field width, and 8 in the second padding slot.
                long fontSize = TextUnits.sp(12);
                long color6 = ColorResolver.loadColor(R.color.redStatusColor, composer);
                Modifier errMod = SizeModifiers.widthOf(Modifier.ModifierCompanion.base, TextFieldDefaults.minWidth);
                Modifier withPad = Paddings.padding(errMod, 0f, 8, 0f, 0f, 13);

                LocalTextStyleKey.text(errMsg, withPad, color6, fontSize, null, null,
                        0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0xC00, 0, 0x1FFF0);
            } else composer.startReplaceGroup(-2005875801);

            // Closes the group opened by either branch above.
            composer.endReplaceGroup();

            // The surname follows the name's pattern, with different handler classes and the
            // surname error resource.
            String secondName = ((User) this.profileState.getValue()).secondName;
            boolean surnameError = wrongSurname != null;
            boolean surnameChange = composer.changed(this.onSurnameChange);
            Object surnameClick = composer.rememberedValue();
            if (surnameChange || surnameClick == empty) {
                surnameClick = new ValidatedTextHandler(this.profileState, this.onSurnameChange);
                composer.updateRememberedValue(surnameClick);
            }
            Modifier surnameMod = FocusModifiers.onFocus(Modifier.ModifierCompanion.base, (functions.Callback) surnameClick);

            boolean surnameChange2 = composer.changed(this.onSurnameChange);
            Object surnameValHandler = composer.rememberedValue();
            if (surnameChange2 || surnameValHandler == empty) {
                surnameValHandler = new HeadersLambda(1, this.onSurnameChange, this.profileState);
                composer.updateRememberedValue(surnameValHandler);
            }

            SearchFieldKt.SearchField(secondName, (functions.Callback) surnameValHandler,
                    R.string.registration_input_surname, surnameMod,
                    null, null, surnameError, 0, 0, 0, null, composer, 0, 0x1EF0);

            if (wrongSurname != null) {
                composer.startReplaceGroup(-1991663479);
                String msg = androidx.lifecycle.g1_2.i(
                        R.string.error_registration_invalid_surname, composer);
                long sz2 = TextUnits.sp(12);
                long col = ColorResolver.loadColor(R.color.redStatusColor, composer);
                Modifier m2 = SizeModifiers.widthOf(Modifier.ModifierCompanion.base, TextFieldDefaults.minWidth);
                Modifier pad2 = Paddings.padding(m2, 0f, 8, 0f, 0f, 13);

                LocalTextStyleKey.text(msg, pad2, col, sz2, null, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, null,
                        composer, 0xC00, 0, 0x1FFF0);
            } else composer.startReplaceGroup(-2005875801);

            composer.endReplaceGroup();
            String nickname = ((User) this.profileState.getValue()).nickname;

            // Here the first remembered handler becomes the text callback and the second becomes
            // the focus callback. The field's error argument is a fixed false, and only the text
            // below reacts to wrongNickname.
            boolean nickChange = composer.changed(this.onNicknameChange);
            Object clickHandler2 = composer.rememberedValue();
            if (nickChange || clickHandler2 == empty) {
                clickHandler2 = new CallbackAdapter(1, this.onNicknameChange, this.profileState);
                composer.updateRememberedValue(clickHandler2);
            }
            functions.Callback clickCb = (functions.Callback) clickHandler2;

            boolean nickChange2 = composer.changed(this.onNicknameChange);
            Object nickValHandler = composer.rememberedValue();
            if (nickChange2 || nickValHandler == empty) {
                nickValHandler = new StateBoundCallback(1, this.onNicknameChange, this.profileState);
                composer.updateRememberedValue(nickValHandler);
            }

            Modifier nickMod = FocusModifiers.onFocus(Modifier.ModifierCompanion.base, (functions.Callback) nickValHandler);
            SearchFieldKt.SearchField(nickname, clickCb, R.string.registration_input_nickname,
                    nickMod, null, null, false, 0, 0, 0, null, composer, 0, 0x1FF0);
            if (this.formState.wrongNickname != null) {
                composer.startReplaceGroup(-1990736920);
                String msg = androidx.lifecycle.g1_2.i(
                        R.string.error_registration_invalid_nickname, composer);
                long sz3 = TextUnits.sp(12);
                long col2 = ColorResolver.loadColor(R.color.redStatusColor, composer);
                Modifier m3 = SizeModifiers.widthOf(Modifier.ModifierCompanion.base, TextFieldDefaults.minWidth);
                Modifier pad3 = Paddings.padding(m3, 0f, 8, 0f, 0f, 13);

                LocalTextStyleKey.text(msg, pad3, col2, sz3, null, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, null,
                        composer, 0xC00, 0, 0x1FFF0);
            } else composer.startReplaceGroup(-2005875801);

            composer.endReplaceGroup();
            String emailVal = ((User) this.profileState.getValue()).email;
            boolean emailError = wrongEmail != null;
            // This is the only text field besides the password that passes a TextFieldConfig.
            TextFieldConfig emailConfig = TextFieldConfig.of(0x71);

            boolean emailChange = composer.changed(this.onEmailChange);
            Object emailClickHandler = composer.rememberedValue();
            if (emailChange || emailClickHandler == empty) {
                emailClickHandler = new ValueForwarder(this.profileState, this.onEmailChange);
                composer.updateRememberedValue(emailClickHandler);
            }
            Modifier emailMod = FocusModifiers.onFocus(Modifier.ModifierCompanion.base, (functions.Callback) emailClickHandler);

            boolean emailChange2 = composer.changed(this.onEmailChange);
            Object emailValHandler = composer.rememberedValue();
            if (emailChange2 || emailValHandler == empty) {
                emailValHandler = new ProfileFieldUpdater(this.profileState, this.onEmailChange);
                composer.updateRememberedValue(emailValHandler);
            }
            SearchFieldKt.SearchField(emailVal, (functions.Callback) emailValHandler,
                    R.string.registration_input_email, emailMod,
                    null, emailConfig, emailError, 0, 0, 0, null, composer, 0, 0x1EB0);
            // The check reads formState.wrongEmail directly, which is the same value held in the
            // local wrongEmail.
            if (this.formState.wrongEmail != null) {
                composer.startReplaceGroup(-1989613077);
                String errMsg = androidx.lifecycle.g1_2.i(
                        R.string.error_registration_invalid_email, composer);
                long sz4 = TextUnits.sp(12);
                long col3 = ColorResolver.loadColor(R.color.redStatusColor, composer);
                Modifier m4 = SizeModifiers.widthOf(Modifier.ModifierCompanion.base, TextFieldDefaults.minWidth);
                Modifier pad4 = Paddings.padding(m4, 0f, 8, 0f, 0f, 13);

                LocalTextStyleKey.text(errMsg, pad4, col3, sz4, null, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, null,
                        composer, 0xC00, 0, 0x1FFF0);
            } else composer.startReplaceGroup(-2005875801);

            composer.endReplaceGroup();

            String passVal = (String) this.passwordState.getValue();
            // The transformation is chosen on each composition from passwordVisibleState, so
            // flipping that Boolean re-renders the field with the other choice.
            TextFieldSize pwSize = ((Boolean) this.passwordVisibleState.getValue()).booleanValue() ? new PasswordMask(0) :
                    TextFieldSize.TextFieldSizeCompanion.none;
            TextFieldConfig pwConfig = new TextFieldConfig(7, 7, 0x73);

            boolean prevWrongPass = wrongPass != null;
            boolean passChange = composer.changed(this.onPasswordChange);
            Object passClick = composer.rememberedValue();
            if (passChange || passClick == empty) {
                passClick = new MovieClickHandler2(this.onPasswordChange, this.passwordState, 1);
                composer.updateRememberedValue(passClick);
            }
            Modifier passMod = FocusModifiers.onFocus(Modifier.ModifierCompanion.base, (functions.Callback) passClick);

            boolean passChange2 = composer.changed(this.onPasswordChange);
            Object passValHandler = composer.rememberedValue();
            if (passChange2 || passValHandler == empty) {
                passValHandler = new StringStateHandler(this.passwordState, this.onPasswordChange);
                composer.updateRememberedValue(passValHandler);
            }

            // A fresh trailing-icon function is built on each run and wrapped by composableLambda
            // under a fixed key, and it receives both password states.
            functions.Function2 trailingIcon = new PlainTextFieldContent(this.passwordState, this.passwordVisibleState);
            Object trailingLambda = ComposableLambdas.composableLambda(157211890, trailingIcon, composer);

            // Unlike the other fields, this call passes the trailing icon, a config, and the
            // chosen transformation.
            SearchFieldKt.SearchField(passVal, (functions.Callback) passValHandler,
                    R.string.registration_my_profile_input_password, passMod,
                    trailingLambda, pwConfig, prevWrongPass, 0, 0, 0, pwSize,
                    composer, 0x30000, 0xE90);

            // password hint, shown in red when the password is rejected
            String pwErrMsg = androidx.lifecycle.g1_2.i(R.string.error_registration_invalid_password, composer);
            long pwErrSize = TextUnits.sp(12);
            long pwErrCol = ColorResolver.loadColor(wrongPass != null ? R.color.redStatusColor : R.color.white50, composer);
            Modifier pwErrMod = SizeModifiers.widthOf(Modifier.ModifierCompanion.base, TextFieldDefaults.minWidth);
            Modifier pwErrPad = Paddings.padding(pwErrMod, 0f, 8, 0f, 0f, 13);

            LocalTextStyleKey.text(pwErrMsg, pwErrPad, pwErrCol, pwErrSize, null, null,
                    0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0xC00, 0, 0x1FFF0);

            // Adds a 0x19 (25) high spacer between the hint and the button.
            Modifier spacer1 = SizeModifiers.heightOf(Modifier.ModifierCompanion.base, 0x19);
            RatingUtils.writeEntity(composer, spacer1);

            // The submit action is rebuilt only when the scope or onDoneClick instance changes.
            boolean submitChange = composer.changedInstance(this.scope) | composer.changedInstance(this.onDoneClick);
            Object submitClick = composer.rememberedValue();
            if (submitChange || submitClick == empty) {
                submitClick = new SubmitAction(this.scope, this.onDoneClick);
                composer.updateRememberedValue(submitClick);
            }

            boolean isHasReady = this.formState.hasReady;
            // While isUpdating is true the button shows the updating label in place of the done
            // label.
            int labelRes = this.isUpdating ? R.string.login_updating_data :
                    R.string.registration_button_done;

            // The button's flag comes from formState.hasReady, and the remembered SubmitAction
            // runs on click.
            OverlayButtonKt.OverlayButton((functions.Function0) submitClick, isHasReady, labelRes, composer, 0);

            Modifier spacer2 = GraphicsModifiers.withFraction(0.3f);
            RatingUtils.writeEntity(composer, spacer2);

            // The first endNode closes the column and the second closes the outer box, matching
            // the order they were opened.
            composer.endNode();
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        // Both branches return Unit, as the Function2 contract needs a value.
        return base.Unit.INSTANCE;
    }
}
