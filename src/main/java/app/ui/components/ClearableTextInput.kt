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
import com.facebook.litho.l0_2
import com.facebook.litho.l1_2
import com.facebook.litho.l_2
import com.facebook.litho.t1_2
import com.cytavio.kinoriumapp.R
import app.layout.b1_2
import app.layout.h1_2
import app.layout.k1_2
import app.compose3.InputDecorations
import java.util.BitSet

/**
 * Компонент ввода текста с кнопкой очистки.
 */
class ClearableTextInput : SpecGeneratedComponent("ClearableTextInput") {

    @ab.a_2(type = 13)
    lateinit var hint: String

    @JvmField
    @ab.a_2(type = 13)
    var hintColorStateList: ColorStateList? = null

    @ab.a_2(type = 13)
    lateinit var inputBackground: Drawable

    @JvmField
    @ab.a_2(type = 3)
    var inputType: Int = 0

    @JvmField
    @ab.a_2(type = 13)
    var textColorStateList: ColorStateList? = null

    @JvmField
    @ab.a_2(type = 3)
    var textSizeRes: Int = 0

    @JvmField
    var textChangedHandler: EventHandler<h1_2>? = null

    override fun makeShallowCopy(): Component {
        return super.makeShallowCopy() as ClearableTextInput
    }

    override fun createInitialState(c: ComponentContext, stateContainer: StateContainer) {
        val state = stateContainer as ClearableTextInputStateContainer
        state.focused = false
        state.hasText = false
    }

    override fun createStateContainer(): StateContainer {
        return ClearableTextInputStateContainer()
    }

    /**
     * Each id here must equal an id passed to newEventHandler in onCreateLayout. An unknown id
     * falls through and returns null.
     */
    override fun dispatchOnEventImpl(eventHandler: EventHandler<*>, eventState: Any): Any? {
        when (eventHandler.id) {
            -1688757171 -> {
                // Очищает текст вложенного поля ввода по ключу "textInputKey".
                val c = eventHandler.dispatchInfo.componentContext
                // This finds the input keyed "textInputKey" in onCreateLayout. If it is not found,
                // or it has no target, the clear request is dropped.
                val trigger = Component.p(c, 2092727750, "textInputKey") ?: return null
                val setTextEvent = b1_2()
                // Clearing means sending a set-text event with an empty string.
                setTextEvent.a = ""
                val params = arrayOfNulls<Any>(0)
                val target = trigger.a ?: return null
                try {
                    target.J(trigger, setTextEvent, params)
                } catch (e: Exception) {
                    // With no handler on the trigger the exception is rethrown. Otherwise it goes
                    // to l0_2.e and the event still returns null.
                    if (trigger.b == null) {
                        throw e
                    }
                    l0_2.e(trigger.b, e)
                }
                return null
            }
            -1351902487 -> {
                // The cast assumes the view is an EditText; any other view type throws here.
                val view = (eventState as l_2).a
                (view as EditText).setPrivateImeOptions("nm,com.google.android.inputmethod.latin.noMicrophoneKey")
                return null
            }
            -1048037474 -> {
                l0_2.d(eventHandler.dispatchInfo.componentContext, eventState as l1_2)
                return null
            }
            1737415497 -> {
                val hasFocus = (eventState as t1_2).a
                val c = eventHandler.dispatchInfo.componentContext
                // Without a component scope there is no state to update, so the focus change is
                // ignored.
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
                val event = eventState as h1_2
                val c = eventHandler.dispatchInfo.componentContext
                val view = event.a
                val text = event.b
                // Any non-empty text counts, including text made only of spaces.
                val hasText = text.length > 0
                if (c.componentScope != null) {
                    // Тип 1 — наличие текста.
                    c.updateStateAsync(
                        StateContainer.StateUpdate(1, hasText),
                        "updateState:ClearableTextInput.updateHasTextState"
                    )
                }
                val handler = if (c.componentScope == null) null
                else (c.componentScope as ClearableTextInput).textChangedHandler
                // A new event carrying the same view and text is forwarded to the owner's
                // textChangedHandler.
                val textChangedEvent = h1_2()
                textChangedEvent.a = view
                textChangedEvent.b = text
                handler!!.dispatchEvent(textChangedEvent)
                return null
            }
        }
        return null
    }

    override fun k0(): Boolean {
        return true
    }

    override fun onCreateLayout(c: ComponentContext): Component {
        // The state comes from the scoped container. Both flags start out false, as set in
        // createInitialState.
        val state = c.scopedComponentInfo.p as ClearableTextInputStateContainer
        val isFocused = state.focused
        val hasText = state.hasText
        val textSizeRes = textSizeRes
        val hintColor = hintColorStateList
        val textColor = textColorStateList
        val hint = hint
        val inputBackground = inputBackground
        val inputType = inputType
        val row = Row.create(c)
        val textInput = k1_2()
        val inputBuilder = k1_2.a_2(c, 0, 0, textInput)
        inputBuilder.d = textInput
        inputBuilder.e = c
        // The "textInputKey" key is the lookup target for the clear handler. Both places must use
        // the same string.
        val keyedInput = inputBuilder.k(1.0f).p("textInputKey")
        val input = keyedInput.d
        com.cytavio.kinoriumapp.R = keyedInput.a.e(textSizeRes)
        input.G = hintColor
        input.Q = textColor
        input.F = hint
        input.I = inputBackground
        // Text changes go to the 1840947730 branch, which updates hasText and forwards the event.
        input.U = Component.newEventHandler(
            ClearableTextInput::class.java, "ClearableTextInput", c, 1840947730, null
        )
        val focusChangedHandler = Component.newEventHandler<Any>(
            ClearableTextInput::class.java, "ClearableTextInput", c, 1737415497, null
        )
        val nodeInfo = keyedInput.c.g0().I()
        // OR-ing in 0x20000 keeps any flags already set on the node info while adding this one.
        nodeInfo.y = nodeInfo.y or 0x20000L
        nodeInfo.r = focusChangedHandler
        input.K = inputType
        row.C(
            keyedInput
                .t(ec.d_2.VERTICAL, 8.0f)
                .t(ec.d_2.HORIZONTAL, 4.0f)
                .h(
                    Component.newEventHandler<Any>(
                        ClearableTextInput::class.java, "ClearableTextInput", c, -1351902487, null
                    )
                )
        )
        // Focus and hasText are given to the clear-button factory. The second argument is true
        // only on API 26 and above.
        return InputDecorations.decorate(
            row,
            Build.VERSION.SDK_INT >= 26,
            ClearButtonFactory(c, isFocused, hasText)
        ).build()
    }

    class ClearableTextInputStateContainer : StateContainer() {
        @JvmField
        @ab.a_2(type = 3)
        var focused: Boolean = false

        @JvmField
        @ab.a_2(type = 3)
        var hasText: Boolean = false

        /**
         * Type 0 is focus and type 1 is hasText, matching the updates sent from
         * dispatchOnEventImpl. Other types are ignored. params[0] must be a Boolean.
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
         * Bit indexes follow requiredPropsNames: 0 hint, 1 hintColorStateList, 2 inputBackground,
         * 3 inputType, 4 textColorStateList, 5 textSizeRes. build checks that all six are set.
         */
        @JvmField
        val required = BitSet(6)

        init {
            required.clear()
        }

        /**
         * Passing null still marks the prop as set.
         */
        fun hintColorStateList(list: ColorStateList?) {
            component.hintColorStateList = list
            required.set(1)
        }

        fun hintRes(resId: Int) {
            component.hint = a.f(resId)
            required.set(0)
        }

        fun inputBackground(drawable: Drawable) {
            component.inputBackground = drawable
            required.set(2)
        }

        fun inputType(inputType: Int) {
            component.inputType = inputType
            required.set(3)
        }

        fun textColorStateList(list: ColorStateList?) {
            component.textColorStateList = list
            required.set(4)
        }

        /**
         * This always uses the registration field text size; no other size can be chosen here.
         */
        fun registrationTextSize() {
            component.textSizeRes = R.dimen.registration_field_text_size
            required.set(5)
        }

        override fun build(): Component {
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
            val component = ClearableTextInput()
            return Builder(c, component)
        }
    }
}
