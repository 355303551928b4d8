/*
 * Collects static helpers, exposed through the companion with @JvmStatic, next to a
 * SyntheticPartsProvider implementation whose overrides add nothing and return their input or
 * empty lists. The Compose helpers make a back stack entry the view model store, lifecycle and
 * saved-state owner, then bind a HolderViewModel to the given content. The reflection helpers find
 * a receiver's inline class, build unbox-impl method names from its primary constructor fields and
 * look the methods up. The remaining helpers detach presenter children, notify bounds listeners in
 * a view tree and recompute card shadow padding.
 */
package app.ui2

import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.savedstate.compose.LocalSavedStateRegistryOwner
import backstack.NavBackStackEntry
import builders.NestedClassList
import builtins.isNothingType
import calls.InlineClassAwareHolder
import calls.ItemHolder
import cardview.CardViewDelegate
import cardview.CardViewState
import cardview.MaterialCardViewHelper
import descriptors.ClassDescriptor
import descriptors.DeclarationDescriptor
import descriptors.Descriptor
import descriptors.Person
import descriptors.PrimaryConstructorHolder
import descriptors.PropertyDescriptorStub
import java.util.ArrayDeque
import kotlin.math.ceil
import members.PropertyDescriptor
import mount.BoundsListener
import mount.DefaultTracer
import mount.HelpPresenter
import mount.Tracer
import names.Name
import navigation.CallbackHolder
import navigation.HolderViewModel
import references.ContentHolder
import reflection.JavaClassUtils
import reflection.ReflectionError
import resolution.ResolverContext
import resolve.classId
import saveable.ViewContent
import types.KotlinType
import types.SimpleKotlinType
import types.TypeUtils
import types.underlyingType
import valueclasses.InlineClassUtils

/**
 * Open, so subclasses can override the empty provider members or updatePadding.
 */
open class ViewHelpers : SyntheticPartsProvider {

    companion object {

        @Composable
        @JvmStatic
        fun ViewModelContent(
            content: ViewContent,
            lambda: ComposableLambda,
        ) {
            // remember keeps one CallbackHolder across recompositions, so the factory below always
            // hands the same holder to the initializer.
            val holder = remember { CallbackHolder() }
            // Throws IllegalStateException with this message when composed without a
            // LocalViewModelStoreOwner, for example outside ProvideViewModelOwners.
            val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
                "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
            }
            val viewModel: HolderViewModel = viewModel(
                viewModelStoreOwner = viewModelStoreOwner,
                factory = viewModelFactory {
                    // The factory is consulted only when the store holds no HolderViewModel yet;
                    // later compositions reuse the stored instance and skip this initializer.
                    initializer(holder)
                }
            )
            // Reassigned on every composition, so the stored view model always refers to the
            // latest content, even though the view model itself outlives recompositions.
            viewModel.contentRef = ContentHolder(content)
            content.Provide(viewModel.key, lambda)
        }

        @Composable
        @JvmStatic
        fun ProvideViewModelOwners(
            entry: NavBackStackEntry,
            viewContent: ViewContent,
            lambda: ComposableLambda
        ) {
            // The single back stack entry serves as all three owners, so view models, lifecycle
            // and saved state created below are scoped to that entry.
            CompositionLocalProvider(
                LocalViewModelStoreOwner provides entry,
                LocalLifecycleOwner provides entry,
                LocalSavedStateRegistryOwner provides entry,
            ) {
                ViewModelContent(viewContent, lambda)
            }
        }

        /**
         * Detaches every child of this presenter.
         */
        @JvmStatic
        fun HelpPresenter?.detachAll() {
            // A null presenter is a no-op; detachStart and detachEnd are then not called either.
            if (this == null) return

            this.detachStart()

            // Children are visited by index, from 0 up to the size read here, and each is handed
            // to its own owner to detach, all between detachStart and detachEnd.
            val size = children.size
            repeat(size) {
                val child = children[it]
                child.owner.detach(child)
            }

            this.detachEnd()
        }

        @JvmStatic
        fun unboxReceiver(dispatchReceiver: Any?, descriptor: Descriptor): Any? {
            // Returns the receiver unchanged in three cases: a default Person descriptor, no
            // receiver type, or a receiver type that getJavaClassOfType maps to null; only
            // otherwise is the inline class's unbox-impl invoked reflectively on it.
            return if (descriptor is Person && InlineClassUtils.isDefault(descriptor)) {
                dispatchReceiver
            } else {
                val receiverType = descriptor.getReceiverType() ?: return dispatchReceiver

                val requiredType = getJavaClassOfType(receiverType) ?: return dispatchReceiver
                getUnboxMethod(requiredType, descriptor).invoke(dispatchReceiver)
            }
        }

        /**
         * Wraps this holder in an [InlineClassAwareHolder] when the receivers, parameters or
         * return type of [descriptor] involve inline classes.
         */
        @JvmStatic
        fun ItemHolder.wrapForInlineClasses(descriptor: Descriptor, isDefault: Boolean): ItemHolder {
            // The checks short-circuit in order: inline class member, any context receiver or
            // value parameter needing unboxing, an inline return class, then the receiver type.
            val needsWrapping = InlineClassUtils.isInlineClassMember(descriptor) ||
                descriptor.contextReceiverParameters.any { InlineClassUtils.requiresUnboxing(it.type) } ||
                descriptor.valueParameters.any { InlineClassUtils.requiresUnboxing(it.type) } ||
                descriptor.returnType?.constructor?.declarationDescriptor
                    ?.let { InlineClassUtils.isInlineClass(it) } == true ||
                descriptor.getReceiverType()?.let { InlineClassUtils.requiresUnboxing(it) } == true
            // Returns the same holder when nothing involves inline classes, so callers pay for the
            // wrapper only when needed.
            return if (needsWrapping) InlineClassAwareHolder(this, descriptor, isDefault) else this
        }

        @JvmStatic
        fun Descriptor.getReceiverType(): KotlinType? {
            val dispatchReceiverParameter = this.dispatchReceiverParameter
            val extensionReceiverParameter = this.extensionReceiverParameter

            // The dispatch receiver wins when both exist; for an extension receiver only a
            // PropertyDescriptorStub uses that receiver's own type, other descriptors use the
            // containing class's default type, or null if the container is no ClassDescriptor.
            return when {
                dispatchReceiverParameter != null -> dispatchReceiverParameter.type
                extensionReceiverParameter != null -> {
                    if (this is PropertyDescriptorStub) extensionReceiverParameter.type
                    else (this.containingDeclaration as? ClassDescriptor)?.defaultType
                }
                else -> null
            }
        }

        @JvmStatic
        fun getCardViewDelegate(card: CardViewDelegate): CardViewState {
            // Unchecked cast: a card whose background is not a CardViewState throws
            // ClassCastException here, and updatePadding depends on it.
            return card.cardBackground as CardViewState
        }

        @JvmStatic
        fun getUnboxMethod(
            klass: Class<*>,
            descriptor: Descriptor
        ): java.lang.reflect.Method =
            try {
                // Looks up the no-argument unbox-impl; a NoSuchMethodException becomes a
                // ReflectionError naming both the class and the descriptor being called.
                klass.getDeclaredMethod("unbox-impl")
            } catch (e: NoSuchMethodException) {
                throw ReflectionError(
                    "No unbox method found in inline class: $klass (calling $descriptor)"
                )
            }

        @JvmStatic
        fun SimpleKotlinType.getUnboxMethods(): ArrayList<java.lang.reflect.Method>? {
            // Returns null when the underlying type is not itself an inline class type; otherwise
            // each name gets the unbox-impl- prefix, e.g. an underlying B(u, v: C(x, y)) yields
            // unbox-impl-u, unbox-impl-v-x and unbox-impl-v-y.
            val methodNames = getUnboxMethodNames(underlyingType)
                ?.map { "unbox-impl-$it" }
                ?: return null
            // The !! throws a NullPointerException if no Java class is found, and
            // getDeclaredMethod below throws NoSuchMethodException for any missing name.
            val inlineClass = JavaClassUtils.getJavaClass(constructor.declarationDescriptor as ClassDescriptor)!!
            return methodNames.mapTo(ArrayList()) { methodName ->
                inlineClass.getDeclaredMethod(methodName)
            }
        }

        /**
         * e.g. for type `A(val p: B)` where `B(val u: Any?, val v: C)` && `C(val x: Int, val y: String)`
         * the list of names would be `[p-u, p-v-x, p-v-y]`
         */
        @JvmStatic
        fun getUnboxMethodNames(type: SimpleKotlinType): ArrayList<String>? {
            // A null result marks a non-inline type, which is how the recursion recognises a leaf
            // field.
            return if (InlineClassUtils.isInlineClassType(type)) {
                val qualifier =
                    type.constructor.declarationDescriptor as ClassDescriptor

                // The !! throws unless the primary constructor is a PrimaryConstructorHolder; its
                // fields give each parameter's name and type in declaration order.
                val fields =
                    (qualifier.unsubstitutedPrimaryConstructor as? PrimaryConstructorHolder)!!.fields

                val list =
                    ArrayList<String>()
                for (paramType in fields) {
                    val name = paramType.component1() as Name
                    val fieldType = paramType.component2() as SimpleKotlinType

                    // A field of inline type contributes its nested names prefixed with its own
                    // name and a dash, e.g. v of type C gives v-x and v-y; any other field
                    // contributes just its name.
                    val names = getUnboxMethodNames(fieldType)?.map { nestedName -> "${name.asString()}-$nestedName" }
                        ?: listOf(name.asString())

                    list.addAll(names)
                }
                list
            } else null
        }

        @JvmStatic
        fun Any?.notifyVisibleBoundsChanged(
            tracer: Tracer?
        ) {
            (tracer ?: DefaultTracer).beginSection("recursivelyNotifyVisibleBoundsChanged")
            // With a null receiver no nodes are visited, but the trace section is still begun and
            // ended.
            val root = this
            root?.let {
                val stack = ArrayDeque<Any>()

                stack.add(it)

                while (stack.isNotEmpty()) {
                    // Depth-first walk with an explicit stack; a BoundsListener is matched first,
                    // so a ViewGroup that is also a listener is notified and its children are not
                    // visited, while all other values are skipped.
                    when (val view = stack.pop()) {
                        is BoundsListener -> {
                            view.onBoundsChanged()
                        }

                        is ViewGroup -> {
                            // Children are pushed last to first so the first child is popped
                            // first: children a, b, c are pushed as c, b, a and visited as a, b,
                            // c.
                            for (i in view.childCount - 1 downTo 0) {
                                stack.push(view.getChildAt(i))
                            }
                        }
                    }
                }
            }
            (tracer ?: DefaultTracer).endSection()
        }

        @JvmStatic
        fun getJavaClassOfType(type: KotlinType): Class<*>? {
            // Only inline classes yield a class here; for any other declaration the result is
            // null.
            val baseResult = getJavaClassOf(type.constructor.declarationDescriptor)

            if (baseResult == null) {
                return null
            }

            // A nullable inline type keeps its class only if unwrapping it gives a non-null,
            // non-nullable type other than Nothing; otherwise null is returned and unboxReceiver
            // leaves the value as is.
            if (TypeUtils.isNullable(type)) {
                val unboxedType = InlineClassUtils.unwrapType(type)

                if (unboxedType == null || TypeUtils.isNullable(unboxedType) || unboxedType.isNothingType()) {
                    return null
                }
            }

            return baseResult
        }

        @JvmStatic
        fun getJavaClassOf(descriptor: DeclarationDescriptor?): Class<*>? {
            // A null or non-inline descriptor gives null; an inline class whose Java class cannot
            // be found raises ReflectionError with its name and classId.
            return if (descriptor is ClassDescriptor && InlineClassUtils.isInlineClass(descriptor))
                JavaClassUtils.getJavaClass(descriptor)
                    ?: throw ReflectionError(
                        "Class object for the class ${descriptor.name} cannot be found (classId=${descriptor.classId})"
                    )
            else null
        }
    }

    // This provider contributes no synthetic members.
    override fun addFunctions(thisDescriptor: ClassDescriptor, name: Name, list: ArrayList<*>, context: ResolverContext) {
    }

    override fun addStaticFunctions(thisDescriptor: ClassDescriptor, name: Name, list: ArrayList<*>, context: ResolverContext) {
    }

    override fun addConstructors(thisDescriptor: ClassDescriptor, list: ArrayList<*>, context: ResolverContext) {
    }

    /**
     * Properties pass through unmodified.
     */
    override fun modifyProperty(
        owner: ClassDescriptor,
        propertyDescriptor: PropertyDescriptor,
        context: ResolverContext
    ): PropertyDescriptor {
        return propertyDescriptor
    }

    /**
     * A new empty list is returned on each call, so no list is shared between callers.
     */
    override fun functionNames(thisDescriptor: ClassDescriptor, context: ResolverContext): ArrayList<Name> {
        return ArrayList()
    }

    override fun staticFunctionNames(thisDescriptor: ClassDescriptor, context: ResolverContext): ArrayList<Name> {
        return ArrayList()
    }

    override fun nestedClassNames(thisDescriptor: ClassDescriptor, context: ResolverContext): ArrayList<Name> {
        return ArrayList()
    }

    override fun addNestedClass(
        thisDescriptor: ClassDescriptor,
        name: Name,
        result: NestedClassList,
        context: ResolverContext
    ) {
    }

    fun updatePadding(card: CardViewDelegate, radius: Float) {
        val state = getCardViewDelegate(card)
        val useCompatPadding = card.cardView.useCompatPadding
        val preventCornerOverlap = card.cardView.preventCornerOverlap
        // State is written and redrawn only when the radius or either flag differs, so repeated
        // calls with the same values skip updateColors and invalidateSelf.
        if (radius != state.cornerRadius
            || state.addPaddingForCorners != useCompatPadding
            || state.preventCornerOverlap != preventCornerOverlap
        ) {
            state.cornerRadius = radius
            state.addPaddingForCorners = useCompatPadding
            state.preventCornerOverlap = preventCornerOverlap
            state.updateColors(null)
            state.invalidateSelf()
        }
        // Without compat padding the shadow padding is reset to zero and nothing more is computed.
        if (!card.cardView.useCompatPadding) {
            card.setShadowPadding(0, 0, 0, 0)
            return
        }
        // Values are read back from the state just synchronised above.
        val cornerRadius = getCardViewDelegate(card).cornerRadius
        val elevation = getCardViewDelegate(card).shadowSize
        // Both paddings are rounded up with ceil, e.g. 4.2 becomes 5, and each is applied to both
        // opposite sides, so left equals right and top equals bottom.
        val hShadowPadding = ceil(
            MaterialCardViewHelper.horizontalPadding(
                cornerRadius, elevation, card.cardView.preventCornerOverlap
            )
        ).toInt()
        val vShadowPadding = ceil(
            MaterialCardViewHelper.verticalPadding(
                cornerRadius, elevation, card.cardView.preventCornerOverlap
            )
        ).toInt()
        card.setShadowPadding(hShadowPadding, vShadowPadding, hShadowPadding, vShadowPadding)
    }
}
