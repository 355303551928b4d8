package app.ui.components

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.os.Build
import android.widget.EditText
import app.annotations.CompareType
import app.annotations.ResourceType
import app.compose3.ComposeBridge
import app.layout.SetTextEvent
import app.layout.TextChangedEvent
import app.layout.TextField
import app.spacing.Edge
import com.facebook.litho.l0_2
import com.facebook.litho.l1_2
import com.facebook.litho.l_2
import com.facebook.litho.p1_2
import com.facebook.litho.q4_2
import com.facebook.litho.t1_2
import com.facebook.litho.v4_2
import com.facebook.litho.x4_2
import java.util.BitSet

class PasswordFieldComponent : v4_2("PasswordFieldComponent") {
  class PasswordFieldComponentBuilder(c: com.facebook.litho.s_2, val component: PasswordFieldComponent) :
      com.facebook.litho.p_2.a_2(c, 0, 0, component) {
    val propNames = arrayOf("hint", "hintColor", "inputBackground", "textColor", "textSizeRes")

    /**
     * Bit i stands for propNames[i]; setHint marks bit 0 for hint.
     */
    val setProps = BitSet(5)

    init {
      this.setProps.clear()
    }

    fun setHint(i: Int) {
      val hintText = a.f(i)
      this.component.hint = hintText
      this.setProps.set(0)
    }

    override fun f(): com.facebook.litho.p_2 {
      com.facebook.litho.p_2.a_2.g(5, this.setProps, this.propNames)
      return this.component
    }

    override fun n(): com.facebook.litho.p_2.a_2 = this
  }

  @CompareType(type = 13) lateinit var hint: String

  @CompareType(type = 13) var hintColor: ColorStateList? = null

  @CompareType(type = 13) lateinit var inputBackground: Drawable

  @CompareType(type = 13) var textColor: ColorStateList? = null

  @CompareType(type = 3) var textSizeRes: Int = 0

  var textChangedHandler: p1_2<app.layout.TextChangedEvent>? = null

  override fun A(): com.facebook.litho.p_2 = super.A() as PasswordFieldComponent

  override fun S(c: com.facebook.litho.s_2, state: x4_2) {
    val state = state as PasswordFieldState
    state.passwordVisible = false
    state.focused = false
    state.hasText = false
  }

  override fun X(): x4_2 = PasswordFieldState()

  override fun Z(eventHandler: p1_2<*>, eventState: Any?): Any? {
    // Each id here must match the id passed to p_2.B when the handler is created in o0; an unknown
    // id falls through and returns null.
    when(eventHandler.id) {
      -1048037474 -> {
        val info = eventHandler.dispatchInfo
        l0_2.d(info.b, eventState as l1_2)
        return null
      }
      1737415497 -> {
        val _eventData = eventState as t1_2
        val info = eventHandler.dispatchInfo
        val component = info.a as PasswordFieldComponent
        val c = info.b
        if (c.componentScope == null) {
          return null
        }
        // Update type 1 flips focused rather than reading the new focus value, so each focus
        // change event must flip it exactly once.
        c.updateStateAsync(x4_2.a_2(1, arrayOf<Any?>()), "updateState:PasswordFieldComponent.updateFocusedState")
        return null
      }
      378110312 -> {
        val _eventData = eventState as TextChangedEvent
        val info = eventHandler.dispatchInfo
        val component = info.a as PasswordFieldComponent
        val c = info.b
        val view = _eventData.view
        val text = _eventData.text
        // An empty string gives false, so clearing the field resets hasText.
        val hasText = text.length > 0
        if (c.componentScope != null) {
          c.updateStateAsync(x4_2.a_2(2, arrayOf<Any?>(hasText)), "updateState:PasswordFieldComponent.updateHasText")
        }
        // The event is forwarded to the current component's textChangedHandler, carrying the same
        // view and text.
        val handler = if (c.componentScope == null) null else (c.componentScope as PasswordFieldComponent).textChangedHandler
        val event = TextChangedEvent()
        event.view = view
        event.text = text
        handler!!.dispatchEvent(event)
        return null
      }
      -1351902487 -> {
        val _eventData = eventState as l_2
        val info = eventHandler.dispatchInfo
        val component = info.a as PasswordFieldComponent
        val view = _eventData.a
        (view as EditText).setPrivateImeOptions("nm,com.google.android.inputmethod.latin.noMicrophoneKey")
        return null
      }
      -1688757171 -> {
        val _eventData = eventState as l_2
        val info = eventHandler.dispatchInfo
        val component = info.a as PasswordFieldComponent
        val c = info.b
        // clears the text field through its "textInputKey" trigger
        val trigger = com.facebook.litho.p_2.p(c, 2092727750, "textInputKey") ?: return null
        val setTextEvent = SetTextEvent()
        setTextEvent.text = ""
        val params = arrayOf<Any?>()
        val target = trigger.a ?: return null
        try {
          target.J(trigger, setTextEvent, params)
          return null
        } catch (ex: Exception) {
          // Exceptions are rethrown only when no error handler is attached; otherwise they go to
          // that handler and the clear is dropped.
          if (trigger.b == null) {
            throw ex
          }
          l0_2.e(trigger.b, ex)
          return null
        }
      }
      -743139781 -> {
        val info = eventHandler.dispatchInfo
        val component = info.a as PasswordFieldComponent
        val c = info.b
        if (c.componentScope == null) {
          return null
        }
        // Update type 0 toggles visibility, which switches the input type on the next layout.
        c.updateStateAsync(x4_2.a_2(0, arrayOf<Any?>()), "updateState:PasswordFieldComponent.updatePasswordVisibility")
        return null
      }
    }
    return null
  }

  override fun k0(): Boolean = true

  override fun o0(e: com.facebook.litho.s_2): com.facebook.litho.p_2 {
    val p = e.scopedComponentInfo.p as PasswordFieldState
    val passwordVisible = p.passwordVisible
    val focused = p.focused
    val hasText = p.hasText
    val textSizeRes_ok = this.textSizeRes
    val hint_ok = this.hint
    val hintColor_ok = this.hintColor
    val textColor_ok = this.textColor
    val inputBackground_ok = this.inputBackground
    val fgLayoutBuilder = q4_2.b_2.a(e)
    val textField = TextField()
    val textFieldBuilder = TextField.Builder(e, 0, 0, textField)
    textFieldBuilder.textField = textField
    textFieldBuilder.context = e
    val layoutBuilder = textFieldBuilder
        .k(1.0f)
        .p("textInputKey")
        .t(Edge.VERTICAL, 8.0f)
        .t(Edge.HORIZONTAL, 4.0f) as TextField.Builder
    layoutBuilder.textField.textSize = layoutBuilder.a.e(textSizeRes_ok)
    layoutBuilder.textField.hintColor = hintColor_ok
    layoutBuilder.textField.textColor = textColor_ok
    layoutBuilder.textField.hint = hint_ok
    // The input type is 129 (TYPE_CLASS_TEXT plus TYPE_TEXT_VARIATION_PASSWORD) while hidden and
    // 145 (TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) once visibility is toggled on.
    layoutBuilder.textField.inputType = ((if (passwordVisible) (144) else (128)) or (1))
    val resType = ResourceType.NONE
    // These handler ids must match the cases in Z.
    layoutBuilder.textField.textChangedHandler = com.facebook.litho.p_2.B(PasswordFieldComponent::class.java,"PasswordFieldComponent",e, 378110312, null)
    val focusChangedHandler = com.facebook.litho.p_2.B(PasswordFieldComponent::class.java,"PasswordFieldComponent",e, 1737415497, null)
    val commonProps = layoutBuilder.c.g0()
    val nodeInfo = commonProps.I()
    // flag that a focus-change handler is present
    nodeInfo.y = (nodeInfo.y or (131072L))
    nodeInfo.r = focusChangedHandler
    layoutBuilder.textField.inputBackground = inputBackground_ok
    fgLayoutBuilder.C(layoutBuilder.h(com.facebook.litho.p_2.B(PasswordFieldComponent::class.java,"PasswordFieldComponent",e, -1351902487, null)))
    // Applied only on API 26 (Android O) and above; older devices get the plain layout.
    val fgLayout = ComposeBridge.applyIf(fgLayoutBuilder, android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O, PasswordFieldSupplier(e, focused, hasText, passwordVisible)).f()
    return fgLayout
  }

  companion object {
    const val ZERO_VALUE: Int = 0

    fun create(c: com.facebook.litho.s_2): app.ui.components.PasswordFieldComponent.PasswordFieldComponentBuilder {
      val component = PasswordFieldComponent()
      return PasswordFieldComponentBuilder(c, component)
    }
  }

  class PasswordFieldState : x4_2() {
    @CompareType(type = 3) var passwordVisible: Boolean = false

    @CompareType(type = 3) var focused: Boolean = false

    @CompareType(type = 3) var hasText: Boolean = false

    /**
     * Type 0 toggles passwordVisible, 1 toggles focused, 2 sets hasText from its first value; any
     * other type is ignored.
     */
    override fun a(stateUpdate: x4_2.a_2) {
      val values = stateUpdate.b
      val type = stateUpdate.a
      if (type != 0) {
        if (type != 1) {
          if (type != 2) {
            return
          }
          this.hasText = (values[0] as Boolean)
          return
        }
        this.focused = !this.focused
        return
      }
      this.passwordVisible = !this.passwordVisible
    }
  }
}
