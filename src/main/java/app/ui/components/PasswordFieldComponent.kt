/*
 * Builds a Litho password input: a Row holding a TextInput keyed "textInputKey", configured from
 * five required props and an optional text-change handler. A PasswordFieldState holds three
 * booleans. Event handlers created in onCreateLayout are routed by id through dispatchOnEventImpl,
 * and they queue async state updates of type 0, 1 or 2 that applyStateUpdate applies before the
 * next layout reads them. Text changes are forwarded to the caller's handler after the hasText
 * update is queued. On Android O or later, the Row builder is handed to ComposeBridge.applyIf
 * together with a PasswordFieldSupplier built from the current state.
 */
package app.ui.components

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.os.Build
import android.widget.EditText
import app.compose3.ComposeBridge
import com.facebook.litho.ClickEvent
import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.facebook.litho.ComponentUtils
import com.facebook.litho.ErrorEvent
import com.facebook.litho.EventHandler
import com.facebook.litho.FocusChangedEvent
import com.facebook.litho.Row
import com.facebook.litho.SpecGeneratedComponent
import com.facebook.litho.StateContainer
import com.facebook.litho.annotations.Comparable as CompareType
import com.facebook.litho.annotations.EventHandlerRebindMode
import com.facebook.litho.widget.SetTextEvent
import com.facebook.litho.widget.TextChangedEvent
import com.facebook.litho.widget.TextInput
import com.facebook.yoga.YogaEdge as Edge
import java.util.BitSet

class PasswordFieldComponent : SpecGeneratedComponent("PasswordFieldComponent") {
  /**
   * Fluent builder that writes each prop straight onto the wrapped component and marks one bit per
   * required prop.
   */
  class PasswordFieldComponentBuilder(c: ComponentContext, val component: PasswordFieldComponent) :
      Component.Builder<PasswordFieldComponentBuilder>(c, 0, 0, component) {
    /**
     * Index order matches the bit each setter sets, so checkArgs can name the props that are
     * missing.
     */
    val propNames = arrayOf("hint", "hintColor", "inputBackground", "textColor", "textSizeRes")

    val setProps = BitSet(5)

    init {
      // Starts with no required prop marked, so build fails until all five setters have run.
      this.setProps.clear()
    }

    fun hintRes(i: Int): PasswordFieldComponentBuilder {
      // The !! makes hintRes throw if the resolver returns null, so hint never holds null.
      val hintText = mResourceResolver.resolveStringRes(i)!!
      this.component.hint = hintText
      this.setProps.set(0)
      return this
    }

    /**
     * Null is accepted and still counts as set.
     */
    fun hintColor(colors: ColorStateList?): PasswordFieldComponentBuilder {
      this.component.hintColor = colors
      this.setProps.set(1)
      return this
    }

    fun inputBackground(background: Drawable): PasswordFieldComponentBuilder {
      this.component.inputBackground = background
      this.setProps.set(2)
      return this
    }

    fun textColor(colors: ColorStateList?): PasswordFieldComponentBuilder {
      this.component.textColor = colors
      this.setProps.set(3)
      return this
    }

    fun textSizeRes(res: Int): PasswordFieldComponentBuilder {
      this.component.textSizeRes = res
      this.setProps.set(4)
      return this
    }

    /**
     * Optional and tracked by no bit; when it is left null, text changes are not forwarded
     * anywhere.
     */
    fun textChangedEventHandler(handler: EventHandler<TextChangedEvent>?): PasswordFieldComponentBuilder {
      this.component.textChangedHandler = handler
      return this
    }

    override fun build(): Component {
      // Checks that all five bits are set and reports any missing names from propNames.
      checkArgs(5, this.setProps, this.propNames)
      // Returns the same instance the setters mutated.
      return this.component
    }

    override fun getThis(): PasswordFieldComponentBuilder = this

    /**
     * The builder keeps the component given to its constructor and ignores any other.
     */
    override fun setComponent(component: Component) = Unit
  }

  /**
   * lateinit, so reading it before hintRes throws; the check in build prevents that.
   */
  @CompareType(type = 13) lateinit var hint: String

  @CompareType(type = 13) var hintColor: ColorStateList? = null

  @CompareType(type = 13) lateinit var inputBackground: Drawable

  @CompareType(type = 13) var textColor: ColorStateList? = null

  @CompareType(type = 3) var textSizeRes: Int = 0

  var textChangedHandler: EventHandler<TextChangedEvent>? = null

  override fun makeShallowCopy(): Component = super.makeShallowCopy() as PasswordFieldComponent

  /**
   * A new field starts with the password hidden, no focus and no text.
   */
  override fun createInitialState(c: ComponentContext, state: StateContainer) {
    val state = state as PasswordFieldState
    state.passwordVisible = false
    state.focused = false
    state.hasText = false
  }

  override fun createStateContainer(): StateContainer = PasswordFieldState()

  override fun dispatchOnEventImpl(eventHandler: EventHandler<*>, eventState: Any): Any? {
    // Each id here must match the id passed to newEventHandler when the handler is created in onCreateLayout; an unknown
    // id falls through and returns null.
    when(eventHandler.id) {
      -1048037474 -> {
        val info = eventHandler.dispatchInfo
        // Error events are passed on to the context's error dispatch.
        Component.dispatchErrorEvent(info.componentContext!!, eventState as ErrorEvent)
        return null
      }
      1737415497 -> {
        val _eventData = eventState as FocusChangedEvent
        val info = eventHandler.dispatchInfo
        val component = info.hasEventDispatcher as PasswordFieldComponent
        val c = info.componentContext!!
        // Without a component scope, the state update is dropped.
        if (c.componentScope == null) {
          return null
        }
        // Type 1 flips focused and ignores the event's content, so gaining focus gives false to
        // true and the next change gives true to false.
        c.updateStateAsync(StateContainer.StateUpdate(1), "updateState:PasswordFieldComponent.updateFocusedState")
        return null
      }
      378110312 -> {
        val _eventData = eventState as TextChangedEvent
        val info = eventHandler.dispatchInfo
        val component = info.hasEventDispatcher as PasswordFieldComponent
        val c = info.componentContext!!
        val view = _eventData.view
        val text = _eventData.text
        // For example, "" gives false and "a" gives true.
        val hasText = text.length > 0
        if (c.componentScope != null) {
          // Queued asynchronously, so the state is not yet applied when the event is forwarded
          // below.
          c.updateStateAsync(StateContainer.StateUpdate(2, hasText), "updateState:PasswordFieldComponent.updateHasText")
        }
        // Reads the handler from the scope component rather than the dispatching one, so the
        // handler from the latest props is used.
        val handler = if (c.componentScope == null) null else (c.componentScope as PasswordFieldComponent).textChangedHandler
        // A fresh event carrying the same view and text is dispatched; a null handler means
        // nothing happens.
        val event = TextChangedEvent()
        event.view = view
        event.text = text
        handler?.dispatchEvent(event)
        return null
      }
      -1351902487 -> {
        val _eventData = eventState as ClickEvent
        val info = eventHandler.dispatchInfo
        val component = info.hasEventDispatcher as PasswordFieldComponent
        val view = _eventData.view
        (view as EditText).setPrivateImeOptions("nm,com.google.android.inputmethod.latin.noMicrophoneKey")
        return null
      }
      -1688757171 -> {
        val _eventData = eventState as ClickEvent
        val info = eventHandler.dispatchInfo
        val component = info.hasEventDispatcher as PasswordFieldComponent
        val c = info.componentContext!!
        // clears the text field through its "textInputKey" trigger
        val trigger = getEventTrigger(c, 2092727750, "textInputKey") ?: return null
        val setTextEvent = SetTextEvent()
        // Setting empty text clears the field.
        setTextEvent.text = ""
        val params = arrayOf<Any>()
        // Nothing happens if the trigger has no target.
        val target = trigger.triggerTarget ?: return null
        try {
          target.acceptTriggerEvent(trigger, setTextEvent, params)
          return null
        } catch (ex: Exception) {
          // Without a context, the exception is rethrown; with one, it is handled by
          // ComponentUtils.handle and swallowed.
          if (trigger.componentContext == null) {
            throw ex
          }
          ComponentUtils.handle(trigger.componentContext!!, ex)
          return null
        }
      }
      -743139781 -> {
        val info = eventHandler.dispatchInfo
        val component = info.hasEventDispatcher as PasswordFieldComponent
        val c = info.componentContext!!
        if (c.componentScope == null) {
          return null
        }
        // Type 0 flips passwordVisible, which switches inputType on the next layout.
        c.updateStateAsync(StateContainer.StateUpdate(0), "updateState:PasswordFieldComponent.updatePasswordVisibility")
        return null
      }
    }
    return null
  }

  override fun hasState(): Boolean = true

  override fun onCreateLayout(e: ComponentContext): Component {
    // State is read from the scoped info, so each layout sees the values left by earlier updates.
    val p = e.scopedComponentInfo.stateContainer as PasswordFieldState
    val passwordVisible = p.passwordVisible
    val focused = p.focused
    val hasText = p.hasText
    val textSizeRes_ok = this.textSizeRes
    val hint_ok = this.hint
    val hintColor_ok = this.hintColor
    val textColor_ok = this.textColor
    val inputBackground_ok = this.inputBackground
    val fgLayoutBuilder = Row.create(e)
    val textFieldBuilder = TextInput.create(e)
    val layoutBuilder = textFieldBuilder
        .flexGrow(1.0f)
        .key("textInputKey")
        .paddingDip(Edge.VERTICAL, 8.0f)
        .paddingDip(Edge.HORIZONTAL, 4.0f)
    layoutBuilder.textSizeRes(textSizeRes_ok)
    layoutBuilder.hintColorStateList(hintColor_ok)
    layoutBuilder.textColorStateList(textColor_ok)
    layoutBuilder.hint(hint_ok)
    // Gives 144 or 1 = 145 when visible and 128 or 1 = 129 when hidden.
    layoutBuilder.inputType(((if (passwordVisible) (144) else (128)) or (1)))
    // These handler ids must match the cases in dispatchOnEventImpl.
    layoutBuilder.textChangedEventHandler(Component.newEventHandler(PasswordFieldComponent::class.java,"PasswordFieldComponent",e, 378110312, emptyArray(), EventHandlerRebindMode.REBIND))
    val focusChangedHandler = Component.newEventHandler<FocusChangedEvent>(PasswordFieldComponent::class.java,"PasswordFieldComponent",e, 1737415497, emptyArray(), EventHandlerRebindMode.REBIND)
    // flag that a focus-change handler is present
    layoutBuilder.focusChangeHandler(focusChangedHandler)
    layoutBuilder.inputBackground(inputBackground_ok)
    // The click handler id must match the case that sets IME options.
    fgLayoutBuilder.child(layoutBuilder.clickHandler(Component.newEventHandler(PasswordFieldComponent::class.java,"PasswordFieldComponent",e, -1351902487, emptyArray(), EventHandlerRebindMode.REBIND)))
    // The SDK check runs on every layout, and the supplier receives that layout's state snapshot.
    val fgLayout = ComposeBridge.applyIf(fgLayoutBuilder, android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O, PasswordFieldSupplier(e, hasText, focused, passwordVisible)).build()
    return fgLayout
  }

  companion object {
    const val ZERO_VALUE: Int = 0

    @JvmStatic
    fun create(c: ComponentContext): app.ui.components.PasswordFieldComponent.PasswordFieldComponentBuilder {
      // Each create call builds a fresh component, so builders never share props.
      val component = PasswordFieldComponent()
      return PasswordFieldComponentBuilder(c, component)
    }
  }

  /**
   * Holds the three flags that onCreateLayout reads; they change only through applyStateUpdate.
   */
  class PasswordFieldState : StateContainer() {
    @CompareType(type = 3) var passwordVisible: Boolean = false

    @CompareType(type = 3) var focused: Boolean = false

    @CompareType(type = 3) var hasText: Boolean = false

    override fun applyStateUpdate(stateUpdate: StateContainer.StateUpdate) {
      val values = stateUpdate.params
      val type = stateUpdate.type
      if (type != 0) {
        if (type != 1) {
          if (type != 2) {
            // Any unknown update type is ignored.
            return
          }
          // Type 2 carries the new value as its first parameter, which must be a Boolean or the
          // cast throws.
          this.hasText = (values[0] as Boolean)
          return
        }
        // Flips the current value rather than setting it.
        this.focused = !this.focused
        return
      }
      this.passwordVisible = !this.passwordVisible
    }
  }
}
