/*
 * Wraps a keyed TextInput in a row and keeps two state flags, focused and hasText, that follow the
 * input's focus and text changes. Focus and text events from the input come back through
 * dispatchOnEventImpl. That method queues async state updates, type 0 for focus and type 1 for
 * text, which ClearableTextInputStateContainer applies before the next layout. Text changes are
 * also re-sent to the optional textChangedHandler prop, so a parent can read what was typed. The
 * Builder must set all six required props before build(), and the two flags are handed to
 * ClearableTextInputSupplier through ComposeBridge.applyIf.
 */
package app.ui.components

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.os.Build
import android.widget.EditText
import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.facebook.litho.EventHandler
import com.facebook.litho.Row
import com.facebook.litho.SpecGeneratedComponent
import com.facebook.litho.StateContainer
import com.facebook.litho.ClickEvent
import com.facebook.litho.ComponentUtils
import com.facebook.litho.ErrorEvent
import com.facebook.litho.FocusChangedEvent
import com.facebook.litho.annotations.Comparable
import com.facebook.litho.annotations.EventHandlerRebindMode
import com.facebook.litho.widget.SetTextEvent
import com.facebook.litho.widget.TextChangedEvent
import com.facebook.litho.widget.TextInput
import com.facebook.yoga.YogaEdge
import com.cytavio.kinoriumapp.R
import app.compose3.ComposeBridge
import java.util.BitSet

/**
 * Компонент ввода текста с кнопкой очистки.
 */
class ClearableTextInput : SpecGeneratedComponent("ClearableTextInput") {

    @Comparable(type = 13)
    lateinit var hint: String

    @JvmField
    @Comparable(type = 13)
    var hintColorStateList: ColorStateList? = null

    @Comparable(type = 13)
    lateinit var inputBackground: Drawable

    @JvmField
    @Comparable(type = 3)
    var inputType: Int = 0

    @JvmField
    @Comparable(type = 13)
    var textColorStateList: ColorStateList? = null

    @JvmField
    @Comparable(type = 3)
    var textSizeRes: Int = 0

    /**
     * This prop is optional because no required bit tracks it, so it may stay null. In that case a
     * text change only updates hasText and nothing is forwarded.
     */
    @JvmField
    var textChangedHandler: EventHandler<TextChangedEvent>? = null

    override fun makeShallowCopy(): Component {
        return super.makeShallowCopy() as ClearableTextInput
    }

    /**
     * Both flags start false, so a new input counts as unfocused and empty until its first focus
     * or text event arrives.
     */
    override fun createInitialState(c: ComponentContext, stateContainer: StateContainer) {
        val state = stateContainer as ClearableTextInputStateContainer
        state.focused = false
        state.hasText = false
    }

    override fun createStateContainer(): StateContainer {
        return ClearableTextInputStateContainer()
    }

    /**
     * Routes each event by its handler id. Every branch returns null, and any id not listed also
     * returns null.
     */
    override fun dispatchOnEventImpl(eventHandler: EventHandler<*>, eventState: Any): Any? {
        when (eventHandler.id) {
            -1688757171 -> {
                // Очищает текст вложенного поля ввода по ключу "textInputKey".
                val c = eventHandler.dispatchInfo.componentContext!!
                // The trigger is looked up by the child key "textInputKey". If that trigger or its
                // target is missing, the clear does nothing.
                val trigger = getEventTrigger(c, 2092727750, "textInputKey") ?: return null
                val setTextEvent = SetTextEvent()
                setTextEvent.text = ""
                val params = arrayOf<Any>()
                val target = trigger.triggerTarget ?: return null
                try {
                    target.acceptTriggerEvent(trigger, setTextEvent, params)
                } catch (e: Exception) {
                    // With no handler on the trigger the exception is rethrown. Otherwise it goes
                    // to ComponentUtils.handle and the event still returns null.
                    if (trigger.componentContext == null) {
                        throw e
                    }
                    ComponentUtils.handle(trigger.componentContext!!, e)
                }
                return null
            }
            -1351902487 -> {
                // The click view is cast to EditText, so this handler only suits the TextInput it
                // is attached to. Each click sets a fixed private IME options string on that view.
                val view = (eventState as ClickEvent).view
                (view as EditText).setPrivateImeOptions("nm,com.google.android.inputmethod.latin.noMicrophoneKey")
                return null
            }
            -1048037474 -> {
                // Error events are passed on through Litho's error dispatch for this context.
                Component.dispatchErrorEvent(eventHandler.dispatchInfo.componentContext!!, eventState as ErrorEvent)
                return null
            }
            1737415497 -> {
                val hasFocus = (eventState as FocusChangedEvent).hasFocus
                val c = eventHandler.dispatchInfo.componentContext!!
                // With no component scope there is no state to update, so the focus change is
                // dropped.
                if (c.componentScope == null) {
                    return null
                }
                // Тип 0 — состояние фокуса.
                c.updateStateAsync(
                    StateContainer.StateUpdate(0, hasFocus),
                    "updateState:ClearableTextInput.updateFocusedState"
                )
                return null
            }
            1840947730 -> {
                val event = eventState as TextChangedEvent
                val c = eventHandler.dispatchInfo.componentContext!!
                val view = event.view
                val text = event.text
                // For example, typing "a" gives length 1 and hasText true, while deleting the last
                // character gives length 0 and hasText false.
                val hasText = text.length > 0
                if (c.componentScope != null) {
                    // Тип 1 — наличие текста.
                    c.updateStateAsync(
                        StateContainer.StateUpdate(1, hasText),
                        "updateState:ClearableTextInput.updateHasTextState"
                    )
                }
                // The outer handler is read from the scoped component's textChangedHandler. A null
                // scope or a null handler means the event is not forwarded.
                val handler = if (c.componentScope == null) null
                else (c.componentScope as ClearableTextInput).textChangedHandler
                // A new event with the same view and text is sent, so the parent sees the edit
                // after the hasText update has been queued.
                val textChangedEvent = TextChangedEvent()
                textChangedEvent.view = view
                textChangedEvent.text = text
                handler?.dispatchEvent(textChangedEvent)
                return null
            }
        }
        return null
    }

    /**
     * Returning true makes Litho create the state container and call createInitialState for this
     * component.
     */
    override fun hasState(): Boolean {
        return true
    }

    override fun onCreateLayout(c: ComponentContext): Component {
        // The two flags come from the state container, which only applyStateUpdate changes, not
        // from props.
        val state = c.scopedComponentInfo.stateContainer as ClearableTextInputStateContainer
        val isFocused = state.focused
        val hasText = state.hasText
        val textSizeRes = textSizeRes
        val hintColor = hintColorStateList
        val textColor = textColorStateList
        val hint = hint
        val inputBackground = inputBackground
        val inputType = inputType
        val row = Row.create(c)
        val inputBuilder = TextInput.create(c)
        // The clear handler finds this input's trigger by the key "textInputKey", so the two
        // strings must match.
        val keyedInput = inputBuilder.flexGrow(1.0f).key("textInputKey")
        keyedInput.textSizeRes(textSizeRes)
        keyedInput.hintColorStateList(hintColor)
        keyedInput.textColorStateList(textColor)
        keyedInput.hint(hint)
        keyedInput.inputBackground(inputBackground)
        keyedInput.textChangedEventHandler(Component.newEventHandler(
            ClearableTextInput::class.java, "ClearableTextInput", c, 1840947730, emptyArray(), EventHandlerRebindMode.REBIND
        ))
        val focusChangedHandler = Component.newEventHandler<FocusChangedEvent>(
            ClearableTextInput::class.java, "ClearableTextInput", c, 1737415497, emptyArray(), EventHandlerRebindMode.REBIND
        )
        // The focus-change handler is added beside any other handler already set on the input.
        keyedInput.focusChangeHandler(focusChangedHandler)
        keyedInput.inputType(inputType)
        row.child(
            keyedInput
                .paddingDip(YogaEdge.VERTICAL, 8.0f)
                .paddingDip(YogaEdge.HORIZONTAL, 4.0f)
                .clickHandler(
                    Component.newEventHandler<ClickEvent>(
                        ClearableTextInput::class.java, "ClearableTextInput", c, -1351902487, emptyArray(), EventHandlerRebindMode.REBIND
                    )
                )
        )
        // The focus and text flags are used only here, where they are passed into
        // ClearableTextInputSupplier. The API level 26 check is ComposeBridge.applyIf's condition,
        // and the builder it returns is built as the layout.
        return ComposeBridge.applyIf(
            row,
            Build.VERSION.SDK_INT >= 26,
            ClearableTextInputSupplier(c, isFocused, hasText)
        ).build()
    }

    class ClearableTextInputStateContainer : StateContainer() {
        @JvmField
        @Comparable(type = 3)
        var focused: Boolean = false

        @JvmField
        @Comparable(type = 3)
        var hasText: Boolean = false

        /**
         * Each update carries its value in params[0]. Type 0 sets focused, type 1 sets hasText,
         * and any other type is ignored. These types must match the ones queued in
         * dispatchOnEventImpl.
         */
        override fun applyStateUpdate(stateUpdate: StateContainer.StateUpdate) {
            val params = stateUpdate.params
            when (stateUpdate.type) {
                0 -> focused = params[0] as Boolean
                1 -> hasText = params[0] as Boolean
            }
        }
    }

    class Builder(
        c: ComponentContext,
        @JvmField val component: ClearableTextInput
    ) : Component.Builder<Builder>(c, 0, 0, component) {

        @JvmField
        val requiredPropsNames = arrayOf(
            "hint", "hintColorStateList", "inputBackground", "inputType", "textColorStateList",
            "textSizeRes"
        )

        /**
         * There is one bit per name in requiredPropsNames, in the same order: 0 hint, 1
         * hintColorStateList, 2 inputBackground, 3 inputType, 4 textColorStateList, 5 textSizeRes.
         */
        @JvmField
        val required = BitSet(6)

        init {
            required.clear()
        }

        /**
         * A null list still counts as set, because the call alone marks the bit.
         */
        fun hintColorStateList(list: ColorStateList?): Builder {
            component.hintColorStateList = list
            required.set(1)
            return this
        }

        fun hintRes(resId: Int): Builder {
            // This is the only setter for hint, so it is what marks bit 0. The resolved string
            // must be non-null or the !! throws.
            component.hint = mResourceResolver.resolveStringRes(resId)!!
            required.set(0)
            return this
        }

        fun inputBackground(drawable: Drawable): Builder {
            component.inputBackground = drawable
            required.set(2)
            return this
        }

        fun inputType(inputType: Int): Builder {
            component.inputType = inputType
            required.set(3)
            return this
        }

        fun textColorStateList(list: ColorStateList?): Builder {
            component.textColorStateList = list
            required.set(4)
            return this
        }

        /**
         * This fixes textSizeRes to the registration dimension and marks bit 5. Unlike
         * textSizeRes, it returns nothing, so it cannot be chained.
         */
        fun registrationTextSize() {
            component.textSizeRes = R.dimen.registration_field_text_size
            required.set(5)
        }

        fun textSizeRes(textSizeRes: Int): Builder {
            component.textSizeRes = textSizeRes
            required.set(5)
            return this
        }

        fun textChangedEventHandler(handler: EventHandler<TextChangedEvent>?): Builder {
            component.textChangedHandler = handler
            return this
        }

        override fun setComponent(component: Component) = Unit

        override fun build(): Component {
            // checkArgs fails the build and names any of the six required props whose bit was
            // never set.
            Component.Builder.checkArgs(6, required, requiredPropsNames)
            return component
        }

        override fun getThis(): Builder {
            return this
        }
    }

    companion object {
        @JvmStatic
        fun create(c: ComponentContext): Builder {
            // Each call makes a fresh component, so props set on one builder never reach another.
            val component = ClearableTextInput()
            return Builder(c, component)
        }
    }
}
